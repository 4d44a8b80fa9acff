/*
 * Holds a list of Participant messages plus a text note, and converts them to and from the
 * protobuf wire format through the nano runtime. clear sets the defaults. computeSerializedSize
 * and writeTo walk the fields in the same order and skip the same defaults, so the computed size
 * matches the written bytes. mergeFrom reads tags until the input ends and appends incoming
 * participants to any already present. The parseFrom helpers create a fresh instance and merge
 * into it.
 */
package com.kuaishou.protobuf.signal.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UpdateParticipantList extends
        MessageNano {

    /**
     * Shared zero-length array, created on first use; volatile so that the double-checked lazy
     * init in emptyArray publishes it safely to other threads.
     */
    private static volatile UpdateParticipantList[] _emptyArray;

    /**
     * 参与者列表
     */
    public Participant[] participant;

    /**
     * 备注信息
     */
    public String msg;

    public static UpdateParticipantList[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                // Second null check inside the lock keeps two racing threads from each creating an
                // array.
                if (_emptyArray == null) {
                    _emptyArray = new UpdateParticipantList[0];
                }
            }
        }
        return _emptyArray;
    }

    public UpdateParticipantList() {
        clear();
    }

    /**
     * Resets to defaults: an empty participant array rather than null, an empty note, and
     * cachedSize -1 so the size is computed again on next use.
     */
    public UpdateParticipantList clear() {
        participant = Participant.emptyArray();
        msg = "";
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (participant != null && participant.length > 0) {
            for (int i = 0; i < participant.length; i++) {
                Participant element = participant[i];
                // Null slots are skipped here and in writeTo, so they add no bytes.
                if (element != null) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(1, element);
                }
            }
        }
        // An empty note is not encoded, so it reads back the same as an unset one; msg must be
        // non-null here, which clear ensures.
        if (!this.msg.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.msg);
        }
        return size;
    }

    @Override
    public UpdateParticipantList mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                // Tag 10 is field 1, length-delimited; getRepeatedFieldArrayLength counts how many
                // field-1 entries follow in a row, so with 2 participants held and a run of 3 the
                // new array has 5 slots, the first 2 copied over.
                case 10: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.participant == null ? 0 : this.participant.length;
                    Participant[] newArray = new Participant[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.participant, 0, newArray, 0, i);
                    }
                    // Each entry but the last also consumes the repeated tag after it; the last
                    // skips this so the outer readTag sees the next field.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Participant();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new Participant();
                    input.readMessage(newArray[i]);
                    this.participant = newArray;
                    break;
                }
                // Tag 18 is field 2 as a string; a later occurrence overwrites an earlier one.
                case 18: {
                    this.msg = input.readString();
                    break;
                }
            }
        }
    }

    public static UpdateParticipantList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UpdateParticipantList(), data);
    }

    public static UpdateParticipantList parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UpdateParticipantList()
                .mergeFrom(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.participant != null && this.participant.length > 0) {
            for (int i = 0; i < this.participant.length; i++) {
                Participant element = this.participant[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        if (!this.msg.equals("")) {
            output.writeString(2, this.msg);
        }
        super.writeTo(output);
    }
}
