/*
 * Declares two empty message types for the nano protobuf runtime, one for each kind of report
 * event. Each is built through clear(), which marks the cached serialized size as unknown. Each is
 * filled by mergeFrom, which reads tag after tag and discards every field until the input ends or
 * an end-group tag appears. The static parseFrom overloads always merge into a fresh instance, so
 * no state is shared between parses. Because no field is kept, either type writes out as zero
 * bytes whatever was parsed.
 */
package com.kuaishou.client.log.event.packages.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Event-log messages. EventPackage is field 6 of ClientLog.ReportEvent and RawEventPackage field 6
 * of ClientLog.RawReportEvent; this client sets none of their fields.
 */
public interface ClientEvent {

    /**
     * The event part of a ReportEvent. No field is read or written here; unknown fields are
     * skipped on parse.
     */
    final class EventPackage extends MessageNano {

        public EventPackage() {
            // Calling clear() here gives a new instance the same start state that clear() restores
            // when an instance is reused.
            clear();
        }

        public EventPackage clear() {
            // -1 tells MessageNano to compute the serialized size again on the next
            // getSerializedSize call instead of returning a stale value.
            cachedSize = -1;
            return this;
        }

        /**
         * The message declares no fields, so every tag is skipped until the end of input or an
         * end-group tag.
         */
        @Override
        public EventPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 once the buffer is used up, which ends the parse normally;
                    // an empty byte array therefore yields an empty message.
                    case 0:
                        return this;
                    default: {
                        // parseUnknownField skips a value by its wire type. For example, tag 8
                        // (field 1, varint) followed by byte 0x01 consumes that byte, and the loop
                        // reads the next tag. A false result means an end-group tag, which closes
                        // this message when it is nested as a group.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static EventPackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Malformed bytes, such as a truncated varint, surface as
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new EventPackage(), data);
        }

        public static EventPackage parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads from the stream's current position up to its end or current limit; when the
            // message is embedded, the caller sets that limit.
            return new EventPackage().mergeFrom(input);
        }
    }

    /**
     * The event part of a RawReportEvent. No field is read or written here; unknown fields are
     * skipped on parse.
     */
    final class RawEventPackage extends MessageNano {

        public RawEventPackage() {
            clear();
        }

        public RawEventPackage clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * The message declares no fields, so every tag is skipped until the end of input or an
         * end-group tag.
         */
        @Override
        public RawEventPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // The skipping works as in EventPackage: any field number and wire type is
                        // consumed, and only an end-group tag stops the loop early.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static RawEventPackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RawEventPackage(), data);
        }

        public static RawEventPackage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RawEventPackage().mergeFrom(input);
        }
    }
}
