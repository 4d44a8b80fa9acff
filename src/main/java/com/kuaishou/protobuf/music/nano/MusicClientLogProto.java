/*
 * Defines nano protobuf messages for client music logs. A MusicClientLog wrapper holds at most one
 * of four payloads plus a business code: either a MusicRealShowLog (a session id and a list of
 * MusicIdentityClient entries) or a MusicActionLog (a session id, an action code and one
 * MusicIdentityClient). Each message serializes through writeTo, which must emit exactly the bytes
 * that computeSerializedSize counts. Each parses through mergeFrom, which reads tags until the
 * input ends and merges into the current instance rather than replacing it. Enum-like int fields
 * are checked against the constant holders at the end, so unlisted codes leave the field unchanged
 * while parsing.
 */
package com.kuaishou.protobuf.music.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface MusicClientLogProto {
    /**
     * Wraps one log payload in the log_/logCase_ pair. logCase_ 0 means no payload, and 1 to 4
     * match the field numbers and pick the type stored in log_: 1 and 3 hold a MusicRealShowLog, 2
     * and 4 a MusicActionLog.
     */
    final class MusicClientLog extends MessageNano {
        public static final int RECO_ACTION_FIELD_NUMBER = 4;
        public static final int RECO_REAL_SHOW_FIELD_NUMBER = 3;
        public static final int SEARCH_ACTION_FIELD_NUMBER = 2;
        public static final int SEARCH_REAL_SHOW_FIELD_NUMBER = 1;
        /**
         * Shared zero-length array built lazily by emptyArray; it is volatile so the
         * double-checked lock in that method publishes a fully built array to other threads.
         */
        private static volatile MusicClientLog[] _emptyArray;
        public int businessType;
        /**
         * Holds the payload for the case named by logCase_ and is cast to the type that case
         * implies, so assigning it without the matching logCase_ would make the getters and
         * writeTo cast to the wrong type.
         */
        private Object log_;
        private int logCase_;

        public MusicClientLog() {
            this.logCase_ = 0;
            clear();
        }

        /**
         * Returns the same shared instance on every call once it exists; the second null check
         * inside the lock stops two threads that both saw null from each creating their own array.
         */
        public static MusicClientLog[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MusicClientLog[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Merges into a fresh, cleared instance, so fields absent from the input keep their
         * defaults.
         */
        public static MusicClientLog parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MusicClientLog().mergeFrom(input);
        }

        /**
         * MessageNano.mergeFrom reports malformed bytes as InvalidProtocolBufferNanoException
         * rather than a plain IOException.
         */
        public static MusicClientLog parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MusicClientLog(), data);
        }

        /**
         * Returns 0 when no payload is set, otherwise the field number of the payload held.
         */
        public int getLogCase() {
            return this.logCase_;
        }

        /**
         * Drops whichever payload is set but leaves businessType alone, so afterwards writeTo
         * emits only field 5, and only if businessType is non-zero.
         */
        public MusicClientLog clearLog() {
            this.logCase_ = 0;
            this.log_ = null;
            return this;
        }

        public boolean hasSearchRealShow() {
            return this.logCase_ == 1;
        }

        /**
         * Returns null rather than throwing when another case, or none, is set; callers check
         * hasSearchRealShow first or handle null.
         */
        public MusicRealShowLog getSearchRealShow() {
            if (this.logCase_ == 1) {
                return (MusicRealShowLog) this.log_;
            }
            return null;
        }

        /**
         * Setting any of the four payloads replaces the previous one whatever its case. Null is
         * rejected because logCase_ would otherwise point at a missing payload.
         */
        public MusicClientLog setSearchRealShow(MusicRealShowLog value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.logCase_ = 1;
            this.log_ = value;
            return this;
        }

        public boolean hasSearchAction() {
            return this.logCase_ == 2;
        }

        public MusicActionLog getSearchAction() {
            if (this.logCase_ == 2) {
                return (MusicActionLog) this.log_;
            }
            return null;
        }

        public MusicClientLog setSearchAction(MusicActionLog value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.logCase_ = 2;
            this.log_ = value;
            return this;
        }

        public boolean hasRecoRealShow() {
            return this.logCase_ == 3;
        }

        public MusicRealShowLog getRecoRealShow() {
            if (this.logCase_ == 3) {
                return (MusicRealShowLog) this.log_;
            }
            return null;
        }

        public MusicClientLog setRecoRealShow(MusicRealShowLog value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.logCase_ = 3;
            this.log_ = value;
            return this;
        }

        public boolean hasRecoAction() {
            return this.logCase_ == 4;
        }

        public MusicActionLog getRecoAction() {
            if (this.logCase_ == 4) {
                return (MusicActionLog) this.log_;
            }
            return null;
        }

        public MusicClientLog setRecoAction(MusicActionLog value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.logCase_ = 4;
            this.log_ = value;
            return this;
        }

        /**
         * Resets to defaults: businessType 0 (CLOUD), no payload, and cachedSize -1 so the next
         * size query recomputes instead of returning a stale byte count.
         */
        public MusicClientLog clear() {
            this.businessType = 0;
            clearLog();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.logCase_ == 1) {
                output.writeMessage(1, (MessageNano) this.log_);
            }
            if (this.logCase_ == 2) {
                output.writeMessage(2, (MessageNano) this.log_);
            }
            if (this.logCase_ == 3) {
                output.writeMessage(3, (MessageNano) this.log_);
            }
            if (this.logCase_ == 4) {
                output.writeMessage(4, (MessageNano) this.log_);
            }
            if (this.businessType != 0) {
                output.writeInt32(5, this.businessType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.logCase_ == 1) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, (MessageNano) this.log_);
            }
            if (this.logCase_ == 2) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, (MessageNano) this.log_);
            }
            if (this.logCase_ == 3) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, (MessageNano) this.log_);
            }
            if (this.logCase_ == 4) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, (MessageNano) this.log_);
            }
            return this.businessType != 0 ? size + CodedOutputByteBufferNano.computeInt32Size(5, this.businessType) : size;
        }

        @Override
        public MusicClientLog mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // When the same case arrives again, the existing payload is kept and the new
                    // bytes merge into it. A different case discards the old payload for a fresh
                    // instance, so the last case seen wins.
                    if (this.logCase_ != 1) {
                        this.log_ = new MusicRealShowLog();
                    }
                    input.readMessage((MessageNano) this.log_);
                    this.logCase_ = 1;
                } else if (tag == 18) {
                    if (this.logCase_ != 2) {
                        this.log_ = new MusicActionLog();
                    }
                    input.readMessage((MessageNano) this.log_);
                    this.logCase_ = 2;
                } else if (tag == 26) {
                    if (this.logCase_ != 3) {
                        this.log_ = new MusicRealShowLog();
                    }
                    input.readMessage((MessageNano) this.log_);
                    this.logCase_ = 3;
                } else if (tag == 34) {
                    if (this.logCase_ != 4) {
                        this.log_ = new MusicActionLog();
                    }
                    input.readMessage((MessageNano) this.log_);
                    this.logCase_ = 4;
                } else if (tag == 40) {
                    // Only 0, 1 and 2 are stored; any other value is read and dropped, leaving
                    // businessType as it was.
                    int value = input.readInt32();
                    if (value == BusinessType.CLOUD || value == BusinessType.KARAOKE || value == BusinessType.PLAY_SCRIPT) {
                        this.businessType = value;
                    }
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Records one action on a single music item within a session: sessionId is field 1 (tag 10),
     * actionType is field 2 (tag 16) and musicId is field 3 (tag 26).
     */
    final class MusicActionLog extends MessageNano {
        private static volatile MusicActionLog[] _emptyArray;
        public int actionType;
        public MusicIdentityClient musicId;
        /**
         * clear sets this to "" so writeTo and computeSerializedSize can call equals on it; an
         * empty id counts as unset and is not written.
         */
        public String sessionId;

        public MusicActionLog() {
            clear();
        }

        public static MusicActionLog[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MusicActionLog[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static MusicActionLog parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MusicActionLog().mergeFrom(input);
        }

        public static MusicActionLog parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MusicActionLog(), data);
        }

        public MusicActionLog clear() {
            this.sessionId = "";
            this.actionType = 0;
            // A null musicId means absent, so writeTo omits field 3 until one is assigned.
            this.musicId = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sessionId.equals("")) {
                output.writeString(1, this.sessionId);
            }
            if (this.actionType != 0) {
                output.writeInt32(2, this.actionType);
            }
            if (this.musicId != null) {
                output.writeMessage(3, this.musicId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sessionId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sessionId);
            }
            if (this.actionType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.actionType);
            }
            // Example: sessionId "ab" costs 4 bytes, one for tag 10, one for the length 2 and two
            // for the characters.
            return this.musicId != null ? size + CodedOutputByteBufferNano.computeMessageSize(3, this.musicId) : size;
        }

        @Override
        public MusicActionLog mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.sessionId = input.readString();
                } else if (tag == 16) {
                    int value = input.readInt32();
                    // Accepts action codes 0 through 4 only; any other value is consumed but
                    // ignored, keeping the previous actionType.
                    if (value == MusicActionType.MUSIC_ACTION_TYPE_UNKNOWN || value == MusicActionType.CLICK || value == MusicActionType.CONFIRM || value == MusicActionType.CLICK_TAG || value == MusicActionType.COLLECT) {
                        this.actionType = value;
                    }
                } else if (tag == 26) {
                    // Repeated occurrences of field 3 merge into one MusicIdentityClient instead
                    // of replacing it, so later scalar values overwrite earlier ones and fields
                    // absent from the later bytes stay as they were.
                    if (this.musicId == null) {
                        this.musicId = new MusicIdentityClient();
                    }
                    input.readMessage(this.musicId);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Identifies a music item by type (field 1, a MusicProto.MusicType code), id (field 2, an
     * unsigned 64-bit varint) and eId (field 3, a string). Each is written only when it differs
     * from its default.
     */
    final class MusicIdentityClient extends MessageNano {
        private static volatile MusicIdentityClient[] _emptyArray;
        public String eId;
        public long id;
        public int type;

        public MusicIdentityClient() {
            clear();
        }

        public static MusicIdentityClient[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MusicIdentityClient[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static MusicIdentityClient parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MusicIdentityClient().mergeFrom(input);
        }

        public static MusicIdentityClient parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MusicIdentityClient(), data);
        }

        public MusicIdentityClient clear() {
            this.type = 0;
            this.id = 0;
            this.eId = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (this.id != 0) {
                // id is encoded as unsigned, so a negative long takes the full 10 varint bytes,
                // while 300, for instance, takes 2 bytes plus 1 for the tag.
                output.writeUInt64(2, this.id);
            }
            if (!this.eId.equals("")) {
                output.writeString(3, this.eId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.id);
            }
            return !this.eId.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(3, this.eId) : size;
        }

        @Override
        public MusicIdentityClient mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    int value = input.readInt32();
                    // Only MusicType codes 0 to 10 are stored; any other code is consumed and
                    // ignored, so the previous type remains.
                    switch (value) {
                        case MusicProto.MusicType.UNKNOWN_TYPE:
                        case MusicProto.MusicType.KUWO:
                        case MusicProto.MusicType.KARA:
                        case MusicProto.MusicType.LIP:
                        case MusicProto.MusicType.BGM_LOCAL:
                        case MusicProto.MusicType.BAIDU:
                        case MusicProto.MusicType.DEVICE_LOCAL:
                        case MusicProto.MusicType.ORIGINAL:
                        case MusicProto.MusicType.COVER:
                        case MusicProto.MusicType.PHOTO_SOUND_TRACK:
                        case MusicProto.MusicType.OVERSEA_UGS:
                            this.type = value;
                            break;
                        default:
                            break;
                    }
                } else if (tag == 16) {
                    this.id = input.readUInt64();
                } else if (tag == 26) {
                    this.eId = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Lists the music items shown during a session: sessionId is field 1, and each musicId element
     * is a separate field-2 entry with tag 18.
     */
    final class MusicRealShowLog extends MessageNano {
        private static volatile MusicRealShowLog[] _emptyArray;
        /**
         * clear sets this to the shared empty array rather than null; mergeFrom and both writers
         * also accept null and treat it as empty.
         */
        public MusicIdentityClient[] musicId;
        public String sessionId;

        public MusicRealShowLog() {
            clear();
        }

        public static MusicRealShowLog[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MusicRealShowLog[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static MusicRealShowLog parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MusicRealShowLog().mergeFrom(input);
        }

        public static MusicRealShowLog parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MusicRealShowLog(), data);
        }

        public MusicRealShowLog clear() {
            this.sessionId = "";
            this.musicId = MusicIdentityClient.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sessionId.equals("")) {
                output.writeString(1, this.sessionId);
            }
            // Null elements are skipped here and in computeSerializedSize alike, so the array may
            // hold gaps without breaking the match between counted and written bytes.
            if (this.musicId != null && this.musicId.length > 0) {
                int i = 0;
                while (true) {
                    if (i >= this.musicId.length) {
                        break;
                    }
                    MusicIdentityClient element = this.musicId[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                    i++;
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sessionId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sessionId);
            }
            if (this.musicId != null && this.musicId.length > 0) {
                int i = 0;
                while (true) {
                    if (i >= this.musicId.length) {
                        break;
                    }
                    MusicIdentityClient element = this.musicId[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                    i++;
                }
            }
            return size;
        }

        @Override
        public MusicRealShowLog mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.sessionId = input.readString();
                } else if (tag == 18) {
                    // Consecutive entries of the repeated field are appended in one pass.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // i starts at the existing length so parsed entries are appended after earlier
                    // ones. Example: 2 existing elements and 3 consecutive field-2 entries give
                    // arrayLength 3 and a 5-slot array. Slots 2 and 3 are each read and followed
                    // by readTag to consume the next entry's tag. Slot 4 is read last without it.
                    int i = this.musicId == null ? 0 : this.musicId.length;
                    MusicIdentityClient[] newArray = new MusicIdentityClient[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.musicId, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new MusicIdentityClient();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    // The last entry is read outside the loop because the tag after it belongs to
                    // some other field and must be left for the outer readTag.
                    newArray[i] = new MusicIdentityClient();
                    input.readMessage(newArray[i]);
                    this.musicId = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Source-retention holder of the three businessType codes that MusicClientLog.mergeFrom
     * accepts; nothing of it remains at runtime beyond the inlined constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface BusinessType {
        public static final int CLOUD = 0;
        public static final int KARAOKE = 1;
        public static final int PLAY_SCRIPT = 2;
    }

    /**
     * Holds action codes 0 to 4, which MusicActionLog.mergeFrom accepts for actionType; the
     * declaration order differs from the value order.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MusicActionType {
        public static final int CLICK = 1;
        public static final int CLICK_TAG = 3;
        public static final int COLLECT = 4;
        public static final int CONFIRM = 2;
        public static final int MUSIC_ACTION_TYPE_UNKNOWN = 0;
    }
}
