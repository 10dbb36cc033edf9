/*
 * Holds one device log record as a protocol buffer message: three location doubles, an unsigned
 * integer lid, a UTF-8 record date string, and optional longitude and latitude. The immutable
 * message serializes itself through writeTo and getSerializedSize, which skip fields left at their
 * default. The nested Builder collects values from setters, from another message or from the wire,
 * and buildPartial turns them into a message. Every parseFrom overload goes through the shared
 * PARSER, which fills a fresh Builder and builds a partial message from it. Descriptor and
 * accessor metadata come from DecodeProto, and the library's reflection support relies on them.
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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class DeviceLogModel extends GeneratedMessageV3 implements DeviceLogModelOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Presence bits for the optional fields only: bit 1 marks longitude as set and bit 2 marks
     * latitude. The other fields have no presence and count as absent when they equal zero or the
     * empty string.
     */
    private int bitField0_;
    public static final int LOCATIONX_FIELD_NUMBER = 1;
    private double locationX_;
    public static final int LOCATIONY_FIELD_NUMBER = 2;
    private double locationY_;
    public static final int LOCATIONZ_FIELD_NUMBER = 3;
    private double locationZ_;
    public static final int LID_FIELD_NUMBER = 4;
    private int lid_;
    public static final int RECORDDATE_FIELD_NUMBER = 5;
    /**
     * Holds either a String or the UTF-8 ByteString it came from. Each accessor converts on demand
     * and caches the converted form here, and volatile makes the swapped reference visible across
     * threads.
     */
    private volatile Object recordDate_;
    public static final int LONGITUDE_FIELD_NUMBER = 6;
    private double longitude_;
    public static final int LATITUDE_FIELD_NUMBER = 7;
    private double latitude_;
    /**
     * Cache for isInitialized: -1 means not yet checked and 1 means initialized.
     */
    private byte memoizedIsInitialized;
    private static final DeviceLogModel DEFAULT_INSTANCE;
    private static final Parser<DeviceLogModel> PARSER;

    /**
     * Used by buildPartial. Fields start at their defaults, and copyFieldsTo then overwrites only
     * those the builder marked as set.
     */
    private DeviceLogModel(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.locationX_ = 0.0;
        this.locationY_ = 0.0;
        this.locationZ_ = 0.0;
        this.lid_ = 0;
        this.recordDate_ = "";
        this.longitude_ = 0.0;
        this.latitude_ = 0.0;
        this.memoizedIsInitialized = (byte)-1;
    }

    /**
     * Creates DEFAULT_INSTANCE and the instances returned by newInstance, all with default values
     * and no presence bits.
     */
    private DeviceLogModel() {
        this.locationX_ = 0.0;
        this.locationY_ = 0.0;
        this.locationZ_ = 0.0;
        this.lid_ = 0;
        this.recordDate_ = "";
        this.longitude_ = 0.0;
        this.latitude_ = 0.0;
        this.memoizedIsInitialized = (byte)-1;
        this.recordDate_ = "";
    }

    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new DeviceLogModel();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DecodeProto.deviceLogModelDescriptor;
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DecodeProto.deviceLogModelFieldAccessorTable.ensureFieldAccessorsInitialized(DeviceLogModel.class, DeviceLogModel.Builder.class);
    }

    public double getLocationX() {
        return this.locationX_;
    }

    public double getLocationY() {
        return this.locationY_;
    }

    public double getLocationZ() {
        return this.locationZ_;
    }

    public int getLid() {
        return this.lid_;
    }

    /**
     * Decodes stored bytes once and replaces them with the String, so later calls return the
     * cached String without decoding again.
     */
    public String getRecordDate() {
        Object ref = this.recordDate_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.recordDate_ = s;
            return s;
        }
    }

    /**
     * The reverse of getRecordDate: encodes a stored String to UTF-8 once and keeps the ByteString
     * for later calls.
     */
    public ByteString getRecordDateBytes() {
        Object ref = this.recordDate_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.recordDate_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    /**
     * Longitude has explicit presence, so a value set to 0.0 still reports true here, unlike the
     * location fields.
     */
    public boolean hasLongitude() {
        return (this.bitField0_ & 1) != 0;
    }

    public double getLongitude() {
        return this.longitude_;
    }

    public boolean hasLatitude() {
        return (this.bitField0_ & 2) != 0;
    }

    public double getLatitude() {
        return this.latitude_;
    }

    /**
     * No field is required. The first call records 1, and every later call returns true from the
     * cache.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = (byte)1;
            return true;
        }
    }

    /**
     * Fields are written in field-number order. The location doubles are tested on raw bits, so
     * +0.0 is skipped but -0.0 is written, because its sign bit makes the bits nonzero. lid and
     * recordDate are skipped at 0 and empty. Longitude and latitude are written whenever their
     * presence bit is set, even at 0.0. Unknown fields kept from parsing are written back last.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (Double.doubleToRawLongBits(this.locationX_) != 0L) {
            output.writeDouble(1, this.locationX_);
        }
        if (Double.doubleToRawLongBits(this.locationY_) != 0L) {
            output.writeDouble(2, this.locationY_);
        }
        if (Double.doubleToRawLongBits(this.locationZ_) != 0L) {
            output.writeDouble(3, this.locationZ_);
        }
        if (this.lid_ != 0) {
            output.writeUInt32(4, this.lid_);
        }
        // isStringEmpty accepts either stored form, String or ByteString, without forcing a
        // conversion.
        if (!isStringEmpty(this.recordDate_)) {
            writeString(output, 5, this.recordDate_);
        }
        if ((this.bitField0_ & 1) != 0) {
            output.writeDouble(6, this.longitude_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeDouble(7, this.latitude_);
        }
        this.getUnknownFields().writeTo(output);
    }

    /**
     * Must apply exactly the same skip rules as writeTo, or a delimited write would announce a
     * length that differs from the bytes sent. The result is cached in memoizedSize, where -1
     * means not computed; the cache is sound because a built message never changes. For example, a
     * message with only locationX set to 1.5 costs one tag byte plus eight data bytes, so 9.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (Double.doubleToRawLongBits(this.locationX_) != 0L) {
                size += CodedOutputStream.computeDoubleSize(1, this.locationX_);
            }
            if (Double.doubleToRawLongBits(this.locationY_) != 0L) {
                size += CodedOutputStream.computeDoubleSize(2, this.locationY_);
            }
            if (Double.doubleToRawLongBits(this.locationZ_) != 0L) {
                size += CodedOutputStream.computeDoubleSize(3, this.locationZ_);
            }
            if (this.lid_ != 0) {
                size += CodedOutputStream.computeUInt32Size(4, this.lid_);
            }
            if (!isStringEmpty(this.recordDate_)) {
                size += computeStringSize(5, this.recordDate_);
            }
            if ((this.bitField0_ & 1) != 0) {
                size += CodedOutputStream.computeDoubleSize(6, this.longitude_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeDoubleSize(7, this.latitude_);
            }
            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    /**
     * Doubles are compared with doubleToLongBits, which folds every NaN into one value. So two NaN
     * coordinates count as equal, while +0.0 and -0.0 do not. Optional fields must first agree on
     * presence, and their values are compared only when both are present. An argument of another
     * type goes to the superclass comparison.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof DeviceLogModel)) {
            return super.equals(obj);
        } else {
            DeviceLogModel other = (DeviceLogModel)obj;
            if (Double.doubleToLongBits(this.getLocationX()) != Double.doubleToLongBits(other.getLocationX())) {
                return false;
            } else if (Double.doubleToLongBits(this.getLocationY()) != Double.doubleToLongBits(other.getLocationY())) {
                return false;
            } else if (Double.doubleToLongBits(this.getLocationZ()) != Double.doubleToLongBits(other.getLocationZ())) {
                return false;
            } else if (this.getLid() != other.getLid()) {
                return false;
            } else if (!this.getRecordDate().equals(other.getRecordDate())) {
                return false;
            } else if (this.hasLongitude() != other.hasLongitude()) {
                return false;
            } else if (this.hasLongitude() && Double.doubleToLongBits(this.getLongitude()) != Double.doubleToLongBits(other.getLongitude())) {
                return false;
            } else if (this.hasLatitude() != other.hasLatitude()) {
                return false;
            } else if (this.hasLatitude() && Double.doubleToLongBits(this.getLatitude()) != Double.doubleToLongBits(other.getLatitude())) {
                return false;
            } else {
                return this.getUnknownFields().equals(other.getUnknownFields());
            }
        }
    }

    /**
     * Starts from 779 plus the descriptor hash. For each field, it multiplies the running hash by
     * 37 and adds the field number, then multiplies by 53 and adds the value's hash. Optional
     * fields join only when present, so equal messages hash alike. The result is cached in
     * memoizedHashCode, where 0 means not computed, so a hash that really comes out as 0 is
     * recomputed on every call.
     */
    public int hashCode() {
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 779;
            hash = hash + getDescriptor().hashCode();
            hash = hash * 37 + 1;
            hash = hash * 53 + Internal.hashLong(Double.doubleToLongBits(this.getLocationX()));
            hash = hash * 37 + 2;
            hash = hash * 53 + Internal.hashLong(Double.doubleToLongBits(this.getLocationY()));
            hash = hash * 37 + 3;
            hash = hash * 53 + Internal.hashLong(Double.doubleToLongBits(this.getLocationZ()));
            hash = hash * 37 + 4;
            // lid is added as its plain int value, with no extra mixing.
            hash = hash * 53 + this.getLid();
            hash = hash * 37 + 5;
            hash = hash * 53 + this.getRecordDate().hashCode();
            if (this.hasLongitude()) {
                hash = hash * 37 + 6;
                hash = hash * 53 + Internal.hashLong(Double.doubleToLongBits(this.getLongitude()));
            }

            if (this.hasLatitude()) {
                hash = hash * 37 + 7;
                hash = hash * 53 + Internal.hashLong(Double.doubleToLongBits(this.getLatitude()));
            }

            hash = hash * 29 + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    /**
     * The ByteBuffer, ByteString and byte array overloads report malformed input as
     * InvalidProtocolBufferException. The stream overloads below can also pass on the stream's own
     * IOException.
     */
    public static DeviceLogModel parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DeviceLogModel parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DeviceLogModel parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DeviceLogModel parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DeviceLogModel parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DeviceLogModel parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DeviceLogModel parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static DeviceLogModel parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * follow one another on one stream.
     */
    public static DeviceLogModel parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static DeviceLogModel parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static DeviceLogModel parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static DeviceLogModel parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from the default instance, which toBuilder turns into an empty Builder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Fields that sit at their default in prototype stay unset in the returned builder, because
     * mergeFrom copies only non-default values.
     */
    public static Builder newBuilder(DeviceLogModel prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The default instance has nothing to copy, so it gets a bare Builder. Any other message is
     * merged in, which carries over its non-default fields and its unknown fields.
     */
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
    }

    /**
     * Used when this message is built inside another builder; the parent is told of edits through
     * onChanged.
     */
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    public static DeviceLogModel getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DeviceLogModel> parser() {
        return PARSER;
    }

    public Parser<DeviceLogModel> getParserForType() {
        return PARSER;
    }

    public DeviceLogModel getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    static {
        // DEFAULT_INSTANCE must exist before any parse runs, because parsePartialFrom calls
        // newBuilder, which reads it.
        DEFAULT_INSTANCE = new DeviceLogModel();
        PARSER = new AbstractParser<DeviceLogModel>() {
            // Uses buildPartial, so no initialization check happens here. On failure, each caught
            // exception becomes an InvalidProtocolBufferException carrying the fields read so far
            // as the unfinished message. For example, the location values survive when the input
            // is cut off inside recordDate.
            public DeviceLogModel parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = DeviceLogModel.newBuilder();

                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
                }

                return builder.buildPartial();
            }
        };
    }

    /**
     * Mutable counterpart of the message. Each setter records its field in bitField0, so
     * buildPartial copies only what was touched.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements DeviceLogModelOrBuilder {
        /**
         * One bit per field in field order: 1 locationX, 2 locationY, 4 locationZ, 8 lid, 16
         * recordDate, 32 longitude, 64 latitude. This layout differs from the message's
         * bitField0_, which tracks only longitude and latitude.
         */
        private int bitField0;
        private double locationX;
        private double locationY;
        private double locationZ;
        private int lid;
        /**
         * setRecordDate, mergeFrom and the wire parser each store a String here.
         */
        private Object recordDate = "";
        private double longitude;
        private double latitude;

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return DecodeProto.deviceLogModelFieldAccessorTable.ensureFieldAccessorsInitialized(DeviceLogModel.class, DeviceLogModel.Builder.class);
        }

        private Builder() {
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return DecodeProto.deviceLogModelDescriptor;
        }

        public DeviceLogModel getDefaultInstanceForType() {
            return DeviceLogModel.getDefaultInstance();
        }

        /**
         * Builds the message and checks it with isInitialized, throwing
         * UninitializedMessageException if that check fails.
         */
        public DeviceLogModel build() {
            DeviceLogModel result = this.buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        /**
         * With no bits set, the message keeps the constructor defaults and copyFieldsTo is
         * skipped. onBuilt runs in either case.
         */
        public DeviceLogModel buildPartial() {
            DeviceLogModel result = new DeviceLogModel(this);
            int from_bitField0_ = this.bitField0;
            if (from_bitField0_ != 0) {
                this.copyFieldsTo(result);
            }

            this.onBuilt();
            return result;
        }

        /**
         * Copies only the builder fields whose bit is set, leaving the rest at the defaults from
         * the message constructor. Example: after setLid(7) and setLatitude(2.0), bitField0 is 8 |
         * 64 = 72. So lid_ and latitude_ are copied, and the message gets presence bit 2 for
         * latitude.
         */
        private void copyFieldsTo(DeviceLogModel result) {
            int from_bitField0_ = this.bitField0;
            if ((from_bitField0_ & 1) != 0) {
                result.locationX_ = this.locationX;
            }

            if ((from_bitField0_ & 2) != 0) {
                result.locationY_ = this.locationY;
            }

            if ((from_bitField0_ & 4) != 0) {
                result.locationZ_ = this.locationZ;
            }

            if ((from_bitField0_ & 8) != 0) {
                result.lid_ = this.lid;
            }

            if ((from_bitField0_ & 16) != 0) {
                result.recordDate_ = this.recordDate;
            }

            // Only the optional longitude and latitude carry presence bits in the message.
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 32) != 0) {
                result.longitude_ = this.longitude;
                to_bitField0_ |= 1;
            }

            if ((from_bitField0_ & 64) != 0) {
                result.latitude_ = this.latitude;
                to_bitField0_ |= 2;
            }

            result.bitField0_ |= to_bitField0_;
        }

        public Builder clone() {
            return super.clone();
        }

        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * A DeviceLogModel takes the typed merge below. Any other Message goes through the
         * reflective merge of the superclass.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof DeviceLogModel) {
                return this.mergeFrom((DeviceLogModel)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Only values that the other message would serialize are copied. So a 0.0 location, a zero
         * lid or an empty recordDate in other leaves this builder's current value in place rather
         * than clearing it. Longitude and latitude are copied whenever present, even at 0.0.
         * Merging the default instance itself returns at once without calling onChanged.
         */
        public Builder mergeFrom(DeviceLogModel other) {
            if (other == DeviceLogModel.getDefaultInstance()) {
                return this;
            } else {
                if (Double.doubleToRawLongBits(other.getLocationX()) != 0L) {
                    this.setLocationX(other.getLocationX());
                }

                if (Double.doubleToRawLongBits(other.getLocationY()) != 0L) {
                    this.setLocationY(other.getLocationY());
                }

                if (Double.doubleToRawLongBits(other.getLocationZ()) != 0L) {
                    this.setLocationZ(other.getLocationZ());
                }

                if (other.getLid() != 0) {
                    this.setLid(other.getLid());
                }

                // getRecordDate caches the decoded String inside other. The reference copied next
                // is therefore that String, so no second conversion happens.
                if (!other.getRecordDate().isEmpty()) {
                    this.recordDate = other.recordDate_;
                    this.bitField0 |= 16;
                    this.onChanged();
                }

                if (other.hasLongitude()) {
                    this.setLongitude(other.getLongitude());
                }

                if (other.hasLatitude()) {
                    this.setLatitude(other.getLatitude());
                }

                this.mergeUnknownFields(other.getUnknownFields());
                this.onChanged();
                return this;
            }
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Reads tags until the end of input, which readTag reports as 0, or until
         * parseUnknownField returns false for an end-group tag. A field seen twice is overwritten,
         * so the last value wins. Unrecognized tags are kept as unknown fields, which writeTo
         * later writes back.
         */
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // A null registry fails with NullPointerException before any bytes are read.
            Objects.requireNonNull(extensionRegistry);

            try {
                boolean done = false;

                while(!done) {
                    // Each tag is the field number shifted left by three, plus the wire type.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Field 1 with wire type 1, a fixed 64-bit value: 1 × 8 + 1 = 9. Likewise,
                        // 17, 25, 49 and 57 are fields 2, 3, 6 and 7 with the same wire type.
                        case 9:
                            this.locationX = input.readDouble();
                            this.bitField0 |= 1;
                            break;
                        case 17:
                            this.locationY = input.readDouble();
                            this.bitField0 |= 2;
                            break;
                        case 25:
                            this.locationZ = input.readDouble();
                            this.bitField0 |= 4;
                            break;
                        // Field 4 with wire type 0, a varint: 4 × 8 = 32. Values above
                        // Integer.MAX_VALUE come back as negative ints; for example, 4294967295
                        // reads as -1.
                        case 32:
                            this.lid = input.readUInt32();
                            this.bitField0 |= 8;
                            break;
                        // Field 5 with wire type 2, length-delimited: 5 × 8 + 2 = 42. Bytes that
                        // are not valid UTF-8 make this read throw InvalidProtocolBufferException.
                        case 42:
                            this.recordDate = input.readStringRequireUtf8();
                            this.bitField0 |= 16;
                            break;
                        case 49:
                            this.longitude = input.readDouble();
                            this.bitField0 |= 32;
                            break;
                        case 57:
                            this.latitude = input.readDouble();
                            this.bitField0 |= 64;
                            break;
                        default:
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // If the parse failure wraps an IOException, that IOException is thrown; otherwise
                // the parse exception itself is thrown.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so a parent builder still hears of the fields read
                // before the error.
                this.onChanged();
            }

            return this;
        }

        public Builder setLocationX(double value) {
            this.locationX = value;
            this.bitField0 |= 1;
            this.onChanged();
            return this;
        }

        public Builder setLocationY(double value) {
            this.locationY = value;
            this.bitField0 |= 2;
            this.onChanged();
            return this;
        }

        public Builder setLocationZ(double value) {
            this.locationZ = value;
            this.bitField0 |= 4;
            this.onChanged();
            return this;
        }

        /**
         * Stores the bits as given. writeTo sends them as an unsigned 32-bit varint, so -1 goes
         * out as 4294967295 and reads back as -1.
         */
        public Builder setLid(int value) {
            this.lid = value;
            this.bitField0 |= 8;
            this.onChanged();
            return this;
        }

        /**
         * Rejects null with NullPointerException. An empty string is accepted and marks the field
         * set, but the built message still skips it on write because it equals the default.
         */
        public Builder setRecordDate(String value) {
            Objects.requireNonNull(value);
            this.recordDate = value;
            this.bitField0 |= 16;
            this.onChanged();
            return this;
        }

        /**
         * Bit 32 becomes the message's longitude presence bit in copyFieldsTo, so even 0.0 set
         * here is serialized.
         */
        public Builder setLongitude(double value) {
            this.longitude = value;
            this.bitField0 |= 32;
            this.onChanged();
            return this;
        }

        /**
         * Bit 64 becomes the message's latitude presence bit, so a latitude of 0.0 is kept apart
         * from one never set.
         */
        public Builder setLatitude(double value) {
            this.latitude = value;
            this.bitField0 |= 64;
            this.onChanged();
            return this;
        }

        /**
         * Adds to the unknown fields already held. mergeFrom uses this to carry over the other
         * message's unrecognized fields.
         */
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }
    }
}
