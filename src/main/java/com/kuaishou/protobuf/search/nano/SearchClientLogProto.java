/*
 * Defines protobuf nano message classes for reporting search activity from the client.
 * SearchClientLog carries at most one of three payloads, which nest SearchItem and
 * SearchKeywordItem: SearchRealShowLog for item exposures, SearchActionLog for user actions and
 * SearchKeywordRealShowLog for keyword suggestion exposures. Every class follows the same cycle.
 * The constructor calls clear() to set proto defaults, mergeFrom reads tagged fields from a
 * CodedInputByteBufferNano, computeSerializedSize predicts the byte count and writeTo emits the
 * same fields under the same conditions. Integer enum fields take their allowed values from the
 * source-retained constant holders at the end, and parsing drops any number outside those sets.
 */
package com.kuaishou.protobuf.search.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 搜索客户端数据上报
 */
public interface SearchClientLogProto {

    /**
     * 搜索用户行为
     */
    final class SearchActionLog extends MessageNano {
        /**
         * Shared zero-length array created lazily by emptyArray(). It is volatile so the
         * double-checked locking there publishes the fully built array to other threads.
         */
        private static volatile SearchActionLog[] _emptyArray;

        /**
         * Holds a SearchActionType constant. 0 is the default and is never written to the wire, so
         * a parsed message cannot tell an explicit 0 from an absent field.
         */
        public int actionType;

        /**
         * Nested item that the action refers to. Null means absent, and mergeFrom creates it the
         * first time field 3 is seen.
         */
        public SearchItem item;
        /**
         * The empty string is the default and is omitted on the wire, so an empty session id and a
         * missing one look the same after parsing.
         */
        public String sessionId;

        /**
         * Going through clear() gives a new instance the same defaults a reused one gets, so
         * sessionId is never null right after construction.
         */
        public SearchActionLog() {
            clear();
        }

        /**
         * The unsynchronized first test keeps the common path lock-free. The second test, inside
         * the lock, stops two threads from each creating an array. The lock is
         * InternalNano.LAZY_INIT_LOCK, which every emptyArray() in this interface shares.
         */
        public static SearchActionLog[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchActionLog[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SearchActionLog parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Reads until the input ends or an end-group tag appears, starting from the clear()
            // defaults of a fresh instance.
            return new SearchActionLog().mergeFrom(input);
        }

        public static SearchActionLog parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // The library helper wraps the bytes in a coded input and reports malformed data as
            // InvalidProtocolBufferNanoException rather than IOException.
            return MessageNano.mergeFrom(new SearchActionLog(), data);
        }

        /**
         * Resets every field to its proto default and returns this so calls can chain. Setting
         * item to null discards any nested item rather than clearing it in place.
         */
        public SearchActionLog clear() {
            sessionId = "";
            actionType = 0;
            item = null;
            // Setting -1 marks the size cached by getSerializedSize() as stale, which is needed
            // because the field values just changed.
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Each field adds its tag and payload size only when it differs from its default.
            // These tests must match writeTo exactly, or the length prefix a parent writes for
            // this message would disagree with the bytes actually emitted.
            int size = super.computeSerializedSize();
            if (!sessionId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, sessionId);
            }
            if (actionType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, actionType);
            }
            if (item != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, item);
            }
            return size;
        }

        @Override
        public SearchActionLog mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is the field number shifted left three bits plus the wire type: 10 is
                // field 1 length-delimited, 16 is field 2 varint and 26 is field 3
                // length-delimited. A tag of 0 means the input has ended.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        sessionId = input.readString();
                        break;
                    }
                    case 16: {
                        int value = input.readInt32();
                        // Only the ten SearchActionType values are accepted. Any other number, for
                        // example 42, is read and thrown away, and actionType keeps whatever it
                        // held before.
                        switch (value) {
                            case SearchActionType.UNKNOWN_SEARCH_ACTION:
                            case SearchActionType.CLICK:
                            case SearchActionType.FOLLOW:
                            case SearchActionType.LIKE:
                            case SearchActionType.CLICK_USER_MORE:
                            case SearchActionType.CLICK_USER_TAB:
                            case SearchActionType.CLICK_TAG_MORE:
                            case SearchActionType.CLICK_TAG_TAB:
                            case SearchActionType.CLICK_COMBO_TAB:
                            case SearchActionType.CLICK_FEED_TAB:
                                actionType = value;
                                break;
                        }
                        break;
                    }
                    case 26: {
                        // Reusing an existing item makes a repeated field 3 merge into the same
                        // SearchItem instead of replacing it, as protobuf merge rules require for
                        // embedded messages.
                        if (item == null) {
                            item = new SearchItem();
                        }
                        input.readMessage(item);
                        break;
                    }
                    default: {
                        // parseUnknownField skips a field with an unrecognised number. It returns
                        // false on an end-group tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Fields go out in field-number order 1, 2, 3, skipping defaults under the same tests
            // as computeSerializedSize.
            if (!sessionId.equals("")) {
                output.writeString(1, sessionId);
            }
            if (actionType != 0) {
                output.writeInt32(2, actionType);
            }
            if (item != null) {
                output.writeMessage(3, item);
            }
            super.writeTo(output);
        }
    }

    /**
     * Stores at most one payload in log_, with logCase_ naming which: 0 none, 1 SearchRealShowLog,
     * 2 SearchActionLog, 3 SearchKeywordRealShowLog. Each case number equals the wire field number
     * of that payload.
     */
    final class SearchClientLog extends MessageNano {
        /**
         * These constants equal the case values kept in logCase_, so a getLogCase() result can be
         * compared with them directly.
         */
        public static final int ACTION_LOG_FIELD_NUMBER = 2;
        public static final int REAL_SHOW_LOG_FIELD_NUMBER = 1;
        public static final int KEYWORD_REAL_SHOW_LOG_FIELD_NUMBER = 3;
        private static volatile SearchClientLog[] _emptyArray;
        /**
         * Typed only as Object. Every getter and writer casts it after checking logCase_, so the
         * two must always be changed together.
         */
        private Object log_;
        private int logCase_ = 0;

        public SearchClientLog() {
            clear();
        }

        public static SearchClientLog[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchClientLog[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SearchClientLog parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SearchClientLog().mergeFrom(input);
        }

        public static SearchClientLog parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchClientLog(), data);
        }

        public SearchClientLog clear() {
            clearLog();
            cachedSize = -1;
            return this;
        }

        /**
         * Drops whichever payload is set. Afterwards every has method returns false and every
         * getter returns null.
         */
        public SearchClientLog clearLog() {
            logCase_ = 0;
            log_ = null;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // At most one of these three branches runs, because logCase_ holds a single value. A
            // cast to MessageNano is enough since only the size is needed.
            if (logCase_ == 1) {
                size += CodedOutputByteBufferNano.computeMessageSize(
                        1, (MessageNano) log_);
            }
            if (logCase_ == 2) {
                size += CodedOutputByteBufferNano.computeMessageSize(
                        2, (MessageNano) log_);
            }
            if (logCase_ == 3) {
                size += CodedOutputByteBufferNano.computeMessageSize(
                        3, (MessageNano) log_);
            }
            return size;
        }

        /**
         * Returns null instead of throwing when another case, or none, is set.
         */
        public SearchActionLog getActionLog() {
            if (logCase_ == 2) {
                return (SearchActionLog) log_;
            }
            return null;
        }

        public SearchKeywordRealShowLog getKeywordRealShowLog() {
            if (logCase_ == 3) {
                return (SearchKeywordRealShowLog) log_;
            }
            return null;
        }

        public int getLogCase() {
            return logCase_;
        }

        public SearchRealShowLog getRealShowLog() {
            if (logCase_ == 1) {
                return (SearchRealShowLog) log_;
            }
            return null;
        }

        public boolean hasActionLog() {
            return logCase_ == 2;
        }

        public boolean hasKeywordRealShowLog() {
            return logCase_ == 3;
        }

        public boolean hasRealShowLog() {
            return logCase_ == 1;
        }

        @Override
        public SearchClientLog mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // If a real-show payload already exists, the new bytes merge into it. If a
                        // different case was set, that payload is discarded and replaced, so when
                        // several different cases appear in the input the last one wins.
                        if (logCase_ != 1) {
                            log_ = new SearchRealShowLog();
                        }
                        input.readMessage((MessageNano) log_);
                        logCase_ = 1;
                        break;
                    }
                    case 18: {
                        // Same merge-or-replace rule for the action payload. For example, field 1
                        // followed by field 2 leaves only the SearchActionLog, with logCase_ 2.
                        if (logCase_ != 2) {
                            log_ = new SearchActionLog();
                        }
                        input.readMessage((MessageNano) log_);
                        logCase_ = 2;
                        break;
                    }
                    case 26: {
                        if (logCase_ != 3) {
                            log_ = new SearchKeywordRealShowLog();
                        }
                        input.readMessage((MessageNano) log_);
                        logCase_ = 3;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        /**
         * Null is refused with NullPointerException, because a null payload under a non-zero case
         * would reach the casts and writers. Use clearLog() to remove the payload.
         */
        public SearchClientLog setActionLog(SearchActionLog value) {
            if (value == null) {
                throw new NullPointerException();
            }
            logCase_ = 2;
            log_ = value;
            return this;
        }

        public SearchClientLog setKeywordRealShowLog(SearchKeywordRealShowLog value) {
            if (value == null) {
                throw new NullPointerException();
            }
            logCase_ = 3;
            log_ = value;
            return this;
        }

        /**
         * Replaces any payload of another case. The previous object is simply dropped, not
         * cleared.
         */
        public SearchClientLog setRealShowLog(SearchRealShowLog value) {
            if (value == null) {
                throw new NullPointerException();
            }
            logCase_ = 1;
            log_ = value;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Only the branch that matches logCase_ fires, so one field is written, or none when
            // the case is 0.
            if (logCase_ == 1) {
                output.writeMessage(1, (MessageNano) log_);
            }
            if (logCase_ == 2) {
                output.writeMessage(2, (MessageNano) log_);
            }
            if (logCase_ == 3) {
                output.writeMessage(3, (MessageNano) log_);
            }
            super.writeTo(output);
        }
    }

    /**
     * An item described by a SearchItemType number and a string id, written as field 1 varint and
     * field 2 string.
     */
    final class SearchItem extends MessageNano {
        private static volatile SearchItem[] _emptyArray;

        public String stringId;

        /**
         * SearchItemType constant. Values outside the eight listed ones are dropped during
         * parsing.
         */
        public int type;

        public SearchItem() {
            clear();
        }

        public static SearchItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SearchItem parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SearchItem().mergeFrom(input);
        }

        public static SearchItem parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchItem(), data);
        }

        /**
         * Resets both fields; with the defaults 0 and the empty string, nothing of this item is
         * written.
         */
        public SearchItem clear() {
            type = 0;
            stringId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            if (!stringId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, stringId);
            }
            return size;
        }

        @Override
        public SearchItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint. Tag 18 below is field 2, length-delimited.
                    case 8: {
                        int value = input.readInt32();
                        // Unlisted type numbers are read and ignored, so type keeps its former
                        // value.
                        switch (value) {
                            case SearchItemType.UNKNOWN_SEARCH_ITEM:
                            case SearchItemType.USER:
                            case SearchItemType.TEXT_TAG:
                            case SearchItemType.MMU_TAG:
                            case SearchItemType.MUSIC:
                            case SearchItemType.PHOTO:
                            case SearchItemType.LIVE_STREAM:
                            case SearchItemType.MUSIC_ARTIST:
                                type = value;
                                break;
                        }
                        break;
                    }
                    case 18: {
                        stringId = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // type is written before stringId, in field-number order, under the same tests as
            // computeSerializedSize.
            if (type != 0) {
                output.writeInt32(1, type);
            }
            if (!stringId.equals("")) {
                output.writeString(2, stringId);
            }
            super.writeTo(output);
        }
    }

    /**
     * 搜索关键词下拉建议的流
     */
    final class SearchKeywordItem extends MessageNano {
        private static volatile SearchKeywordItem[] _emptyArray;

        /**
         * 关键词
         */

        public String keyword;

        public SearchKeywordItem() {
            clear();
        }

        public static SearchKeywordItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchKeywordItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SearchKeywordItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SearchKeywordItem().mergeFrom(input);
        }

        public static SearchKeywordItem parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchKeywordItem(), data);
        }

        /**
         * The empty keyword is the default and is omitted when writing.
         */
        public SearchKeywordItem clear() {
            keyword = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // An empty keyword contributes no bytes here or in writeTo.
            if (!keyword.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, keyword);
            }
            return size;
        }

        @Override
        public SearchKeywordItem mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Tag 10 is field 1, length-delimited. A later occurrence overwrites an
                        // earlier one.
                        keyword = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!keyword.equals("")) {
                output.writeString(1, keyword);
            }
            super.writeTo(output);
        }
    }

    /**
     * 搜索关键词下拉建议的曝光
     */
    final class SearchKeywordRealShowLog extends MessageNano {
        private static volatile SearchKeywordRealShowLog[] _emptyArray;

        /**
         * 搜索关键词
         */

        public SearchKeywordItem[] keywordItem;
        public String sessionId;

        /**
         * Holds a SearchFromPage constant; values outside 0 to 5 are dropped by mergeFrom.
         */
        public int fromPage;

        public SearchKeywordRealShowLog() {
            clear();
        }

        public static SearchKeywordRealShowLog[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchKeywordRealShowLog[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SearchKeywordRealShowLog parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SearchKeywordRealShowLog().mergeFrom(input);
        }

        public static SearchKeywordRealShowLog parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchKeywordRealShowLog(), data);
        }

        public SearchKeywordRealShowLog clear() {
            sessionId = "";
            fromPage = 0;
            // Starts from the shared empty array rather than null, so callers can read
            // keywordItem.length without a null test. mergeFrom builds a new array instead of
            // writing into this one, so the shared array is never changed.
            keywordItem = SearchKeywordItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!sessionId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, sessionId);
            }
            if (fromPage != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, fromPage);
            }
            // Each non-null element adds its own tag and length prefix. Null slots are skipped
            // here and in writeTo, so they vanish on a round trip.
            if (keywordItem != null && keywordItem.length > 0) {
                for (int i = 0; i < keywordItem.length; i++) {
                    SearchKeywordItem element = keywordItem[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public SearchKeywordRealShowLog mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        sessionId = input.readString();
                        break;
                    }
                    case 16: {
                        int value = input.readInt32();
                        // Only SearchFromPage values are kept. Any other number is consumed and
                        // fromPage stays unchanged.
                        switch (value) {
                            case SearchFromPage.UNKNOWN_PAGE:
                            case SearchFromPage.USER_INPUT:
                            case SearchFromPage.SUGGESTION:
                            case SearchFromPage.CORRECTION:
                            case SearchFromPage.HISTORY:
                            case SearchFromPage.TRENDING:
                                fromPage = value;
                                break;
                        }
                        break;
                    }
                    case 26: {
                        // getRepeatedFieldArrayLength counts how many consecutive tag-26 fields
                        // follow, including the one just read, then rewinds the input so nothing
                        // is consumed.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        // Existing elements are kept: repeated message fields append on merge, so
                        // a new array of the old length plus the incoming count is built and the
                        // old elements are copied in.
                        int i = keywordItem == null ? 0 : keywordItem.length;
                        SearchKeywordItem[] newArray = new SearchKeywordItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(keywordItem, 0, newArray, 0, i);
                        }
                        // Each element except the last is followed by readTag, which consumes the
                        // next tag 26 that was already counted. The last one is read without it,
                        // leaving the following tag for the main loop. For example, with 2
                        // existing items and 3 incoming, newArray has 5 slots: indices 2 and 3 are
                        // read in the loop and index 4 after it.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SearchKeywordItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new SearchKeywordItem();
                        input.readMessage(newArray[i]);
                        keywordItem = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes sessionId as field 1, fromPage as field 2, then each keyword item as field 3,
            // under the same tests as computeSerializedSize.
            if (!sessionId.equals("")) {
                output.writeString(1, sessionId);
            }
            if (fromPage != 0) {
                output.writeInt32(2, fromPage);
            }
            if (keywordItem != null && keywordItem.length > 0) {
                for (int i = 0; i < keywordItem.length; i++) {
                    SearchKeywordItem element = keywordItem[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }
    }

    /**
     * 搜索item曝光
     */
    final class SearchRealShowLog extends MessageNano {
        private static volatile SearchRealShowLog[] _emptyArray;
        /**
         * Repeated field 2. It defaults to the shared empty array from SearchItem.emptyArray(),
         * not to null.
         */
        public SearchItem[] item;
        public String sessionId;

        public SearchRealShowLog() {
            clear();
        }

        public static SearchRealShowLog[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchRealShowLog[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SearchRealShowLog parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SearchRealShowLog().mergeFrom(input);
        }

        public static SearchRealShowLog parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchRealShowLog(), data);
        }

        public SearchRealShowLog clear() {
            sessionId = "";
            // The shared empty default lets the length tests and the merge copy run without a null
            // check on a fresh instance.
            item = SearchItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!sessionId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, sessionId);
            }
            // Null elements are skipped in sizing and writing, so they do not survive
            // serialization.
            if (item != null && item.length > 0) {
                for (int i = 0; i < item.length; i++) {
                    SearchItem element = item[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public SearchRealShowLog mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        sessionId = input.readString();
                        break;
                    }
                    case 18: {
                        // Same counting as in SearchKeywordRealShowLog, here for tag 18, field 2
                        // length-delimited.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = item == null ? 0 : item.length;
                        SearchItem[] newArray = new SearchItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(item, 0, newArray, 0, i);
                        }
                        // If item is empty and a single item arrives, newArray has length 1, the
                        // loop body never runs, and index 0 is read after it.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SearchItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new SearchItem();
                        input.readMessage(newArray[i]);
                        item = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // sessionId as field 1, then each non-null item as field 2, mirroring
            // computeSerializedSize.
            if (!sessionId.equals("")) {
                output.writeString(1, sessionId);
            }
            if (item != null && item.length > 0) {
                for (int i = 0; i < item.length; i++) {
                    SearchItem element = item[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }
    }

    /**
     * With SOURCE retention, any use of this annotation on a declaration is dropped by the
     * compiler. The nested ints are compile-time constants that SearchActionLog.mergeFrom inlines
     * as its full accepted set.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SearchActionType {
        /**
         * Proto default, which SearchActionLog never writes.
         */
        int UNKNOWN_SEARCH_ACTION = 0;
        /**
         * 点击
         */
        int CLICK = 1;
        /**
         * 关注
         */
        int FOLLOW = 2;
        /**
         * 点赞
         */
        int LIKE = 3;
        /**
         * 点击联系人更多
         */
        int CLICK_USER_MORE = 4;
        /**
         * 点击联系人TAB
         */
        int CLICK_USER_TAB = 5;
        /**
         * 点击Tag TAB更多
         */
        int CLICK_TAG_MORE = 6;
        /**
         * 点击Tag TAB
         */
        int CLICK_TAG_TAB = 7;
        /**
         * 点击综合TAB
         */
        int CLICK_COMBO_TAB = 8;
        /**
         * Highest accepted action value. A new constant must also be added to the switch in
         * SearchActionLog.mergeFrom, or parsing will drop it.
         */
        int CLICK_FEED_TAB = 9;
    }

    /**
     * SearchItem.mergeFrom accepts exactly these eight values for its type field.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SearchItemType {
        /**
         * Proto default, which SearchItem never writes.
         */
        int UNKNOWN_SEARCH_ITEM = 0;
        /**
         * 联系人
         */
        int USER = 1;
        /**
         * 文本标签
         */
        int TEXT_TAG = 2;
        /**
         * MMU标签
         */
        int MMU_TAG = 3;
        /**
         * 音乐
         */
        int MUSIC = 4;
        /**
         * 作品
         */
        int PHOTO = 5;
        /**
         * 直播
         */
        int LIVE_STREAM = 6;
        /**
         * 歌手
         */
        int MUSIC_ARTIST = 7;
    }

    /**
     * Suggestion item kinds numbered 0 to 5, held as compile-time int constants like the other
     * holders.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SearchSugItemType {
        int UNKNOWN_SUG_ITEM = 0;
        /**
         * 下拉补全
         */
        int QUERY = 1;
        int BIGV = 2;
        /**
         * 关注记录
         */
        int USER_FOLLOW = 3;
        int CONTACT = 4;
        /**
         * QQ好友
         */
        int QQ_FRIEND = 5;
    }

    /**
     * SearchKeywordRealShowLog.mergeFrom accepts exactly these six values for fromPage.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SearchFromPage {
        /**
         * Proto default, which SearchKeywordRealShowLog never writes.
         */
        int UNKNOWN_PAGE = 0;
        int USER_INPUT = 1;
        int SUGGESTION = 2;
        int CORRECTION = 3;
        int HISTORY = 4;
        int TRENDING = 5;
    }
}
