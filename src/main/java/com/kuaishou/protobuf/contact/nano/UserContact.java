/*
 * Carries one contact as a name and a hash string in fields 1 and 2, and converts it to and from
 * the nano wire format. It is the element type of the address book's repeated contact list.
 */
package com.kuaishou.protobuf.contact.nano;

public final class UserContact extends com.google.protobuf.nano.MessageNano {

  private static volatile UserContact[] _emptyArray;
  public String contactName;
  public String phoneHash;

  public UserContact() {
    clear();
  }

  public static UserContact[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (
          com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new UserContact[0];
        }
      }
    }
    return _emptyArray;
  }

  public static UserContact parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
    return new UserContact().mergeFrom(input);
  }

  public static UserContact parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new UserContact(), data);
  }

  /**
   * Both strings reset to empty rather than null; they must stay non-null because
   * computeSerializedSize and writeTo call equals on them. cachedSize -1 forces a fresh size
   * computation.
   */
  public UserContact clear() {
    contactName = "";
    phoneHash = "";
    cachedSize = -1;
    return this;
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // An empty string counts as unset and adds no bytes; the same test guards each write in
    // writeTo.
    if (!contactName.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, contactName);
    }
    if (!phoneHash.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, phoneHash);
    }
    return size;
  }

  @Override
  public UserContact mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown tags are skipped. Parsing stops at tag 0, the end of the input, or when
          // skipping returns false.
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          contactName = input.readString();
          break;
        }
        case 18: {
          phoneHash = input.readString();
          break;
        }
      }
    }
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
    if (!contactName.equals("")) {
      output.writeString(1, contactName);
    }
    if (!phoneHash.equals("")) {
      output.writeString(2, phoneHash);
    }
    super.writeTo(output);
  }
}
