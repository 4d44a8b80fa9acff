/*
 * Defines protobuf-nano messages for client report envelopes. A report carries client and server
 * timestamps, an increment id, a hostname, a locale, a session id and three nested packages. A
 * "Raw" variant has the same fields, but its event and stat packages use the raw package types.
 * Two batch messages each hold a repeated list of one of these reports. Every class works the same
 * way: the constructor calls clear to set proto3 defaults, computeSerializedSize and writeTo
 * encode only non-default fields in field-number order, and mergeFrom decodes tags until the input
 * ends. The batch classes pass each element to the report class's own methods.
 */
package com.kuaishou.client.log.packages.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.stat.packages.nano.ClientStat;

/**
 * The interface only groups the nested message classes and declares no methods of its own.
 */
public interface ClientLog {
  public final class ReportEvent extends
          com.google.protobuf.nano.MessageNano {

    /**
     * Zero-length array shared by all callers of emptyArray. It is volatile so that the first
     * check in emptyArray, which takes no lock, sees a fully published array.
     */
    private static volatile ReportEvent[] _emptyArray;
    /**
     * Uses double-checked locking on the library's shared lazy-init lock. The outer null test
     * skips locking once the array exists, and the inner test stops two racing threads from both
     * creating one. Every call returns the same instance, and sharing it is harmless because a
     * zero-length array has no slots to change.
     */
    public static ReportEvent[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
                InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReportEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    // uint64 client_timestamp = 1;
    public long clientTimestamp;

    // uint64 client_increment_id = 2;
    public long clientIncrementId;

    // string server_hostname = 3;
    public String serverHostname;

    // uint64 server_timestamp = 4;
    public long serverTimestamp;

    // CommonPackage common_package = 5;
    public ClientCommon.CommonPackage commonPackage;

    // EventPackage event_package = 6;
    public ClientEvent.EventPackage eventPackage;

    // StatPackage stat_package = 7;
    public ClientStat.StatPackage statPackage;

    // string explore_locale = 8;
    public String exploreLocale;

    // string session_id = 9;
    public String sessionId;

    /**
     * Every new instance starts from the defaults set by clear, so its string fields are non-null
     * before any encode.
     */
    public ReportEvent() {
      clear();
    }

    /**
     * Resets each field to its proto3 default (0, empty string or null message), so a cleared
     * message encodes to zero bytes. Sets cachedSize to -1 so the next size request recomputes
     * instead of reusing an old length. Returns this for chaining.
     */
    public ReportEvent clear() {
      clientTimestamp = 0L;
      clientIncrementId = 0L;
      serverHostname = "";
      serverTimestamp = 0L;
      commonPackage = null;
      eventPackage = null;
      statPackage = null;
      exploreLocale = "";
      sessionId = "";
      cachedSize = -1;
      return this;
    }

    /**
     * Writes only fields that differ from their defaults, in ascending field number. Each guard
     * must match its guard in computeSerializedSize, because a nested message's length prefix
     * comes from its computed size. If the two disagreed, the prefix would not match the bytes
     * written. String fields must be non-null here, since each is tested with equals.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      if (clientTimestamp != 0L) {
        output.writeUInt64(1, clientTimestamp);
      }
      if (clientIncrementId != 0L) {
        output.writeUInt64(2, clientIncrementId);
      }
      if (!serverHostname.equals("")) {
        output.writeString(3, serverHostname);
      }
      if (serverTimestamp != 0L) {
        output.writeUInt64(4, serverTimestamp);
      }
      if (commonPackage != null) {
        output.writeMessage(5, commonPackage);
      }
      if (eventPackage != null) {
        output.writeMessage(6, eventPackage);
      }
      if (statPackage != null) {
        output.writeMessage(7, statPackage);
      }
      if (!exploreLocale.equals("")) {
        output.writeString(8, exploreLocale);
      }
      if (!sessionId.equals("")) {
        output.writeString(9, sessionId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the base class size and adds tag plus value bytes for each non-default field,
      // mirroring writeTo. Example: clientTimestamp = 300 adds 1 tag byte and 2 varint bytes, 3 in
      // all. A zero timestamp adds nothing.
      int size = super.computeSerializedSize();
      if (clientTimestamp != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt64Size(1, clientTimestamp);
      }
      if (clientIncrementId != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt64Size(2, clientIncrementId);
      }
      if (!serverHostname.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(3, serverHostname);
      }
      if (serverTimestamp != 0L) {
        size += CodedOutputByteBufferNano
                .computeUInt64Size(4, serverTimestamp);
      }
      if (commonPackage != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(5, commonPackage);
      }
      if (eventPackage != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(6, eventPackage);
      }
      if (statPackage != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(7, statPackage);
      }
      if (!exploreLocale.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(8, exploreLocale);
      }
      if (!sessionId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(9, sessionId);
      }
      return size;
    }

    /**
     * Reads tag after tag until readTag returns 0 at the end of input. Each case value is the
     * field number shifted left three bits, plus the wire type. So 8 is field 1 as a varint
     * (1<<3|0), and 26 is field 3 length-delimited (3<<3|2). A scalar seen twice keeps its last
     * value.
     */
    @Override
    public ReportEvent mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Unknown tags are skipped. parseUnknownField returns false for an end-group tag, which
          // ends this message and returns what was read so far.
          default: {
            if (!com.google.protobuf.nano
                    .WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            clientTimestamp = input.readUInt64();
            break;
          }
          case 16: {
            clientIncrementId = input.readUInt64();
            break;
          }
          case 26: {
            serverHostname = input.readString();
            break;
          }
          case 32: {
            serverTimestamp = input.readUInt64();
            break;
          }
          // Reuses an existing commonPackage instead of replacing it, so a second field-5 entry
          // merges into the first. Fields 6 and 7 below follow the same rule.
          case 42: {
            if (commonPackage == null) {
              commonPackage = new ClientCommon.CommonPackage();
            }
            input.readMessage(commonPackage);
            break;
          }
          case 50: {
            if (eventPackage == null) {
              eventPackage = new ClientEvent.EventPackage();
            }
            input.readMessage(eventPackage);
            break;
          }
          case 58: {
            if (statPackage == null) {
              statPackage = new ClientStat.StatPackage();
            }
            input.readMessage(statPackage);
            break;
          }
          case 66: {
            exploreLocale = input.readString();
            break;
          }
          case 74: {
            sessionId = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Builds a fresh message and decodes the whole array into it. Malformed bytes raise
     * InvalidProtocolBufferNanoException instead of returning a result.
     */
    public static ReportEvent parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new ReportEvent(), data);
    }

    /**
     * Decodes from the stream's current position until the input ends or an end-group tag appears.
     */
    public static ReportEvent parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new ReportEvent().mergeFrom(input);
    }
  }

  /**
   * Holds a list of ReportEvent entries under field 1. Each entry is sized, written and read
   * through ReportEvent's own methods.
   */
  public final class BatchReportEvent extends
          com.google.protobuf.nano.MessageNano {

    private static volatile BatchReportEvent[] _emptyArray;
    public static BatchReportEvent[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
                InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BatchReportEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated ReportEvent event = 1;
    public ReportEvent[] event;

    public BatchReportEvent() {
      clear();
    }

    public BatchReportEvent clear() {
      // Uses the shared empty array instead of null, so a cleared batch holds zero events without
      // allocating.
      event = ReportEvent.emptyArray();
      cachedSize = -1;
      return this;
    }

    /**
     * Writes each non-null element as its own field-1 entry and skips null slots. For example, [a,
     * null, b] encodes two events and decodes back as a two-element array.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      if (event != null && event.length > 0) {
        for (int i = 0; i < event.length; i++) {
          ReportEvent element = event[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Sizes exactly the elements writeTo writes: each one adds a tag, a length prefix and its
      // own bytes. A null or empty array adds nothing.
      int size = super.computeSerializedSize();
      if (event != null && event.length > 0) {
        for (int i = 0; i < event.length; i++) {
          ReportEvent element = event[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public BatchReportEvent mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano
                    .WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2 (1<<3|2). getRepeatedFieldArrayLength counts how
          // many consecutive tag-10 entries start here, then returns the stream to this point, so
          // the whole run fills one new array.
          case 10: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                    .getRepeatedFieldArrayLength(input, 10);
            // New entries go after any events already held, so repeated merges accumulate.
            // Example: 2 existing events and a run of 3 give a 5-slot array. Slots 0-1 are copied,
            // slots 2-3 are read in the loop, and slot 4 is read after it.
            int i = event == null ? 0 : event.length;
            ReportEvent[] newArray = new ReportEvent[i + arrayLength];
            if (i != 0) {
              System.arraycopy(event, 0, newArray, 0, i);
            }
            // Between entries the loop consumes the next tag itself, since the count shows it is
            // 10. The last entry is read after the loop without taking a tag, so the outer readTag
            // picks up whatever follows the run.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ReportEvent();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new ReportEvent();
            input.readMessage(newArray[i]);
            event = newArray;
            break;
          }
        }
      }
    }

    public static BatchReportEvent parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new BatchReportEvent(), data);
    }

    public static BatchReportEvent parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new BatchReportEvent().mergeFrom(input);
    }
  }

  /**
   * Uses the same field numbers, defaults and encoding rules as ReportEvent. Only fields 6 and 7
   * hold the raw event and stat package types.
   */
  public final class RawReportEvent extends
          com.google.protobuf.nano.MessageNano {

    private static volatile RawReportEvent[] _emptyArray;

    public static RawReportEvent[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
                InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RawReportEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    // uint64 client_timestamp = 1;
    public long clientTimestamp;

    // uint64 client_increment_id = 2;
    public long clientIncrementId;

    // string server_hostname = 3;
    public String serverHostname;

    // uint64 server_timestamp = 4;
    public long serverTimestamp;

    // CommonPackage common_package = 5;
    public ClientCommon.CommonPackage commonPackage;

    // RawEventPackage event_package = 6;
    public ClientEvent.RawEventPackage eventPackage;

    // RawStatPackage stat_package = 7;
    public ClientStat.RawStatPackage statPackage;

    // string explore_locale = 8;
    public String exploreLocale;

    // string session_id = 9;
    public String sessionId;

    public RawReportEvent() {
      clear();
    }

    /**
     * Mirrors ReportEvent.clear field for field, so a cleared raw report also encodes to zero
     * bytes and recomputes its size on next use.
     */
    public RawReportEvent clear() {
      clientTimestamp = 0L;
      clientIncrementId = 0L;
      serverHostname = "";
      serverTimestamp = 0L;
      commonPackage = null;
      eventPackage = null;
      statPackage = null;
      exploreLocale = "";
      sessionId = "";
      cachedSize = -1;
      return this;
    }

    /**
     * A caller who assigns null to serverHostname, exploreLocale or sessionId makes the equals
     * tests here throw NullPointerException. clear and the constructor never leave them null.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      if (clientTimestamp != 0L) {
        output.writeUInt64(1, clientTimestamp);
      }
      if (clientIncrementId != 0L) {
        output.writeUInt64(2, clientIncrementId);
      }
      if (!serverHostname.equals("")) {
        output.writeString(3, serverHostname);
      }
      if (serverTimestamp != 0L) {
        output.writeUInt64(4, serverTimestamp);
      }
      if (commonPackage != null) {
        output.writeMessage(5, commonPackage);
      }
      if (eventPackage != null) {
        output.writeMessage(6, eventPackage);
      }
      if (statPackage != null) {
        output.writeMessage(7, statPackage);
      }
      if (!exploreLocale.equals("")) {
        output.writeString(8, exploreLocale);
      }
      if (!sessionId.equals("")) {
        output.writeString(9, sessionId);
      }
      super.writeTo(output);
    }

    /**
     * String fields add a tag, a length prefix and their UTF-8 bytes. Example: serverHostname
     * "abc" adds 1 + 1 + 3 = 5 bytes, and an empty string adds none.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (clientTimestamp != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt64Size(1, clientTimestamp);
      }
      if (clientIncrementId != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt64Size(2, clientIncrementId);
      }
      if (!serverHostname.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(3, serverHostname);
      }
      if (serverTimestamp != 0L) {
        size += CodedOutputByteBufferNano
                .computeUInt64Size(4, serverTimestamp);
      }
      if (commonPackage != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(5, commonPackage);
      }
      if (eventPackage != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(6, eventPackage);
      }
      if (statPackage != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(7, statPackage);
      }
      if (!exploreLocale.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(8, exploreLocale);
      }
      if (!sessionId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(9, sessionId);
      }
      return size;
    }

    /**
     * Follows the same tag scheme as ReportEvent. For example, 66 is field 8 (8<<3|2) and 74 is
     * field 9 (9<<3|2), both length-delimited strings. A repeated occurrence of any of them
     * overwrites the earlier value.
     */
    @Override
    public RawReportEvent mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano
                    .WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            clientTimestamp = input.readUInt64();
            break;
          }
          case 16: {
            clientIncrementId = input.readUInt64();
            break;
          }
          case 26: {
            serverHostname = input.readString();
            break;
          }
          case 32: {
            serverTimestamp = input.readUInt64();
            break;
          }
          case 42: {
            if (commonPackage == null) {
              commonPackage = new ClientCommon.CommonPackage();
            }
            input.readMessage(commonPackage);
            break;
          }
          // Field 6 is decoded as a RawEventPackage here. Like field 5, a repeated entry merges
          // into the object already present.
          case 50: {
            if (eventPackage == null) {
              eventPackage = new ClientEvent.RawEventPackage();
            }
            input.readMessage(eventPackage);
            break;
          }
          // Field 7 decodes into a RawStatPackage, created only on its first occurrence.
          case 58: {
            if (statPackage == null) {
              statPackage = new ClientStat.RawStatPackage();
            }
            input.readMessage(statPackage);
            break;
          }
          case 66: {
            exploreLocale = input.readString();
            break;
          }
          case 74: {
            sessionId = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Returns a new RawReportEvent filled from the whole array, or throws on malformed bytes.
     */
    public static RawReportEvent parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new RawReportEvent(), data);
    }

    /**
     * Reads from the given stream until it ends or meets an end-group tag, leaving any later bytes
     * unread.
     */
    public static RawReportEvent parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new RawReportEvent().mergeFrom(input);
    }
  }

  /**
   * Batch of RawReportEvent entries under field 1. It is built and decoded the same way as
   * BatchReportEvent, with the raw report type.
   */
  public final class RawBatchReportEvent extends
          com.google.protobuf.nano.MessageNano {

    private static volatile RawBatchReportEvent[] _emptyArray;

    public static RawBatchReportEvent[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
                InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RawBatchReportEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated RawReportEvent event = 1;
    public RawReportEvent[] event;

    public RawBatchReportEvent() {
      clear();
    }

    public RawBatchReportEvent clear() {
      // A cleared batch points at RawReportEvent's shared empty array, so event is non-null even
      // before any parse.
      event = RawReportEvent.emptyArray();
      cachedSize = -1;
      return this;
    }

    /**
     * Null slots are skipped here and in computeSerializedSize alike, which keeps the two in step
     * for a parent's length prefix.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      if (event != null && event.length > 0) {
        for (int i = 0; i < event.length; i++) {
          RawReportEvent element = event[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Example: two non-null elements of 10 bytes each add 1 tag byte, 1 length byte and 10 bytes
      // apiece, 24 in total.
      int size = super.computeSerializedSize();
      if (event != null && event.length > 0) {
        for (int i = 0; i < event.length; i++) {
          RawReportEvent element = event[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public RawBatchReportEvent mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano
                    .WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Counts the run of consecutive tag-10 entries first, so that one array allocation holds
          // every entry in the run.
          case 10: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                    .getRepeatedFieldArrayLength(input, 10);
            // Appends to existing entries. An empty starting array gives i = 0, so nothing is
            // copied and reading begins at slot 0.
            int i = event == null ? 0 : event.length;
            RawReportEvent[] newArray = new RawReportEvent[i + arrayLength];
            if (i != 0) {
              System.arraycopy(event, 0, newArray, 0, i);
            }
            // Consumes the tag between entries but not after the last one. Example: a run of 1
            // skips the loop entirely and reads only at slot 0.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new RawReportEvent();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new RawReportEvent();
            input.readMessage(newArray[i]);
            event = newArray;
            break;
          }
        }
      }
    }

    /**
     * Starts from a cleared batch, so the result holds only the events found in the given bytes.
     */
    public static RawBatchReportEvent parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new RawBatchReportEvent(), data);
    }

    /**
     * Reads from the stream's current position, so any events already in the stream before that
     * point are not included.
     */
    public static RawBatchReportEvent parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new RawBatchReportEvent().mergeFrom(input);
    }
  }

}
