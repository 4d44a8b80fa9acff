/*
 * Declares two empty statistics message types for the nano protobuf runtime. Each instance starts
 * cleared, with its cached size set to -1. Its mergeFrom loop then reads tags and skips each field
 * until the buffer is exhausted or an end-group tag closes the message. The parseFrom overloads
 * build a new instance for every call, from bytes or from an open stream. Since nothing is stored,
 * both types hold no data after parsing and write out as zero bytes.
 */
package com.kuaishou.client.log.stat.packages.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Statistics-log messages. StatPackage is field 7 of ClientLog.ReportEvent and RawStatPackage field
 * 7 of ClientLog.RawReportEvent; this client sets none of their fields.
 */
public interface ClientStat {

    /**
     * The statistics part of a ReportEvent. No field is read or written here; unknown fields are
     * skipped on parse.
     */
    final class StatPackage extends MessageNano {

        public StatPackage() {
            clear();
        }

        public StatPackage clear() {
            // -1 marks the serialized size as not yet computed, so MessageNano recomputes it
            // before use.
            cachedSize = -1;
            return this;
        }

        /**
         * The message declares no fields, so every tag is skipped until the end of input or an
         * end-group tag.
         */
        @Override
        public StatPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 is what readTag returns at the end of the buffer, the normal exit.
                    case 0:
                        return this;
                    default: {
                        // parseUnknownField consumes the value by its wire type. A
                        // length-delimited field 2, for example, has tag 18, and its length prefix
                        // tells how many bytes are skipped. The call returns false only for an
                        // end-group tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static StatPackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Truncated or malformed input is reported as InvalidProtocolBufferNanoException
            // rather than returning a partial object.
            return MessageNano.mergeFrom(new StatPackage(), data);
        }

        public static StatPackage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StatPackage().mergeFrom(input);
        }
    }

    /**
     * The statistics part of a RawReportEvent. No field is read or written here; unknown fields
     * are skipped on parse.
     */
    final class RawStatPackage extends MessageNano {

        public RawStatPackage() {
            clear();
        }

        public RawStatPackage clear() {
            // As in StatPackage, -1 forces the size to be recomputed on the next request.
            cachedSize = -1;
            return this;
        }

        /**
         * The message declares no fields, so every tag is skipped until the end of input or an
         * end-group tag.
         */
        @Override
        public RawStatPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Skips fields exactly as StatPackage does; an end-group tag ends the
                        // message when it is read as a group.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static RawStatPackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RawStatPackage(), data);
        }

        public static RawStatPackage parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Consumes input up to the stream's end or the limit the caller has pushed for an
            // embedded message.
            return new RawStatPackage().mergeFrom(input);
        }
    }
}
