/*
 * Holds one user's id and a repeated list of contact messages, and converts them to and from the
 * nano wire format. Each contact is written as its own length-delimited field 1 entry. Parsing
 * appends incoming contacts to the current array rather than replacing it. clear installs the
 * shared empty contact array, so userContact is non-null on a fresh instance.
 */
package com.kuaishou.protobuf.contact.nano;

public final class UserAddressBook extends com.google.protobuf.nano.MessageNano {

  private static volatile UserAddressBook[] _emptyArray;
  public UserContact[] userContact;
  public long userId;

  public UserAddressBook() {
    clear();
  }

  public static UserAddressBook[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (
          com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new UserAddressBook[0];
        }
      }
    }
    return _emptyArray;
  }

  public static UserAddressBook parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
    return new UserAddressBook().mergeFrom(input);
  }

  public static UserAddressBook parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new UserAddressBook(), data);
  }

  public UserAddressBook clear() {
    userContact = UserContact.emptyArray();
    userId = 0L;
    cachedSize = -1;
    return this;
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // Null elements are skipped here and in writeTo alike, which keeps the computed size equal to
    // the bytes written.
    if (userContact != null && userContact.length > 0) {
      for (int i = 0; i < userContact.length; i++) {
        UserContact element = userContact[i];
        if (element != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(1, element);
        }
      }
    }
    if (userId != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(2, userId);
    }
    return size;
  }

  @Override
  public UserAddressBook mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
    while (true) {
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
        case 10: {
          // Counts how many consecutive field 1 entries start at the current position, so the
          // array grows once per run rather than once per contact.
          int arrayLength = com.google.protobuf.nano.WireFormatNano
              .getRepeatedFieldArrayLength(input, 10);
          int i = userContact == null ? 0 : userContact.length;
          // Example: with 2 contacts already held and a run of 3, the new array has length 5; it
          // keeps the old 2 and fills slots 2 to 4.
          UserContact[] newArray = new UserContact[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(userContact, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new UserContact();
            input.readMessage(newArray[i]);
            // Consumes the tag of the next entry in the run. The last entry is read after the loop
            // without this step, so the outer loop reads the tag that follows it.
            input.readTag();
          }
          newArray[i] = new UserContact();
          input.readMessage(newArray[i]);
          userContact = newArray;
          break;
        }
        case 16: {
          userId = input.readUInt64();
          break;
        }
      }
    }
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
    if (userContact != null && userContact.length > 0) {
      for (int i = 0; i < userContact.length; i++) {
        UserContact element = userContact[i];
        if (element != null) {
          output.writeMessage(1, element);
        }
      }
    }
    if (userId != 0L) {
      output.writeUInt64(2, userId);
    }
    super.writeTo(output);
  }
}
