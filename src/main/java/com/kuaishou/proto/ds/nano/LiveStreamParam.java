/*
 * Holds two strings, two unsigned 64-bit numbers and a repeated list of uint32 values as a
 * protobuf nano message, with wire-format writing, sizing and parsing. writeTo emits the list
 * unpacked, one tag per element. mergeFrom accepts the list both unpacked and packed and appends
 * to what is already held. computeSerializedSize must stay in step with writeTo.
 */
package com.kuaishou.proto.ds.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class LiveStreamParam extends MessageNano {
  private static volatile LiveStreamParam[] _emptyArray;
  /**
      直播ID，为String类型
   */
  public String strLiveId;
  /**
      直播ID，为Long类型
   */
  public long liveId;
  /**
      直播流的流主uid，为Long类型
   */
  public long ownerId;
  /**
      直播流来源信息
   */
  public int[] sourcePage;
  /**
      直播流的流主uid，为String类型
   */
  public String sOwnerId;

  public static LiveStreamParam[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new LiveStreamParam[0];
        }
      }
    }
    return _emptyArray;
  }

  public LiveStreamParam() {
    clear();
  }

  public LiveStreamParam clear() {
    strLiveId = "";
    liveId = 0L;
    ownerId = 0L;
    // The list starts as a shared empty array, not null. mergeFrom always copies into a new array
    // before adding, so that shared array is never written to.
    sourcePage = WireFormatNano.EMPTY_INT_ARRAY;
    sOwnerId = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (!this.strLiveId.equals("")) {
      output.writeString(1, this.strLiveId);
    }
    if (this.liveId != 0L) {
      output.writeUInt64(2, this.liveId);
    }
    if (this.ownerId != 0L) {
      output.writeUInt64(3, this.ownerId);
    }
    // Each element is written under field 4 with its own tag, between fields 3 and 5.
    if (this.sourcePage != null && this.sourcePage.length > 0) {
      for (int i = 0; i < this.sourcePage.length; i++) {
        output.writeUInt32(4, this.sourcePage[i]);
      }
    }
    if (!this.sOwnerId.equals("")) {
      output.writeString(5, this.sOwnerId);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!this.strLiveId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.strLiveId);
    }
    if (this.liveId != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(2, this.liveId);
    }
    if (this.ownerId != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(3, this.ownerId);
    }
    if (this.sourcePage != null && this.sourcePage.length > 0) {
      int dataSize = 0;
      for (int i = 0; i < this.sourcePage.length; i++) {
        dataSize += CodedOutputByteBufferNano
            .computeUInt32SizeNoTag(this.sourcePage[i]);
      }
      size += dataSize;
      // Tag 32 fits in one byte, so each element adds one tag byte to its varint: {5, 200} gives
      // 1+1 for the first element and 1+2 for the second, 5 bytes in all.
      size += 1 * this.sourcePage.length;
    }
    if (!this.sOwnerId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(5, this.sOwnerId);
    }
    return size;
  }

  @Override
  public LiveStreamParam mergeFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        case 10: {
          this.strLiveId = input.readString();
          break;
        }
        case 16: {
          this.liveId = input.readUInt64();
          break;
        }
        case 24: {
          this.ownerId = input.readUInt64();
          break;
        }
        case 32: {
          // Tag 32 is the unpacked form. The count of consecutive tag-32 entries sizes the new
          // array once, and existing values are copied to its front. The loop then reads each
          // value and skips the next repeated tag, except after the last.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
          int i = this.sourcePage == null ? 0 : this.sourcePage.length;
          int[] newArray = new int[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.sourcePage, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; ++i) {
            newArray[i] = input.readUInt32();
            input.readTag();
          }
          newArray[i] = input.readUInt32();
          this.sourcePage = newArray;
          break;
        }
        case 34: {
          // Tag 34 is packed: a length prefix, then varints. Since the element count is not
          // stored, the block is read once to count, rewound to startPos, and read again.
          int length = input.readRawVarint32();
          final int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          while (input.getBytesUntilLimit() > 0) {
            input.readUInt32();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = this.sourcePage == null ? 0 : this.sourcePage.length;
          int[] newArray = new int[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.sourcePage, 0, newArray, 0, i);
          }
          for (; i < newArray.length; ++i) {
            newArray[i] = input.readUInt32();
          }
          this.sourcePage = newArray;
          // Popping restores the outer limit only after every packed value has been read within
          // this one.
          input.popLimit(limit);
          break;
        }
        case 42: {
          this.sOwnerId = input.readString();
          break;
        }
        default: {
          // Unknown fields are skipped. A false result ends parsing and returns the message as
          // read so far.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }

  public static LiveStreamParam parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    // Parses a whole byte array into a new message. Malformed data raises
    // InvalidProtocolBufferNanoException.
    return MessageNano.mergeFrom(new LiveStreamParam(), data);
  }

  public static LiveStreamParam parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new LiveStreamParam().mergeFrom(input);
  }
}
