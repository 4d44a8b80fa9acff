/*
 * Stores an element name and a repeated list of 64-bit values as a protobuf nano message, and
 * converts it to and from the wire format. computeSerializedSize must count exactly the bytes
 * writeTo emits, because MessageNano sizes its output from it. mergeFrom reads tags until the
 * input ends. It overwrites the name but appends list values to any already held.
 */
package com.kuaishou.proto.ds.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ClickBTNAction extends MessageNano {
  private static volatile ClickBTNAction[] _emptyArray;
  /**
      点击元素名称
   */
  public String elementName;
  public long[] clickListParams;

  /**
   * Double-checked lazy creation. The volatile field lets the unlocked check see a finished array,
   * and the second check under the shared nano lock keeps two threads from each building one.
   */
  public static ClickBTNAction[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new ClickBTNAction[0];
        }
      }
    }
    return _emptyArray;
  }

  public ClickBTNAction() {
    clear();
  }

  public ClickBTNAction clear() {
    elementName = "";
    clickListParams = WireFormatNano.EMPTY_LONG_ARRAY;
    // -1 marks the cached size as unknown, so the next size request recomputes it from the cleared
    // fields.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (!this.elementName.equals("")) {
      output.writeString(1, this.elementName);
    }
    if (this.clickListParams != null && this.clickListParams.length > 0) {
      for (int i = 0; i < this.clickListParams.length; i++) {
        output.writeInt64(2, this.clickListParams[i]);
      }
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!this.elementName.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.elementName);
    }
    if (this.clickListParams != null && this.clickListParams.length > 0) {
      int dataSize = 0;
      for (int i = 0; i < this.clickListParams.length; i++) {
        dataSize += CodedOutputByteBufferNano
            .computeInt64SizeNoTag(this.clickListParams[i]);
      }
      size += dataSize;
      // Every element carries its own one-byte tag (field 2, varint). A list {1, 300} costs 1+2
      // data bytes plus 2 tag bytes, 5 in all, while a negative value takes 10 data bytes.
      size += 1 * this.clickListParams.length;
    }
    return size;
  }

  @Override
  public ClickBTNAction mergeFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        case 10: {
          this.elementName = input.readString();
          break;
        }
        case 16: {
          // Tag 16 is one unpacked element. getRepeatedFieldArrayLength counts how many identical
          // tags follow in a row and rewinds, so with 2 stored values and 3 incoming the array
          // grows once, to 5.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
          int i = this.clickListParams == null ? 0 : this.clickListParams.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.clickListParams, 0, newArray, 0, i);
          }
          // After each value but the last, the next repeated tag is consumed here. The last value
          // is read bare, so the outer loop's readTag picks up whatever field follows.
          for (; i < newArray.length - 1; ++i) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.clickListParams = newArray;
          break;
        }
        case 18: {
          // Tag 18 is the packed form: a length, then varints. A first pass counts values up to
          // the pushed limit, then the position is rewound and they are read into the grown array.
          int length = input.readRawVarint32();
          final int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = this.clickListParams == null ? 0 : this.clickListParams.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.clickListParams, 0, newArray, 0, i);
          }
          for (; i < newArray.length; ++i) {
            newArray[i] = input.readInt64();
          }
          this.clickListParams = newArray;
          input.popLimit(limit);
          break;
        }
        default: {
          // Unknown fields are skipped. If parseUnknownField returns false, parsing stops and the
          // fields read so far are kept.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }

  public static ClickBTNAction parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new ClickBTNAction(), data);
  }

  public static ClickBTNAction parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new ClickBTNAction().mergeFrom(input);
  }
}
