/*
 * Holds four single-precision values (longitude, latitude, altitude and height) as an immutable
 * protobuf message, with a mutable Builder that creates it and merges into it. Values enter
 * through the Builder's setters, a merge from another Coordinate, or the stream merge, which reads
 * fixed32 tags and sets one presence bit per field. buildPartial then copies only the flagged
 * fields into a fresh message. The message encodes a field only when its raw bits are nonzero, and
 * it caches its encoded size and hash code after first use, which relies on its fields never
 * changing once built. Every static parseFrom goes through the shared PARSER, which drives the
 * Builder's stream merge.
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
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Protobuf type {@code lig.sdk.Coordinate}
 */
public final class Coordinate extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:lig.sdk.Coordinate)
        CoordinateOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use Coordinate.newBuilder() to construct.
    private Coordinate(GeneratedMessageV3.Builder<?> builder) {
        // The builder's values are copied in afterwards by buildPartial0, not here; any field it
        // does not copy keeps its 0F initializer.
        super(builder);
    }

    /**
     * Used for DEFAULT_INSTANCE and newInstance; with every field at zero, such an instance
     * encodes to no field bytes at all.
     */
    private Coordinate() {
        longitude_ = 0F;
        latitude_ = 0F;
        altitude_ = 0F;
        height_ = 0F;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return SdkProto.coordinateDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the reflection accessors to this class and Builder
        // on first use; later calls reuse the same table.
        return SdkProto.coordinateFieldAccessorTable
            .ensureFieldAccessorsInitialized(Coordinate.class, Builder.class);
    }

    /**
     * The field number seeds hashCode and forms the wire tag: (1 << 3) | 5 = 13, where 5 is the
     * fixed32 wire type used for a float.
     */
    public static final int LONGITUDE_FIELD_NUMBER = 1;
    private float longitude_ = 0F;

    /**
     * <code>float longitude = 1;</code>
     *
     * @return The longitude.
     */
    public float getLongitude() {
        return this.longitude_;
    }

    public static final int LATITUDE_FIELD_NUMBER = 2;
    private float latitude_ = 0F;

    /**
     * <code>float latitude = 2;</code>
     *
     * @return The latitude.
     */
    public float getLatitude() {
        return this.latitude_;
    }

    public static final int ALTITUDE_FIELD_NUMBER = 3;
    private float altitude_ = 0F;

    /**
     * <code>float altitude = 3;</code>
     *
     * @return The altitude.
     */
    public float getAltitude() {
        return this.altitude_;
    }

    public static final int HEIGHT_FIELD_NUMBER = 4;
    private float height_ = 0F;

    /**
     * <code>float height = 4;</code>
     *
     * @return The height.
     */
    public float getHeight() {
        return this.height_;
    }

    /**
     * -1 means not yet computed, 1 true and 0 false; isInitialized below only ever stores 1,
     * because the message has no required fields.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1)
            return true;
        if (isInitialized == 0)
            return false;

        // With no required fields the check always passes, so the first call caches 1 and later
        // calls return at the first test.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Raw bits are tested rather than value != 0, so -0.0F (bits 0x80000000) is still written
        // while +0.0F is skipped; NaN is written as well.
        if (Float.floatToRawIntBits(this.longitude_) != 0) {
            output.writeFloat(1, this.longitude_);
        }
        if (Float.floatToRawIntBits(this.latitude_) != 0) {
            output.writeFloat(2, this.latitude_);
        }
        if (Float.floatToRawIntBits(this.altitude_) != 0) {
            output.writeFloat(3, this.altitude_);
        }
        if (Float.floatToRawIntBits(this.height_) != 0) {
            output.writeFloat(4, this.height_);
        }
        // Unknown fields kept from parsing are written after the known ones, so they survive a
        // parse and write round trip.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; the cached value stays valid because a built message's
        // fields never change.
        int size = this.memoizedSize;
        if (size != -1)
            return size;

        size = 0;
        if (Float.floatToRawIntBits(this.longitude_) != 0) {
            // Each present float costs 5 bytes, one tag byte plus four fixed bytes, so all four
            // fields set with no unknown fields gives 20 bytes.
            size += CodedOutputStream.computeFloatSize(1, this.longitude_);
        }
        if (Float.floatToRawIntBits(this.latitude_) != 0) {
            size += CodedOutputStream.computeFloatSize(2, this.latitude_);
        }
        if (Float.floatToRawIntBits(this.altitude_) != 0) {
            size += CodedOutputStream.computeFloatSize(3, this.altitude_);
        }
        if (Float.floatToRawIntBits(this.height_) != 0) {
            size += CodedOutputStream.computeFloatSize(4, this.height_);
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Coordinate)) {
            // Anything that is not a Coordinate is left to the superclass comparison.
            return super.equals(obj);
        }
        Coordinate other = (Coordinate) obj;

        // floatToIntBits maps every NaN payload to one value, so two NaN longitudes compare equal,
        // while 0.0F and -0.0F differ because their bits differ.
        if (Float.floatToIntBits(getLongitude()) != Float
            .floatToIntBits(other.getLongitude()))
            return false;
        if (Float.floatToIntBits(getLatitude()) != Float
            .floatToIntBits(other.getLatitude()))
            return false;
        if (Float.floatToIntBits(getAltitude()) != Float
            .floatToIntBits(other.getAltitude()))
            return false;
        if (Float.floatToIntBits(getHeight()) != Float
            .floatToIntBits(other.getHeight()))
            return false;
        if (!getUnknownFields().equals(other.getUnknownFields()))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 is the marker for no cached value, so a hash that happens to come out as 0 is
        // recomputed on each call, with the same result.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        // Mixes the descriptor, then each field number and the same value bits that equals
        // compares, so messages that are equal always get equal hashes.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + LONGITUDE_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
            getLongitude());
        hash = (37 * hash) + LATITUDE_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
            getLatitude());
        hash = (37 * hash) + ALTITUDE_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
            getAltitude());
        hash = (37 * hash) + HEIGHT_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
            getHeight());
        hash = (29 * hash) + getUnknownFields().hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    /**
     * The buffer, ByteString and array overloads all parse through PARSER and report malformed
     * input as InvalidProtocolBufferException.
     */
    public static Coordinate parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Coordinate parseFrom(ByteBuffer data,
                                       ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Coordinate parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Coordinate parseFrom(ByteString data,
                                       ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Coordinate parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Coordinate parseFrom(byte[] data,
                                       ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Coordinate parseFrom(InputStream input)
            throws IOException {
        // parseWithIOException unwraps an I/O failure, so the caller sees the plain IOException
        // rather than a wrapped protobuf exception.
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }

    public static Coordinate parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Coordinate
    parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix and then exactly that many bytes, so several Coordinates
        // can be read one after another from one stream.
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
    }

    public static Coordinate
    parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static Coordinate parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }

    public static Coordinate parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // toBuilder on the default instance takes its first branch, so this always yields an empty
        // Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Coordinate prototype) {
        // A prototype field holding +0.0F leaves the new builder's presence bit clear; the built
        // message still reads 0F there.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so it gets a fresh Builder; any other instance
        // is merged into a new one.
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        // A builder created with a parent reports its changes to that parent through onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }

    @Override
    protected Object newInstance(
            GeneratedMessageV3.UnusedPrivateParameter unused) {
        // Called by the protobuf runtime when it needs an empty instance; every field starts at
        // 0F.
        return new Coordinate();
    }

    /**
     * Protobuf type {@code lig.sdk.Coordinate}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:lig.sdk.Coordinate)
            CoordinateOrBuilder {
        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return SdkProto.coordinateFieldAccessorTable
                .ensureFieldAccessorsInitialized(Coordinate.class, Builder.class);
        }

        // Construct using lig.sdk.Coordinate.newBuilder()
        private Builder() {
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            // Used by newBuilderForType(parent) so that nested edits propagate to the enclosing
            // builder.
            super(parent);
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return SdkProto.coordinateDescriptor;
        }

        @Override
        public Coordinate getDefaultInstanceForType() {
            return Coordinate.getDefaultInstance();
        }

        @Override
        public Coordinate build() {
            // Since the message's isInitialized only ever returns true, the exception branch is
            // never taken for this type.
            Coordinate result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public Coordinate buildPartial() {
            Coordinate result = new Coordinate(this);
            // With no presence bits set there is nothing to copy, so the new message keeps all
            // fields at 0F.
            if (this.bitField0 != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        private void buildPartial0(Coordinate result) {
            // Each bit maps to one field: 0x1 longitude, 0x2 latitude, 0x4 altitude, 0x8 height.
            // For example, bitField0 = 0x5 copies longitude and altitude only.
            int from_bitField0 = this.bitField0;
            if (((from_bitField0 & 0x00000001) != 0)) {
                result.longitude_ = this.longitude;
            }
            if (((from_bitField0 & 0x00000002) != 0)) {
                result.latitude_ = this.latitude;
            }
            if (((from_bitField0 & 0x00000004) != 0)) {
                result.altitude_ = this.altitude;
            }
            if (((from_bitField0 & 0x00000008) != 0)) {
                result.height_ = this.height;
            }
        }

        @Override
        public Builder clone() {
            // Returns an independent copy of this builder, typed as Builder for chaining.
            return super.clone();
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
            // Reflective setter; the override only narrows the return type to Builder.
            return super.setField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A Coordinate takes the typed merge below; any other Message is merged reflectively
            // by the superclass through its descriptors.
            if (other instanceof Coordinate) {
                return mergeFrom((Coordinate) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(Coordinate other) {
            // Merging the shared default instance would change nothing, so it returns at once,
            // without calling onChanged.
            if (other == Coordinate.getDefaultInstance())
                return this;
            // A value whose raw bits are zero (+0.0F only) is not copied, as writeTo skips it.
            if (Float.floatToRawIntBits(other.getLongitude()) != 0) {
                // Going through the setter sets the presence bit and calls onChanged, so
                // buildPartial will copy the merged value.
                setLongitude(other.getLongitude());
            }
            if (Float.floatToRawIntBits(other.getLatitude()) != 0) {
                setLatitude(other.getLatitude());
            }
            if (Float.floatToRawIntBits(other.getAltitude()) != 0) {
                setAltitude(other.getAltitude());
            }
            if (Float.floatToRawIntBits(other.getHeight()) != 0) {
                setHeight(other.getHeight());
            }
            // Unknown fields from both sides are combined rather than replaced.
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
            // A null registry fails here with NullPointerException before any byte is read.
            Objects.requireNonNull(extensionRegistry);
            boolean done = false;
            try {
                while (!done) {
                    // Tags are (field number << 3) | 5 for fixed32, so 13, 21, 29 and 37 are
                    // fields 1 to 4; readTag returns 0 at end of input, which ends the loop.
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 13) {
                        // A field seen twice is overwritten, so its last occurrence in the input
                        // wins.
                        this.longitude = input.readFloat();
                        this.bitField0 |= 0x00000001;
                    } else if (tag == 21) {
                        this.latitude = input.readFloat();
                        this.bitField0 |= 0x00000002;
                    } else if (tag == 29) {
                        this.altitude = input.readFloat();
                        this.bitField0 |= 0x00000004;
                    } else if (tag == 37) {
                        this.height = input.readFloat();
                        this.bitField0 |= 0x00000008;
                    } else {
                        // Any other tag is kept as an unknown field; parseUnknownField returns
                        // false on an end-group tag, which also stops the loop.
                        if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Restores the underlying IOException if one was wrapped, so callers see the
                // original I/O failure.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so a parent builder still learns of the fields
                // already read.
                onChanged();
            }
            return this;
        }

        /**
         * Presence bits for the four fields; a set bit makes buildPartial copy that field even
         * when its value is 0F.
         */
        private int bitField0;

        private float longitude;

        /**
         * <code>float longitude = 1;</code>
         *
         * @param value The longitude to set.
         * @return This builder for chaining.
         */
        public Builder setLongitude(float value) {
            // The bit is set even for +0.0F; the built message then holds 0F, which writeTo skips
            // as for any unset field.
            this.longitude = value;
            this.bitField0 |= 0x00000001;
            onChanged();
            return this;
        }

        private float latitude;

        /**
         * <code>float latitude = 2;</code>
         *
         * @param value The latitude to set.
         * @return This builder for chaining.
         */
        public Builder setLatitude(float value) {
            this.latitude = value;
            this.bitField0 |= 0x00000002;
            onChanged();
            return this;
        }

        private float altitude;

        /**
         * <code>float altitude = 3;</code>
         *
         * @param value The altitude to set.
         * @return This builder for chaining.
         */
        public Builder setAltitude(float value) {
            this.altitude = value;
            this.bitField0 |= 0x00000004;
            onChanged();
            return this;
        }

        private float height;

        /**
         * <code>float height = 4;</code>
         *
         * @param value The height to set.
         * @return This builder for chaining.
         */
        public Builder setHeight(float value) {
            this.height = value;
            this.bitField0 |= 0x00000008;
            onChanged();
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            // The final overrides only fix the return type to Builder so calls can be chained.
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }
    }

    // @@protoc_insertion_point(class_scope:lig.sdk.Coordinate)
    private static final Coordinate DEFAULT_INSTANCE;

    static {
        // Created once at class load; newBuilder, toBuilder and mergeFrom compare against this
        // instance by identity.
        DEFAULT_INSTANCE = new Coordinate();
    }

    public static Coordinate getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<Coordinate>
        PARSER = new AbstractParser<Coordinate>() {
        @Override
        public Coordinate parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Each parse gets its own builder, so the shared parser keeps no state between calls.
            Builder builder = newBuilder();
            try {
                // Any failure is rethrown as InvalidProtocolBufferException carrying the partial
                // message from buildPartial(), so callers can inspect the fields read before the error.
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(
                    builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // buildPartial() is used instead of a() because it does not check initialization and cannot
                // throw a second time.
                throw e.asInvalidProtocolBufferException()
                    .setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(builder.buildPartial());
            }
            // buildPartial skips the initialization check; the public parse methods of the
            // protobuf parser apply that check afterwards.
            return builder.buildPartial();
        }
    };

    /**
     * Returns the same parser instance to all callers.
     */
    public static Parser<Coordinate> parser() {
        return PARSER;
    }

    @Override
    public Parser<Coordinate> getParserForType() {
        return PARSER;
    }

    @Override
    public Coordinate getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
