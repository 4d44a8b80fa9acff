/*
 * Builds each generated nano message by reflection, fills every public field with distinct values,
 * serialises it between blocks of unknown fields and checks that the parsed copy prints the same.
 * family walks a message class and its nested classes, fill and value make the field values from
 * the shared counter sNext, roundTrip encodes, parses and compares, and packed, concat and
 * concatLongs assemble hand-made byte streams for the packed-repeat cases.
 */
package com.kuaishou;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.MessageNanoPrinter;
import com.kuaishou.client.log.packages.nano.ClientLog;
import com.kuaishou.proto.ds.nano.ClickBTNAction;
import com.kuaishou.proto.ds.nano.DSUserRecoClientInfo;
import com.kuaishou.proto.ds.nano.LiveStreamParam;
import com.kuaishou.proto.ds.nano.OtherSourceParam;
import com.kuaishou.protobuf.client.event.nano.ClientEvent;
import com.kuaishou.protobuf.contact.nano.UserAddressBook;
import com.kuaishou.protobuf.contact.nano.UserContact;
import com.kuaishou.protobuf.message.nano.MessageProto;
import com.kuaishou.protobuf.music.nano.MusicClientLogProto;
import com.kuaishou.protobuf.music.nano.MusicProto;
import com.kuaishou.protobuf.photo.nano.PhotoEdit;
import com.kuaishou.protobuf.search.nano.SearchClientLogProto;
import com.kuaishou.protobuf.signal.nano.UpdateParticipantList;
import com.kuaishou.protobuf.tag.log.nano.RealTimeTagClientLogProto;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

/**
 * Every message of a file goes through toByteArray and parseFrom with all its fields set (nested
 * messages and repeated fields too, each one-of payload in turn) and between unknown fields of
 * every wire type, which parsing skips. Packed repeated fields are read as well as unpacked ones.
 */
public class NanoMessagesTest {

    @Test
    public void clientLog() throws Exception {
        family(ClientLog.class, "");
    }

    @Test
    public void dsMessagesReadPackedAndUnpackedRepeats() throws Exception {
        // Each message family is first round-tripped as a whole; the lines below then mix packed
        // and unpacked encodings of one repeated field by hand.
        family(ClickBTNAction.class, "");
        family(DSUserRecoClientInfo.class, "");
        family(LiveStreamParam.class, "");
        family(OtherSourceParam.class, "");
        // A packed block after unpacked values appends to them.
        ClickBTNAction click = fill(new ClickBTNAction(), 0, List.of());
        // Example: packed(2, -1, 300) is a tag byte, a length byte of 12 and the values (ten bytes
        // for -1 as a 64-bit varint, two for 300), fourteen bytes in all; parsed after the filled
        // message, the two filled values come first and -1, 300 follow.
        ClickBTNAction clickBack = ClickBTNAction.parseFrom(concat(MessageNano.toByteArray(click), packed(2, -1, 300)));
        assertArrayEquals(concatLongs(click.clickListParams, -1, 300), clickBack.clickListParams);
        // A packed block alone fills an int array too; 70000 needs three varint bytes, so
        // multi-byte values are covered.
        assertArrayEquals(new int[]{5, 70000}, OtherSourceParam.parseFrom(packed(1, 5, 70000)).sourcePage);
        // Here the packed block comes first, so its 7 leads and the two values fill put into
        // sourcePage follow, three in all.
        LiveStreamParam live = LiveStreamParam.parseFrom(concat(packed(4, 7), MessageNano.toByteArray(fill(new LiveStreamParam(), 0, List.of()))));
        assertEquals(7, live.sourcePage[0]);
        assertEquals(3, live.sourcePage.length);
    }

    @Test
    public void clientEvent() throws Exception {
        // Every field named clientEventType, at any nesting depth, is set to 1 rather than to a
        // counter value.
        family(ClientEvent.class, "clientEventType");
    }

    @Test
    public void contacts() throws Exception {
        family(UserAddressBook.class, "");
        family(UserContact.class, "");
    }

    @Test
    public void messageProto() throws Exception {
        family(MessageProto.class, "type sourceType");
    }

    @Test
    public void music() throws Exception {
        family(MusicClientLogProto.class, "businessType actionType type");
        family(MusicProto.class, "type");
    }

    @Test
    public void photoEdit() throws Exception {
        family(PhotoEdit.class, "editorVersion decodeType editVoiceChange filterSelectType");
    }

    @Test
    public void searchClientLog() throws Exception {
        family(SearchClientLogProto.class, "actionType type fromPage");
    }

    @Test
    public void updateParticipantList() throws Exception {
        family(UpdateParticipantList.class, "");
    }

    @Test
    public void realTimeTagClientLog() throws Exception {
        family(RealTimeTagClientLogProto.class, "actionType type");
    }

    // --- the shared routine ---

    private static final byte[] UNKNOWN = unknownFields();
    private static int sNext;

    /**
     * Round-trips each message class of the file (the class and the classes nested in it). Int
     * fields named in enums hold enum values, which parsing checks; 1 is one of each.
     */
    private static void family(Class<?> type, String enums) throws Exception {
        // Every field whose name is in enums, in any nested message, gets 1 instead of a counter
        // value.
        List<String> enumFields = Arrays.asList(enums.split(" "));
        if (MessageNano.class.isAssignableFrom(type)) {
            MessageNano message = fill((MessageNano) type.getConstructor().newInstance(), 0, enumFields);
            roundTrip(message);
            // Each public set method taking one message is used as a one-of setter: every call
            // sets another filled payload on the same message, and each payload is round-tripped
            // on its own.
            for (Method setter : type.getMethods()) {
                Class<?>[] params = setter.getParameterTypes();
                if (setter.getName().startsWith("set") && params.length == 1 && MessageNano.class.isAssignableFrom(params[0])) {
                    // Payloads start at depth 1, so they nest one level less than the top message.
                    MessageNano payload = fill((MessageNano) params[0].getConstructor().newInstance(), 1, enumFields);
                    setter.invoke(message, payload);
                    roundTrip(message);
                }
            }
        }
        // Nested classes that are not messages are skipped by the check above, but they are still
        // searched for messages inside them.
        for (Class<?> nested : type.getClasses()) {
            family(nested, enums);
        }
    }

    private static void roundTrip(MessageNano message) throws Exception {
        // mergeFrom must skip the unknown fields on both sides; if any of them leaked into a
        // field, the two printouts would differ.
        byte[] bytes = concat(UNKNOWN, MessageNano.toByteArray(message), UNKNOWN);
        // Merging into a fresh instance means nothing can reach the copy except through the bytes.
        MessageNano back = MessageNano.mergeFrom(message.getClass().getConstructor().newInstance(), bytes);
        String expected = MessageNanoPrinter.print(message);
        // A printer failure comes back as text starting with Error; the copy could fail the same
        // way and match, so such text is rejected first.
        assertFalse(expected, expected.startsWith("Error"));
        // The class name is the assertion message, so a failure names the nested message that
        // broke.
        assertEquals(message.getClass().getName(), expected, MessageNanoPrinter.print(back));
    }

    /** Sets every public field to a value of its own; nested messages down to depth 3. */
    private static <T extends MessageNano> T fill(T message, int depth, List<String> enumFields) throws Exception {
        // getFields lists public fields, inherited ones included; static ones belong to the class,
        // not the message.
        for (Field field : message.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.getName().equals("cachedSize")) {
                // The boxed 1 goes through Field.set, which unboxes it for an int field.
                Object value = enumFields.contains(field.getName()) ? (Object) 1 : value(field.getType(), depth, enumFields);
                // A null value leaves the field at its generated default, as for messages deeper
                // than three levels.
                if (value != null) {
                    field.set(message, value);
                }
            }
        }
        return message;
    }

    private static Object value(Class<?> type, int depth, List<String> enumFields) throws Exception {
        // sNext is shared by all tests and never reset, so every value in a run differs from every
        // other; if n is 6, an int field gets 6, a long 6000018, a float 6.5, a double 6.25 and a
        // string v6.
        int n = ++sNext;
        if (type == int.class) return n;
        if (type == long.class) return n * 1000003L;
        if (type == boolean.class) return true;
        if (type == float.class) return n + 0.5f;
        if (type == double.class) return n + 0.25;
        if (type == String.class) return "v" + n;
        // byte[] is tested before the general array case, so it becomes one bytes value rather
        // than a repeated field; 0 and -1 add a zero byte and a high byte.
        if (type == byte[].class) return new byte[]{(byte) n, 0, -1};
        // Repeated fields get exactly two elements, each from its own counter value, so element
        // order is checked too.
        if (type.isArray()) {
            Object first = value(type.getComponentType(), depth, enumFields);
            // A null first element, such as a message array at depth 3, leaves the whole repeated
            // field at its default.
            if (first == null) return null;
            Object array = Array.newInstance(type.getComponentType(), 2);
            Array.set(array, 0, first);
            Array.set(array, 1, value(type.getComponentType(), depth, enumFields));
            return array;
        }
        // depth < 3 keeps self-nesting message types from recursing forever.
        if (MessageNano.class.isAssignableFrom(type) && depth < 3) {
            return fill((MessageNano) type.getConstructor().newInstance(), depth + 1, enumFields);
        }
        return null;
    }

    /** One unknown field of each wire type: varint, fixed64, length-delimited and fixed32. */
    private static byte[] unknownFields() {
        // Sizes: the tags for numbers 1000 to 1003 take two bytes each, the varint of 1234567
        // three, the fixed64 eight, the string one length byte and seven, the fixed32 four, 31
        // bytes in all, well inside the 64-byte buffer.
        try {
            byte[] buffer = new byte[64];
            CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(buffer);
            // The test needs these field numbers to be absent from every tested message, so that
            // parsing treats them as unknown.
            out.writeUInt64(1000, 1234567L);
            out.writeFixed64(1001, -1L);
            out.writeString(1002, "unknown");
            out.writeFixed32(1003, 7);
            // spaceLeft is the part of the buffer the writer did not use, so the copy keeps only
            // the written bytes.
            return Arrays.copyOf(buffer, buffer.length - out.spaceLeft());
        } catch (java.io.IOException e) {
            // Writing past the buffer throws an IOException; turning it into an AssertionError
            // makes class setup fail loudly.
            throw new AssertionError(e);
        }
    }

    /** The values as one packed block of field number. */
    private static byte[] packed(int number, long... values) throws Exception {
        int length = 0;
        for (long v : values) {
            // Values are sized and written as int64 varints, so a negative value takes ten bytes.
            length += CodedOutputByteBufferNano.computeInt64SizeNoTag(v);
        }
        // Ten spare bytes cover the tag and the length varint, at most five bytes each.
        byte[] buffer = new byte[length + 10];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(buffer);
        // Wire type 2 marks the length-delimited form that packed repeats use.
        out.writeTag(number, 2);
        out.writeRawVarint32(length);
        for (long v : values) {
            out.writeInt64NoTag(v);
        }
        return Arrays.copyOf(buffer, buffer.length - out.spaceLeft());
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            // This write overload of ByteArrayOutputStream throws no IOException, so concat needs
            // no throws clause.
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    private static long[] concatLongs(long[] first, long... more) {
        // copyOf pads the tail with zeros, then arraycopy overwrites it: {a, b} with -1, 300 gives
        // {a, b, -1, 300}.
        long[] all = Arrays.copyOf(first, first.length + more.length);
        System.arraycopy(more, 0, all, first.length, more.length);
        return all;
    }
}
