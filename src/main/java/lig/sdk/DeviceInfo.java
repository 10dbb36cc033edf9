/*
 * Defines a protocol buffer message with one nested UUID message field (number 1) and five UTF-8
 * string fields (numbers 2 to 6), plus a mutable Builder that produces it. Bytes come in through
 * the static parseFrom and parseDelimitedFrom methods, which all route to PARSER. PARSER fills a
 * fresh Builder through its mergeFrom(CodedInputStream) loop and then calls buildPartial, which
 * copies only the fields whose Builder presence bits are set into a new message. Going out,
 * writeTo and getSerializedSize emit the UUID only when its presence bit is set and each string
 * only when it is non-empty, followed by any unknown fields kept from parsing. Each string field
 * holds either a String or a ByteString that the getters convert lazily and cache, and size and
 * hash are memoized after first use.
 */
package lig.sdk;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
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
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * A built message: its fields are filled once by Builder.copyFieldsTo, and after that only the
 * cached String/ByteString forms and the memoized size, hash and initialization values change.
 */
public final class DeviceInfo extends GeneratedMessageV3 implements DeviceInfoOrBuilder {
    /**
     * Field numbers as they appear on the wire; each tag the parser matches is the number shifted
     * left three bits with wire type 2 (length-delimited) in the low bits, e.g. DEVICEIDFA 4 gives
     * (4 << 3) | 2 = 34.
     */
    public static final int DEVICEIDFA_FIELD_NUMBER = 4;
    public static final int DEVICEIDFV_FIELD_NUMBER = 5;
    public static final int DEVICEIMEI_FIELD_NUMBER = 2;
    public static final int DEVICEIMSI_FIELD_NUMBER = 3;
    public static final int DEVICEMODEL_FIELD_NUMBER = 6;
    public static final int DEVICEUUID_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Shared all-empty instance: strings are empty and deviceuuid_ is null, so getDeviceuuid
     * reports UUID's default; newBuilder and Builder.mergeFrom use it as their fast path.
     */
    private static final DeviceInfo DEFAULT_INSTANCE = new DeviceInfo();
    /**
     * Every parseFrom and parseDelimitedFrom variant goes through this parser, which always parses
     * into a fresh Builder.
     */
    private static final Parser<DeviceInfo> PARSER = new AbstractParser<DeviceInfo>() {
        @Override
        public DeviceInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Builder builder = DeviceInfo.newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
                return builder.buildPartial();
            } catch (InvalidProtocolBufferException e) {
                // On any failure, whatever was read so far is attached to the thrown exception as
                // a partial message, so callers can still inspect it.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // A missing-field error becomes the same InvalidProtocolBufferException type, so
                // parse callers handle one failure kind.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
        }
    };
    /**
     * Message-side presence bits; only bit 1 (deviceuuid_) is ever set, by copyFieldsTo. String
     * fields have no presence bit here: empty means unset.
     */
    private int bitField0_;
    /**
     * Each string field holds either a String or a UTF-8 ByteString and the getters swap the
     * stored form on demand; volatile so a swapped value written by one thread is seen whole by
     * another.
     */
    private volatile Object deviceidfa_;
    private volatile Object deviceidfv_;
    private volatile Object deviceimei_;
    private volatile Object deviceimsi_;
    private volatile Object deviceModel_;
    /**
     * Null until a UUID is copied in from a Builder; both getters substitute UUID's default
     * instance for null.
     */
    private UUID deviceuuid_;
    /**
     * Cached isInitialized result: -1 not yet computed, 1 initialized.
     */
    private byte memoizedIsInitialized;

    /**
     * Used for DEFAULT_INSTANCE and newInstance; every string starts empty, the protobuf default,
     * so the getters never see null.
     */
    private DeviceInfo() {
        this.deviceimei_ = "";
        this.deviceimsi_ = "";
        this.deviceidfa_ = "";
        this.deviceidfv_ = "";
        this.deviceModel_ = "";
        this.memoizedIsInitialized = -1;
    }

    /**
     * The superclass constructor takes the builder's unknown fields; field values are filled later
     * by copyFieldsTo, which runs only when some Builder bit is set, so the empty defaults must be
     * set here first.
     */
    private DeviceInfo(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.deviceimei_ = "";
        this.deviceimsi_ = "";
        this.deviceidfa_ = "";
        this.deviceidfv_ = "";
        this.deviceModel_ = "";
        this.memoizedIsInitialized = -1;
    }

    public static DeviceInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DecodeProto.deviceInfoDescriptor;
    }

    /**
     * Starts from the default instance, whose toBuilder returns a blank Builder without any merge.
     */
    public static DeviceInfo.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * A blank Builder with every non-empty string and any present UUID of deviceInfo merged in.
     */
    public static DeviceInfo.Builder newBuilder(DeviceInfo deviceInfo) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(deviceInfo);
    }

    /**
     * Reads a varint length prefix, then exactly that many bytes as one message, so several
     * messages can share one stream.
     */
    public static DeviceInfo parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static DeviceInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * The ByteString, ByteBuffer and byte[] variants throw only InvalidProtocolBufferException;
     * the stream variants declare IOException because reading the source itself can fail.
     */
    public static DeviceInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DeviceInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream variants unwrap the parser's exception to the underlying IOException when the failure
     * came from the stream.
     */
    public static DeviceInfo parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static DeviceInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static DeviceInfo parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static DeviceInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static DeviceInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DeviceInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DeviceInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DeviceInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Parser<DeviceInfo> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(Object obj) {
        // Identical references are equal at once; a non-DeviceInfo is handed to the superclass
        // comparison.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DeviceInfo)) {
            return super.equals(obj);
        }
        DeviceInfo other = (DeviceInfo) obj;
        // Presence must match before values are compared, so a set-but-default UUID differs from
        // an absent one even though both getters return UUID's default.
        if (hasDeviceuuid() != other.hasDeviceuuid()) {
            return false;
        }
        if (hasDeviceuuid() && !getDeviceuuid().equals(other.getDeviceuuid())) {
            return false;
        }
        // Strings are compared through their getters, which decode any ByteString form first, so a
        // String and a ByteString holding the same text are equal; unknown fields kept from
        // parsing count too.
        if (getDeviceimei().equals(other.getDeviceimei()) && getDeviceimsi().equals(other.getDeviceimsi()) && getDeviceidfa().equals(other.getDeviceidfa()) && getDeviceidfv().equals(other.getDeviceidfv()) && getDeviceModel().equals(other.getDeviceModel()) && getUnknownFields().equals(other.getUnknownFields())) {
            return true;
        }
        return false;
    }

    @Override
    public DeviceInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * If the field holds a ByteString from parsing, it is decoded as UTF-8 once and the String
     * replaces it, so later calls skip decoding.
     */
    public String getDeviceModel() {
        Object ref = this.deviceModel_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString byteString = (ByteString) ref;
        String s = byteString.toStringUtf8();
        this.deviceModel_ = s;
        return s;
    }

    /**
     * Reverse of getDeviceModel: a stored String is encoded as UTF-8 once and the ByteString is
     * cached, so repeated byte access does not re-encode.
     */
    public ByteString getDeviceModelBytes() {
        Object ref = this.deviceModel_;
        if (ref instanceof String) {
            String str = (String) ref;
            ByteString bytes = ByteString.copyFromUtf8(str);
            this.deviceModel_ = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    /**
     * Same lazy String/ByteString swap as getDeviceModel, applied to field 4.
     */
    public String getDeviceidfa() {
        Object ref = this.deviceidfa_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString byteString = (ByteString) ref;
        String s = byteString.toStringUtf8();
        this.deviceidfa_ = s;
        return s;
    }

    public ByteString getDeviceidfaBytes() {
        Object ref = this.deviceidfa_;
        if (ref instanceof String) {
            String str = (String) ref;
            ByteString bytes = ByteString.copyFromUtf8(str);
            this.deviceidfa_ = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public String getDeviceidfv() {
        Object ref = this.deviceidfv_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString byteString = (ByteString) ref;
        String s = byteString.toStringUtf8();
        this.deviceidfv_ = s;
        return s;
    }

    public ByteString getDeviceidfvBytes() {
        Object ref = this.deviceidfv_;
        if (ref instanceof String) {
            String str = (String) ref;
            ByteString bytes = ByteString.copyFromUtf8(str);
            this.deviceidfv_ = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    /**
     * An empty result is what a message without field 2 reports, since string presence is not
     * tracked.
     */
    public String getDeviceimei() {
        Object ref = this.deviceimei_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString byteString = (ByteString) ref;
        String s = byteString.toStringUtf8();
        this.deviceimei_ = s;
        return s;
    }

    public ByteString getDeviceimeiBytes() {
        Object ref = this.deviceimei_;
        if (ref instanceof String) {
            String str = (String) ref;
            ByteString bytes = ByteString.copyFromUtf8(str);
            this.deviceimei_ = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public String getDeviceimsi() {
        Object ref = this.deviceimsi_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString byteString = (ByteString) ref;
        String s = byteString.toStringUtf8();
        this.deviceimsi_ = s;
        return s;
    }

    public ByteString getDeviceimsiBytes() {
        Object ref = this.deviceimsi_;
        if (ref instanceof String) {
            String str = (String) ref;
            ByteString bytes = ByteString.copyFromUtf8(str);
            this.deviceimsi_ = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    /**
     * Never returns null; callers must use hasDeviceuuid to tell an absent UUID from a default
     * one.
     */
    public UUID getDeviceuuid() {
        UUID uuid = this.deviceuuid_;
        return uuid == null ? UUID.getDefaultInstance() : uuid;
    }

    /**
     * On the message this returns the same object as getDeviceuuid.
     */
    public UUIDOrBuilder getDeviceuuidOrBuilder() {
        UUID uuid = this.deviceuuid_;
        return uuid == null ? UUID.getDefaultInstance() : uuid;
    }

    @Override
    public Parser<DeviceInfo> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until first computed; later calls return the cached total, since the
        // fields don't change after building.
        int memoized = this.memoizedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        // Each field's size counts its tag, length prefix and payload.
        if ((this.bitField0_ & 1) != 0) {
            size = 0 + CodedOutputStream.computeMessageSize(1, getDeviceuuid());
        }
        // Empty strings are skipped, mirroring writeTo. Example: deviceimei "12345" costs 1 tag
        // byte + 1 length byte + 5 payload bytes = 7.
        if (!GeneratedMessageV3.isStringEmpty(this.deviceimei_)) {
            size += GeneratedMessageV3.computeStringSize(2, this.deviceimei_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.deviceimsi_)) {
            size += GeneratedMessageV3.computeStringSize(3, this.deviceimsi_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.deviceidfa_)) {
            size += GeneratedMessageV3.computeStringSize(4, this.deviceidfa_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.deviceidfv_)) {
            size += GeneratedMessageV3.computeStringSize(5, this.deviceidfv_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.deviceModel_)) {
            size += GeneratedMessageV3.computeStringSize(6, this.deviceModel_);
        }
        // Unknown fields kept from parsing are written back, so their bytes are part of the total.
        int totalSize = size + getUnknownFields().getSerializedSize();
        this.memoizedSize = totalSize;
        return totalSize;
    }

    /**
     * Reads the message-side bit, which copyFieldsTo sets only when the Builder had bit 1 set.
     */
    public boolean hasDeviceuuid() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed; a hash that happens to come out as 0 is just recomputed on
        // each call.
        int memoized = this.memoizedHashCode;
        if (memoized != 0) {
            return memoized;
        }
        // Each field mixes in hash * 37 + its field number, then that * 53 + the value's hash; the
        // UUID is mixed only when present, matching equals, and unknown fields go last with factor
        // 29.
        int hash = 779 + getDescriptor().hashCode();
        if (hasDeviceuuid()) {
            hash = (((hash * 37) + 1) * 53) + getDeviceuuid().hashCode();
        }
        // Strings are mixed even when empty, and through their String getters, so equal messages
        // hash equally whatever form each field is stored in.
        hash = (((hash * 37) + 2) * 53) + getDeviceimei().hashCode();
        hash = (hash * 37) + 3;
        hash = (((((((((((hash * 53) + getDeviceimsi().hashCode()) * 37) + 4) * 53) + getDeviceidfa().hashCode()) * 37) + 5) * 53) + getDeviceidfv().hashCode()) * 37) + 6;
        hash = (((hash * 53) + getDeviceModel().hashCode()) * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds descriptor-based field access to this class and its Builder, using the table held
        // by DecodeProto.
        return DecodeProto.deviceInfoFieldAccessorTable.ensureFieldAccessorsInitialized(DeviceInfo.class, DeviceInfo.Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // No fields are checked: the memo starts at -1, the first call sets it to 1, and every
        // call returns true.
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

    @Override
    public DeviceInfo.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected DeviceInfo.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // Used when this message is nested in another builder; parent receives this Builder's
        // change notifications.
        return new DeviceInfo.Builder(parent);
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        // Reflective creation by the protobuf runtime, giving the all-empty state.
        return new DeviceInfo();
    }

    @Override
    public DeviceInfo.Builder toBuilder() {
        // The default instance has nothing to merge, so a blank Builder is returned directly;
        // otherwise each set field is copied in.
        if (this == DEFAULT_INSTANCE) {
            return new DeviceInfo.Builder();
        }
        return new DeviceInfo.Builder().mergeFrom(this);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in ascending field-number order under the same conditions as
        // getSerializedSize, so the bytes written match the computed size.
        if ((this.bitField0_ & 1) != 0) {
            output.writeMessage(1, getDeviceuuid());
        }
        if (!GeneratedMessageV3.isStringEmpty(this.deviceimei_)) {
            GeneratedMessageV3.writeString(output, 2, this.deviceimei_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.deviceimsi_)) {
            GeneratedMessageV3.writeString(output, 3, this.deviceimsi_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.deviceidfa_)) {
            GeneratedMessageV3.writeString(output, 4, this.deviceidfa_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.deviceidfv_)) {
            GeneratedMessageV3.writeString(output, 5, this.deviceidfv_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.deviceModel_)) {
            GeneratedMessageV3.writeString(output, 6, this.deviceModel_);
        }
        // Unknown fields go after the known ones.
        getUnknownFields().writeTo(output);
    }

    /**
     * Mutable counterpart of the message: collects field values and presence bits, which
     * buildPartial and build copy into a new DeviceInfo.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<DeviceInfo.Builder> implements DeviceInfoOrBuilder {
        /**
         * Presence bits: 1 deviceuuid, 2 deviceimei, 4 deviceimsi, 8 deviceidfa, 16 deviceidfv, 32
         * deviceModel; only fields with their bit set are copied by copyFieldsTo.
         */
        private int bitField0;
        private Object deviceidfa;
        private Object deviceidfv;
        private Object deviceimei;
        private Object deviceimsi;
        private Object deviceModel;
        /**
         * The UUID lives in exactly one holder: once deviceuuidBuilder exists, deviceuuid is set
         * to null and the field builder owns the value.
         */
        private UUID deviceuuid;
        private SingleFieldBuilderV3<UUID, UUID.Builder, UUIDOrBuilder> deviceuuidBuilder;

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return DecodeProto.deviceInfoFieldAccessorTable.ensureFieldAccessorsInitialized(DeviceInfo.class, DeviceInfo.Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Strings start empty so an unset field builds to the protobuf default.
         */
        private Builder() {
            this.deviceimei = "";
            this.deviceimsi = "";
            this.deviceidfa = "";
            this.deviceidfv = "";
            this.deviceModel = "";
            // When the runtime's alwaysUseFieldBuilders flag is on, the nested UUID field builder
            // is created up front.
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.deviceimei = "";
            this.deviceimsi = "";
            this.deviceidfa = "";
            this.deviceidfv = "";
            this.deviceModel = "";
            maybeForceBuilderInitialization();
        }

        @Override
        public DeviceInfo.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        @Override
        public DeviceInfo build() {
            // The built message's isInitialized always returns true, so this returns the same
            // result as buildPartial.
            DeviceInfo result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return DecodeProto.deviceInfoDescriptor;
        }

        /**
         * Created lazily, seeded with the current UUID (or its default) and linked to this Builder
         * so that nested edits mark it changed.
         */
        private SingleFieldBuilderV3<UUID, UUID.Builder, UUIDOrBuilder> getDeviceuuidFieldBuilder() {
            if (this.deviceuuidBuilder == null) {
                this.deviceuuidBuilder = new SingleFieldBuilderV3<>(getDeviceuuid2(), getParentForChildren(), isClean());
                // Clears the plain field so the value is not held twice; getDeviceuuid2 and
                // copyFieldsTo read from the field builder from now on.
                this.deviceuuid = null;
            }
            return this.deviceuuidBuilder;
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getDeviceuuidFieldBuilder();
            }
        }

        @Override
        public DeviceInfo.Builder mergeFrom(Message other) {
            // Typed merge when other is a DeviceInfo; any other message falls back to
            // descriptor-based merging in the superclass.
            if (other instanceof DeviceInfo) {
                return mergeFrom((DeviceInfo) other);
            }
            super.mergeFrom(other);
            return this;
        }

        @Override
        public DeviceInfo buildPartial() {
            // The constructor sets empty defaults and takes the unknown fields; copyFieldsTo then
            // overwrites only the fields whose bits are set, and is skipped when none are.
            DeviceInfo result = new DeviceInfo(this);
            if (this.bitField0 != 0) {
                copyFieldsTo(result);
            }
            // Marks the Builder clean, so later edits notify the parent again.
            onBuilt();
            return result;
        }

        @Override
        public DeviceInfo.Builder clone() {
            return super.clone();
        }

        @Override
        public DeviceInfo getDefaultInstanceForType() {
            return DeviceInfo.getDefaultInstance();
        }

        /**
         * Reads the current UUID from whichever holder is active; never null.
         */
        public UUID getDeviceuuid2() {
            SingleFieldBuilderV3<UUID, UUID.Builder, UUIDOrBuilder> fieldBuilder = this.deviceuuidBuilder;
            if (fieldBuilder == null) {
                UUID uuid = this.deviceuuid;
                return uuid == null ? UUID.getDefaultInstance() : uuid;
            }
            return fieldBuilder.getMessage();
        }

        /**
         * Hands out a mutable nested builder, so the field is marked present and changed at once,
         * even if the caller then edits nothing.
         */
        public UUID.Builder getDeviceuuidBuilder() {
            this.bitField0 |= 1;
            onChanged();
            return getDeviceuuidFieldBuilder().getBuilder();
        }

        /**
         * Merges value into an already-set, non-default UUID; if the field is unset or holds only
         * the default instance, value replaces it outright. With a field builder active, the merge
         * goes through it.
         */
        public DeviceInfo.Builder mergeDeviceuuid(UUID value) {
            SingleFieldBuilderV3<UUID, UUID.Builder, UUIDOrBuilder> fieldBuilder = this.deviceuuidBuilder;
            if (fieldBuilder == null) {
                if ((this.bitField0 & 1) != 0 && this.deviceuuid != null && this.deviceuuid != UUID.getDefaultInstance()) {
                    getDeviceuuidBuilder().mergeFrom(value);
                } else {
                    this.deviceuuid = value;
                }
            } else {
                fieldBuilder.mergeFrom(value);
            }
            if (this.deviceuuid != null) {
                this.bitField0 |= 1;
                onChanged();
            }
            return this;
        }

        @Override
        public DeviceInfo.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Objects.requireNonNull(extensionRegistry);
            boolean done = false;
            try {
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                // Reading into the nested field builder means a repeated field 1
                                // merges into the same UUID rather than replacing it.
                                input.readMessage(getDeviceuuidFieldBuilder().getBuilder(), extensionRegistry);
                                this.bitField0 |= 1;
                            } else if (tag == 18) {
                                // Invalid UTF-8 is rejected; a repeated field 2 overwrites, so the
                                // last occurrence wins.
                                this.deviceimei = input.readStringRequireUtf8();
                                this.bitField0 |= 2;
                            } else if (tag == 26) {
                                this.deviceimsi = input.readStringRequireUtf8();
                                this.bitField0 |= 4;
                            } else if (tag == 34) {
                                this.deviceidfa = input.readStringRequireUtf8();
                                this.bitField0 |= 8;
                            } else if (tag == 42) {
                                this.deviceidfv = input.readStringRequireUtf8();
                                this.bitField0 |= 16;
                            } else if (tag != 50) {
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } else {
                                this.deviceModel = input.readStringRequireUtf8();
                                this.bitField0 |= 32;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // If the failure wraps an I/O error from the stream, that IOException is
                        // thrown instead.
                        throw e.unwrapIOException();
                    }
                }
            } finally {
                // Runs even after a failed read, so the parent is told about the fields merged
                // before the error.
                onChanged();
            }
            return this;
        }

        @Override
        public final DeviceInfo.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        public DeviceInfo.Builder setDeviceModel(String value) {
            // Null throws NullPointerException; an empty string is accepted and sets bit 32, but
            // writeTo skips it.
            Objects.requireNonNull(value);
            this.deviceModel = value;
            this.bitField0 |= 32;
            onChanged();
            return this;
        }

        public DeviceInfo.Builder setDeviceimei(String value) {
            Objects.requireNonNull(value);
            this.deviceimei = value;
            this.bitField0 |= 2;
            onChanged();
            return this;
        }

        public DeviceInfo.Builder setDeviceimsi(String value) {
            Objects.requireNonNull(value);
            this.deviceimsi = value;
            this.bitField0 |= 4;
            onChanged();
            return this;
        }

        public DeviceInfo.Builder setDeviceuuid(UUID value) {
            SingleFieldBuilderV3<UUID, UUID.Builder, UUIDOrBuilder> fieldBuilder = this.deviceuuidBuilder;
            // Null is rejected here only when no field builder exists; otherwise the value goes
            // through the field builder's setMessage.
            if (fieldBuilder == null) {
                Objects.requireNonNull(value);
                this.deviceuuid = value;
            } else {
                fieldBuilder.setMessage(value);
            }
            this.bitField0 |= 1;
            onChanged();
            return this;
        }

        /**
         * Moves Builder state into result by presence bit; only the UUID gets a message-side bit,
         * and strings are copied as stored, String or ByteString, without conversion.
         */
        private void copyFieldsTo(DeviceInfo result) {
            int from_bitField0_ = this.bitField0;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
                SingleFieldBuilderV3<UUID, UUID.Builder, UUIDOrBuilder> fieldBuilder = this.deviceuuidBuilder;
                // With a field builder active, its build() supplies the UUID.
                result.deviceuuid_ = fieldBuilder == null ? this.deviceuuid : fieldBuilder.build();
                to_bitField0_ = 0 | 1;
            }
            if ((from_bitField0_ & 2) != 0) {
                result.deviceimei_ = this.deviceimei;
            }
            if ((from_bitField0_ & 4) != 0) {
                result.deviceimsi_ = this.deviceimsi;
            }
            if ((from_bitField0_ & 8) != 0) {
                result.deviceidfa_ = this.deviceidfa;
            }
            if ((from_bitField0_ & 16) != 0) {
                result.deviceidfv_ = this.deviceidfv;
            }
            if ((from_bitField0_ & 32) != 0) {
                result.deviceModel_ = this.deviceModel;
            }
            // OR keeps any bit already set on result.
            result.bitField0_ |= to_bitField0_;
        }

        /**
         * Empty or absent fields of other leave this Builder unchanged; non-empty strings replace
         * the current value and a present UUID is merged.
         */
        public DeviceInfo.Builder mergeFrom(DeviceInfo other) {
            if (other == DeviceInfo.getDefaultInstance()) {
                return this;
            }
            if (other.hasDeviceuuid()) {
                mergeDeviceuuid(other.getDeviceuuid());
            }
            if (!other.getDeviceimei().isEmpty()) {
                // Copies the raw stored object; the isEmpty check above has already decoded it and
                // cached it as a String if it was bytes.
                this.deviceimei = other.deviceimei_;
                this.bitField0 |= 2;
                onChanged();
            }
            if (!other.getDeviceimsi().isEmpty()) {
                this.deviceimsi = other.deviceimsi_;
                this.bitField0 |= 4;
                onChanged();
            }
            if (!other.getDeviceidfa().isEmpty()) {
                this.deviceidfa = other.deviceidfa_;
                this.bitField0 |= 8;
                onChanged();
            }
            if (!other.getDeviceidfv().isEmpty()) {
                this.deviceidfv = other.deviceidfv_;
                this.bitField0 |= 16;
                onChanged();
            }
            if (!other.getDeviceModel().isEmpty()) {
                this.deviceModel = other.deviceModel_;
                this.bitField0 |= 32;
                onChanged();
            }
            // Unknown fields of other are merged too, so bytes it carried survive a round trip
            // through this Builder.
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final DeviceInfo.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public DeviceInfo.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }
    }
}
