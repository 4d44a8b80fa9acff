/*
 * Wraps a single repeated list of uint32 values, field 1, as a protobuf nano message. writeTo
 * sends each element with its own tag, and computeSerializedSize counts the same bytes. mergeFrom
 * appends incoming values whether they arrive unpacked (tag 8) or packed (tag 10).
 */
package com.kuaishou.proto.ds.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class OtherSourceParam extends MessageNano {
  private static volatile OtherSourceParam[] _emptyArray;
  /**
   * Not null after clear(). An empty array means nothing is written.
   */
  public int[] sourcePage;

  public static OtherSourceParam[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new OtherSourceParam[0];
        }
      }
    }
    return _emptyArray;
  }

  public OtherSourceParam() {
    clear();
  }

  public OtherSourceParam clear() {
    sourcePage = WireFormatNano.EMPTY_INT_ARRAY;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (this.sourcePage != null && this.sourcePage.length > 0) {
      for (int i = 0; i < this.sourcePage.length; i++) {
        output.writeUInt32(1, this.sourcePage[i]);
      }
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.sourcePage != null && this.sourcePage.length > 0) {
      int dataSize = 0;
      for (int i = 0; i < this.sourcePage.length; i++) {
        dataSize += CodedOutputByteBufferNano
            .computeUInt32SizeNoTag(this.sourcePage[i]);
      }
      size += dataSize;
      // Tag 8 fits in one byte, so each element adds one tag byte: three values of 1 take 3 data
      // bytes plus 3 tag bytes, 6 in all.
      size += 1 * this.sourcePage.length;
    }
    return size;
  }

  @Override
  public OtherSourceParam mergeFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        case 8: {
          // getRepeatedFieldArrayLength counts how many tag-8 entries follow back to back, this
          // one included, then rewinds. With an empty list and 4 such entries, the new array has 4
          // slots, filled in order.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
          int i = this.sourcePage == null ? 0 : this.sourcePage.length;
          int[] newArray = new int[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.sourcePage, 0, newArray, 0, i);
          }
          // Reads a value, then the tag of the next one. The final value is read without a tag, so
          // the outer loop sees the next field.
          for (; i < newArray.length - 1; ++i) {
            newArray[i] = input.readUInt32();
            input.readTag();
          }
          newArray[i] = input.readUInt32();
          this.sourcePage = newArray;
          break;
        }
        case 10: {
          // Tag 10 carries a byte length, then packed varints. The block is scanned once to count
          // them, rewound, then read again into the enlarged array before the limit is popped.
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
          input.popLimit(limit);
          break;
        }
        default: {
          // Unknown fields are skipped. A false return stops parsing, keeping the values read so
          // far.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }

  public static OtherSourceParam parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new OtherSourceParam(), data);
  }

  public static OtherSourceParam parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new OtherSourceParam().mergeFrom(input);
  }
}
