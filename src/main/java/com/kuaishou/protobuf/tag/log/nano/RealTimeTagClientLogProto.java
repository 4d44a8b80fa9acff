/*
 * Defines the client-side messages for real-time tag logging and their nano protobuf encoding.
 * RealTimeTagClientLog carries a client timestamp and at most one of four log bodies, held as a
 * single Object plus a case number. Two of those bodies are TagRealShowLog, which holds a session
 * id and a list of TagIdentityClient. The other two are TagActionLog, which holds a session id, an
 * action code from TagActionType and one TagIdentityClient. Each message resets through clear,
 * sizes and writes its set fields in the same order while skipping defaults, and parses by looping
 * over tags until the input ends.
 */
package com.kuaishou.protobuf.tag.log.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface RealTimeTagClientLogProto {

    /**
     * Source-retained annotation whose int constants are the only action codes TagActionLog keeps
     * when it parses its actionType.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface TagActionType {
        /**
         * 未知
         */
        int TAG_ACTION_TYPE_UNKNOWN = 0;

        /**
         * 点击标签
         */
        int TAG_CLICK = 1;

        /**
         * 点击photo
         */
        int PHOTO_CLICK = 2;

        /**
         * 点击更多按钮
         */
        int MORE_TAG_BUTTON_CLICK = 3;
    }

    /**
     * Envelope message: a timestamp plus one body chosen from four fields, with logCase_ tracking
     * which body, if any, is set.
     */
    final class RealTimeTagClientLog extends
            MessageNano {

        /**
         * Shared zero-length array, created lazily under the library lock; volatile so the
         * double-checked init publishes it to other threads.
         */
        private static volatile RealTimeTagClientLog[] _emptyArray;

        /**
         * Encoded as unsigned 64-bit field 7; 0 counts as unset and is not written.
         */
        public long clientTimestampMs;

        /**
         * Field numbers of the four bodies; they equal the values logCase_ takes for each body,
         * while 0 in logCase_ means none is set.
         */
        public static final int TAG_NAVI_REAL_SHOW_FIELD_NUMBER = 1;
        
        public static final int TAG_NAVI_ACTION_FIELD_NUMBER = 2;
        
        public static final int TAG_LIST_REAL_SHOW_FIELD_NUMBER = 3;
        
        public static final int TAG_LIST_ACTION_FIELD_NUMBER = 4;
        
        /**
         * Holds the body for whichever case logCase_ names; its runtime type must match that case,
         * because the getters, the sizing and the writing cast it without checking.
         */
        private Object log_;
        
        /**
         * 0 means no body; 1 to 4 name the field number of the body stored in log_.
         */
        private int logCase_ = 0;

        public static RealTimeTagClientLog[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RealTimeTagClientLog[0];
                    }
                }
            }
            return _emptyArray;
        }
        
        public int getLogCase() {
            return this.logCase_;
        }
        
        public boolean hasTagNaviRealShow() {
            return logCase_ == 1;
        }

        public boolean hasTagNaviAction() {
            return logCase_ == 2;
        }

        public boolean hasTagListRealShow() {
            return logCase_ == 3;
        }

        public boolean hasTagListAction() {
            return logCase_ == 4;
        }
        
        /**
         * Returns null unless case 1 is set, even when log_ holds a TagRealShowLog under case 3.
         */
        public TagRealShowLog getTagNaviRealShow() {
            if (logCase_ == 1) {
                return (TagRealShowLog) this.log_;
            }
            return null;
        }

        /**
         * Replaces a body of any other case; null is refused, so a set case is never paired with a
         * null body.
         */
        public RealTimeTagClientLog setTagNaviRealShow(TagRealShowLog value) {
            if (value == null) {
                throw new NullPointerException();
            }
            logCase_ = 1;
            log_ = value;
            return this;
        }

        public TagActionLog getTagNaviAction() {
            if (logCase_ == 2) {
                return (TagActionLog) this.log_;
            }
            return null;
        }

        public RealTimeTagClientLog setTagNaviAction(TagActionLog value) {
            if (value == null) {
                throw new NullPointerException();
            }
            logCase_ = 2;
            log_ = value;
            return this;
        }

        public TagRealShowLog getTagListRealShow() {
            if (logCase_ == 3) {
                return (TagRealShowLog) this.log_;
            }
            return null;
        }
        
        public RealTimeTagClientLog setTagListRealShow(TagRealShowLog value) {
            if (value == null) {
                throw new NullPointerException();
            }
            logCase_ = 3;
            log_ = value;
            return this;
        }

        public TagActionLog getTagListAction() {
            if (logCase_ == 4) {
                return (TagActionLog) this.log_;
            }
            return null;
        }

        public RealTimeTagClientLog setTagListAction(TagActionLog value) {
            if (value == null) {
                throw new NullPointerException();
            }
            logCase_ = 4;
            log_ = value;
            return this;
        }

        /**
         * Drops the body and resets the case to 0, after which every body getter returns null and
         * no body is encoded.
         */
        public RealTimeTagClientLog clearLog() {
            logCase_ = 0;
            log_ = null;
            return this;
        }

        public RealTimeTagClientLog() {
            clear();
        }

        /**
         * Also clears the oneof, so a reused instance keeps no body from before.
         */
        public RealTimeTagClientLog clear() {
            clientTimestampMs = 0;
            clearLog();
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // At most one of these four branches applies, since logCase_ holds a single value.
            if (logCase_ == 1) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, (TagRealShowLog) this.log_);
            }
            if (logCase_ == 2) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(2, (TagActionLog) this.log_);
            }
            if (logCase_ == 3) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(3, (TagRealShowLog) this.log_);
            }
            if (logCase_ == 4) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(4, (TagActionLog) this.log_);
            }
            // Field 7 is counted after the oneof, and writeTo emits it in the same position, so
            // the computed size matches the written bytes.
            if (this.clientTimestampMs != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, this.clientTimestampMs);
            }
            return size;
        }

        @Override
        public RealTimeTagClientLog mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is exhausted.
                    case 0:
                        return this;
                    // Unrecognized tags are skipped; a false result from parseUnknownField ends
                    // parsing and returns what was read so far.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tags 10, 18, 26 and 34 are fields 1 to 4, length-delimited. When the same
                    // case is already set, the incoming bytes merge into the existing body.
                    // Otherwise a new body replaces whatever another case held, so the last body
                    // field in the input decides the case.
                    case 10: {
                        if (logCase_ != 1) {
                            log_ = new TagRealShowLog();
                        }
                        input.readMessage((TagRealShowLog) log_);
                        logCase_ = 1;
                        break;
                    }
                    case 18: {
                        if (logCase_ != 2) {
                            log_ = new TagActionLog();
                        }
                        input.readMessage((TagActionLog) log_);
                        logCase_ = 2;
                        break;
                    }
                    case 26: {
                        if (logCase_ != 3) {
                            log_ = new TagRealShowLog();
                        }
                        input.readMessage((TagRealShowLog) log_);
                        logCase_ = 3;
                        break;
                    }
                    case 34: {
                        if (logCase_ != 4) {
                            log_ = new TagActionLog();
                        }
                        input.readMessage((TagActionLog) log_);
                        logCase_ = 4;
                        break;
                    }
                    // Tag 56 is field 7 with varint wire type.
                    case 56: {
                        this.clientTimestampMs = input.readUInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Parses one complete serialized message held in a byte array into a new instance.
         */
        public static RealTimeTagClientLog parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RealTimeTagClientLog(), data);
        }

        /**
         * Reads from the stream until tag 0 or a stopping unknown tag, so the stream must end
         * where this message ends.
         */
        public static RealTimeTagClientLog parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RealTimeTagClientLog()
                    .mergeFrom(input);
        }

        /**
         * Emits only the body named by logCase_, then the timestamp when non-zero; an instance
         * after clear writes no bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (logCase_ == 1) {
                output.writeMessage(1, (TagRealShowLog) this.log_);
            }
            if (logCase_ == 2) {
                output.writeMessage(2, (TagActionLog) this.log_);
            }
            if (logCase_ == 3) {
                output.writeMessage(3, (TagRealShowLog) this.log_);
            }
            if (logCase_ == 4) {
                output.writeMessage(4, (TagActionLog) this.log_);
            }
            if (this.clientTimestampMs != 0L) {
                output.writeUInt64(7, this.clientTimestampMs);
            }
            super.writeTo(output);
        }
    }

    /**
     * Body for the two action cases: a session id, an action code and an optional tag identity.
     */
    final class TagActionLog extends
            MessageNano {

        private static volatile TagActionLog[] _emptyArray;

        /**
         * Field 1; the empty string is not encoded and must not be replaced by null, since sizing
         * calls equals on it.
         */
        public String sessionId;

        /**
         * Holds one of the TagActionType codes in field 2; it is written only when non-zero, so
         * code 0 never appears on the wire.
         */
        public int actionType;

        /**
         * Optional nested identity in field 3; null means absent.
         */
        public TagIdentityClient tag;

        public static TagActionLog[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TagActionLog[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TagActionLog() {
            clear();
        }

        public TagActionLog clear() {
            sessionId = "";
            actionType = 0;
            // tag starts as null, whereas the repeated fields of the other messages start as
            // shared empty arrays.
            tag = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sessionId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sessionId);
            }
            if (this.actionType != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(2, this.actionType);
            }
            if (this.tag != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.tag);
            }
            return size;
        }

        @Override
        public TagActionLog mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.sessionId = input.readString();
                        break;
                    }
                    // Tag 16 is field 2 as a varint. A value outside the four TagActionType codes
                    // is dropped and actionType keeps its earlier value; for example, reading 9
                    // after 2 leaves 2.
                    case 16: {
                        int value = input.readInt32();
                        switch (value) {
                            case TagActionType.TAG_ACTION_TYPE_UNKNOWN:
                            case TagActionType.TAG_CLICK:
                            case TagActionType.PHOTO_CLICK:
                            case TagActionType.MORE_TAG_BUTTON_CLICK:
                                this.actionType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    // Repeated occurrences of field 3 merge into the same nested message rather
                    // than replacing it.
                    case 26: {
                        if (this.tag == null) {
                            this.tag = new TagIdentityClient();
                        }
                        input.readMessage(this.tag);
                        break;
                    }
                }
            }
        }

        public static TagActionLog parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TagActionLog(), data);
        }

        public static TagActionLog parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TagActionLog()
                    .mergeFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sessionId.equals("")) {
                output.writeString(1, this.sessionId);
            }
            if (this.actionType != 0) {
                output.writeInt32(2, this.actionType);
            }
            if (this.tag != null) {
                output.writeMessage(3, this.tag);
            }
            super.writeTo(output);
        }
    }

    /**
     * Body for the two real-show cases: a session id and the list of tag identities shown.
     */
    final class TagRealShowLog extends
            MessageNano {

        private static volatile TagRealShowLog[] _emptyArray;

        /**
         * 列表sessionId
         */
        public String sessionId;

        /**
         * Repeated field 2; it starts as the shared empty array from TagIdentityClient.emptyArray,
         * and null elements are skipped when sizing and writing.
         */
        public TagIdentityClient[] tagIdentity;

        public static TagRealShowLog[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TagRealShowLog[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TagRealShowLog() {
            clear();
        }

        public TagRealShowLog clear() {
            sessionId = "";
            tagIdentity = TagIdentityClient.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sessionId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sessionId);
            }
            if (this.tagIdentity != null && this.tagIdentity.length > 0) {
                for (int i = 0; i < this.tagIdentity.length; i++) {
                    TagIdentityClient element = this.tagIdentity[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public TagRealShowLog mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.sessionId = input.readString();
                        break;
                    }
                    // Appends a run of consecutive field-2 entries after the ones already held;
                    // each entry except the last also reads the tag of the next, leaving the tag
                    // after the run to the outer loop.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.tagIdentity == null ? 0 : this.tagIdentity.length;
                        TagIdentityClient[] newArray = new TagIdentityClient[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.tagIdentity, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new TagIdentityClient();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new TagIdentityClient();
                        input.readMessage(newArray[i]);
                        this.tagIdentity = newArray;
                        break;
                    }
                }
            }
        }

        public static TagRealShowLog parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TagRealShowLog(), data);
        }

        public static TagRealShowLog parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TagRealShowLog()
                    .mergeFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sessionId.equals("")) {
                output.writeString(1, this.sessionId);
            }
            if (this.tagIdentity != null && this.tagIdentity.length > 0) {
                for (int i = 0; i < this.tagIdentity.length; i++) {
                    TagIdentityClient element = this.tagIdentity[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }
    }

    /**
     * Identifies one tag by a type code, an id string and a list of photo ids.
     */
    final class TagIdentityClient extends
            MessageNano {

        private static volatile TagIdentityClient[] _emptyArray;

        /**
         * 识别类型
         */
        public int type;

        /**
         * Field 2; an empty id is not encoded.
         */
        public String id;

        /**
         * photo 列表
         */
        public String[] photoId;

        public static TagIdentityClient[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TagIdentityClient[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TagIdentityClient() {
            clear();
        }

        public TagIdentityClient clear() {
            type = 0;
            id = "";
            // photoId starts as the library's shared empty string array, not null.
            photoId = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, this.type);
            }
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.id);
            }
            // Each non-null id costs its length-prefixed size plus one tag byte, because tag 26
            // for field 3 fits in one byte; ids "ab" and "c" give (1+2)+(1+1)+2 = 7 bytes.
            if (this.photoId != null && this.photoId.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.photoId.length; i++) {
                    String element = this.photoId[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public TagIdentityClient mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1 as a varint; a value not in the listed set leaves type
                    // unchanged.
                    case 8: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 256:
                            case 384:
                            case 512:
                            case 65536:
                            case 128:
                            case 129:
                            case 130:
                            case 131:
                            case 132:
                            case 133:
                            case 134:
                            case 135:
                                this.type = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 18: {
                        this.id = input.readString();
                        break;
                    }
                    // Strings are appended the same way as the repeated messages elsewhere; with 1
                    // id held and a run of 2, the array grows to 3 and keeps the first id.
                    case 26: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.photoId == null ? 0 : this.photoId.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.photoId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readString();
                        this.photoId = newArray;
                        break;
                    }
                }
            }
        }

        public static TagIdentityClient parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TagIdentityClient(), data);
        }

        public static TagIdentityClient parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TagIdentityClient()
                    .mergeFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (!this.id.equals("")) {
                output.writeString(2, this.id);
            }
            // Each non-null id is written as its own field-3 entry, matching the one tag byte per
            // id counted when sizing.
            if (this.photoId != null && this.photoId.length > 0) {
                for (int i = 0; i < this.photoId.length; i++) {
                    String element = this.photoId[i];
                    if (element != null) {
                        output.writeString(3, element);
                    }
                }
            }
            super.writeTo(output);
        }
    }
}
