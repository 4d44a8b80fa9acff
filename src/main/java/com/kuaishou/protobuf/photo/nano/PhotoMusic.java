/*
 * Declares one empty nano protobuf message type for music data. A new Music is cleared, which sets
 * its cached size to -1. mergeFrom then reads tags and skips each field until the input ends or an
 * end-group tag appears. The parseFrom overloads always start from a fresh instance, so nothing
 * read from the input is kept, and the message writes out as zero bytes.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Photo music messages. Music is field 9 (editMusic) of PhotoEdit.Edit; this client sets none of
 * its fields.
 */
public interface PhotoMusic {

    /**
     * The music used in a photo edit. No field is read or written here; unknown fields are skipped
     * on parse.
     */
    final class Music extends MessageNano {

        public Music() {
            clear();
        }

        public Music clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * The message declares no fields, so every tag is skipped until the end of input or an
         * end-group tag.
         */
        @Override
        public Music mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        // readTag yields 0 at the end of the buffer, so empty input gives an empty
                        // Music.
                        return this;
                    default: {
                        // Any field is skipped by its wire type; a false result means an end-group
                        // tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static Music parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Music(), data);
        }

        public static Music parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Music().mergeFrom(input);
        }
    }
}
