/*
 * Defines chat message payloads as protocol buffer messages for the nano runtime. Each final class
 * holds public fields, and clear resets them to defaults. writeTo writes the non-default fields in
 * ascending field order, computeSerializedSize predicts the exact byte count, and mergeFrom reads
 * tagged fields back. writeTo and computeSerializedSize must skip the same fields under the same
 * tests, because enclosing messages prefix each nested message with a length taken from the size
 * computation. Parsing enters through the static parseFrom methods, which build a fresh instance
 * and merge into it. In mergeFrom, repeated fields grow by appending, singular nested messages
 * merge into an existing instance, and enum codes outside the listed constants are dropped.
 */
package com.kuaishou.protobuf.message.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.socket.nano.UserInfos;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

/**
 * Because this is an interface, every nested class and constant group is implicitly public and
 * static, so callers name them as MessageProto.Notice and so on.
 */
public interface MessageProto {

	/**
	 * Kind codes kept only in source by the annotation, so callers pass the bare int constants.
	 * The values are not contiguous: 5 is not listed, 6 follows 7, and 100 and 200 stand apart.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@interface MessageType {
		int TEXT = 0;
		int HTML_TEXT = 1;
		int IMAGE = 2;
		int PROFILE = 3;
		int PHOTO = 4;
		int USER_FEEDBACK = 7;
		int OFFICIAL_FEEDBACK = 6;
		int EMOTICON = 8;
		int LINK = 9;
		int MULTI_IMAGE_LINK = 10;
		int PLACE_HOLDER = 100;
		int NOTICE = 200;
	}

	/**
	 * Accepted values for MultiImageLink.sourceType. MultiImageLink.mergeFrom keeps a decoded
	 * value only when it equals one of these three.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@interface SourceType {
		int UNKNOWN_SOURCE_TYPE = 0;
		int NORMAL = 1;
		int GAME_WEB = 2;
	}

	/**
	 * Notice payload with a text string in field 1 and raw bytes in field 2.
	 */
	final class Notice extends MessageNano {
		public String text;
		public byte[] payload;

		/**
		 * Shared zero-length array handed out by emptyArray; it is created at most once per class
		 * and then reused by every caller.
		 */
		private static volatile Notice[] _emptyArray;

		/**
		 * Double-checked locking: the first unsynchronized test skips the lock once the array
		 * exists, and the second test under InternalNano.LAZY_INIT_LOCK stops two racing threads
		 * from each creating one. The volatile field makes the published array visible to all
		 * threads.
		 */
		public static Notice[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new Notice[0];
					}
				}
			}
			return _emptyArray;
		}

		/**
		 * Calls clear so that text and payload are non-null from the start; writeTo and
		 * computeSerializedSize call methods on them without null checks.
		 */
		public Notice() {
			clear();
		}

		/**
		 * Every field returns to the value that writeTo treats as absent, so a cleared Notice
		 * serializes to zero bytes. Setting cachedSize to -1 marks the stored size as unknown, so
		 * the next size query recomputes it instead of reusing a stale figure.
		 */
		public Notice clear() {
			text = "";
			payload = WireFormatNano.EMPTY_BYTES;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// Empty text is the default and is not written, so a reader sees it as empty either
			// way. text must be non-null here, since equals is called on it.
			if (!this.text.equals("")) {
				output.writeString(1, this.text);
			}
			// Compared by content with Arrays.equals, so any zero-length array is skipped, not
			// only the shared EMPTY_BYTES instance. payload must be non-null for this comparison
			// to hold any meaning.
			if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, this.payload);
			}
			super.writeTo(output);
		}

		/**
		 * Mirrors writeTo test for test. If the two disagree, a Notice nested in another message
		 * gets a length prefix that does not match the bytes actually written.
		 */
		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!this.text.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, this.text);
			}
			if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(2, this.payload);
			}
			return size;
		}

		@Override
		public Notice mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
			// Each tag is the field number shifted left by three bits plus the wire type. For
			// example, 10 is field 1 with wire type 2 (length-delimited), and 18 is field 2 with
			// wire type 2.
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					// readTag yields 0 once the input is exhausted, which ends the merge normally.
					case 0:
						return this;
					case 10: {
						this.text = input.readString();
						break;
					}
					case 18: {
						this.payload = input.readBytes();
						break;
					}
					// Fields this class does not know are skipped and discarded, not kept.
					// parseUnknownField returns false on an end-group tag, which also ends this
					// message.
					default: {
						if (!WireFormatNano.parseUnknownField(input,
								tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		/**
		 * Merges the whole buffer into a fresh instance. Truncated or malformed bytes raise
		 * InvalidProtocolBufferNanoException instead of returning a partial object.
		 */
		public static Notice parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new Notice(), data);
		}

		/**
		 * Reads from the stream's current position until tag 0 or an end-group tag, so the caller
		 * controls where parsing starts.
		 */
		public static Notice parseFrom(CodedInputByteBufferNano input)
				throws java.io.IOException {
			return new Notice().mergeFrom(input);
		}
	}

	/**
	 * Emoticon payload: three identifying strings and a type code in fields 1 to 4, a list of
	 * picture URLs in field 5, width and height in fields 6 and 7, and a list of Code entries in
	 * field 8.
	 */
	final class Emoticon extends MessageNano {
		public String id;
		public String packageId;
		public String name;
		public int type;
		public UserInfos.PicUrl[] bigUrl;
		public int width;
		public int height;
		public Code[] emoticonCode;

		private static volatile Emoticon[] _emptyArray;

		public static Emoticon[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new Emoticon[0];
					}
				}
			}
			return _emptyArray;
		}

		public Emoticon() {
			clear();
		}

		public Emoticon clear() {
			id = "";
			packageId = "";
			name = "";
			type = 0;
			// Starts the repeated fields from the shared empty arrays, so a cleared instance
			// allocates nothing for them. mergeFrom replaces these arrays rather than writing into
			// them.
			bigUrl = UserInfos.PicUrl.emptyArray();
			width = 0;
			height = 0;
			emoticonCode = Code.emptyArray();
			cachedSize = -1;
			return this;
		}

		/**
		 * Accepted values for type. mergeFrom stores a decoded type only when it matches one of
		 * these six, while writeTo writes whatever int is set.
		 */
		@Retention(RetentionPolicy.SOURCE)
		public @interface Type {
			int UNKNOWN = 0;
			int BASIC = 1;
			int IMAGE = 2;
			int GIF = 3;
			int SPECIAL_EFFECT = 4;
			int SCRIPT = 5;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (!this.id.equals("")) {
				output.writeString(1, this.id);
			}
			if (!this.packageId.equals("")) {
				output.writeString(2, this.packageId);
			}
			if (!this.name.equals("")) {
				output.writeString(3, this.name);
			}
			if (this.type != 0) {
				output.writeInt32(4, this.type);
			}
			// Null slots are skipped, so fewer entries than bigUrl.length can be written. Each
			// element goes out as its own tag-5, length-prefixed entry rather than as one packed
			// block.
			if (this.bigUrl != null && this.bigUrl.length > 0) {
				for (int i = 0; i < this.bigUrl.length; i++) {
					UserInfos.PicUrl element = this.bigUrl[i];
					if (element != null) {
						output.writeMessage(5, element);
					}
				}
			}
			if (this.width != 0) {
				output.writeInt32(6, this.width);
			}
			if (this.height != 0) {
				output.writeInt32(7, this.height);
			}
			// Same per-element scheme as bigUrl, using field 8; null slots are skipped here too.
			if (this.emoticonCode != null && this.emoticonCode.length > 0) {
				for (int i = 0; i < this.emoticonCode.length; i++) {
					Code element = this.emoticonCode[i];
					if (element != null) {
						output.writeMessage(8, element);
					}
				}
			}
			super.writeTo(output);
		}

		/**
		 * computeMessageSize covers the tag, the length prefix and the nested message's own size.
		 * For each list, only non-null elements are counted, matching writeTo.
		 */
		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!this.id.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
			}
			if (!this.packageId.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, this.packageId);
			}
			if (!this.name.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
			}
			if (this.type != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(4, this.type);
			}
			if (this.bigUrl != null && this.bigUrl.length > 0) {
				for (int i = 0; i < this.bigUrl.length; i++) {
					UserInfos.PicUrl element = this.bigUrl[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(5, element);
					}
				}
			}
			if (this.width != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(6, this.width);
			}
			if (this.height != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(7, this.height);
			}
			if (this.emoticonCode != null && this.emoticonCode.length > 0) {
				for (int i = 0; i < this.emoticonCode.length; i++) {
					Code element = this.emoticonCode[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(8, element);
					}
				}
			}
			return size;
		}

		@Override
		public Emoticon mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						this.id = input.readString();
						break;
					}
					case 18: {
						this.packageId = input.readString();
						break;
					}
					case 26: {
						this.name = input.readString();
						break;
					}
					// Tag 32 is field 4 as a varint. A decoded value such as 9 matches no case and
					// leaves type at its previous value, with no error raised.
					case 32: {
						int value = input.readInt32();
						switch (value) {
							case Type.UNKNOWN:
							case Type.BASIC:
							case Type.IMAGE:
							case Type.GIF:
							case Type.SPECIAL_EFFECT:
							case Type.SCRIPT:
								this.type = value;
								break;
						}
						break;
					}
					// getRepeatedFieldArrayLength counts the consecutive entries carrying tag 42
					// and rewinds to the first one's value. With 2 elements already present and 3
					// incoming, newArray has 5 slots: slots 0 and 1 are copied, the loop fills
					// slots 2 and 3 and consumes the tag after each, and slot 4 is read last.
					case 42: {
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
								42);
						int i = this.bigUrl == null ? 0 : this.bigUrl.length;
						UserInfos.PicUrl[] newArray = new UserInfos.PicUrl[i + arrayLength];
						if (i != 0) {
							System.arraycopy(this.bigUrl, 0, newArray, 0, i);
						}
						// Consuming the next tag inside the loop is sound because every slot
						// before the last is known to be followed by another tag-42 entry.
						for (; i < newArray.length - 1; i++) {
							newArray[i] = new UserInfos.PicUrl();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						// The last element is read outside the loop so the tag after the run is
						// left for the outer readTag.
						newArray[i] = new UserInfos.PicUrl();
						input.readMessage(newArray[i]);
						this.bigUrl = newArray;
						break;
					}
					case 48: {
						this.width = input.readInt32();
						break;
					}
					case 56: {
						this.height = input.readInt32();
						break;
					}
					// Tag 66 is field 8, length-delimited. It follows the same count, copy and
					// append steps as field 5, so a later run of tag 66 extends emoticonCode
					// again.
					case 66: {
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
								66);
						int i = this.emoticonCode == null ? 0 : this.emoticonCode.length;
						Code[] newArray = new Code[i + arrayLength];
						if (i != 0) {
							System.arraycopy(this.emoticonCode, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++) {
							newArray[i] = new Code();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						newArray[i] = new Code();
						input.readMessage(newArray[i]);
						this.emoticonCode = newArray;
						break;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input,
								tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		/**
		 * Parses a complete serialized Emoticon from a byte array into a new instance.
		 */
		public static Emoticon parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new Emoticon(), data);
		}

		/**
		 * Parses from an existing stream into a new instance, stopping at tag 0 or an end-group
		 * tag.
		 */
		public static Emoticon parseFrom(CodedInputByteBufferNano input)
				throws java.io.IOException {
			return new Emoticon().mergeFrom(input);
		}

		/**
		 * Nested entry pairing a language string in field 1 with a list of strings in field 2.
		 */
		public static final class Code extends MessageNano {
			public String language;
			public String[] code;

			private static volatile Code[] _emptyArray;

			public static Code[] emptyArray() {
				// Lazily initializes the empty array
				if (_emptyArray == null) {
					synchronized (
							InternalNano.LAZY_INIT_LOCK) {
						if (_emptyArray == null) {
							_emptyArray = new Code[0];
						}
					}
				}
				return _emptyArray;
			}

			public Code() {
				clear();
			}

			public Code clear() {
				language = "";
				// The shared empty string array stands for an absent list; mergeFrom swaps in a
				// new array when entries arrive.
				code = WireFormatNano.EMPTY_STRING_ARRAY;
				cachedSize = -1;
				return this;
			}

			@Override
			public void writeTo(CodedOutputByteBufferNano output)
					throws java.io.IOException {
				if (!this.language.equals("")) {
					output.writeString(1, this.language);
				}
				// Null entries are skipped, but an empty string entry is still written, unlike the
				// singular language field, which is dropped when empty.
				if (this.code != null && this.code.length > 0) {
					for (int i = 0; i < this.code.length; i++) {
						String element = this.code[i];
						if (element != null) {
							output.writeString(2, element);
						}
					}
				}
				super.writeTo(output);
			}

			@Override
			protected int computeSerializedSize() {
				int size = super.computeSerializedSize();
				if (!this.language.equals("")) {
					size += CodedOutputByteBufferNano.computeStringSize(1, this.language);
				}
				if (this.code != null && this.code.length > 0) {
					// Each string costs its length-prefixed size plus one tag byte, because tag 18
					// fits in one byte. For {"ab", null, "c"}, dataCount is 2, dataSize is
					// (1+2)+(1+1)=5, and 2 tag bytes are added, giving 7.
					int dataCount = 0;
					int dataSize = 0;
					for (int i = 0; i < this.code.length; i++) {
						String element = this.code[i];
						if (element != null) {
							dataCount++;
							dataSize += CodedOutputByteBufferNano
									.computeStringSizeNoTag(element);
						}
					}
					size += dataSize;
					size += 1 * dataCount;
				}
				return size;
			}

			@Override
			public Code mergeFrom(CodedInputByteBufferNano input)
					throws java.io.IOException {
				while (true) {
					int tag = input.readTag();
					switch (tag) {
						case 0:
							return this;
						case 10: {
							this.language = input.readString();
							break;
						}
						// Reads the run of tag-18 strings with the same append scheme as the
						// message lists, but reads each element directly with readString.
						case 18: {
							int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
									18);
							int i = this.code == null ? 0 : this.code.length;
							String[] newArray = new String[i + arrayLength];
							if (i != 0) {
								System.arraycopy(this.code, 0, newArray, 0, i);
							}
							for (; i < newArray.length - 1; i++) {
								newArray[i] = input.readString();
								input.readTag();
							}
							newArray[i] = input.readString();
							this.code = newArray;
							break;
						}
						default: {
							if (!WireFormatNano.parseUnknownField(input,
									tag)) {
								return this;
							}
							break;
						}
					}
				}
			}

			/**
			 * Parses a complete serialized Code from a byte array.
			 */
			public static Code parseFrom(byte[] data)
					throws InvalidProtocolBufferNanoException {
				return MessageNano.mergeFrom(new Code(), data);
			}

			public static Code parseFrom(CodedInputByteBufferNano input)
					throws java.io.IOException {
				return new Code().mergeFrom(input);
			}
		}
	}

	/**
	 * User profile: id, name and signature strings, a single head image URL in field 4, and a list
	 * of head image URLs in field 5.
	 */
	final class Profile extends MessageNano {
		public String userId;
		public String userName;
		public String userSignature;
		public String headUrl;
		public UserInfos.PicUrl[] headUrls;

		private static volatile Profile[] _emptyArray;

		public static Profile[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new Profile[0];
					}
				}
			}
			return _emptyArray;
		}

		public Profile() {
			clear();
		}

		/**
		 * Leaves every string empty and headUrls pointing at the shared empty array. A cleared
		 * Profile therefore writes nothing.
		 */
		public Profile clear() {
			userId = "";
			userName = "";
			userSignature = "";
			headUrl = "";
			headUrls = UserInfos.PicUrl.emptyArray();
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (!this.userId.equals("")) {
				output.writeString(1, this.userId);
			}
			if (!this.userName.equals("")) {
				output.writeString(2, this.userName);
			}
			if (!this.userSignature.equals("")) {
				output.writeString(3, this.userSignature);
			}
			if (!this.headUrl.equals("")) {
				output.writeString(4, this.headUrl);
			}
			// Each non-null PicUrl becomes its own tag-5 entry; null slots are skipped.
			if (this.headUrls != null && this.headUrls.length > 0) {
				for (int i = 0; i < this.headUrls.length; i++) {
					UserInfos.PicUrl element = this.headUrls[i];
					if (element != null) {
						output.writeMessage(5, element);
					}
				}
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!this.userId.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, this.userId);
			}
			if (!this.userName.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, this.userName);
			}
			if (!this.userSignature.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(3, this.userSignature);
			}
			if (!this.headUrl.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(4, this.headUrl);
			}
			// Counts the same non-null elements that writeTo writes, so the length prefix of an
			// enclosing Photo stays correct.
			if (this.headUrls != null && this.headUrls.length > 0) {
				for (int i = 0; i < this.headUrls.length; i++) {
					UserInfos.PicUrl element = this.headUrls[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(5, element);
					}
				}
			}
			return size;
		}

		@Override
		public Profile mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						this.userId = input.readString();
						break;
					}
					case 18: {
						this.userName = input.readString();
						break;
					}
					case 26: {
						this.userSignature = input.readString();
						break;
					}
					case 34: {
						this.headUrl = input.readString();
						break;
					}
					// Appends to headUrls using the same counting and rewind as Emoticon.bigUrl. A
					// second run of tag 42 later in the input extends the array rather than
					// replacing it.
					case 42: {
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
								42);
						int i = this.headUrls == null ? 0 : this.headUrls.length;
						UserInfos.PicUrl[] newArray = new UserInfos.PicUrl[i + arrayLength];
						if (i != 0) {
							System.arraycopy(this.headUrls, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++) {
							newArray[i] = new UserInfos.PicUrl();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						newArray[i] = new UserInfos.PicUrl();
						input.readMessage(newArray[i]);
						this.headUrls = newArray;
						break;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input,
								tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		/**
		 * Parses a complete serialized Profile from a byte array.
		 */
		public static Profile parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new Profile(), data);
		}

		public static Profile parseFrom(CodedInputByteBufferNano input)
				throws java.io.IOException {
			return new Profile().mergeFrom(input);
		}
	}

	/**
	 * Image reference: a URI string, pixel width and height, and a byte length held as a 64-bit
	 * integer.
	 */
	final class Image extends MessageNano {
		public String uri;
		public int width;
		public int height;
		public long lengthInBytes;

		private static volatile Image[] _emptyArray;

		public static Image[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new Image[0];
					}
				}
			}
			return _emptyArray;
		}

		public Image() {
			clear();
		}

		public Image clear() {
			uri = "";
			width = 0;
			height = 0;
			lengthInBytes = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (!this.uri.equals("")) {
				output.writeString(1, this.uri);
			}
			if (this.width != 0) {
				output.writeInt32(2, this.width);
			}
			if (this.height != 0) {
				output.writeInt32(3, this.height);
			}
			// Compared with 0L; a zero length is not written and reads back as 0.
			if (this.lengthInBytes != 0L) {
				output.writeInt64(4, this.lengthInBytes);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!this.uri.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, this.uri);
			}
			if (this.width != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(2, this.width);
			}
			if (this.height != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(3, this.height);
			}
			if (this.lengthInBytes != 0L) {
				// computeInt64Size matches the writeInt64 call above. A negative value would take
				// ten varint bytes, and the same holds for negative width or height under int32
				// encoding.
				size += CodedOutputByteBufferNano.computeInt64Size(4, this.lengthInBytes);
			}
			return size;
		}

		@Override
		public Image mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						this.uri = input.readString();
						break;
					}
					// Tags 16, 24 and 32 are fields 2, 3 and 4 with wire type 0 (varint).
					case 16: {
						this.width = input.readInt32();
						break;
					}
					case 24: {
						this.height = input.readInt32();
						break;
					}
					case 32: {
						this.lengthInBytes = input.readInt64();
						break;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input,
								tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		/**
		 * Parses a complete serialized Image from a byte array.
		 */
		public static Image parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new Image(), data);
		}

		public static Image parseFrom(CodedInputByteBufferNano input)
				throws java.io.IOException {
			return new Image().mergeFrom(input);
		}
	}

	/**
	 * Text payload with a second string, extraInfo, both length-delimited and both omitted when
	 * empty.
	 */
	final class RichText extends MessageNano {
		public String text;
		public String extraInfo;

		private static volatile RichText[] _emptyArray;

		public static RichText[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new RichText[0];
					}
				}
			}
			return _emptyArray;
		}

		public RichText() {
			clear();
		}

		public RichText clear() {
			text = "";
			extraInfo = "";
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (!this.text.equals("")) {
				output.writeString(1, this.text);
			}
			if (!this.extraInfo.equals("")) {
				output.writeString(2, this.extraInfo);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!this.text.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, this.text);
			}
			if (!this.extraInfo.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, this.extraInfo);
			}
			return size;
		}

		/**
		 * Tags 10 and 18 carry text and extraInfo; a repeated occurrence of either overwrites the
		 * earlier value.
		 */
		@Override
		public RichText mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						this.text = input.readString();
						break;
					}
					case 18: {
						this.extraInfo = input.readString();
						break;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input,
								tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		public static RichText parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new RichText(), data);
		}

		public static RichText parseFrom(CodedInputByteBufferNano input)
				throws java.io.IOException {
			return new RichText().mergeFrom(input);
		}
	}

	/**
	 * Single-string payload; an empty text serializes to zero bytes.
	 */
	final class Text extends MessageNano {
		public String text;

		private static volatile Text[] _emptyArray;

		public static Text[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new Text[0];
					}
				}
			}
			return _emptyArray;
		}

		public Text() {
			clear();
		}

		public Text clear() {
			text = "";
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (!this.text.equals("")) {
				output.writeString(1, this.text);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!this.text.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, this.text);
			}
			return size;
		}

		/**
		 * Only tag 10 is recognized; every other field is skipped.
		 */
		@Override
		public Text mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						this.text = input.readString();
						break;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input,
								tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		public static Text parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new Text(), data);
		}

		public static Text parseFrom(CodedInputByteBufferNano input)
				throws java.io.IOException {
			return new Text().mergeFrom(input);
		}
	}

	/**
	 * Photo reference: id, a type code, a cover URL and a list of cover URLs, an optional nested
	 * Profile in field 5 (the top-level MessageProto.Profile here), and cover dimensions in fields
	 * 6 and 7.
	 */
	final class Photo extends MessageNano {
		public String id;
		public int type;
		public String coverUrl;
		public UserInfos.PicUrl[] coverUrls;
		public Profile profile;
		public int coverWidth;
		public int coverHeight;

		private static volatile Photo[] _emptyArray;

		public static Photo[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new Photo[0];
					}
				}
			}
			return _emptyArray;
		}

		public Photo() {
			clear();
		}

		public Photo clear() {
			id = "";
			type = 0;
			coverUrl = "";
			coverUrls = UserInfos.PicUrl.emptyArray();
			// profile defaults to null rather than to an empty instance, so field 5 is omitted
			// until a Profile is set.
			profile = null;
			coverWidth = 0;
			coverHeight = 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * Accepted values for type, 0 through 7. mergeFrom drops any other decoded value.
		 */
		@Retention(RetentionPolicy.SOURCE)
		public @interface Type {
			int UNKNOWN = 0;
			int VIDEO = 1;
			int LIVE = 2;
			int IMAGE = 3;
			int IMAGE_ATLAS_HORIZONTAL = 4;
			int IMAGE_ATLAS_VERTICAL = 5;
			int KTV_SONG = 6;
			int KTV_MV = 7;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (!this.id.equals("")) {
				output.writeString(1, this.id);
			}
			if (this.type != 0) {
				output.writeInt32(2, this.type);
			}
			if (!this.coverUrl.equals("")) {
				output.writeString(3, this.coverUrl);
			}
			if (this.coverUrls != null && this.coverUrls.length > 0) {
				for (int i = 0; i < this.coverUrls.length; i++) {
					UserInfos.PicUrl element = this.coverUrls[i];
					if (element != null) {
						output.writeMessage(4, element);
					}
				}
			}
			// Only the null test decides: a set but empty Profile is still written, as its tag
			// followed by a zero length, which is two bytes.
			if (this.profile != null) {
				output.writeMessage(5, this.profile);
			}
			if (this.coverWidth != 0) {
				output.writeInt32(6, this.coverWidth);
			}
			if (this.coverHeight != 0) {
				output.writeInt32(7, this.coverHeight);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!this.id.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
			}
			if (this.type != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
			}
			if (!this.coverUrl.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(3, this.coverUrl);
			}
			if (this.coverUrls != null && this.coverUrls.length > 0) {
				for (int i = 0; i < this.coverUrls.length; i++) {
					UserInfos.PicUrl element = this.coverUrls[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(4, element);
					}
				}
			}
			if (this.profile != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(5, this.profile);
			}
			if (this.coverWidth != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(6, this.coverWidth);
			}
			if (this.coverHeight != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(7, this.coverHeight);
			}
			return size;
		}

		@Override
		public Photo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						this.id = input.readString();
						break;
					}
					// Tag 16 is field 2 as a varint. Values outside 0 to 7 are ignored, and the
					// earlier type is kept.
					case 16: {
						int value = input.readInt32();
						switch (value) {
							case Type.UNKNOWN:
							case Type.VIDEO:
							case Type.LIVE:
							case Type.IMAGE:
							case Type.IMAGE_ATLAS_HORIZONTAL:
							case Type.IMAGE_ATLAS_VERTICAL:
							case Type.KTV_SONG:
							case Type.KTV_MV:
								this.type = value;
								break;
						}
						break;
					}
					case 26: {
						this.coverUrl = input.readString();
						break;
					}
					// Tag 34 is field 4, length-delimited. Cover URLs are appended as in
					// Emoticon.bigUrl, with the tag consumed between elements but not after the
					// last.
					case 34: {
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
								34);
						int i = this.coverUrls == null ? 0 : this.coverUrls.length;
						UserInfos.PicUrl[] newArray = new UserInfos.PicUrl[i + arrayLength];
						if (i != 0) {
							System.arraycopy(this.coverUrls, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++) {
							newArray[i] = new UserInfos.PicUrl();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						newArray[i] = new UserInfos.PicUrl();
						input.readMessage(newArray[i]);
						this.coverUrls = newArray;
						break;
					}
					// A repeated occurrence of field 5 merges into the existing Profile instead of
					// replacing it. Fields from the first occurrence survive unless the second
					// sets them again, and its headUrls are appended.
					case 42: {
						if (this.profile == null) {
							this.profile = new Profile();
						}
						input.readMessage(this.profile);
						break;
					}
					case 48: {
						this.coverWidth = input.readInt32();
						break;
					}
					case 56: {
						this.coverHeight = input.readInt32();
						break;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input,
								tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		/**
		 * Parses a complete serialized Photo from a byte array.
		 */
		public static Photo parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new Photo(), data);
		}

		public static Photo parseFrom(CodedInputByteBufferNano input)
				throws java.io.IOException {
			return new Photo().mergeFrom(input);
		}
	}

	/**
	 * Has no fields of its own; it encloses the nested Notice, Photo, Profile and Image variants
	 * and the Type codes below.
	 */
	final class Message extends MessageNano {

		private static volatile Message[] _emptyArray;

		public static Message[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new Message[0];
					}
				}
			}
			return _emptyArray;
		}

		public Message() {
			clear();
		}

		/**
		 * Only the cached size needs resetting, because there are no fields.
		 */
		public Message clear() {
			cachedSize = -1;
			return this;
		}

		/**
		 * Codes for the nested variants. Some differ from the outer MessageType: NOTICE is 5 here
		 * but 200 there.
		 */
		@Retention(RetentionPolicy.SOURCE)
		public @interface Type {
			int TEXT = 0;
			int HTML_TEXT = 1;
			int IMAGE = 2;
			int PROFILE = 3;
			int PHOTO = 4;
			int PLACE_HOLDER = 100;
			int NOTICE = 5;
		}

		/**
		 * Every field is unknown to this class, so each one is skipped and dropped. Only tag 0 or
		 * an end-group tag ends the loop.
		 */
		@Override
		public Message mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input,
								tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		/**
		 * Notice variant holding only a type code in field 1. Inside Message, the simple name
		 * Notice refers to this class, not to the outer one.
		 */
		public static final class Notice extends MessageNano {
			public int type;

			private static volatile Notice[] _emptyArray;

			public static Notice[] emptyArray() {
				// Lazily initializes the empty array
				if (_emptyArray == null) {
					synchronized (
							InternalNano.LAZY_INIT_LOCK) {
						if (_emptyArray == null) {
							_emptyArray = new Notice[0];
						}
					}
				}
				return _emptyArray;
			}

			public Notice() {
				clear();
			}

			/**
			 * A type of 0 is the default and is not written.
			 */
			public Notice clear() {
				type = 0;
				cachedSize = -1;
				return this;
			}

			@Retention(RetentionPolicy.SOURCE)
			public @interface Type {
				int UNKNOWN = 0;
				int NOTICE = 1;
				int FOLLOW_GUIDE = 2;
			}

			@Override
			public void writeTo(CodedOutputByteBufferNano output)
					throws java.io.IOException {
				if (this.type != 0) {
					output.writeInt32(1, this.type);
				}
				super.writeTo(output);
			}

			@Override
			protected int computeSerializedSize() {
				int size = super.computeSerializedSize();
				if (this.type != 0) {
					size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
				}
				return size;
			}

			@Override
			public Notice mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
				while (true) {
					int tag = input.readTag();
					switch (tag) {
						case 0:
							return this;
						// Tag 8 is field 1 as a varint. Only 0, 1 and 2 are kept; other values
						// leave type unchanged.
						case 8: {
							int value = input.readInt32();
							switch (value) {
								case Type.UNKNOWN:
								case Type.NOTICE:
								case Type.FOLLOW_GUIDE:
									this.type = value;
									break;
							}
							break;
						}
						default: {
							if (!WireFormatNano.parseUnknownField(input,
									tag)) {
								return this;
							}
							break;
						}
					}
				}
			}

			/**
			 * Parses a complete serialized Message.Notice from a byte array.
			 */
			public static Notice parseFrom(byte[] data)
					throws InvalidProtocolBufferNanoException {
				return MessageNano.mergeFrom(new Notice(), data);
			}

			public static Notice parseFrom(CodedInputByteBufferNano input)
					throws java.io.IOException {
				return new Notice().mergeFrom(input);
			}
		}

		/**
		 * Like the outer Photo but without the cover dimensions. The Profile named here resolves
		 * to Message.Profile, and tags 48 and 56, if present, are skipped as unknown.
		 */
		public static final class Photo extends MessageNano {
			public String id;
			public int type;
			public String coverUrl;
			public UserInfos.PicUrl[] coverUrls;
			public Profile profile;

			private static volatile Photo[] _emptyArray;

			public static Photo[] emptyArray() {
				// Lazily initializes the empty array
				if (_emptyArray == null) {
					synchronized (
							InternalNano.LAZY_INIT_LOCK) {
						if (_emptyArray == null) {
							_emptyArray = new Photo[0];
						}
					}
				}
				return _emptyArray;
			}

			public Photo() {
				clear();
			}

			public Photo clear() {
				id = "";
				type = 0;
				coverUrl = "";
				coverUrls = UserInfos.PicUrl.emptyArray();
				profile = null;
				cachedSize = -1;
				return this;
			}

			@Retention(RetentionPolicy.SOURCE)
			public @interface Type {
				int UNKNOWN = 0;
				int VIDEO = 1;
				int LIVE = 2;
				int IMAGE = 3;
				int IMAGE_ATLAS_HORIZONTAL = 4;
				int IMAGE_ATLAS_VERTICAL = 5;
				int KTV_SONG = 6;
				int KTV_MV = 7;
			}

			@Override
			public void writeTo(CodedOutputByteBufferNano output)
					throws java.io.IOException {
				if (!this.id.equals("")) {
					output.writeString(1, this.id);
				}
				if (this.type != 0) {
					output.writeInt32(2, this.type);
				}
				if (!this.coverUrl.equals("")) {
					output.writeString(3, this.coverUrl);
				}
				// Writes each non-null cover URL as its own tag-4 entry.
				if (this.coverUrls != null && this.coverUrls.length > 0) {
					for (int i = 0; i < this.coverUrls.length; i++) {
						UserInfos.PicUrl element = this.coverUrls[i];
						if (element != null) {
							output.writeMessage(4, element);
						}
					}
				}
				if (this.profile != null) {
					output.writeMessage(5, this.profile);
				}
				super.writeTo(output);
			}

			@Override
			protected int computeSerializedSize() {
				int size = super.computeSerializedSize();
				if (!this.id.equals("")) {
					size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
				}
				if (this.type != 0) {
					size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
				}
				if (!this.coverUrl.equals("")) {
					size += CodedOutputByteBufferNano.computeStringSize(3, this.coverUrl);
				}
				if (this.coverUrls != null && this.coverUrls.length > 0) {
					for (int i = 0; i < this.coverUrls.length; i++) {
						UserInfos.PicUrl element = this.coverUrls[i];
						if (element != null) {
							size += CodedOutputByteBufferNano.computeMessageSize(4, element);
						}
					}
				}
				if (this.profile != null) {
					size += CodedOutputByteBufferNano.computeMessageSize(5, this.profile);
				}
				return size;
			}

			@Override
			public Photo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
				while (true) {
					int tag = input.readTag();
					switch (tag) {
						case 0:
							return this;
						case 10: {
							this.id = input.readString();
							break;
						}
						// Tag 16 is field 2 as a varint. Only codes 0 to 7 from this class's own
						// Type are accepted.
						case 16: {
							int value = input.readInt32();
							switch (value) {
								case Type.UNKNOWN:
								case Type.VIDEO:
								case Type.LIVE:
								case Type.IMAGE:
								case Type.IMAGE_ATLAS_HORIZONTAL:
								case Type.IMAGE_ATLAS_VERTICAL:
								case Type.KTV_SONG:
								case Type.KTV_MV:
									this.type = value;
									break;
							}
							break;
						}
						case 26: {
							this.coverUrl = input.readString();
							break;
						}
						case 34: {
							int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
									34);
							int i = this.coverUrls == null ? 0 : this.coverUrls.length;
							UserInfos.PicUrl[] newArray = new UserInfos.PicUrl[i + arrayLength];
							if (i != 0) {
								System.arraycopy(this.coverUrls, 0, newArray, 0, i);
							}
							for (; i < newArray.length - 1; i++) {
								newArray[i] = new UserInfos.PicUrl();
								input.readMessage(newArray[i]);
								input.readTag();
							}
							newArray[i] = new UserInfos.PicUrl();
							input.readMessage(newArray[i]);
							this.coverUrls = newArray;
							break;
						}
						// Merges into an existing Message.Profile rather than replacing it, so
						// repeated occurrences of field 5 accumulate.
						case 42: {
							if (this.profile == null) {
								this.profile = new Profile();
							}
							input.readMessage(this.profile);
							break;
						}
						default: {
							if (!WireFormatNano.parseUnknownField(input,
									tag)) {
								return this;
							}
							break;
						}
					}
				}
			}

			/**
			 * Parses a complete serialized Message.Photo from a byte array.
			 */
			public static Photo parseFrom(byte[] data)
					throws InvalidProtocolBufferNanoException {
				return MessageNano.mergeFrom(new Photo(), data);
			}

			public static Photo parseFrom(CodedInputByteBufferNano input)
					throws java.io.IOException {
				return new Photo().mergeFrom(input);
			}
		}

		/**
		 * Same field numbers and wire types as the outer Profile, so bytes written by either class
		 * parse into the other.
		 */
		public static final class Profile extends MessageNano {
			public String userId;
			public String userName;
			public String userSignature;
			public String headUrl;
			public UserInfos.PicUrl[] headUrls;

			private static volatile Profile[] _emptyArray;

			public static Profile[] emptyArray() {
				// Lazily initializes the empty array
				if (_emptyArray == null) {
					synchronized (
							InternalNano.LAZY_INIT_LOCK) {
						if (_emptyArray == null) {
							_emptyArray = new Profile[0];
						}
					}
				}
				return _emptyArray;
			}

			public Profile() {
				clear();
			}

			public Profile clear() {
				userId = "";
				userName = "";
				userSignature = "";
				headUrl = "";
				headUrls = UserInfos.PicUrl.emptyArray();
				cachedSize = -1;
				return this;
			}

			@Override
			public void writeTo(CodedOutputByteBufferNano output)
					throws java.io.IOException {
				if (!this.userId.equals("")) {
					output.writeString(1, this.userId);
				}
				if (!this.userName.equals("")) {
					output.writeString(2, this.userName);
				}
				if (!this.userSignature.equals("")) {
					output.writeString(3, this.userSignature);
				}
				if (!this.headUrl.equals("")) {
					output.writeString(4, this.headUrl);
				}
				if (this.headUrls != null && this.headUrls.length > 0) {
					for (int i = 0; i < this.headUrls.length; i++) {
						UserInfos.PicUrl element = this.headUrls[i];
						if (element != null) {
							output.writeMessage(5, element);
						}
					}
				}
				super.writeTo(output);
			}

			@Override
			protected int computeSerializedSize() {
				int size = super.computeSerializedSize();
				if (!this.userId.equals("")) {
					size += CodedOutputByteBufferNano.computeStringSize(1, this.userId);
				}
				if (!this.userName.equals("")) {
					size += CodedOutputByteBufferNano.computeStringSize(2, this.userName);
				}
				if (!this.userSignature.equals("")) {
					size += CodedOutputByteBufferNano.computeStringSize(3, this.userSignature);
				}
				if (!this.headUrl.equals("")) {
					size += CodedOutputByteBufferNano.computeStringSize(4, this.headUrl);
				}
				if (this.headUrls != null && this.headUrls.length > 0) {
					for (int i = 0; i < this.headUrls.length; i++) {
						UserInfos.PicUrl element = this.headUrls[i];
						if (element != null) {
							size += CodedOutputByteBufferNano.computeMessageSize(5, element);
						}
					}
				}
				return size;
			}

			@Override
			public Profile mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
				while (true) {
					int tag = input.readTag();
					switch (tag) {
						case 0:
							return this;
						case 10: {
							this.userId = input.readString();
							break;
						}
						case 18: {
							this.userName = input.readString();
							break;
						}
						case 26: {
							this.userSignature = input.readString();
							break;
						}
						case 34: {
							this.headUrl = input.readString();
							break;
						}
						// Appends head image URLs, reading the tag between elements but not after
						// the last, so the outer loop sees the next field.
						case 42: {
							int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
									42);
							int i = this.headUrls == null ? 0 : this.headUrls.length;
							UserInfos.PicUrl[] newArray = new UserInfos.PicUrl[i + arrayLength];
							if (i != 0) {
								System.arraycopy(this.headUrls, 0, newArray, 0, i);
							}
							for (; i < newArray.length - 1; i++) {
								newArray[i] = new UserInfos.PicUrl();
								input.readMessage(newArray[i]);
								input.readTag();
							}
							newArray[i] = new UserInfos.PicUrl();
							input.readMessage(newArray[i]);
							this.headUrls = newArray;
							break;
						}
						default: {
							if (!WireFormatNano.parseUnknownField(input,
									tag)) {
								return this;
							}
							break;
						}
					}
				}
			}

			/**
			 * Parses a complete serialized Message.Profile from a byte array.
			 */
			public static Profile parseFrom(byte[] data)
					throws InvalidProtocolBufferNanoException {
				return MessageNano.mergeFrom(new Profile(), data);
			}

			public static Profile parseFrom(CodedInputByteBufferNano input)
					throws java.io.IOException {
				return new Profile().mergeFrom(input);
			}
		}

		/**
		 * Same layout as the outer Image, so the two are interchangeable on the wire.
		 */
		public static final class Image extends MessageNano {
			public String uri;
			public int width;
			public int height;
			public long lengthInBytes;

			private static volatile Image[] _emptyArray;

			public static Image[] emptyArray() {
				// Lazily initializes the empty array
				if (_emptyArray == null) {
					synchronized (
							InternalNano.LAZY_INIT_LOCK) {
						if (_emptyArray == null) {
							_emptyArray = new Image[0];
						}
					}
				}
				return _emptyArray;
			}

			public Image() {
				clear();
			}

			public Image clear() {
				uri = "";
				width = 0;
				height = 0;
				lengthInBytes = 0L;
				cachedSize = -1;
				return this;
			}

			@Override
			public void writeTo(CodedOutputByteBufferNano output)
					throws java.io.IOException {
				if (!this.uri.equals("")) {
					output.writeString(1, this.uri);
				}
				if (this.width != 0) {
					output.writeInt32(2, this.width);
				}
				if (this.height != 0) {
					output.writeInt32(3, this.height);
				}
				if (this.lengthInBytes != 0L) {
					output.writeInt64(4, this.lengthInBytes);
				}
				super.writeTo(output);
			}

			@Override
			protected int computeSerializedSize() {
				int size = super.computeSerializedSize();
				if (!this.uri.equals("")) {
					size += CodedOutputByteBufferNano.computeStringSize(1, this.uri);
				}
				if (this.width != 0) {
					size += CodedOutputByteBufferNano.computeInt32Size(2, this.width);
				}
				if (this.height != 0) {
					size += CodedOutputByteBufferNano.computeInt32Size(3, this.height);
				}
				// lengthInBytes is sized as int64 to match writeInt64 in writeTo.
				if (this.lengthInBytes != 0L) {
					size += CodedOutputByteBufferNano.computeInt64Size(4, this.lengthInBytes);
				}
				return size;
			}

			@Override
			public Image mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
				while (true) {
					int tag = input.readTag();
					switch (tag) {
						case 0:
							return this;
						case 10: {
							this.uri = input.readString();
							break;
						}
						case 16: {
							this.width = input.readInt32();
							break;
						}
						case 24: {
							this.height = input.readInt32();
							break;
						}
						case 32: {
							this.lengthInBytes = input.readInt64();
							break;
						}
						default: {
							if (!WireFormatNano.parseUnknownField(input,
									tag)) {
								return this;
							}
							break;
						}
					}
				}
			}

			public static Image parseFrom(byte[] data)
					throws InvalidProtocolBufferNanoException {
				return MessageNano.mergeFrom(new Image(), data);
			}

			public static Image parseFrom(CodedInputByteBufferNano input)
					throws java.io.IOException {
				return new Image().mergeFrom(input);
			}
		}

		/**
		 * Because every field is skipped, the returned Message carries no data. Malformed input
		 * still raises InvalidProtocolBufferNanoException.
		 */
		public static Message parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new Message(), data);
		}

		public static Message parseFrom(CodedInputByteBufferNano input)
				throws java.io.IOException {
			return new Message().mergeFrom(input);
		}
	}

	/**
	 * Link card made of five strings in fields 1 to 5: url, iconUrl, title, desc and name.
	 */
	final class Link extends MessageNano {
		public String url;
		public String iconUrl;
		public String title;
		public String desc;
		public String name;

		private static volatile Link[] _emptyArray;

		public static Link[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new Link[0];
					}
				}
			}
			return _emptyArray;
		}

		public Link() {
			clear();
		}

		public Link clear() {
			url = "";
			iconUrl = "";
			title = "";
			desc = "";
			name = "";
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// Each string is written only when non-empty. All five must be non-null, since equals
			// is called on each.
			if (!this.url.equals("")) {
				output.writeString(1, this.url);
			}
			if (!this.iconUrl.equals("")) {
				output.writeString(2, this.iconUrl);
			}
			if (!this.title.equals("")) {
				output.writeString(3, this.title);
			}
			if (!this.desc.equals("")) {
				output.writeString(4, this.desc);
			}
			if (!this.name.equals("")) {
				output.writeString(5, this.name);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!this.url.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, this.url);
			}
			if (!this.iconUrl.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, this.iconUrl);
			}
			if (!this.title.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
			}
			if (!this.desc.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(4, this.desc);
			}
			if (!this.name.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(5, this.name);
			}
			return size;
		}

		/**
		 * Tags 10 through 42 step by 8, one per field number from 1 to 5 with wire type 2.
		 */
		@Override
		public Link mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						this.url = input.readString();
						break;
					}
					case 18: {
						this.iconUrl = input.readString();
						break;
					}
					case 26: {
						this.title = input.readString();
						break;
					}
					case 34: {
						this.desc = input.readString();
						break;
					}
					case 42: {
						this.name = input.readString();
						break;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input,
								tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		/**
		 * Parses a complete serialized Link from a byte array.
		 */
		public static Link parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new Link(), data);
		}

		public static Link parseFrom(CodedInputByteBufferNano input)
				throws java.io.IOException {
			return new Link().mergeFrom(input);
		}
	}

	/**
	 * Link card with several images: a URL, a SourceType code, a source name, title, icon URL and
	 * description, a list of image URLs in field 7, and errImageUrl in field 8.
	 */
	final class MultiImageLink extends MessageNano {
		public String url;
		public int sourceType;
		public String sourceName;
		public String title;
		public String iconUrl;
		public String desc;
		public String[] imageUrls;
		public String errImageUrl;

		private static volatile MultiImageLink[] _emptyArray;

		public static MultiImageLink[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new MultiImageLink[0];
					}
				}
			}
			return _emptyArray;
		}

		public MultiImageLink() {
			clear();
		}

		/**
		 * imageUrls starts as the shared empty string array; mergeFrom replaces it when URLs
		 * arrive.
		 */
		public MultiImageLink clear() {
			url = "";
			sourceType = 0;
			sourceName = "";
			title = "";
			iconUrl = "";
			desc = "";
			imageUrls = WireFormatNano.EMPTY_STRING_ARRAY;
			errImageUrl = "";
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (!this.url.equals("")) {
				output.writeString(1, this.url);
			}
			// sourceType is written as a plain int32 without being checked against SourceType;
			// only mergeFrom filters the value.
			if (this.sourceType != 0) {
				output.writeInt32(2, this.sourceType);
			}
			if (!this.sourceName.equals("")) {
				output.writeString(3, this.sourceName);
			}
			if (!this.title.equals("")) {
				output.writeString(4, this.title);
			}
			if (!this.iconUrl.equals("")) {
				output.writeString(5, this.iconUrl);
			}
			if (!this.desc.equals("")) {
				output.writeString(6, this.desc);
			}
			// Each non-null URL becomes its own tag-7 entry, so the list is not packed. Empty
			// strings in the list are still written.
			if (this.imageUrls != null && this.imageUrls.length > 0) {
				for (int i = 0; i < this.imageUrls.length; i++) {
					String element = this.imageUrls[i];
					if (element != null) {
						output.writeString(7, element);
					}
				}
			}
			if (!this.errImageUrl.equals("")) {
				output.writeString(8, this.errImageUrl);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!this.url.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, this.url);
			}
			if (this.sourceType != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(2, this.sourceType);
			}
			if (!this.sourceName.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(3, this.sourceName);
			}
			if (!this.title.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(4, this.title);
			}
			if (!this.iconUrl.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(5, this.iconUrl);
			}
			if (!this.desc.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(6, this.desc);
			}
			// Adds one tag byte per non-null URL, because tag 58 fits in a single byte. Three
			// ASCII URLs of 10 bytes each give 3 times 11 plus 3, which is 36.
			if (this.imageUrls != null && this.imageUrls.length > 0) {
				int dataCount = 0;
				int dataSize = 0;
				for (int i = 0; i < this.imageUrls.length; i++) {
					String element = this.imageUrls[i];
					if (element != null) {
						dataCount++;
						dataSize += CodedOutputByteBufferNano
								.computeStringSizeNoTag(element);
					}
				}
				size += dataSize;
				size += 1 * dataCount;
			}
			if (!this.errImageUrl.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(8, this.errImageUrl);
			}
			return size;
		}

		@Override
		public MultiImageLink mergeFrom(CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						this.url = input.readString();
						break;
					}
					// Tag 16 is field 2 as a varint. Values other than 0, 1 and 2 are dropped, and
					// the previous sourceType stays.
					case 16: {
						int value = input.readInt32();
						switch (value) {
							case SourceType.UNKNOWN_SOURCE_TYPE:
							case SourceType.NORMAL:
							case SourceType.GAME_WEB:
								this.sourceType = value;
								break;
						}
						break;
					}
					case 26: {
						this.sourceName = input.readString();
						break;
					}
					case 34: {
						this.title = input.readString();
						break;
					}
					case 42: {
						this.iconUrl = input.readString();
						break;
					}
					case 50: {
						this.desc = input.readString();
						break;
					}
					// Appends the run of tag-58 strings to imageUrls. With none present and 2
					// incoming, the loop reads slot 0 and its following tag, and slot 1 is read
					// after the loop.
					case 58: {
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
								58);
						int i = this.imageUrls == null ? 0 : this.imageUrls.length;
						String[] newArray = new String[i + arrayLength];
						if (i != 0) {
							System.arraycopy(this.imageUrls, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++) {
							newArray[i] = input.readString();
							input.readTag();
						}
						newArray[i] = input.readString();
						this.imageUrls = newArray;
						break;
					}
					// Tag 66 is field 8, length-delimited.
					case 66: {
						this.errImageUrl = input.readString();
						break;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input,
								tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		/**
		 * Parses a complete serialized MultiImageLink from a byte array.
		 */
		public static MultiImageLink parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new MultiImageLink(), data);
		}

		/**
		 * Parses from an existing stream into a new instance, stopping at tag 0 or an end-group
		 * tag.
		 */
		public static MultiImageLink parseFrom(CodedInputByteBufferNano input)
				throws java.io.IOException {
			return new MultiImageLink().mergeFrom(input);
		}
	}
}
