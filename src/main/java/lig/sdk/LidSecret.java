/*
 * Defines a protobuf message with three UTF-8 string fields, numbered 1 to 3, along with its
 * nested Builder and parser. Parsing runs through PARSER, which fills a Builder by reading tagged
 * fields from a CodedInputStream and then calls buildPartial, which skips the initialization
 * check. The Builder tracks which fields were set in bitField, and building copies only those.
 * Each message field holds either a String or a ByteString, and the first access in the other form
 * converts it and caches the result back into the field. Serialization skips empty strings, and
 * the descriptor and accessor table come from DecodeProto.
 */
package lig.sdk;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Message;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class LidSecret extends GeneratedMessageV3 implements LidSecretOrBuilder {
	private static final long serialVersionUID = 0L;

	public static final int LIDVERTION_FIELD_NUMBER = 1;
	public static final int LIDKEY_FIELD_NUMBER = 2;
	public static final int LIDSINGNATURE_FIELD_NUMBER = 3;

	/**
	 * Each field holds a String or a ByteString; the getters swap in whichever form they produce,
	 * and volatile makes that cached form visible to other threads.
	 */
	private volatile Object lidkey_ = "";
	private volatile Object lidsingnature_ = "";
	private volatile Object lidvertion_ = "";
	/**
	 * -1 means not yet computed and 1 means initialized; the shown code never stores 0.
	 */
	private byte memoizedIsInitialized = -1;

	/**
	 * Shared empty message whose three fields are empty strings; newBuilder() starts from it.
	 */
	private static final LidSecret DEFAULT_INSTANCE = new LidSecret();

	public static LidSecret getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * Parses into a fresh Builder and returns buildPartial(), so no initialization check runs
	 * here.
	 */
	private static final Parser<LidSecret> PARSER = new AbstractParser<LidSecret>() {
		@Override
		public LidSecret parsePartialFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			Builder builder = newBuilder();
			try {
				builder.mergeFrom(input, extensionRegistry);
			} catch (InvalidProtocolBufferException e) {
				// Each failure path attaches the fields read before the error as the unfinished
				// message, so callers can inspect a partial result; a plain IOException is wrapped
				// first.
				throw e.setUnfinishedMessage(builder.buildPartial());
			} catch (UninitializedMessageException e) {
				throw e.asInvalidProtocolBufferException()
						.setUnfinishedMessage(builder.buildPartial());
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e)
						.setUnfinishedMessage(builder.buildPartial());
			}
			return builder.buildPartial();
		}
	};

	public static Parser<LidSecret> parser() {
		return PARSER;
	}

	@Override
	public Parser<LidSecret> getParserForType() {
		return PARSER;
	}

	@Override
	public LidSecret getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized == 1)
			return true;
		if (isInitialized == 0)
			return false;

		// The message has no required fields, so the first call records success and later calls
		// return at the check above.
		memoizedIsInitialized = 1;
		return true;
	}

	/**
	 * Decodes a ByteString as UTF-8 on the first call and stores the String back, so later calls
	 * return the cached String directly.
	 */
	public java.lang.String getLidvertion() {
		Object ref = lidvertion_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs =
					(ByteString) ref;
			String s = bs.toStringUtf8();
			lidvertion_ = s;
			return s;
		}
	}

	/**
	 * Works the other way round from the String getter: encodes to UTF-8 once and caches the
	 * ByteString. The field may flip back if the String getter runs later, which does not change
	 * the value.
	 */
	public ByteString getLidvertionBytes() {
		Object ref = lidvertion_;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			lidvertion_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public java.lang.String getLidkey() {
		Object ref = lidkey_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs =
					(ByteString) ref;
			String s = bs.toStringUtf8();
			lidkey_ = s;
			return s;
		}
	}

	public ByteString getLidkeyBytes() {
		Object ref = lidkey_;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			lidkey_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public java.lang.String getLidsingnature() {
		Object ref = lidsingnature_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs =
					(ByteString) ref;
			String s = bs.toStringUtf8();
			lidsingnature_ = s;
			return s;
		}
	}

	public ByteString getLidsingnatureBytes() {
		Object ref = lidsingnature_;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			lidsingnature_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	@Override
	public Builder newBuilderForType() {
		return newBuilder();
	}

	/**
	 * Starts from the default instance, which toBuilder() turns into a bare Builder with no bits
	 * set.
	 */
	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.toBuilder();
	}

	public static Builder newBuilder(LidSecret prototype) {
		// Copies only the prototype's non-empty fields and its unknown fields into a new Builder.
		return DEFAULT_INSTANCE.toBuilder().mergeFromSecret(prototype);
	}

	@Override
	public Builder toBuilder() {
		// Skips the merge for the shared default instance, since it has nothing to copy.
		return this == DEFAULT_INSTANCE
				? new Builder() : new Builder().mergeFromSecret(this);
	}

	@Override
	protected Builder newBuilderForType(
			BuilderParent parent) {
		// A Builder with a parent reports each change through onChanged(), so the enclosing
		// builder can notice edits.
		Builder builder = new Builder(parent);
		return builder;
	}

	public static final class Builder
			extends GeneratedMessageV3.Builder<Builder>
			implements LidSecretOrBuilder {
		private Builder() {
		}

		private Builder(
				GeneratedMessageV3.BuilderParent parent) {
			super(parent);
		}

		/**
		 * <code>string lidvertion = 1;</code>
		 */
		private Object lidvertion = "";
		/**
		 * Like lidvertion, these hold a String, or a ByteString after merging from a parsed
		 * message, and start as empty strings.
		 */
		private Object lidkey = "";
		private Object lidsingnature = "";

		@Override
		public Descriptors.Descriptor
		getDescriptorForType() {
			return DecodeProto.lidSecretDescriptor;
		}

		@Override
		protected GeneratedMessageV3.FieldAccessorTable
		internalGetFieldAccessorTable() {
			return DecodeProto.lidSecretFieldAccessorTable
					.ensureFieldAccessorsInitialized(LidSecret.class, Builder.class);
		}

		// Set fields: bit 0 lidvertion, bit 1 lidkey, bit 2 lidsingnature
		private int bitField;

		/**
		 * Sets bit 0 so buildPartial copies this value; onChanged notifies any parent builder.
		 */
		public Builder setLidvertion(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			lidvertion = value;
			bitField |= 0x00000001;
			onChanged();
			return this;
		}

		// The members below are what protobuf's reflection (toString, TextFormat) finds the
		// fields by on the builder.
		public String getLidvertion() {
			return text(lidvertion);
		}

		public ByteString getLidvertionBytes() {
			// Encodes afresh on every call; unlike the message getter, nothing is cached.
			return ByteString.copyFromUtf8(getLidvertion());
		}

		public Builder setLidvertionBytes(ByteString value) {
			// Rejects bytes that are not valid UTF-8 before decoding them, so only valid UTF-8
			// reaches the field.
			checkByteStringIsUtf8(value);
			return setLidvertion(value.toStringUtf8());
		}

		public Builder clearLidvertion() {
			// Restores the default and clears bit 0, so buildPartial leaves the message field at
			// its own empty default.
			lidvertion = "";
			bitField &= ~0x00000001;
			onChanged();
			return this;
		}

		public String getLidkey() {
			return text(lidkey);
		}

		public ByteString getLidkeyBytes() {
			return ByteString.copyFromUtf8(getLidkey());
		}

		public Builder setLidkey(String value) {
			// requireNonNull throws NullPointerException on null, the same rule setLidvertion
			// checks by hand.
			lidkey = java.util.Objects.requireNonNull(value);
			bitField |= 0x00000002;
			onChanged();
			return this;
		}

		public Builder setLidkeyBytes(ByteString value) {
			checkByteStringIsUtf8(value);
			return setLidkey(value.toStringUtf8());
		}

		public Builder clearLidkey() {
			lidkey = "";
			bitField &= ~0x00000002;
			onChanged();
			return this;
		}

		public String getLidsingnature() {
			return text(lidsingnature);
		}

		public ByteString getLidsingnatureBytes() {
			return ByteString.copyFromUtf8(getLidsingnature());
		}

		public Builder setLidsingnature(String value) {
			lidsingnature = java.util.Objects.requireNonNull(value);
			bitField |= 0x00000004;
			onChanged();
			return this;
		}

		public Builder setLidsingnatureBytes(ByteString value) {
			checkByteStringIsUtf8(value);
			return setLidsingnature(value.toStringUtf8());
		}

		public Builder clearLidsingnature() {
			lidsingnature = "";
			bitField &= ~0x00000004;
			onChanged();
			return this;
		}

		/**
		 * Reads either stored form as text; a ByteString is decoded on each call without being
		 * cached.
		 */
		private static String text(Object ref) {
			return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
		}

		@Override
		public Builder clone() {
			return super.clone();
		}

		@Override
		public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
			return super.setUnknownFields(unknownFields);
		}

		@Override
		public Builder addRepeatedField(
				Descriptors.FieldDescriptor field,
				Object value) {
			return super.addRepeatedField(field, value);
		}

		@Override
		public Builder setField(
				Descriptors.FieldDescriptor field,
				Object value) {
			return super.setField(field, value);
		}

		@Override
		public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
			return super.mergeUnknownFields(unknownFields);
		}

		@Override
		public LidSecret getDefaultInstanceForType() {
			return LidSecret.getDefaultInstance();
		}

		@Override
		public LidSecret buildPartial() {
			LidSecret result = new LidSecret(this);
			// With no bits set, the new message keeps its constructor defaults of empty strings,
			// so the copy is skipped.
			if (bitField != 0) {
				copyFieldsTo(result);
			}
			onBuilt();
			return result;
		}

		private void copyFieldsTo(LidSecret result) {
			// Only fields whose bit is set are copied; for example, after setLidkey alone bitField
			// is 0x2, so only lidkey_ is written.
			int from_bitField = bitField;
			if (((from_bitField & 0x00000001) != 0)) {
				result.lidvertion_ = lidvertion;
			}
			if (((from_bitField & 0x00000002) != 0)) {
				result.lidkey_ = lidkey;
			}
			if (((from_bitField & 0x00000004) != 0)) {
				result.lidsingnature_ = lidsingnature;
			}
		}

		@Override
		public Builder mergeFrom(Message other) {
			// Other message types fall back to the reflection-based merge in the superclass.
			if (other instanceof LidSecret) {
				return mergeFromSecret((LidSecret) other);
			} else {
				super.mergeFrom(other);
				return this;
			}
		}

		public Builder mergeFromSecret(LidSecret other) {
			// Merging the default instance changes nothing, because all its fields are empty.
			if (other == LidSecret.getDefaultInstance())
				return this;
			// Follows proto3 rules: an empty string in other counts as unset and never overwrites
			// a value here. The raw String or ByteString is copied as it is, and the getter call
			// also caches other's decoded String.
			if (!other.getLidvertion().isEmpty()) {
				lidvertion = other.lidvertion_;
				bitField |= 0x00000001;
				onChanged();
			}
			if (!other.getLidkey().isEmpty()) {
				lidkey = other.lidkey_;
				bitField |= 0x00000002;
				onChanged();
			}
			if (!other.getLidsingnature().isEmpty()) {
				lidsingnature = other.lidsingnature_;
				bitField |= 0x00000004;
				onChanged();
			}
			// Unknown fields from other are merged in after the known ones.
			this.mergeUnknownFields(other.getUnknownFields());
			onChanged();
			return this;
		}

		@Override
		public final boolean isInitialized() {
			return true;
		}

		@Override
		public Builder mergeFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			// A null registry fails here at once rather than partway through parsing an unknown
			// field.
			if (extensionRegistry == null) {
				throw new NullPointerException();
			}
			try {
				boolean done = false;
				while (!done) {
					// Each tag is (field number << 3) | wire type, and strings use wire type 2, so
					// field 1 gives 10, field 2 gives 18 and field 3 gives 26.
					int tag = input.readTag();
					switch (tag) {
						// Tag 0 marks the end of input.
						case 0:
							done = true;
							break;
						// readStringRequireUtf8 rejects invalid UTF-8 with an
						// InvalidProtocolBufferException; if a field appears twice in the input,
						// its last value wins.
						case 10: {
							lidvertion = input.readStringRequireUtf8();
							bitField |= 0x00000001;
							break;
						} // case 10
						case 18: {
							lidkey = input.readStringRequireUtf8();
							bitField |= 0x00000002;
							break;
						} // case 18
						case 26: {
							lidsingnature = input.readStringRequireUtf8();
							bitField |= 0x00000004;
							break;
						} // case 26
						default: {
							// Unrecognized tags are kept as unknown fields; false means an
							// end-group tag, which stops the loop.
							if (!super.parseUnknownField(input, extensionRegistry, tag)) {
								done = true;
							}
							break;
						} // default:
					} // switch (tag)
				} // while (!done)
			} catch (InvalidProtocolBufferException e) {
				// Rethrows the underlying IOException if the protobuf exception wraps one, and
				// otherwise the exception itself.
				throw e.unwrapIOException();
			} finally {
				// Runs even on failure, so a parent builder still learns of fields read before the
				// error.
				onChanged();
			}
			return this;
		}

		@Override
		public LidSecret build() {
			LidSecret result = buildPartial();
			// Unlike buildPartial, build applies the initialization check and throws if it fails.
			if (!result.isInitialized()) {
				throw AbstractMessage.Builder.newUninitializedMessageException(result);
			}
			return result;
		}
	}

	private LidSecret(
			GeneratedMessageV3.Builder<
					?> builder) {
		// Field initializers leave all three fields as empty strings; buildPartial then overwrites
		// those whose bits are set.
		super(builder);
	}

	private LidSecret() {
		// Used for the default instance and by newInstance; repeats the empty-string defaults.
		lidvertion_ = "";
		lidkey_ = "";
		lidsingnature_ = "";
	}

	@Override
	public int hashCode() {
		// Zero marks an uncomputed hash, so a message whose hash really is 0 recomputes it on each
		// call.
		if (memoizedHashCode != 0) {
			return memoizedHashCode;
		}
		// Mixes in the descriptor, then each field number with its decoded string value, then the
		// unknown fields. Because the values are decoded first, String and ByteString forms hash
		// alike.
		int hash = 41;
		hash = (19 * hash) + getDescriptor().hashCode();
		hash = (37 * hash) + LIDVERTION_FIELD_NUMBER;
		hash = (53 * hash) + getLidvertion().hashCode();
		hash = (37 * hash) + LIDKEY_FIELD_NUMBER;
		hash = (53 * hash) + getLidkey().hashCode();
		hash = (37 * hash) + LIDSINGNATURE_FIELD_NUMBER;
		hash = (53 * hash) + getLidsingnature().hashCode();
		hash = (29 * hash) + getUnknownFields().hashCode();
		memoizedHashCode = hash;
		return hash;
	}

	public static LidSecret parseFrom(
			InputStream input)
			throws IOException {
		// parseWithIOException unwraps a parse error that carries an IOException, so stream
		// failures surface as IOException.
		return GeneratedMessageV3
				.parseWithIOException(PARSER, input);
	}

	public static LidSecret parseFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageV3
				.parseWithIOException(PARSER, input, extensionRegistry);
	}

	public static final Descriptors.Descriptor
	getDescriptor() {
		return DecodeProto.lidSecretDescriptor;
	}

	/**
	 * In-memory sources can only fail on malformed data, so these overloads throw
	 * InvalidProtocolBufferException.
	 */
	public static LidSecret parseFrom(ByteBuffer data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static LidSecret parseFrom(ByteBuffer data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static LidSecret parseFrom(ByteString data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static LidSecret parseFrom(
			ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static LidSecret parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static LidSecret parseFrom(byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static LidSecret parseFrom(
			CodedInputStream input)
			throws IOException {
		return GeneratedMessageV3
				.parseWithIOException(PARSER, input);
	}

	public static LidSecret parseFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageV3
				.parseWithIOException(PARSER, input, extensionRegistry);
	}

	/**
	 * Reads a varint length prefix first, then exactly that many bytes as the message, which lets
	 * several messages share one stream.
	 */
	public static LidSecret parseDelimitedFrom(InputStream input)
			throws IOException {
		return GeneratedMessageV3
				.parseDelimitedWithIOException(PARSER, input);
	}

	public static LidSecret parseDelimitedFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageV3
				.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
	}

	@Override
	protected Object newInstance(
			UnusedPrivateParameter unused) {
		// Called by the protobuf runtime to create empty instances; the parameter only restricts
		// who can call it.
		return new LidSecret();
	}

	@Override
	protected FieldAccessorTable
	internalGetFieldAccessorTable() {
		return DecodeProto.lidSecretFieldAccessorTable
				.ensureFieldAccessorsInitialized(LidSecret.class, LidSecret.Builder.class);
	}

	@Override
	public void writeTo(CodedOutputStream output)
			throws IOException {
		// Empty strings are skipped, following the proto3 rule that default values are not
		// written; fields are written in number order, followed by the unknown fields.
		if (!GeneratedMessageV3.isStringEmpty(lidvertion_)) {
			GeneratedMessageV3.writeString(output, 1, lidvertion_);
		}
		if (!GeneratedMessageV3.isStringEmpty(lidkey_)) {
			GeneratedMessageV3.writeString(output, 2, lidkey_);
		}
		if (!GeneratedMessageV3.isStringEmpty(lidsingnature_)) {
			GeneratedMessageV3.writeString(output, 3, lidsingnature_);
		}
		getUnknownFields().writeTo(output);
	}

	@Override
	public int getSerializedSize() {
		// -1 marks an uncomputed size; the result is cached, because the fields do not change
		// after building.
		int size = memoizedSize;
		if (size != -1)
			return size;

		size = 0;
		if (!GeneratedMessageV3.isStringEmpty(lidvertion_)) {
			// computeStringSize counts the tag, the length varint and the UTF-8 bytes; for
			// example, a 5-byte lidkey adds 1 + 1 + 5 = 7.
			size += GeneratedMessageV3.computeStringSize(1, lidvertion_);
		}
		if (!GeneratedMessageV3.isStringEmpty(lidkey_)) {
			size += GeneratedMessageV3.computeStringSize(2, lidkey_);
		}
		if (!GeneratedMessageV3.isStringEmpty(lidsingnature_)) {
			size += GeneratedMessageV3.computeStringSize(3, lidsingnature_);
		}
		size += getUnknownFields().getSerializedSize();
		memoizedSize = size;
		return size;
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof LidSecret)) {
			// Other Message types are compared by the superclass through their descriptors and
			// field values.
			return super.equals(obj);
		}
		LidSecret other = (LidSecret) obj;

		// Compares decoded strings, so a message holding a ByteString equals one holding the same
		// text as a String.
		if (!getLidvertion()
				.equals(other.getLidvertion()))
			return false;
		if (!getLidkey()
				.equals(other.getLidkey()))
			return false;
		if (!getLidsingnature()
				.equals(other.getLidsingnature()))
			return false;
		// Unknown fields must match too, so two messages with the same known fields but different
		// unknown data are unequal.
		if (!getUnknownFields().equals(other.getUnknownFields()))
			return false;
		return true;
	}
}
