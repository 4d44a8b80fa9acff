/*
 * Defines the nano protobuf message MusicIdentity, which names a music item by a type code and a
 * numeric id. It also holds the MusicType codes that its parser and
 * MusicClientLogProto.MusicIdentityClient check incoming types against. writeTo and
 * computeSerializedSize must agree field by field, and mergeFrom merges into the current instance
 * until input ends.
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

public interface MusicProto {
    /**
     * Field 1 (tag 8) holds the type as an int32 varint and field 2 (tag 16) holds the id as an
     * unsigned 64-bit varint. Zero values are left off the wire, so an all-default instance
     * serializes to zero bytes.
     */
    final class MusicIdentity extends MessageNano {
        private static volatile MusicIdentity[] _emptyArray;
        public long id;
        public int type;

        public MusicIdentity() {
            clear();
        }

        public static MusicIdentity[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MusicIdentity[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static MusicIdentity parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MusicIdentity().mergeFrom(input);
        }

        public static MusicIdentity parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MusicIdentity(), data);
        }

        /**
         * cachedSize -1 forces the serialized size to be recomputed after clear changes the
         * fields.
         */
        public MusicIdentity clear() {
            this.type = 0;
            this.id = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (this.id != 0) {
                output.writeUInt64(2, this.id);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            // Example: type 7 and id 300 give 2 bytes for field 1 (tag plus value) and 3 for field
            // 2 (tag plus a two-byte varint), 5 in total.
            return this.id != 0 ? size + CodedOutputByteBufferNano.computeUInt64Size(2, this.id) : size;
        }

        @Override
        public MusicIdentity mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // Codes outside MusicType 0 to 10 are read and discarded, so the field keeps
                    // its previous value instead of taking an unknown code.
                    int value = input.readInt32();
                    switch (value) {
                        case MusicType.UNKNOWN_TYPE:
                        case MusicType.KUWO:
                        case MusicType.KARA:
                        case MusicType.LIP:
                        case MusicType.BGM_LOCAL:
                        case MusicType.BAIDU:
                        case MusicType.DEVICE_LOCAL:
                        case MusicType.ORIGINAL:
                        case MusicType.COVER:
                        case MusicType.PHOTO_SOUND_TRACK:
                        case MusicType.OVERSEA_UGS:
                            this.type = value;
                            break;
                        default:
                            break;
                    }
                } else if (tag == 16) {
                    this.id = input.readUInt64();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Type codes run from 0 to 10 with no gaps. Adding a code here also needs a new case in both
     * switch statements that filter parsed types, or parsed values with that code are dropped.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MusicType {
        public static final int BAIDU = 5;
        public static final int BGM_LOCAL = 4;
        public static final int COVER = 8;
        public static final int DEVICE_LOCAL = 6;
        public static final int KARA = 2;
        public static final int KUWO = 1;
        public static final int LIP = 3;
        public static final int ORIGINAL = 7;
        public static final int OVERSEA_UGS = 10;
        public static final int PHOTO_SOUND_TRACK = 9;
        public static final int UNKNOWN_TYPE = 0;
    }
}
