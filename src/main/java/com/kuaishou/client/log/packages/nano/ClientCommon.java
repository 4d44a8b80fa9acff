/*
 * Declares one empty message type for the nano protobuf runtime. A new instance is cleared, then
 * mergeFrom walks the input tag by tag and skips every field, stopping at the end of input or at
 * an end-group tag. parseFrom wraps that walk for byte arrays and for streams, each time into a
 * new instance. No field is stored, so a parsed CommonPackage carries no data and serializes to
 * zero bytes.
 */
package com.kuaishou.client.log.packages.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Common client-log messages. CommonPackage is field 5 of ClientLog.ReportEvent and
 * ClientLog.RawReportEvent; this client sets none of its fields.
 */
public interface ClientCommon {

    /**
     * The common part of a log event (device, app and user context). No field is read or written
     * here; unknown fields are skipped on parse.
     */
    final class CommonPackage extends MessageNano {

        public CommonPackage() {
            clear();
        }

        public CommonPackage clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * The message declares no fields, so every tag is skipped until the end of input or an
         * end-group tag.
         */
        @Override
        public CommonPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is exhausted, so an empty byte array parses to an
                    // empty message.
                    case 0:
                        return this;
                    default: {
                        // Every field number and wire type is consumed here; a false result marks
                        // an end-group tag and ends the message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static CommonPackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CommonPackage(), data);
        }

        public static CommonPackage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CommonPackage().mergeFrom(input);
        }
    }
}
