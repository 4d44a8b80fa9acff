/*
 * Defines client event type codes and a message that carries one client event: user, device, event
 * type, client and server times, and two flags plus a source string. It converts that event to and
 * from the protocol buffer wire format through the nano runtime. parseFrom builds a fresh instance
 * and fills it with mergeFrom. writeTo and computeSerializedSize handle fields 1 to 8 and skip the
 * same default values. The constructor calls clear, so a new message starts with every field at
 * its default.
 */
package com.kuaishou.protobuf.client.event.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ClientEvent {

  /**
   * SOURCE retention drops this annotation at compile time, so only the int constants reach
   * runtime; clientEventType stays a plain int, and parsing limits it to 0 through 5.
   */
  @Retention(RetentionPolicy.SOURCE)
  @interface ClientEventType {
    int UNKNOWN = 0;
    int DEBLOCK = 1;
    int BRIGHT_SCREEN = 2;
    int PRESS_HOME = 3;
    int START_SERVICE = 4;
    int PERIOD_EVENT = 5;
  }

  final class ClientEventRequest extends com.google.protobuf.nano.MessageNano {

    /**
     * A zero-length array created once and shared by all callers; volatile lets the double-checked
     * null test in emptyArray see the fully published array.
     */
    private static volatile ClientEventRequest[] _emptyArray;
    public long userId;
    public String deviceId;
    public int clientEventType;
    public long time;
    public long serverTime;
    public boolean isBack;
    public String startSource;
    public boolean awake;

    public ClientEventRequest() {
      clear();
    }

    public static ClientEventRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ClientEventRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public static ClientEventRequest parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
      return new ClientEventRequest().mergeFrom(input);
    }

    public static ClientEventRequest parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new ClientEventRequest(), data);
    }

    public ClientEventRequest clear() {
      userId = 0L;
      deviceId = "";
      clientEventType = 0;
      time = 0L;
      serverTime = 0L;
      isBack = false;
      startSource = "";
      awake = false;
      // -1 marks the cached size as stale, so the runtime recomputes it through
      // computeSerializedSize before the next serialization.
      cachedSize = -1;
      return this;
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (userId != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(1, userId);
      }
      // A field equal to its default adds nothing; these checks must mirror writeTo exactly, or
      // the size used for length prefixes would disagree with the bytes written.
      if (!deviceId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, deviceId);
      }
      if (clientEventType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(3, clientEventType);
      }
      if (time != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(4, time);
      }
      if (serverTime != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(5, serverTime);
      }
      if (isBack != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(6, isBack);
      }
      if (!startSource.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(7, startSource);
      }
      if (awake != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(8, awake);
      }
      return size;
    }

    @Override
    public ClientEventRequest mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        // Each tag packs the field number and wire type as (field << 3) | type: 18 is field 2 with
        // type 2 (length-delimited), and 24 is field 3 with type 0 (varint). A tag of 0 means the
        // input is exhausted.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            userId = input.readUInt64();
            break;
          }
          case 18: {
            deviceId = input.readString();
            break;
          }
          case 24: {
            // An out-of-range value is still consumed from the input, and clientEventType keeps
            // what it held before, which is 0 on a fresh message.
            int value = input.readInt32();
            // Values outside ClientEventType are ignored.
            switch (value) {
              case ClientEventType.UNKNOWN:
              case ClientEventType.DEBLOCK:
              case ClientEventType.BRIGHT_SCREEN:
              case ClientEventType.PRESS_HOME:
              case ClientEventType.START_SERVICE:
              case ClientEventType.PERIOD_EVENT:
                clientEventType = value;
                break;
            }
            break;
          }
          case 32: {
            time = input.readUInt64();
            break;
          }
          case 40: {
            serverTime = input.readUInt64();
            break;
          }
          case 48: {
            isBack = input.readBool();
            break;
          }
          case 58: {
            startSource = input.readString();
            break;
          }
          case 64: {
            awake = input.readBool();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
      // Fields are written in field-number order and only when non-default, so a message with
      // every field at its default writes no field bytes and reads back unchanged.
      if (userId != 0L) {
        output.writeUInt64(1, userId);
      }
      if (!deviceId.equals("")) {
        output.writeString(2, deviceId);
      }
      if (clientEventType != 0) {
        output.writeInt32(3, clientEventType);
      }
      if (time != 0L) {
        output.writeUInt64(4, time);
      }
      if (serverTime != 0L) {
        output.writeUInt64(5, serverTime);
      }
      if (isBack != false) {
        output.writeBool(6, isBack);
      }
      if (!startSource.equals("")) {
        output.writeString(7, startSource);
      }
      if (awake != false) {
        output.writeBool(8, awake);
      }
      super.writeTo(output);
    }
  }
}
