/*
 * Declares an empty nano protobuf message used as the element type of a repeated field. emptyArray
 * supplies one shared zero-length array, so a repeated field with no entries need not allocate a
 * new array each time. mergeFrom parses input by skipping every field until the end of input or an
 * end-group tag, so nothing parsed is kept.
 */
package com.kuaishou.protobuf.signal.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One participant, the element of the repeated field 1 of UpdateParticipantList. This client sets
 * none of its fields; unknown fields are skipped on parse.
 */
public final class Participant extends MessageNano {

    /**
     * volatile makes the array written under the lock visible to threads that read it without
     * taking the lock.
     */
    private static volatile Participant[] _emptyArray;

    /**
     * Returns one shared zero-length array, the empty value of repeated Participant fields.
     */
    public static Participant[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // Checked again under the lock because another thread may have created the array
                // between the first check and entering the lock; without this check, two different
                // arrays could be handed out.
                if (_emptyArray == null) {
                    _emptyArray = new Participant[0];
                }
            }
        }
        return _emptyArray;
    }

    public Participant() {
        clear();
    }

    public Participant clear() {
        cachedSize = -1;
        return this;
    }

    /**
     * The message declares no fields, so every tag is skipped until the end of input or an
     * end-group tag.
     */
    @Override
    public Participant mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    // Tag 0 is the end of the buffer, so empty input gives an empty Participant.
                    return this;
                default: {
                    // A false result here means an end-group tag, which ends the message when it
                    // is read as a group.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static Participant parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Participant(), data);
    }

    public static Participant parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Participant().mergeFrom(input);
    }
}
