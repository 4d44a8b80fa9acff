/*
 * Nano protobuf message classes for a photo edit record and its parts, each turning its public
 * fields into wire bytes and back. Edit is the root: it holds scalar settings, nested EditFilter,
 * Cover and PhotoMusic.Music messages, and repeated FrameTextInfo, Bubble, Effect, Range,
 * MagicFinger and Audio entries, and several of those carry their own Range or Location. Every
 * class follows the same cycle. clear() resets the fields to their defaults. writeTo and
 * computeSerializedSize emit or measure, in field-number order, only fields that differ from those
 * defaults. mergeFrom reads tags until end of input, overwriting scalars, merging into existing
 * sub-messages and appending repeated entries. The source-retained annotations group the int
 * constants that mergeFrom accepts for its enum-like fields.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Acts only as a namespace. Classes declared inside an interface are implicitly public and static,
 * so callers create them directly as PhotoEdit.Edit, PhotoEdit.Range and so on, with no enclosing
 * instance.
 */
public interface PhotoEdit {

    /**
     * Values that Edit.mergeFrom accepts for decodeType. SOURCE retention means the annotation
     * leaves no trace in class files, while the int constants are compile-time constants inlined
     * wherever they are used, including the case labels in mergeFrom.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface DecodeType {
        int UNKNOWN5 = 0;

        int HARDWARE_DECODE = 1;

        int SOFTWARE_DECODE = 2;
    }

    /**
     * A named span of the edit. Field 1 is the name and field 2 an optional Range, which stays
     * null when absent rather than holding an empty message.
     */
    public final class MagicFinger extends MessageNano {
        /**
         * Shared zero-length array, created on first use. It is volatile so that the unlocked
         * first read in emptyArray() sees a fully published array.
         */
        private static volatile MagicFinger[] _emptyArray;

        public Range range;

        public String magicFingerName;

        /**
         * Double-checked lazy initialisation under the library-wide lock. The outer null check
         * skips locking once the array exists, and the inner check stops two racing threads from
         * each allocating one. A zero-length array has no elements to change, so one instance can
         * serve every caller, for example Edit.clear() for its magicFinger field.
         */
        public static MagicFinger[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MagicFinger[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MagicFinger() {
            // The constructor delegates to clear(), so default values are defined in one place and
            // a fresh instance matches a reset one.
            clear();
        }

        public MagicFinger clear() {
            magicFingerName = "";
            range = null;
            // -1 marks the cached serialized size as unknown, so the next size query after a reset
            // recomputes it instead of returning a stale value.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty name is not written, so "" and an absent name read back the same way. The
            // field must be non-null, which clear() ensures, because equals is called on it
            // directly.
            if (!this.magicFingerName.equals("")) {
                output.writeString(1, this.magicFingerName);
            }
            if (this.range != null) {
                // writeMessage emits tag 18, then the Range's length as a varint, then the Range's
                // own bytes. A Range with every field at default still produces the tag and a zero
                // length.
                output.writeMessage(2, this.range);
            }
            super.writeTo(output);
        }

        /**
         * Must test exactly the same conditions as writeTo. When this message is nested, the size
         * computed here becomes the length prefix written before its bytes, so any mismatch
         * corrupts the enclosing message.
         */
        @Override
        protected int computeSerializedSize() {
            // Starts from the base size, which is 0 for a plain MessageNano with no extensions.
            int size = super.computeSerializedSize();
            if (!this.magicFingerName.equals("")) {
                // Worked example: the name "abc" costs 1 tag byte + 1 length byte + 3 UTF-8 bytes
                // = 5 bytes.
                size += CodedOutputByteBufferNano.computeStringSize(1, this.magicFingerName);
            }
            if (this.range != null) {
                // A Range with only start set is 9 bytes, so it adds 1 tag byte + 1 length byte +
                // 9 = 11 bytes here.
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.range);
            }
            return size;
        }

        @Override
        public MagicFinger mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Loops one tag at a time. It exits only on end of input or an end-group tag, and read
            // errors surface as IOException.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 when the input is exhausted, which is the normal way a
                    // parse ends.
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2, length-delimited (1 << 3 | 2). If the
                    // name appears twice, the later value overwrites the earlier, so the last
                    // occurrence wins.
                    case 10:
                        this.magicFingerName = input.readString();
                        break;
                    case 18:
                        // An existing Range is merged into, not replaced. Fields set by an earlier
                        // occurrence survive unless the new bytes set them again, matching
                        // protobuf merge rules for singular messages.
                        if (this.range == null) {
                            this.range = new Range();
                        }
                        input.readMessage(this.range);
                        break;
                    default:
                        // Unknown tags are skipped, and a plain MessageNano has nowhere to keep
                        // them. parseUnknownField returns false for an end-group tag, which ends
                        // this message's parse without error.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete buffer into a fresh instance. Malformed or truncated bytes raise
         * InvalidProtocolBufferNanoException instead of returning a partly filled message.
         */
        public static MagicFinger parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MagicFinger(), data);
        }

        /**
         * Reads from a stream the caller already holds, continuing until end of input or an
         * end-group tag, and returns the new instance.
         */
        public static MagicFinger parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MagicFinger().mergeFrom(input);
        }
    }

    /**
     * Same wire layout as MagicFinger: a string name as field 1 and an optional Range as field 2.
     * Both classes therefore read tags 10 and 18 and produce identical bytes for identical
     * contents.
     */
    public final class Effect extends MessageNano {
        private static volatile Effect[] _emptyArray;

        public Range range;

        public String effectName;

        public static Effect[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Effect[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Effect() {
            clear();
        }

        public Effect clear() {
            effectName = "";
            range = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // effectName is compared with equals, so it must be non-null at this point; clear()
            // sets it to "" for that reason.
            if (!this.effectName.equals("")) {
                output.writeString(1, this.effectName);
            }
            if (this.range != null) {
                output.writeMessage(2, this.range);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.effectName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.effectName);
            }
            if (this.range != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.range);
            }
            return size;
        }

        @Override
        public Effect mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.effectName = input.readString();
                        break;
                    case 18:
                        // A second Range occurrence for the same effect merges field by field into
                        // the first rather than replacing it.
                        if (this.range == null) {
                            this.range = new Range();
                        }
                        input.readMessage(this.range);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static Effect parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Effect(), data);
        }

        public static Effect parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Effect().mergeFrom(input);
        }
    }

    /**
     * A text bubble. It holds repeated timing Frames as field 1, name and text strings as fields 2
     * and 3, and four optional corner Locations as fields 4 to 7.
     */
    public final class Bubble extends MessageNano {
        private static volatile Bubble[] _emptyArray;

        public Frame[] frame;

        public String bubbleName;

        public String text;

        public Location topLeft;

        public Location topRight;

        public Location bottomLeft;

        public Location bottomRight;

        public static Bubble[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Bubble[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Bubble() {
            clear();
        }

        public Bubble clear() {
            // frame starts as the shared empty array, not null, so code can read its length
            // without a null check. mergeFrom never writes into that array; it always allocates a
            // new one.
            frame = Frame.emptyArray();
            bubbleName = "";
            text = "";
            topLeft = null;
            topRight = null;
            bottomLeft = null;
            bottomRight = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null slots in the array are skipped. An array of three frames with one null writes
            // two frames and reads back with length 2.
            if (this.frame != null && this.frame.length > 0) {
                for (int i = 0; i < this.frame.length; i++) {
                    Frame element = this.frame[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (!this.bubbleName.equals("")) {
                output.writeString(2, this.bubbleName);
            }
            if (!this.text.equals("")) {
                output.writeString(3, this.text);
            }
            if (this.topLeft != null) {
                output.writeMessage(4, this.topLeft);
            }
            if (this.topRight != null) {
                output.writeMessage(5, this.topRight);
            }
            if (this.bottomLeft != null) {
                output.writeMessage(6, this.bottomLeft);
            }
            if (this.bottomRight != null) {
                output.writeMessage(7, this.bottomRight);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Skips exactly the same null slots as writeTo, keeping the measured size equal to the
            // written bytes.
            if (this.frame != null && this.frame.length > 0) {
                for (int i = 0; i < this.frame.length; i++) {
                    Frame element = this.frame[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (!this.bubbleName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.bubbleName);
            }
            if (!this.text.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.text);
            }
            if (this.topLeft != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.topLeft);
            }
            if (this.topRight != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.topRight);
            }
            if (this.bottomLeft != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.bottomLeft);
            }
            if (this.bottomRight != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.bottomRight);
            }
            return size;
        }

        @Override
        public Bubble mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // getRepeatedFieldArrayLength counts this tag plus the run of identical tags
                    // that follow it, then rewinds. The array therefore grows once per run rather
                    // than once per element.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Existing frames are kept and the run is appended to them. With 2 frames
                        // already held and a run of 3, newArray has 5 slots, and slots 0 and 1 are
                        // copied over.
                        int i = this.frame == null ? 0 : this.frame.length;
                        Frame[] newArray = new Frame[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.frame, 0, newArray, 0, i);
                        }
                        // Every new element except the last is followed by the same tag, which
                        // readTag consumes here. In the example, slots 2 and 3 are filled this
                        // way.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Frame();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element, slot 4 in the example, is read without consuming a
                        // following tag, so the outer loop's readTag sees whatever field comes
                        // next.
                        newArray[i] = new Frame();
                        input.readMessage(newArray[i]);
                        this.frame = newArray;
                        break;
                    }
                    case 18:
                        this.bubbleName = input.readString();
                        break;
                    case 26:
                        this.text = input.readString();
                        break;
                    case 34:
                        // Each corner Location is merged into the existing one when present, so a
                        // later occurrence can update just x or just y.
                        if (this.topLeft == null) {
                            this.topLeft = new Location();
                        }
                        input.readMessage(this.topLeft);
                        break;
                    case 42:
                        if (this.topRight == null) {
                            this.topRight = new Location();
                        }
                        input.readMessage(this.topRight);
                        break;
                    case 50:
                        if (this.bottomLeft == null) {
                            this.bottomLeft = new Location();
                        }
                        input.readMessage(this.bottomLeft);
                        break;
                    case 58:
                        if (this.bottomRight == null) {
                            this.bottomRight = new Location();
                        }
                        input.readMessage(this.bottomRight);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static Bubble parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Bubble(), data);
        }

        public static Bubble parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Bubble().mergeFrom(input);
        }

        /**
         * Timing entry of a bubble. It holds two int32 values, start and end, as fields 1 and 2,
         * and two doubles, startTime and endTime, as fields 3 and 4.
         */
        public static final class Frame extends MessageNano {
            private static volatile Frame[] _emptyArray;

            public int start;

            public int end;

            public double startTime;

            public double endTime;

            public static Frame[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Frame[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public Frame() {
                clear();
            }

            public Frame clear() {
                start = 0;
                end = 0;
                startTime = 0.0D;
                endTime = 0.0D;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // Zero ints are omitted. A negative int32 is sign-extended as a 64-bit varint, so
                // it costs 10 data bytes plus the tag.
                if (this.start != 0) {
                    output.writeInt32(1, this.start);
                }
                if (this.end != 0) {
                    output.writeInt32(2, this.end);
                }
                // Compares bit patterns, not values, so -0.0 and NaN count as different from 0.0
                // and are written. Only positive zero is left out.
                if (Double.doubleToLongBits(this.startTime) != Double.doubleToLongBits(0.0D)) {
                    output.writeDouble(3, this.startTime);
                }
                if (Double.doubleToLongBits(this.endTime) != Double.doubleToLongBits(0.0D)) {
                    output.writeDouble(4, this.endTime);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.start != 0) {
                    // Worked example: start = 5 costs 1 tag byte + 1 varint byte = 2 bytes, while
                    // start = -1 costs 1 + 10 = 11 bytes.
                    size += CodedOutputByteBufferNano.computeInt32Size(1, this.start);
                }
                if (this.end != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, this.end);
                }
                if (Double.doubleToLongBits(this.startTime) != Double.doubleToLongBits(0.0D)) {
                    // Each non-zero double adds 1 tag byte + 8 fixed bytes = 9 bytes, whatever its
                    // magnitude.
                    size += CodedOutputByteBufferNano.computeDoubleSize(3, this.startTime);
                }
                if (Double.doubleToLongBits(this.endTime) != Double.doubleToLongBits(0.0D)) {
                    size += CodedOutputByteBufferNano.computeDoubleSize(4, this.endTime);
                }
                return size;
            }

            @Override
            public Frame mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            this.start = input.readInt32();
                            break;
                        case 16:
                            this.end = input.readInt32();
                            break;
                        // Tag 25 is field 3 with wire type 1, a fixed 64-bit value (3 << 3 | 1).
                        // Tag 33 below is field 4 with the same wire type.
                        case 25:
                            this.startTime = input.readDouble();
                            break;
                        case 33:
                            this.endTime = input.readDouble();
                            break;
                        default:
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }

            public static Frame parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Frame(), data);
            }

            public static Frame parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Frame().mergeFrom(input);
            }
        }

        /**
         * A 2D point with x and y floats as fields 1 and 2, each taking a fixed 4 bytes on the
         * wire.
         */
        public static final class Location extends MessageNano {
            private static volatile Location[] _emptyArray;

            public float x;

            public float y;

            public static Location[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Location[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public Location() {
                clear();
            }

            public Location clear() {
                x = 0.0F;
                y = 0.0F;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // As with doubles, -0.0f and NaN have bit patterns different from 0.0f, so they
                // are written. Only positive zero is omitted.
                if (Float.floatToIntBits(this.x) != Float.floatToIntBits(0.0F)) {
                    output.writeFloat(1, this.x);
                }
                if (Float.floatToIntBits(this.y) != Float.floatToIntBits(0.0F)) {
                    output.writeFloat(2, this.y);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (Float.floatToIntBits(this.x) != Float.floatToIntBits(0.0F)) {
                    // Each non-zero coordinate adds 1 tag byte + 4 bytes, so a point with both set
                    // measures 10 bytes and the origin measures 0.
                    size += CodedOutputByteBufferNano.computeFloatSize(1, this.x);
                }
                if (Float.floatToIntBits(this.y) != Float.floatToIntBits(0.0F)) {
                    size += CodedOutputByteBufferNano.computeFloatSize(2, this.y);
                }
                return size;
            }

            @Override
            public Location mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // Tag 13 is field 1 with wire type 5, a fixed 32-bit value (1 << 3 | 5).
                        // Tag 21 is field 2 with the same wire type.
                        case 13:
                            this.x = input.readFloat();
                            break;
                        case 21:
                            this.y = input.readFloat();
                            break;
                        default:
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }

            public static Location parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Location(), data);
            }

            public static Location parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Location().mergeFrom(input);
            }
        }
    }

    /**
     * A start and duration pair of doubles. It is reused by MagicFinger, Effect and Audio, and as
     * the repeated cutRange entries of Edit.
     */
    public final class Range extends MessageNano {
        private static volatile Range[] _emptyArray;

        public double start;

        public double duration;

        public static Range[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Range[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Range() {
            clear();
        }

        public Range clear() {
            start = 0.0D;
            duration = 0.0D;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A range starting at 0 writes no start field, and a receiver reading it gets 0.0 from
            // clear(), so the round trip is exact.
            if (Double.doubleToLongBits(this.start) != Double.doubleToLongBits(0.0D)) {
                output.writeDouble(1, this.start);
            }
            if (Double.doubleToLongBits(this.duration) != Double.doubleToLongBits(0.0D)) {
                output.writeDouble(2, this.duration);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Worked example: start = 1.5 with duration 0 measures 9 bytes, one tag byte plus
            // eight data bytes, because the zero duration is not written.
            if (Double.doubleToLongBits(this.start) != Double.doubleToLongBits(0.0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(1, this.start);
            }
            if (Double.doubleToLongBits(this.duration) != Double.doubleToLongBits(0.0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(2, this.duration);
            }
            return size;
        }

        @Override
        public Range mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 9 is field 1 with wire type 1 and tag 17 is field 2; both read 8
                    // little-endian bytes as a double.
                    case 9:
                        this.start = input.readDouble();
                        break;
                    case 17:
                        this.duration = input.readDouble();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static Range parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Range(), data);
        }

        public static Range parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Range().mergeFrom(input);
        }
    }

    /**
     * Values that Edit.mergeFrom accepts for editorVersion. Like DecodeType, it exists only at
     * compile time and its constants are inlined.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface EditorVersion {
        int UNKNOWN4 = 0;

        int NONE = 1;

        int NORMAL = 2;

        int FULL_SCREEN = 3;
    }

    /**
     * Filter choice for the edit. It holds the filter name, a float strength, how the filter was
     * selected, an enhancement flag and an optional EnhancementFilterConfig, as fields 1 to 5.
     */
    public final class EditFilter extends MessageNano {

        private static volatile EditFilter[] _emptyArray;

        public String filter;

        public float filterValue;

        public int filterSelectType;

        public EnhancementFilterConfig enhancementFilterConfig;

        public boolean enhancementEnabled;

        public static EditFilter[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EditFilter[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EditFilter() {
            clear();
        }

        /**
         * mergeFrom stores only these four values in filterSelectType, and the annotation can mark
         * int parameters or fields meant to hold them.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface FilterSelectType {
            int UNKNOWN = 0;

            int SWIPE_LEFT = 1;

            int SWIPE_RIGHT = 2;

            int CLICK = 3;
        }

        public EditFilter clear() {
            filter = "";
            filterValue = 0.0F;
            filterSelectType = 0;
            enhancementEnabled = false;
            enhancementFilterConfig = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.filter.equals("")) {
                output.writeString(1, this.filter);
            }
            // Bit comparison again: a filterValue of -0.0f is written as a 5-byte field, while
            // positive zero is left out.
            if (Float.floatToIntBits(this.filterValue) != Float.floatToIntBits(0.0f)) {
                output.writeFloat(2, this.filterValue);
            }
            // filterSelectType is written as a plain int32 without a range check; values are
            // filtered only when read back.
            if (this.filterSelectType != 0) {
                output.writeInt32(3, this.filterSelectType);
            }
            // A false flag is omitted, so this writes only true, at a cost of 1 tag byte + 1 value
            // byte.
            if (this.enhancementEnabled) {
                output.writeBool(4, this.enhancementEnabled);
            }
            if (this.enhancementFilterConfig != null) {
                output.writeMessage(5, this.enhancementFilterConfig);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.filter.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.filter);
            }

            if (Float.floatToIntBits(this.filterValue) != Float.floatToIntBits(0.0f)) {
                size += CodedOutputByteBufferNano.computeFloatSize(2, this.filterValue);
            }

            if (this.filterSelectType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.filterSelectType);
            }

            if (this.enhancementEnabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.enhancementEnabled);
            }

            if (this.enhancementFilterConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.enhancementFilterConfig);
            }

            return size;
        }

        @Override
        public EditFilter mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.filter = input.readString();
                        break;
                    case 21:
                        this.filterValue = input.readFloat();
                        break;
                    case 24:
                        // A value outside FilterSelectType is read, which advances the stream, and
                        // then dropped. filterSelectType keeps its earlier value, 0 after clear(),
                        // so an incoming 7 changes nothing.
                        int selectType = input.readInt32();
                        switch (selectType) {
                            case FilterSelectType.UNKNOWN:
                            case FilterSelectType.SWIPE_LEFT:
                            case FilterSelectType.SWIPE_RIGHT:
                            case FilterSelectType.CLICK:
                                this.filterSelectType = selectType;
                                break;
                        }
                        break;
                    case 32:
                        this.enhancementEnabled = input.readBool();
                        break;
                    case 42:
                        // Tag 42 is field 5, length-delimited. A config that already exists is
                        // merged into, so repeated occurrences accumulate.
                        if (enhancementFilterConfig == null) {
                            enhancementFilterConfig = new EnhancementFilterConfig();
                        }
                        input.readMessage(enhancementFilterConfig);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Enhancement settings: an enabled flag, gray and dehaze strings and a whiteBalance flag,
         * as fields 1 to 4.
         */
        public static final class EnhancementFilterConfig extends MessageNano {
            private static volatile EnhancementFilterConfig[] _emptyArray;

            public boolean enabled;

            public String gray;

            public String dehaze;

            public boolean whiteBalance;

            public static EnhancementFilterConfig[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new EnhancementFilterConfig[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public EnhancementFilterConfig() {
                clear();
            }

            public EnhancementFilterConfig clear() {
                enabled = false;
                gray = "";
                dehaze = "";
                whiteBalance = false;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // Both flags are written only when true. A config with enabled false and empty
                // strings therefore serializes to zero bytes, although EditFilter still writes its
                // tag and a zero length for it.
                if (this.enabled) {
                    output.writeBool(1, this.enabled);
                }
                if (!this.gray.equals("")) {
                    output.writeString(2, this.gray);
                }
                if (!this.dehaze.equals("")) {
                    output.writeString(3, this.dehaze);
                }
                if (whiteBalance) {
                    output.writeBool(4, whiteBalance);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.enabled) {
                    size += CodedOutputByteBufferNano.computeBoolSize(1, this.enabled);
                }

                // gray and dehaze must be non-null for these equals calls; clear() initialises
                // both to "".
                if (!this.gray.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, this.gray);
                }

                if (!this.dehaze.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(3, this.dehaze);
                }

                if (whiteBalance) {
                    size += CodedOutputByteBufferNano.computeBoolSize(4, whiteBalance);
                }

                return size;
            }

            @Override
            public EnhancementFilterConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // Tags 8 and 32 are fields 1 and 4 as varints; readBool treats any
                        // non-zero varint as true.
                        case 8:
                            this.enabled = input.readBool();
                            break;
                        case 18:
                            this.gray = input.readString();
                            break;
                        case 26:
                            this.dehaze = input.readString();
                            break;
                        case 32:
                            this.whiteBalance = input.readBool();
                            break;
                        default:
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }

            public static EnhancementFilterConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new EnhancementFilterConfig(), data);
            }

            public static EnhancementFilterConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new EnhancementFilterConfig().mergeFrom(input);
            }
        }

        public static EditFilter parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EditFilter(), data);
        }

        public static EditFilter parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EditFilter().mergeFrom(input);
        }
    }

    /**
     * Volume as an int32 in field 1, plus an optional Range named audioRange in field 2.
     */
    public final class Audio extends MessageNano {
        private static volatile Audio[] _emptyArray;

        public int volume;

        public Range audioRange;

        public static Audio[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Audio[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Audio() {
            clear();
        }

        public Audio clear() {
            volume = 0;
            audioRange = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A volume of 0 is not written and reads back as 0 from clear(), so zero and absent
            // cannot be told apart.
            if (this.volume != 0) {
                output.writeInt32(1, this.volume);
            }
            if (this.audioRange != null) {
                output.writeMessage(2, this.audioRange);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.volume != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.volume);
            }
            if (this.audioRange != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.audioRange);
            }
            return size;
        }

        @Override
        public Audio mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.volume = input.readInt32();
                        break;
                    case 18:
                        // Tag 18 is field 2, length-delimited. An existing audioRange is merged
                        // into rather than replaced.
                        if (this.audioRange == null) {
                            this.audioRange = new Range();
                        }
                        input.readMessage(this.audioRange);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static Audio parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Audio(), data);
        }

        public static Audio parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Audio().mergeFrom(input);
        }
    }

    /**
     * Cover settings: a double customTimestamp and three strings, editTitle, titleStyle and
     * indexs, as fields 1 to 4. Each is omitted when at its default.
     */
    public final class Cover extends MessageNano {
        private static volatile Cover[] _emptyArray;

        public double customTimestamp;

        public String editTitle;

        public String titleStyle;

        public String indexs;

        public static Cover[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Cover[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Cover() {
            clear();
        }

        public Cover clear() {
            customTimestamp = 0.0D;
            editTitle = "";
            titleStyle = "";
            indexs = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only a positive-zero timestamp is skipped; -0.0 has different bits and is written as
            // 9 bytes.
            if (Double.doubleToLongBits(this.customTimestamp) != Double.doubleToLongBits(0.0D)) {
                output.writeDouble(1, this.customTimestamp);
            }
            if (!this.editTitle.equals("")) {
                output.writeString(2, this.editTitle);
            }
            if (!this.titleStyle.equals("")) {
                output.writeString(3, this.titleStyle);
            }
            if (!this.indexs.equals("")) {
                output.writeString(4, this.indexs);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (Double.doubleToLongBits(this.customTimestamp) != Double.doubleToLongBits(0.0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(1, this.customTimestamp);
            }
            if (!this.editTitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.editTitle);
            }
            if (!this.titleStyle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.titleStyle);
            }
            if (!this.indexs.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.indexs);
            }
            return size;
        }

        @Override
        public Cover mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 9 is field 1 as a fixed 64-bit double; tags 18, 26 and 34 are fields 2
                    // to 4 as length-delimited strings.
                    case 9:
                        this.customTimestamp = input.readDouble();
                        break;
                    case 18:
                        this.editTitle = input.readString();
                        break;
                    case 26:
                        this.titleStyle = input.readString();
                        break;
                    case 34:
                        this.indexs = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static Cover parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Cover(), data);
        }

        public static Cover parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Cover().mergeFrom(input);
        }
    }

    /**
     * Root edit record with 18 fields. Fields 1 to 8 are scalar settings, 9 to 11 are single
     * nested messages, 12 to 17 are repeated messages and 18 is an int.
     */
    public final class Edit extends MessageNano {
        private static volatile Edit[] _emptyArray;

        /**
         * Holds an EditorVersion constant; mergeFrom accepts only 0 to 3 for it.
         */
        public int editorVersion;

        /**
         * Holds a DecodeType constant; mergeFrom accepts only 0 to 2 for it.
         */
        public int decodeType;

        public boolean editBeauty;

        public float beautyValue;

        public String backgroundMusic;

        public int bgmMusicVolum;

        public int recordMusicVolum;

        public boolean usePresetMusic;

        public PhotoMusic.Music editMusic;

        public EditFilter editerFilter;

        public Cover cover;

        public FrameTextInfo[] frameTextInfo;

        public Bubble[] bubble;

        public Effect[] effect;

        public Range[] cutRange;

        public MagicFinger[] magicFinger;

        public Audio[] editAudio;

        /**
         * mergeFrom accepts only 0 to 14 for this field; any other incoming value leaves it
         * unchanged.
         */
        public int editVoiceChange;

        public static Edit[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Edit[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Edit() {
            clear();
        }

        /**
         * The repeated fields reset to the shared empty arrays and the nested messages to null. A
         * cleared Edit therefore measures 0 bytes and writes nothing.
         */
        public Edit clear() {
            editorVersion = EditorVersion.UNKNOWN4;
            decodeType = DecodeType.UNKNOWN5;
            editBeauty = false;
            beautyValue = 0.0F;
            backgroundMusic = "";
            bgmMusicVolum = 0;
            recordMusicVolum = 0;
            usePresetMusic = false;
            editMusic = null;
            editerFilter = null;
            cover = null;
            frameTextInfo = FrameTextInfo.emptyArray();
            bubble = Bubble.emptyArray();
            effect = Effect.emptyArray();
            cutRange = Range.emptyArray();
            magicFinger = MagicFinger.emptyArray();
            editAudio = Audio.emptyArray();
            editVoiceChange = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // editorVersion and decodeType are written as given; the range checks exist only on
            // the read side in mergeFrom.
            if (this.editorVersion != 0) {
                output.writeInt32(1, this.editorVersion);
            }
            if (this.decodeType != 0) {
                output.writeInt32(2, this.decodeType);
            }
            if (this.editBeauty) {
                output.writeBool(3, this.editBeauty);
            }
            if (Float.floatToIntBits(this.beautyValue) != Float.floatToIntBits(0.0F)) {
                output.writeFloat(4, this.beautyValue);
            }
            if (!this.backgroundMusic.equals("")) {
                output.writeString(5, this.backgroundMusic);
            }
            if (this.bgmMusicVolum != 0) {
                output.writeInt32(6, this.bgmMusicVolum);
            }
            if (this.recordMusicVolum != 0) {
                output.writeInt32(7, this.recordMusicVolum);
            }
            if (usePresetMusic) {
                output.writeBool(8, this.usePresetMusic);
            }
            if (this.editMusic != null) {
                output.writeMessage(9, this.editMusic);
            }
            if (this.editerFilter != null) {
                output.writeMessage(10, this.editerFilter);
            }
            if (this.cover != null) {
                output.writeMessage(11, this.cover);
            }
            // Each element goes out under its own tag, in array order, and null slots are skipped.
            // mergeFrom's run-based reading rebuilds them as an ordered array.
            if (this.frameTextInfo != null && this.frameTextInfo.length > 0) {
                for (int i = 0; i < this.frameTextInfo.length; i++) {
                    FrameTextInfo element = this.frameTextInfo[i];
                    if (element != null) {
                        output.writeMessage(12, element);
                    }
                }
            }
            if (this.bubble != null && this.bubble.length > 0) {
                for (int i = 0; i < this.bubble.length; i++) {
                    Bubble element = this.bubble[i];
                    if (element != null) {
                        output.writeMessage(13, element);
                    }
                }
            }
            if (this.effect != null && this.effect.length > 0) {
                for (int i = 0; i < this.effect.length; i++) {
                    Effect element = this.effect[i];
                    if (element != null) {
                        output.writeMessage(14, element);
                    }
                }
            }
            if (this.cutRange != null && this.cutRange.length > 0) {
                for (int i = 0; i < this.cutRange.length; i++) {
                    Range element = this.cutRange[i];
                    if (element != null) {
                        output.writeMessage(15, element);
                    }
                }
            }
            // Field numbers from 16 upward need a two-byte tag, for example 130 for magicFinger.
            // Each element here therefore costs one byte more than in fields 12 to 15.
            if (this.magicFinger != null && this.magicFinger.length > 0) {
                for (int i = 0; i < this.magicFinger.length; i++) {
                    MagicFinger element = this.magicFinger[i];
                    if (element != null) {
                        output.writeMessage(16, element);
                    }
                }
            }
            if (this.editAudio != null && this.editAudio.length > 0) {
                for (int i = 0; i < this.editAudio.length; i++) {
                    Audio element = this.editAudio[i];
                    if (element != null) {
                        output.writeMessage(17, element);
                    }
                }
            }
            if (this.editVoiceChange != 0) {
                output.writeInt32(18, this.editVoiceChange);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.editorVersion != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.editorVersion);
            }
            if (this.decodeType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.decodeType);
            }
            if (this.editBeauty) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.editBeauty);
            }
            if (Float.floatToIntBits(this.beautyValue) != Float.floatToIntBits(0.0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(4, this.beautyValue);
            }
            if (!this.backgroundMusic.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.backgroundMusic);
            }
            if (this.bgmMusicVolum != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.bgmMusicVolum);
            }
            if (this.recordMusicVolum != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.recordMusicVolum);
            }
            if (usePresetMusic) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, usePresetMusic);
            }
            if (this.editMusic != null) {
                // The nested music message is measured by its own computeSerializedSize, and that
                // result also becomes its length prefix when writeTo runs.
                size += CodedOutputByteBufferNano.computeMessageSize(9, this.editMusic);
            }
            if (this.editerFilter != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, this.editerFilter);
            }
            if (this.cover != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, this.cover);
            }
            if (this.frameTextInfo != null && this.frameTextInfo.length > 0) {
                for (int i = 0; i < this.frameTextInfo.length; i++) {
                    FrameTextInfo element = this.frameTextInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(12, element);
                    }
                }
            }
            if (this.bubble != null && this.bubble.length > 0) {
                for (int i = 0; i < this.bubble.length; i++) {
                    Bubble element = this.bubble[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(13, element);
                    }
                }
            }
            if (this.effect != null && this.effect.length > 0) {
                for (int i = 0; i < this.effect.length; i++) {
                    Effect element = this.effect[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(14, element);
                    }
                }
            }
            if (this.cutRange != null && this.cutRange.length > 0) {
                for (int i = 0; i < this.cutRange.length; i++) {
                    Range element = this.cutRange[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(15, element);
                    }
                }
            }
            if (this.magicFinger != null && this.magicFinger.length > 0) {
                for (int i = 0; i < this.magicFinger.length; i++) {
                    MagicFinger element = this.magicFinger[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(16, element);
                    }
                }
            }
            if (this.editAudio != null && this.editAudio.length > 0) {
                for (int i = 0; i < this.editAudio.length; i++) {
                    Audio element = this.editAudio[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(17, element);
                    }
                }
            }
            // Field 18 also uses a two-byte tag (144), so a non-zero editVoiceChange of 5 costs 2
            // + 1 = 3 bytes.
            if (this.editVoiceChange != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(18, this.editVoiceChange);
            }
            return size;
        }

        @Override
        public Edit mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // A value outside EditorVersion, for example 7, is read and discarded, leaving
                    // editorVersion as it was, which is UNKNOWN4 after clear().
                    case 8: {
                        int value = input.readInt32();
                        switch (value) {
                            case EditorVersion.UNKNOWN4:
                            case EditorVersion.NONE:
                            case EditorVersion.NORMAL:
                            case EditorVersion.FULL_SCREEN:
                                this.editorVersion = value;
                                break;
                        }
                        break;
                    }
                    // The same filtering applies to decodeType: any value other than 0, 1 or 2 is
                    // consumed without being stored.
                    case 16: {
                        int value = input.readInt32();
                        switch (value) {
                            case DecodeType.UNKNOWN5:
                            case DecodeType.HARDWARE_DECODE:
                            case DecodeType.SOFTWARE_DECODE:
                                this.decodeType = value;
                                break;
                        }
                        break;
                    }
                    case 24:
                        this.editBeauty = input.readBool();
                        break;
                    // Tag 37 is field 4 with wire type 5 (4 << 3 | 5), a fixed 4-byte float.
                    case 37:
                        this.beautyValue = input.readFloat();
                        break;
                    case 42:
                        this.backgroundMusic = input.readString();
                        break;
                    case 48:
                        this.bgmMusicVolum = input.readInt32();
                        break;
                    case 56:
                        this.recordMusicVolum = input.readInt32();
                        break;
                    case 64:
                        this.usePresetMusic = input.readBool();
                        break;
                    // An existing editMusic instance is merged into, so two occurrences of field 9
                    // combine rather than the second replacing the first.
                    case 74:
                        if (this.editMusic == null) {
                            this.editMusic = new PhotoMusic.Music();
                        }
                        input.readMessage(this.editMusic);
                        break;
                    case 82:
                        if (this.editerFilter == null) {
                            this.editerFilter = new EditFilter();
                        }
                        input.readMessage(this.editerFilter);
                        break;
                    case 90:
                        if (this.cover == null) {
                            this.cover = new Cover();
                        }
                        input.readMessage(this.cover);
                        break;
                    // Uses the same run-based append as Bubble.frame. Tags 98, 106, 114, 122, 130
                    // and 138 are fields 12 to 17, all length-delimited, and each case appends to
                    // any entries already held.
                    case 98: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                        int i = this.frameTextInfo == null ? 0 : this.frameTextInfo.length;
                        FrameTextInfo[] newArray = new FrameTextInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.frameTextInfo, 0, newArray, 0, i);
                        }
                        // Consumes the repeated tag between elements; the final element below is
                        // read without it, so the outer loop's readTag gets the following tag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FrameTextInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new FrameTextInfo();
                        input.readMessage(newArray[i]);
                        this.frameTextInfo = newArray;
                        break;
                    }
                    case 106: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
                        int i = this.bubble == null ? 0 : this.bubble.length;
                        Bubble[] newArray = new Bubble[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.bubble, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Bubble();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Bubble();
                        input.readMessage(newArray[i]);
                        this.bubble = newArray;
                        break;
                    }
                    case 114: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 114);
                        int i = this.effect == null ? 0 : this.effect.length;
                        Effect[] newArray = new Effect[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.effect, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Effect();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Effect();
                        input.readMessage(newArray[i]);
                        this.effect = newArray;
                        break;
                    }
                    case 122: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
                        int i = this.cutRange == null ? 0 : this.cutRange.length;
                        Range[] newArray = new Range[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.cutRange, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Range();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Range();
                        input.readMessage(newArray[i]);
                        this.cutRange = newArray;
                        break;
                    }
                    case 130: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
                        int i = this.magicFinger == null ? 0 : this.magicFinger.length;
                        MagicFinger[] newArray = new MagicFinger[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.magicFinger, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MagicFinger();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new MagicFinger();
                        input.readMessage(newArray[i]);
                        this.magicFinger = newArray;
                        break;
                    }
                    case 138: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 138);
                        int i = this.editAudio == null ? 0 : this.editAudio.length;
                        Audio[] newArray = new Audio[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.editAudio, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Audio();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Audio();
                        input.readMessage(newArray[i]);
                        this.editAudio = newArray;
                        break;
                    }
                    // Only 0 to 14 are stored. An incoming 15 or -1 is read and dropped, leaving
                    // editVoiceChange at its current value.
                    case 144:
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                                this.editVoiceChange = value;
                                break;
                        }
                        break;
                    default:
                        // Skips unknown fields. An end-group tag makes parseUnknownField return
                        // false, ending the parse early while keeping every field read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete Edit from a buffer, nested messages included. Malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static Edit parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Edit(), data);
        }

        public static Edit parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Edit().mergeFrom(input);
        }
    }

    /**
     * Pairs a text with a frame, both stored as strings in fields 1 and 2; Edit holds these as its
     * repeated field 12.
     */
    public final class FrameTextInfo extends MessageNano {
        private static volatile FrameTextInfo[] _emptyArray;

        public String text;

        public String frame;

        public static FrameTextInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FrameTextInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FrameTextInfo() {
            clear();
        }

        public FrameTextInfo clear() {
            text = "";
            frame = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Both strings must be non-null for the equals checks. Empty ones are omitted, so an
            // instance with both empty still appears in Edit as a tag and a zero length.
            if (!this.text.equals("")) {
                output.writeString(1, this.text);
            }
            if (!this.frame.equals("")) {
                output.writeString(2, this.frame);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.text.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.text);
            }
            if (!this.frame.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.frame);
            }
            return size;
        }

        @Override
        public FrameTextInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Tags 10 and 18 are fields 1 and 2, length-delimited. A repeated
                        // occurrence overwrites the earlier string, so the last one wins.
                        this.text = input.readString();
                        break;
                    case 18:
                        this.frame = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static FrameTextInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FrameTextInfo(), data);
        }

        public static FrameTextInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FrameTextInfo().mergeFrom(input);
        }
    }
}
