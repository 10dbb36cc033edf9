/*
 * Defines a protocol buffer message with three optional nested message fields, numbered 1 to 3,
 * plus a set of unknown fields, together with its mutable Builder and its PARSER. Each field's
 * presence is one bit in bitField0_ (0x1, 0x2, 0x4), and serialization, size, equality and hashing
 * all test those bits rather than null. Parsing goes through PARSER, which creates a Builder,
 * feeds the wire stream to Builder.mergeFrom(CodedInputStream, ...) and returns buildPartial().
 * Building copies each set field and its bit from the Builder into a new instance. Inside the
 * Builder, a field is held as a plain value until its nested builder is first requested; from then
 * on only the nested builder holds it.
 */
package lig.sdk;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class DecodeHead extends
		GeneratedMessageV3 implements
		DecodeHeadOrBuilder {
	private static final long serialVersionUID = 0L;

	/**
	 * Presence bits for deviceinfo (0x1), lidsecret (0x2) and osinfo (0x4). On the message they
	 * are set only by Builder.buildPartial0, so a field can be present while holding its default
	 * instance.
	 */
	private int bitField0_;

	// Use DecodeHead.newBuilder() to construct.
	private DecodeHead(
			GeneratedMessageV3.Builder<?> builder) {
		super(builder);
	}

	/**
	 * Used for DEFAULT_INSTANCE and newInstance: all fields are null and no bits are set, so every
	 * has method returns false.
	 */
	private DecodeHead() {
	}

	@Override
	protected Object newInstance(
			GeneratedMessageV3.UnusedPrivateParameter unused) {
		return new DecodeHead();
	}

	public static final Descriptors.Descriptor
	getDescriptor() {
		return DecodeProto.decodeHeadDescriptor;
	}

	@Override
	protected GeneratedMessageV3.FieldAccessorTable
	internalGetFieldAccessorTable() {
		// Binds reflective field access to this class and its Builder.
		// ensureFieldAccessorsInitialized runs on each call but sets the table up only once.
		return DecodeProto.decodeHeadFieldAccessorTable
				.ensureFieldAccessorsInitialized(
						DecodeHead.class,
						DecodeHead.Builder.class);
	}

	private DeviceInfo deviceinfo_;

	/**
	 * Field 1 appears on the wire as tag 10, because (1 << 3) | 2 = 10, and 2 is the
	 * length-delimited wire type.
	 */
	public static final int DEVICEINFO_FIELD_NUMBER = 1;

	public boolean hasDeviceinfo() {
		return (this.bitField0_ & 0x00000001) != 0;
	}

	/**
	 * Never returns null: an unset field yields DeviceInfo's default instance. Callers must use
	 * hasDeviceinfo() to tell an absent field from an empty one.
	 */
	public DeviceInfo getDeviceinfo() {
		return this.deviceinfo_ == null
				? DeviceInfo
						.getDefaultInstance()
				: this.deviceinfo_;
	}

	/**
	 * Returns the same object as getDeviceinfo, since a built message also serves as its own
	 * read-only view.
	 */
	public DeviceInfoOrBuilder
	getDeviceinfoOrBuilder() {
		return this.deviceinfo_ == null
				? DeviceInfo
						.getDefaultInstance()
				: this.deviceinfo_;
	}

	private LidSecret lidsecret_;

	/**
	 * Field 2 appears on the wire as tag 18, because (2 << 3) | 2 = 18.
	 */
	public static final int
			LIDSECRET_FIELD_NUMBER = 2;

	public boolean hasLidsecret() {
		return (this.bitField0_ & 0x00000002) != 0;
	}

	public LidSecret getLidsecret() {
		return this.lidsecret_ == null
				? LidSecret
						.getDefaultInstance()
				: this.lidsecret_;
	}

	public LidSecretOrBuilder
	getLidsecretOrBuilder() {
		return this.lidsecret_ == null
				? LidSecret
						.getDefaultInstance()
				: this.lidsecret_;
	}

	private OsInfo osinfo_;

	/**
	 * Field 3 appears on the wire as tag 26, because (3 << 3) | 2 = 26.
	 */
	public static final int OSINFO_FIELD_NUMBER = 3;

	public boolean hasOsinfo() {
		return (this.bitField0_ & 0x00000004) != 0;
	}

	public OsInfo getOsinfo() {
		return this.osinfo_ == null
				? OsInfo
						.getDefaultInstance()
				: this.osinfo_;
	}

	public OsInfoOrBuilder
	getOsinfoOrBuilder() {
		return this.osinfo_ == null
				? OsInfo
						.getDefaultInstance()
				: this.osinfo_;
	}

	/**
	 * Cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
	 */
	private byte memoizedIsInitialized = -1;

	/**
	 * This message has no required fields to check. The first call stores 1 and returns true, and
	 * no path in this class stores 0.
	 */
	@Override
	public final boolean isInitialized() {
		byte isInitialized = this.memoizedIsInitialized;
		if (isInitialized == 1) {
			return true;
		}
		if (isInitialized == 0) {
			return false;
		}

		this.memoizedIsInitialized = 1;
		return true;
	}

	/**
	 * Writes only the set fields, in ascending field-number order, each as a length-delimited
	 * submessage. Unknown fields kept from parsing are written last, so data this type does not
	 * model survives a round trip. A present field holding an empty message still writes its tag
	 * and a zero length.
	 */
	@Override
	public void
	writeTo(
			CodedOutputStream output)
			throws IOException {
		if ((this.bitField0_
				& 0x00000001) != 0) {
			output.writeMessage(
					1,
					getDeviceinfo());
		}
		if ((this.bitField0_
				& 0x00000002) != 0) {
			output.writeMessage(
					2,
					getLidsecret());
		}
		if ((this.bitField0_
				& 0x00000004) != 0) {
			output.writeMessage(
					3,
					getOsinfo());
		}
		getUnknownFields().writeTo(
				output);
	}

	/**
	 * Caches the size in memoizedSize, where -1 means not computed; caching works because the
	 * message never changes after it is built. For example, with only field 1 set to an empty
	 * DeviceInfo, computeMessageSize gives 1 tag byte + 1 length byte + 0 content bytes = 2, and
	 * no unknown fields adds 0, so the total is 2.
	 */
	@Override
	public int getSerializedSize() {
		int size = this.memoizedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		if ((this.bitField0_
				& 0x00000001) != 0) {
			size += CodedOutputStream
					.computeMessageSize(
							1,
							getDeviceinfo());
		}
		if ((this.bitField0_
				& 0x00000002) != 0) {
			size += CodedOutputStream
					.computeMessageSize(
							2,
							getLidsecret());
		}
		if ((this.bitField0_
				& 0x00000004) != 0) {
			size += CodedOutputStream
					.computeMessageSize(
							3,
							getOsinfo());
		}
		size += getUnknownFields()
				.getSerializedSize();
		this.memoizedSize = size;
		return size;
	}

	/**
	 * Compares presence before values and compares values only for present fields, so an absent
	 * field and a present default instance are unequal. Objects that are not a DecodeHead fall
	 * back to the superclass's descriptor-based comparison.
	 */
	@Override
	public boolean equals(
			final Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof DecodeHead)) {
			return super
					.equals(obj);
		}
		DecodeHead other = (DecodeHead) obj;

		if (hasDeviceinfo() != other
				.hasDeviceinfo())
			return false;
		if (hasDeviceinfo()) {
			if (!getDeviceinfo()
					.equals(
							other.getDeviceinfo()))
				return false;
		}
		if (hasLidsecret() != other
				.hasLidsecret())
			return false;
		if (hasLidsecret()) {
			if (!getLidsecret()
					.equals(
							other.getLidsecret()))
				return false;
		}
		if (hasOsinfo() != other
				.hasOsinfo())
			return false;
		if (hasOsinfo()) {
			if (!getOsinfo()
					.equals(
							other.getOsinfo()))
				return false;
		}
		if (!getUnknownFields()
				.equals(
						other.getUnknownFields()))
			return false;
		return true;
	}

	/**
	 * A memoizedHashCode of 0 means not yet computed, so a hash that truly comes out as 0 is
	 * recomputed on every call, with the same result. Each present field mixes in its field number
	 * before its value, so the same value in a different field hashes differently.
	 */
	@Override
	public int hashCode() {
		if (this.memoizedHashCode != 0) {
			return this.memoizedHashCode;
		}
		int hash = 41;
		hash = (19 * hash)
				+ getDescriptor()
						.hashCode();
		if (hasDeviceinfo()) {
			hash = (37 * hash) + 1;
			hash = (53 * hash)
					+ getDeviceinfo()
							.hashCode();
		}
		if (hasLidsecret()) {
			hash = (37 * hash) + 2;
			hash = (53 * hash)
					+ getLidsecret()
							.hashCode();
		}
		if (hasOsinfo()) {
			hash = (37 * hash) + 3;
			hash = (53 * hash)
					+ getOsinfo()
							.hashCode();
		}
		hash = (29 * hash)
				+ getUnknownFields()
						.hashCode();
		this.memoizedHashCode = hash;
		return hash;
	}

	/**
	 * The byte-array, ByteBuffer and ByteString overloads all delegate to PARSER and report
	 * malformed input as InvalidProtocolBufferException.
	 */
	public static DecodeHead
	parseFrom(
			java.nio.ByteBuffer data)
			throws
				InvalidProtocolBufferException {
		return PARSER
				.parseFrom(data);
	}

	public static DecodeHead
	parseFrom(
			java.nio.ByteBuffer data,
			ExtensionRegistryLite extensionRegistry)
			throws
				InvalidProtocolBufferException {
		return PARSER
				.parseFrom(
						data,
						extensionRegistry);
	}

	public static DecodeHead
	parseFrom(
			ByteString data)
			throws
				InvalidProtocolBufferException {
		return PARSER
				.parseFrom(data);
	}

	public static DecodeHead
	parseFrom(
			ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws
				InvalidProtocolBufferException {
		return PARSER
				.parseFrom(
						data,
						extensionRegistry);
	}

	public static DecodeHead
	parseFrom(
			byte[] data)
			throws
				InvalidProtocolBufferException {
		return PARSER
				.parseFrom(data);
	}

	public static DecodeHead
	parseFrom(
			byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws
				InvalidProtocolBufferException {
		return PARSER
				.parseFrom(
						data,
						extensionRegistry);
	}

	/**
	 * The stream overloads go through parseWithIOException, so real read failures reach the caller
	 * as IOException rather than as a parse error.
	 */
	public static DecodeHead
	parseFrom(
			InputStream input)
			throws
				IOException {
		return GeneratedMessageV3
				.parseWithIOException(
						PARSER,
						input);
	}

	public static DecodeHead
	parseFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws
				IOException {
		return GeneratedMessageV3
				.parseWithIOException(
						PARSER,
						input,
						extensionRegistry);
	}

	/**
	 * Expects a varint length prefix before the message bytes and reads only that many bytes. This
	 * lets several messages share one stream.
	 */
	public static DecodeHead
	parseDelimitedFrom(
			InputStream input)
			throws
				IOException {
		return GeneratedMessageV3
				.parseDelimitedWithIOException(
						PARSER,
						input);
	}

	public static DecodeHead
	parseDelimitedFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws
				IOException {
		return GeneratedMessageV3
				.parseDelimitedWithIOException(
						PARSER,
						input,
						extensionRegistry);
	}

	public static DecodeHead
	parseFrom(
			com.google.protobuf.CodedInputStream input)
			throws
				IOException {
		return GeneratedMessageV3
				.parseWithIOException(
						PARSER,
						input);
	}

	public static DecodeHead
	parseFrom(
			com.google.protobuf.CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws
				IOException {
		return GeneratedMessageV3
				.parseWithIOException(
						PARSER,
						input,
						extensionRegistry);
	}

	@Override
	public Builder
	newBuilderForType() {
		return newBuilder();
	}

	/**
	 * Starts from the default instance, which toBuilder turns into an empty Builder without
	 * merging.
	 */
	public static Builder newBuilder() {
		return DEFAULT_INSTANCE
				.toBuilder();
	}

	/**
	 * Merges prototype into an empty Builder, so each present nested field is combined into an
	 * empty value and the result carries the same content.
	 */
	public static Builder newBuilder(
			DecodeHead prototype) {
		return DEFAULT_INSTANCE
				.toBuilder()
				.mergeFrom(
						prototype);
	}

	/**
	 * The identity test with DEFAULT_INSTANCE skips merging a message that has nothing to merge.
	 */
	@Override
	public Builder toBuilder() {
		return this == DEFAULT_INSTANCE
				? new Builder()
				: new Builder()
						.mergeFrom(this);
	}

	/**
	 * Used when this message is nested in another builder: the parent is notified through this
	 * link when the new builder changes.
	 */
	@Override
	protected Builder newBuilderForType(
			GeneratedMessageV3.BuilderParent parent) {
		Builder builder = new Builder(
				parent);
		return builder;
	}

	/**
	 * Mutable form of the message. It has its own presence bits, and each field is held either in
	 * the plain field or in its SingleFieldBuilderV3, never both at once.
	 */
	public static final class Builder
			extends
				GeneratedMessageV3.Builder<Builder>
			implements
				DecodeHeadOrBuilder {
		@Override
		protected GeneratedMessageV3.FieldAccessorTable
		internalGetFieldAccessorTable() {
			return DecodeProto.decodeHeadFieldAccessorTable
					.ensureFieldAccessorsInitialized(
							DecodeHead.class,
							DecodeHead.Builder.class);
		}

		private Builder() {
			maybeForceBuilderInitialization();
		}

		private Builder(
				GeneratedMessageV3.BuilderParent parent) {
			super(
					parent);
			maybeForceBuilderInitialization();
		}

		/**
		 * When the library's alwaysUseFieldBuilders switch is on, all three nested builders are
		 * created at once; otherwise each is created only when first requested.
		 */
		private void maybeForceBuilderInitialization() {
			if (GeneratedMessageV3.alwaysUseFieldBuilders) {
				getDeviceinfoFieldBuilder();
				getLidsecretFieldBuilder();
				getOsinfoFieldBuilder();
			}
		}

		@Override
		public Descriptors.Descriptor
		getDescriptorForType() {
			return DecodeProto.decodeHeadDescriptor;
		}

		@Override
		public DecodeHead
		getDefaultInstanceForType() {
			return DecodeHead
					.getDefaultInstance();
		}

		/**
		 * Because the message's isInitialized always returns true, this check never throws here,
		 * and build returns what buildPartial returns.
		 */
		@Override
		public DecodeHead build() {
			DecodeHead result = buildPartial();
			if (!result
					.isInitialized()) {
				throw com.google.protobuf.AbstractMessage.Builder
						.newUninitializedMessageException(
								result);
			}
			return result;
		}

		/**
		 * When no bit is set, the field copy is skipped and the result keeps null fields, which
		 * its getters map to default instances. onBuilt marks this builder clean, so a later
		 * change notifies the parent again.
		 */
		@Override
		public DecodeHead
		buildPartial() {
			DecodeHead result = new DecodeHead(
					this);
			if (bitField0_ != 0) {
				buildPartial0(
						result);
			}
			onBuilt();
			return result;
		}

		/**
		 * For each set bit, takes either the plain value or the nested builder's build() result,
		 * then ORs the collected bits into result. For example, bitField0_ = 0b101 copies
		 * deviceinfo and osinfo, sets to_bitField0_ to 5 and leaves lidsecret_ null.
		 */
		private void buildPartial0(
				DecodeHead result) {
			int from_bitField0_ = bitField0_;
			int to_bitField0_ = 0;
			if ((from_bitField0_
					& 0x00000001) != 0) {
				result.deviceinfo_ = deviceinfoBuilder_ == null
						? deviceinfo_
						: deviceinfoBuilder_
								.build();
				to_bitField0_ |= 1;
			}
			if ((from_bitField0_
					& 0x00000002) != 0) {
				result.lidsecret_ = lidsecretBuilder_ == null
						? lidsecret_
						: lidsecretBuilder_
								.build();
				to_bitField0_ |= 2;
			}
			if ((from_bitField0_
					& 0x00000004) != 0) {
				result.osinfo_ = osinfoBuilder_ == null
						? osinfo_
						: osinfoBuilder_
								.build();
				to_bitField0_ |= 4;
			}
			result.bitField0_ |= to_bitField0_;
		}

		@Override
		public Builder
		clone() {
			return super.clone();
		}

		@Override
		public Builder setField(
				Descriptors.FieldDescriptor field,
				Object value) {
			return super
					.setField(field,
							value);
		}

		@Override
		public Builder
		addRepeatedField(
				Descriptors.FieldDescriptor field,
				Object value) {
			return super
					.addRepeatedField(field,
							value);
		}

		/**
		 * A DecodeHead goes through the field-aware merge below. Any other message uses the
		 * superclass's reflective merge, which expects the same descriptor.
		 */
		@Override
		public Builder
		mergeFrom(
				Message other) {
			if (other instanceof DecodeHead) {
				return mergeFrom(
						(DecodeHead) other);
			} else {
				super
						.mergeFrom(
								other);
				return this;
			}
		}

		/**
		 * Merging the default instance does nothing and is detected by identity. Only fields
		 * present in other are merged, each through its merge method so nested messages combine
		 * field by field instead of being replaced. Unknown fields are added to the ones already
		 * held.
		 */
		public Builder
		mergeFrom(
				DecodeHead other) {
			if (other == DecodeHead
					.getDefaultInstance())
				return this;
			if (other.hasDeviceinfo()) {
				mergeDeviceinfo(
						other.getDeviceinfo());
			}
			if (other.hasLidsecret()) {
				mergeLidsecret(
						other.getLidsecret());
			}
			if (other.hasOsinfo()) {
				mergeOsinfo(
						other.getOsinfo());
			}
			this.mergeUnknownFields(
					other.getUnknownFields());
			onChanged();
			return this;
		}

		@Override
		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Reads tags until tag 0 (end of input) or until parseUnknownField declines a tag, which
		 * ends the loop. A field that appears twice in the stream is merged into the same nested
		 * builder rather than replaced. Any tag outside 10, 18 and 26 is kept as an unknown field.
		 */
		@Override
		public Builder
		mergeFrom(
				com.google.protobuf.CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws
					IOException {
			// A null registry is rejected before any bytes are read.
			if (extensionRegistry == null) {
				throw new NullPointerException();
			}
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
						case 0 :
							done = true;
							break;
						// Reading through getBuilder() also creates the nested builder, so the
						// plain deviceinfo_ is null after this point.
						case 10 : {
							input
									.readMessage(
											getDeviceinfoFieldBuilder()
													.getBuilder(),
											extensionRegistry);
							bitField0_ |= 0x00000001;
							break;
						}
						case 18 : {
							input
									.readMessage(
											getLidsecretFieldBuilder()
													.getBuilder(),
											extensionRegistry);
							bitField0_ |= 0x00000002;
							break;
						}
						case 26 : {
							input
									.readMessage(
											getOsinfoFieldBuilder()
													.getBuilder(),
											extensionRegistry);
							bitField0_ |= 0x00000004;
							break;
						}
						default : {
							if (!super
									.parseUnknownField(
											input,
											extensionRegistry,
											tag)) {
								done = true;
							}
							break;
						} // default:
					} // switch (tag)
				} // while (!done)
			} catch (InvalidProtocolBufferException e) {
				// When the parse exception wraps an underlying IOException, that original
				// IOException is rethrown instead.
				throw e
						.unwrapIOException();
			} finally {
				// Runs even when parsing fails, so the parent learns about fields already merged.
				onChanged();
			}
			return this;
		}

		private int bitField0_;

		private DeviceInfo deviceinfo_;
		/**
		 * Null until a nested builder is requested. Once it is created, deviceinfo_ is cleared and
		 * this holds the field's value.
		 */
		private SingleFieldBuilderV3<DeviceInfo, DeviceInfo.Builder, DeviceInfoOrBuilder> deviceinfoBuilder_;

		public DeviceInfo
		getDeviceinfo() {
			if (deviceinfoBuilder_ == null) {
				return deviceinfo_ == null
						? DeviceInfo
								.getDefaultInstance()
						: deviceinfo_;
			} else {
				return deviceinfoBuilder_
						.getMessage();
			}
		}

		/**
		 * Null is rejected here only on the plain-value path; when a nested builder exists, the
		 * argument goes to setMessage instead. The bit is set even when value is the default
		 * instance.
		 */
		public Builder
		setDeviceinfo(
				DeviceInfo value) {
			if (deviceinfoBuilder_ == null) {
				if (value == null) {
					throw new NullPointerException();
				}
				deviceinfo_ = value;
			} else {
				deviceinfoBuilder_
						.setMessage(
								value);
			}
			bitField0_ |= 0x00000001;
			onChanged();
			return this;
		}

		/**
		 * With no nested builder, an existing non-default value is merged into through a newly
		 * created nested builder; otherwise value replaces it. For example, if the field is unset,
		 * deviceinfo_ becomes value; if it holds a non-default message, getDeviceinfoBuilder()
		 * creates the builder, sets the bit and merges value into it.
		 */
		public Builder
		mergeDeviceinfo(
				DeviceInfo value) {
			if (deviceinfoBuilder_ == null) {
				if ((bitField0_
						& 0x00000001) != 0
						&& deviceinfo_ != null
						&& deviceinfo_ != DeviceInfo
								.getDefaultInstance()) {
					getDeviceinfoBuilder()
							.mergeFrom(
									value);
				} else {
					deviceinfo_ = value;
				}
			} else {
				deviceinfoBuilder_
						.mergeFrom(
								value);
			}
			// The bit is set here only when a plain value is held. On the other paths the bit
			// comes from getDeviceinfoBuilder, or the field stays as it was.
			if (deviceinfo_ != null) {
				bitField0_ |= 0x00000001;
				onChanged();
			}
			return this;
		}

		/**
		 * Marks the field present before returning, so asking for the nested builder makes the
		 * field serialize even if nothing is then changed.
		 */
		public DeviceInfo.Builder
		getDeviceinfoBuilder() {
			bitField0_ |= 0x00000001;
			onChanged();
			return getDeviceinfoFieldBuilder()
					.getBuilder();
		}

		/**
		 * Creates the nested builder once, seeded with the current value or the default instance,
		 * and clears deviceinfo_ so the nested builder is the only holder. isClean() passes on
		 * whether this builder has changes not yet reported to its parent.
		 */
		private SingleFieldBuilderV3<DeviceInfo, DeviceInfo.Builder, DeviceInfoOrBuilder> getDeviceinfoFieldBuilder() {
			if (deviceinfoBuilder_ == null) {
				deviceinfoBuilder_ = new SingleFieldBuilderV3<DeviceInfo, DeviceInfo.Builder, DeviceInfoOrBuilder>(
						getDeviceinfo(),
						getParentForChildren(),
						isClean());
				deviceinfo_ = null;
			}
			return deviceinfoBuilder_;
		}

		/**
		 * Same scheme as deviceinfo, using bit 0x2 and field 2.
		 */
		private LidSecret lidsecret_;
		private SingleFieldBuilderV3<LidSecret, LidSecret.Builder, LidSecretOrBuilder> lidsecretBuilder_;

		public LidSecret
		getLidsecret() {
			if (lidsecretBuilder_ == null) {
				return lidsecret_ == null
						? LidSecret
								.getDefaultInstance()
						: lidsecret_;
			} else {
				return lidsecretBuilder_
						.getMessage();
			}
		}

		public Builder
		setLidsecret(
				LidSecret value) {
			if (lidsecretBuilder_ == null) {
				if (value == null) {
					throw new NullPointerException();
				}
				lidsecret_ = value;
			} else {
				lidsecretBuilder_
						.setMessage(
								value);
			}
			bitField0_ |= 0x00000002;
			onChanged();
			return this;
		}

		/**
		 * An existing non-default value is merged into through LidSecret.Builder.mergeFromSecret;
		 * otherwise value replaces it. As with deviceinfo, the bit is set afterwards only when a
		 * plain value is held.
		 */
		public Builder
		mergeLidsecret(
				LidSecret value) {
			if (lidsecretBuilder_ == null) {
				if ((bitField0_
						& 0x00000002) != 0
						&& lidsecret_ != null
						&& lidsecret_ != LidSecret
								.getDefaultInstance()) {
					getLidsecretBuilder()
							.mergeFromSecret(
									value);
				} else {
					lidsecret_ = value;
				}
			} else {
				lidsecretBuilder_
						.mergeFrom(
								value);
			}
			if (lidsecret_ != null) {
				bitField0_ |= 0x00000002;
				onChanged();
			}
			return this;
		}

		public LidSecret.Builder
		getLidsecretBuilder() {
			bitField0_ |= 0x00000002;
			onChanged();
			return getLidsecretFieldBuilder()
					.getBuilder();
		}

		private SingleFieldBuilderV3<LidSecret, LidSecret.Builder, LidSecretOrBuilder> getLidsecretFieldBuilder() {
			if (lidsecretBuilder_ == null) {
				lidsecretBuilder_ = new SingleFieldBuilderV3<LidSecret, LidSecret.Builder, LidSecretOrBuilder>(
						getLidsecret(),
						getParentForChildren(),
						isClean());
				lidsecret_ = null;
			}
			return lidsecretBuilder_;
		}

		/**
		 * Same scheme as deviceinfo, using bit 0x4 and field 3.
		 */
		private OsInfo osinfo_;
		private SingleFieldBuilderV3<OsInfo, OsInfo.Builder, OsInfoOrBuilder> osinfoBuilder_;

		public OsInfo
		getOsinfo() {
			if (osinfoBuilder_ == null) {
				return osinfo_ == null
						? OsInfo
								.getDefaultInstance()
						: osinfo_;
			} else {
				return osinfoBuilder_
						.getMessage();
			}
		}

		public Builder
		setOsinfo(
				OsInfo value) {
			if (osinfoBuilder_ == null) {
				if (value == null) {
					throw new NullPointerException();
				}
				osinfo_ = value;
			} else {
				osinfoBuilder_
						.setMessage(
								value);
			}
			bitField0_ |= 0x00000004;
			onChanged();
			return this;
		}

		/**
		 * An existing non-default value is merged into through OsInfo.Builder.mergeInfo; otherwise
		 * value replaces it.
		 */
		public Builder
		mergeOsinfo(
				OsInfo value) {
			if (osinfoBuilder_ == null) {
				if ((bitField0_
						& 0x00000004) != 0
						&& osinfo_ != null
						&& osinfo_ != OsInfo
								.getDefaultInstance()) {
					getOsinfoBuilder()
							.mergeInfo(
									value);
				} else {
					osinfo_ = value;
				}
			} else {
				osinfoBuilder_
						.mergeFrom(
								value);
			}
			if (osinfo_ != null) {
				bitField0_ |= 0x00000004;
				onChanged();
			}
			return this;
		}

		public OsInfo.Builder
		getOsinfoBuilder() {
			bitField0_ |= 0x00000004;
			onChanged();
			return getOsinfoFieldBuilder()
					.getBuilder();
		}

		private SingleFieldBuilderV3<OsInfo, OsInfo.Builder, OsInfoOrBuilder> getOsinfoFieldBuilder() {
			if (osinfoBuilder_ == null) {
				osinfoBuilder_ = new SingleFieldBuilderV3<OsInfo, OsInfo.Builder, OsInfoOrBuilder>(
						getOsinfo(),
						getParentForChildren(),
						isClean());
				osinfo_ = null;
			}
			return osinfoBuilder_;
		}

		/**
		 * Replaces the whole unknown-field set, whereas mergeUnknownFields, used by
		 * mergeFrom(DecodeHead), adds to it.
		 */
		@Override
		public final Builder
		setUnknownFields(
				final UnknownFieldSet unknownFields) {
			return super
					.setUnknownFields(
							unknownFields);
		}

		@Override
		public final Builder
		mergeUnknownFields(
				final UnknownFieldSet unknownFields) {
			return super
					.mergeUnknownFields(
							unknownFields);
		}

	}

	/**
	 * The single empty instance, shared by all callers; the identity checks in toBuilder and
	 * mergeFrom(DecodeHead) depend on it.
	 */
	private static final DecodeHead DEFAULT_INSTANCE;
	static {
		DEFAULT_INSTANCE = new DecodeHead();
	}

	public static DecodeHead
	getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * On any failure, attaches whatever was parsed so far, via buildPartial, to the thrown
	 * exception. Plain IOExceptions are wrapped as InvalidProtocolBufferException. Success returns
	 * buildPartial, so no initialization check is made.
	 */
	private static final Parser<DecodeHead> PARSER = new com.google.protobuf.AbstractParser<DecodeHead>() {
		@Override
		public DecodeHead
		parsePartialFrom(
				com.google.protobuf.CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			Builder builder = newBuilder();
			try {
				builder.mergeFrom(
						input,
						extensionRegistry);
			} catch (InvalidProtocolBufferException e) {
				throw e
						.setUnfinishedMessage(
								builder
										.buildPartial());
			} catch (UninitializedMessageException e) {
				throw e
						.asInvalidProtocolBufferException()
						.setUnfinishedMessage(
								builder
										.buildPartial());
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(
						e)
								.setUnfinishedMessage(
										builder
												.buildPartial());
			}
			return builder
					.buildPartial();
		}
	};

	public static Parser<DecodeHead>
	parser() {
		return PARSER;
	}

	@Override
	public Parser<DecodeHead>
	getParserForType() {
		return PARSER;
	}

	@Override
	public DecodeHead
	getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

}
