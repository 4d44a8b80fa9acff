/*
 * Declares one empty nano protobuf message type used as the element of repeated fields. emptyArray
 * lazily creates one zero-length PicUrl array under the runtime's shared lock and hands out that
 * same instance after that. Parsing goes through mergeFrom, which skips every field until the end
 * of input or an end-group tag. parseFrom always parses into a new instance, so a PicUrl never
 * holds data.
 */
package com.kuaishou.socket.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * User-info messages of the socket protocol. PicUrl is the element of the repeated image-URL fields
 * of MessageProto (Emoticon.bigUrl, Profile.headUrls, Photo.coverUrls and their Message.*
 * counterparts); this client sets none of its fields.
 */
public interface UserInfos {

    /**
     * One image URL entry. No field is read or written here; unknown fields are skipped on parse.
     */
    final class PicUrl extends MessageNano {

        /**
         * volatile lets threads that see a non-null value without the lock also see a fully
         * created array.
         */
        private static volatile PicUrl[] _emptyArray;

        /**
         * Returns one shared zero-length array, the empty value of repeated PicUrl fields.
         */
        public static PicUrl[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // InternalNano.LAZY_INIT_LOCK is one lock shared by all nano messages, so the lazy
                // setup of different types is serialized on it.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // A second check inside the lock is needed because another thread may have set
                    // the array while this one waited; skipping it could create a second array.
                    if (_emptyArray == null) {
                        _emptyArray = new PicUrl[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PicUrl() {
            clear();
        }

        public PicUrl clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * The message declares no fields, so every tag is skipped until the end of input or an
         * end-group tag.
         */
        @Override
        public PicUrl mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Skips the value by its wire type; an end-group tag returns false and
                        // stops the loop.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static PicUrl parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PicUrl(), data);
        }

        public static PicUrl parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PicUrl().mergeFrom(input);
        }
    }
}
