/*
 * Carries sixteen scalar fields, unsigned integers and strings, as a protobuf nano message with no
 * nested or repeated fields, and converts it to and from the wire format. writeTo and
 * computeSerializedSize walk the fields in the same order and skip each one left at 0 or the empty
 * string, so their byte counts agree. mergeFrom overwrites a field each time its tag appears, so
 * the last occurrence wins.
 */
package com.kuaishou.proto.ds.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class DSUserRecoClientInfo extends MessageNano {
  /**
   * Zero-length array shared by all callers of emptyArray(), built once on first request.
   */
  private static volatile DSUserRecoClientInfo[] _emptyArray;
  /**
      用户id
   */
  public long userId;
  /**
      源端ip
   */
  public long userRemoteIp;
  /**
      设备ID
   */
  public String deviceId;
  /**
      客户端ID
   */
  public int clientId;
  /**
      app版本
   */
  public String appver;
  /**
      系统版本
   */
  public String sysver;
  /**
      手机机型
   */
  public String mod;
  /**
      地理位置
   */
  public String location;
  /**
      网络类型
   */
  public String net;
  /**
   * Field 10, written only when not empty.
   */
  public String ksLogId;
  /**
      请求的渠道
   */
  public String channel;
  /**
      服务器请求时时间
   */
  public long serverTimestamp;
  /**
   * Field 13. Like the other strings, it is the empty string, not null, after clear().
   */
  public String serverInfo;
  /**
      地区
   */
  public String locale;
  /**
      源端port
   */
  public int userRemotePort;
  /**
   * Field 16, the only field whose tag needs two bytes.
   */
  public String digitalUnionId;

  public static DSUserRecoClientInfo[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new DSUserRecoClientInfo[0];
        }
      }
    }
    return _emptyArray;
  }

  public DSUserRecoClientInfo() {
    clear();
  }

  /**
   * Sets each field to its default, 0 or the empty string, so the equals("") checks in writeTo and
   * computeSerializedSize do not meet null on a new or cleared message.
   */
  public DSUserRecoClientInfo clear() {
    userId = 0L;
    userRemoteIp = 0L;
    deviceId = "";
    clientId = 0;
    appver = "";
    sysver = "";
    mod = "";
    location = "";
    net = "";
    ksLogId = "";
    channel = "";
    serverTimestamp = 0L;
    serverInfo = "";
    locale = "";
    userRemotePort = 0;
    digitalUnionId = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    // Fields go out in field-number order, and a zero value counts as unset and is left out. The
    // base writeTo runs after them.
    if (this.userId != 0L) {
      output.writeUInt64(1, this.userId);
    }
    if (this.userRemoteIp != 0L) {
      output.writeUInt64(2, this.userRemoteIp);
    }
    if (!this.deviceId.equals("")) {
      output.writeString(3, this.deviceId);
    }
    if (this.clientId != 0) {
      output.writeUInt32(4, this.clientId);
    }
    if (!this.appver.equals("")) {
      output.writeString(5, this.appver);
    }
    if (!this.sysver.equals("")) {
      output.writeString(6, this.sysver);
    }
    if (!this.mod.equals("")) {
      output.writeString(7, this.mod);
    }
    if (!this.location.equals("")) {
      output.writeString(8, this.location);
    }
    if (!this.net.equals("")) {
      output.writeString(9, this.net);
    }
    if (!this.ksLogId.equals("")) {
      output.writeString(10, this.ksLogId);
    }
    if (!this.channel.equals("")) {
      output.writeString(11, this.channel);
    }
    if (this.serverTimestamp != 0L) {
      output.writeUInt64(12, this.serverTimestamp);
    }
    if (!this.serverInfo.equals("")) {
      output.writeString(13, this.serverInfo);
    }
    if (!this.locale.equals("")) {
      output.writeString(14, this.locale);
    }
    if (this.userRemotePort != 0) {
      output.writeUInt32(15, this.userRemotePort);
    }
    if (!this.digitalUnionId.equals("")) {
      output.writeString(16, this.digitalUnionId);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.userId != 0L) {
      // Each size counts the tag plus the encoded value: a userId of 300 takes one tag byte and a
      // two-byte varint, 3 bytes.
      size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userId);
    }
    if (this.userRemoteIp != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(2, this.userRemoteIp);
    }
    if (!this.deviceId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(3, this.deviceId);
    }
    if (this.clientId != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(4, this.clientId);
    }
    if (!this.appver.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(5, this.appver);
    }
    if (!this.sysver.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(6, this.sysver);
    }
    if (!this.mod.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(7, this.mod);
    }
    if (!this.location.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(8, this.location);
    }
    if (!this.net.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(9, this.net);
    }
    if (!this.ksLogId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(10, this.ksLogId);
    }
    if (!this.channel.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(11, this.channel);
    }
    if (this.serverTimestamp != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(12, this.serverTimestamp);
    }
    if (!this.serverInfo.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(13, this.serverInfo);
    }
    if (!this.locale.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(14, this.locale);
    }
    if (this.userRemotePort != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(15, this.userRemotePort);
    }
    if (!this.digitalUnionId.equals("")) {
      // Field 16's tag is 130, above 127, so computeStringSize counts two tag bytes here, where
      // fields 1 to 15 need one.
      size += CodedOutputByteBufferNano.computeStringSize(16, this.digitalUnionId);
    }
    return size;
  }

  @Override
  public DSUserRecoClientInfo mergeFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    // Each case tag is the field number shifted left three bits plus the wire type. For example,
    // 26 = 3<<3 | 2 for the string deviceId and 120 = 15<<3 | 0 for userRemotePort. A tag of 0
    // means end of input.
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        case 8: {
          this.userId = input.readUInt64();
          break;
        }
        case 16: {
          // A uint64 read lands in a signed long, so values above Long.MAX_VALUE appear negative.
          this.userRemoteIp = input.readUInt64();
          break;
        }
        case 26: {
          this.deviceId = input.readString();
          break;
        }
        case 32: {
          this.clientId = input.readUInt32();
          break;
        }
        case 42: {
          this.appver = input.readString();
          break;
        }
        case 50: {
          this.sysver = input.readString();
          break;
        }
        case 58: {
          this.mod = input.readString();
          break;
        }
        case 66: {
          this.location = input.readString();
          break;
        }
        case 74: {
          this.net = input.readString();
          break;
        }
        case 82: {
          this.ksLogId = input.readString();
          break;
        }
        case 90: {
          this.channel = input.readString();
          break;
        }
        case 96: {
          this.serverTimestamp = input.readUInt64();
          break;
        }
        case 106: {
          this.serverInfo = input.readString();
          break;
        }
        case 114: {
          this.locale = input.readString();
          break;
        }
        case 120: {
          this.userRemotePort = input.readUInt32();
          break;
        }
        // 130 = 16<<3 | 2: digitalUnionId as a length-delimited string.
        case 130: {
          this.digitalUnionId = input.readString();
          break;
        }
        default: {
          // Unknown tags are skipped so input with extra fields still parses. A false return ends
          // the loop early, keeping the fields read so far.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }

  public static DSUserRecoClientInfo parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    // Builds a new message from a complete byte array. Malformed data raises
    // InvalidProtocolBufferNanoException.
    return MessageNano.mergeFrom(new DSUserRecoClientInfo(), data);
  }

  public static DSUserRecoClientInfo parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    // Reads from the input's current position into a new message until a 0 tag or a stopping
    // unknown field.
    return new DSUserRecoClientInfo().mergeFrom(input);
  }
}
