/*
 * Defines a protobuf message with an unsigned 64-bit lid, an unsigned 32-bit decode index and four
 * optional nested messages, together with its Builder, its parser and its binary serialization.
 * Bytes enter through the static parseFrom methods, which hand them to PARSER. PARSER fills a
 * fresh Builder through mergeFrom(CodedInputStream, ...) and then calls buildPartial, which copies
 * only the fields whose builder presence bits are set into a new DecodeRet. Descriptors and
 * reflective accessors come from DecodeProto. Builder and message keep separate presence bitmasks
 * with different bit layouts, and the message caches its serialized size and hash code after the
 * first computation.
 */
package lig.sdk;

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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * The scalars lid and decodeindex have no presence bit: a value of zero counts as absent and is
 * skipped on write and on merge. The four message fields, numbered 3 to 6, record presence in
 * bitField0_ bits 1, 2, 4 and 8, in that order.
 */
public final class DecodeRet extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * These numbers are the same field numbers that writeTo, getSerializedSize, hashCode and the
     * tag cases in Builder.mergeFrom use.
     */
    public static final int COORDINATE_FIELD_NUMBER = 5;
    public static final int CORRECTARRAY_FIELD_NUMBER = 4;
    public static final int DECODEINDEX_FIELD_NUMBER = 2;
    public static final int LID_FIELD_NUMBER = 1;
    public static final int LIGHTSTRUCTINDEX_FIELD_NUMBER = 3;
    public static final int POSITIONANGLE_FIELD_NUMBER = 6;
    /**
     * Its value is 0, so wherever lid_ is compared with or set to serialVersionUID, the code is
     * testing for or assigning a zero lid.
     */
    private static final long serialVersionUID = 0;
    /**
     * Presence bits of the message fields only: 1 lightstructindex, 2 correctarray, 4 coordinate,
     * 8 positionangle.
     */
    private int bitField0_;
    private Coordinate coordinate_;
    private CorrectArray correctarray_;
    private int decodeindex_;
    private long lid_;
    private LightStructIndex lightstructindex_;
    /**
     * -1 means not yet computed, 0 means false and 1 means true; the constructors set it to -1.
     */
    private byte memoizedIsInitialized;
    private YawAngle positionangle_;
    /**
     * Every field is zero or unset. newBuilder starts from this instance, and mergeDecodeRet
     * returns at once when it is handed this exact object.
     */
    private static final DecodeRet DEFAULT_INSTANCE = new DecodeRet();
    /**
     * Failures of any kind leave the message as an InvalidProtocolBufferException that carries
     * whatever was read before the error.
     */
    private static final Parser<DecodeRet> PARSER = new AbstractParser<DecodeRet>() {
        @Override
        public DecodeRet parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Builder builder = DecodeRet.newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // buildPartial() builds without the initialization check, so the partial result can always be
                // produced here.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e2) {
                // An uninitialized nested message is reported with the same exception type as
                // malformed bytes.
                throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e3) {
                // Plain I/O errors are wrapped too, so callers of parsePartialFrom only ever catch
                // one checked exception type.
                throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builder.buildPartial());
            }
            return builder.buildPartial();
        }
    };

    /**
     * Each nested message is held either as a plain value (xxx_) or, once a nested builder has
     * been requested, inside a SingleFieldBuilderV3 (xxxBuilder_). After that switch the plain
     * field is null and the field builder is the only holder of the value. bitField0_ here uses
     * bit 1 for lid, bit 2 for decodeindex and bits 4 to 32 for the four messages.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
        private int bitField0_;
        private SingleFieldBuilderV3<Coordinate, Coordinate.Builder, CoordinateOrBuilder> coordinateBuilder_;
        private Coordinate coordinate_;
        private SingleFieldBuilderV3<CorrectArray, CorrectArray.Builder, CorrectArrayOrBuilder> correctarrayBuilder_;
        private CorrectArray correctarray_;
        private int decodeindex_;
        private long lid_;
        private SingleFieldBuilderV3<LightStructIndex, LightStructIndex.Builder, LightStructIndexOrBuilder> lightstructindexBuilder_;
        private LightStructIndex lightstructindex_;
        private SingleFieldBuilderV3<YawAngle, YawAngle.Builder, AngleMessageOrBuilder> positionangleBuilder_;
        private YawAngle positionangle_;

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return DecodeProto.decodeRetFieldAccessorTable.ensureFieldAccessorsInitialized(DecodeRet.class, Builder.class);
        }

        private Builder() {
            // The field-builder getters called from here do not set any presence bit, so creating
            // the builders early leaves presence unchanged.
            maybeForceBuilderInitialization();
        }

        private Builder(BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // alwaysUseFieldBuilders is a static switch in GeneratedMessageV3. When it is on, all
            // four nested field builders are created up front instead of on first use.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getLightstructindexFieldBuilder();
                getCorrectarrayFieldBuilder();
                getCoordinateFieldBuilder();
                getPositionangleFieldBuilder();
            }
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return DecodeProto.decodeRetDescriptor;
        }

        @Override
        public DecodeRet getDefaultInstanceForType() {
            return DecodeRet.getDefaultInstance();
        }

        /**
         * Checks initialization before returning, unlike buildPartial(). The check always passes here,
         * because isInitialized is always true.
         */
        @Override
        public DecodeRet build() {
            DecodeRet result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw newUninitializedMessageException(result);
        }

        @Override
        public DecodeRet buildPartial() {
            DecodeRet result = new DecodeRet(this);
            // With no bits set, the result keeps its constructor defaults: zero lid, zero
            // decodeindex and four null message fields.
            if (this.bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        private void buildPartial0(DecodeRet result) {
            // Builder bits are remapped to message bits: builder 4, 8, 16 and 32 become message 1,
            // 2, 4 and 8, while lid and decodeindex get no message bit. For example, builder bits
            // 53 (1+4+16+32: lid, lightstructindex, coordinate, positionangle) give message bits
            // 1|4|8 = 13.
            int from_bitField0_ = this.bitField0_;
            if ((from_bitField0_ & 1) != 0) {
                result.lid_ = this.lid_;
            }
            if ((from_bitField0_ & 2) != 0) {
                result.decodeindex_ = this.decodeindex_;
            }
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 4) != 0) {
                // When a field builder exists, it is built into a message; otherwise the plain
                // value is taken as it is.
                result.lightstructindex_ = this.lightstructindexBuilder_ == null ? this.lightstructindex_ : this.lightstructindexBuilder_.build();
                to_bitField0_ = 0 | 1;
            }
            if ((from_bitField0_ & 8) != 0) {
                result.correctarray_ = this.correctarrayBuilder_ == null ? this.correctarray_ : this.correctarrayBuilder_.build();
                to_bitField0_ |= 2;
            }
            if ((from_bitField0_ & 16) != 0) {
                result.coordinate_ = this.coordinateBuilder_ == null ? this.coordinate_ : this.coordinateBuilder_.build();
                to_bitField0_ |= 4;
            }
            if ((from_bitField0_ & 32) != 0) {
                result.positionangle_ = this.positionangleBuilder_ == null ? this.positionangle_ : this.positionangleBuilder_.build();
                to_bitField0_ |= 8;
            }
            // The result starts with bitField0_ 0, so after this OR it holds exactly the presence
            // bits of the messages that were copied.
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Another DecodeRet takes the typed merge. Any other Message is merged reflectively by
            // the superclass, field by field through the descriptors.
            if (other instanceof DecodeRet) {
                return mergeDecodeRet((DecodeRet) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Nonzero scalars in other overwrite the values here. Nested messages that are present in
         * other are merged into the existing ones, not used to replace them. The unknown fields of
         * other are added to those held here.
         */
        public Builder mergeDecodeRet(DecodeRet other) {
            // Identity with the default instance is a shortcut: it has nothing to merge, so no
            // onChanged notification is sent either.
            if (other == DecodeRet.getDefaultInstance()) {
                return this;
            }
            // Because serialVersionUID is 0, a zero lid in other never clears a nonzero lid held
            // here.
            if (other.getLid() != DecodeRet.serialVersionUID) {
                setLid(other.getLid());
            }
            if (other.getDecodeindex() != 0) {
                setDecodeindex(other.getDecodeindex());
            }
            if (other.hasLightstructindex()) {
                mergeLightstructindex(other.getLightstructindex());
            }
            if (other.hasCorrectarray()) {
                mergeCorrectarray(other.getCorrectarray());
            }
            if (other.hasCoordinate()) {
                mergeCoordinate(other.getCoordinate());
            }
            if (other.hasPositionangle()) {
                mergePositionangle(other.getPositionangle());
            }
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // The message has no required fields, so the builder always reports itself
            // initialized.
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            boolean done = false;
            // Reads one tag per iteration until it reaches end of input or a tag that
            // parseUnknownField refuses.
            while (!done) {
                try {
                    try {
                        // A tag is (field number << 3) | wire type. For example, 8 is field 1 with
                        // wire type 0 (varint), and 26 is field 3 with wire type 2
                        // (length-delimited).
                        int tag = input.readTag();
                        // tag 0 marks the end of the input
                        if (tag == 0) {
                            break;
                        } else if (tag == 8) {
                            // The unsigned 64-bit value is stored in a signed long, so values
                            // above Long.MAX_VALUE read back as negative numbers.
                            this.lid_ = input.readUInt64();
                            this.bitField0_ |= 1;
                        } else if (tag == 16) {
                            // An unsigned 32-bit value is likewise held in a signed int.
                            this.decodeindex_ = input.readUInt32();
                            this.bitField0_ |= 2;
                        } else if (tag == 26) {
                            // readMessage merges into the existing nested builder, so two
                            // occurrences of field 3 in one input are combined rather than the
                            // second replacing the first.
                            input.readMessage(getLightstructindexFieldBuilder().getBuilder(), extensionRegistry);
                            this.bitField0_ |= 4;
                        } else if (tag == 34) {
                            input.readMessage(getCorrectarrayFieldBuilder().getBuilder(), extensionRegistry);
                            this.bitField0_ |= 8;
                        } else if (tag == 42) {
                            input.readMessage(getCoordinateFieldBuilder().getBuilder(), extensionRegistry);
                            this.bitField0_ |= 16;
                        } else if (tag == 50) {
                            input.readMessage(getPositionangleFieldBuilder().getBuilder(), extensionRegistry);
                            this.bitField0_ |= 32;
                        } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // When the exception wraps an underlying IOException, that IOException is
                        // rethrown instead.
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    // The builder may already hold partly read fields, so listeners are notified
                    // before the error propagates.
                    onChanged();
                    throw th;
                }
            }
            onChanged();
            return this;
        }

        /**
         * Sets the presence bit even for zero. buildPartial then copies the zero, but writeTo
         * still omits it.
         */
        public Builder setLid(long value) {
            this.lid_ = value;
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        public Builder setDecodeindex(int value) {
            this.decodeindex_ = value;
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        /**
         * Returns the live message of the field builder if one exists, otherwise the plain value,
         * and otherwise the default instance; it never returns null.
         */
        public LightStructIndex getLightstructindex() {
            if (this.lightstructindexBuilder_ == null) {
                return this.lightstructindex_ == null ? LightStructIndex.getDefaultInstance() : this.lightstructindex_;
            } else {
                return this.lightstructindexBuilder_.getMessage();
            }
        }

        /**
         * Three cases. If a field builder exists, the value is merged into it. If the field is
         * unset or holds the default, value is stored directly without a merge. Otherwise the
         * field switches to a builder, and the stored message is combined with value.
         */
        public Builder mergeLightstructindex(LightStructIndex value) {
            if (this.lightstructindexBuilder_ != null) {
                this.lightstructindexBuilder_.mergeFrom(value);
                return this;
            } else if ((this.bitField0_ & 4) == 0 || this.lightstructindex_ == null || this.lightstructindex_ == LightStructIndex.getDefaultInstance()) {
                this.lightstructindex_ = value;
            } else {
                getLightstructindexBuilder().mergeFrom(value);
                return this;
            }
            // The presence bit is set only when a non-null message ended up stored.
            if (this.lightstructindex_ != null) {
                this.bitField0_ |= 4;
                onChanged();
            }
            return this;
        }

        /**
         * Marks field 3 present even if the caller never modifies the returned builder, so an
         * empty nested message is then written.
         */
        public LightStructIndex.Builder getLightstructindexBuilder() {
            this.bitField0_ |= 4;
            onChanged();
            return (LightStructIndex.Builder) getLightstructindexFieldBuilder().getBuilder();
        }

        /**
         * Created lazily and seeded with the current value or the default. getParentForChildren
         * links its change notifications back to this builder. The plain field is cleared because
         * the field builder now owns the value.
         */
        private SingleFieldBuilderV3<LightStructIndex, LightStructIndex.Builder, LightStructIndexOrBuilder> getLightstructindexFieldBuilder() {
            if (this.lightstructindexBuilder_ == null) {
                this.lightstructindexBuilder_ = new SingleFieldBuilderV3<>(getLightstructindex(), getParentForChildren(), isClean());
                this.lightstructindex_ = null;
            }
            return this.lightstructindexBuilder_;
        }

        public CorrectArray getCorrectarray() {
            if (this.correctarrayBuilder_ == null) {
                return this.correctarray_ == null ? CorrectArray.getDefaultInstance() : this.correctarray_;
            } else {
                return this.correctarrayBuilder_.getMessage();
            }
        }

        /**
         * Follows the same three-way merge as mergeLightstructindex, using builder bit 8.
         */
        public Builder mergeCorrectarray(CorrectArray value) {
            if (this.correctarrayBuilder_ != null) {
                this.correctarrayBuilder_.mergeFrom(value);
                return this;
            } else if ((this.bitField0_ & 8) == 0 || this.correctarray_ == null || this.correctarray_ == CorrectArray.getDefaultInstance()) {
                this.correctarray_ = value;
            } else {
                getCorrectarrayBuilder().mergeFrom(value);
                return this;
            }
            if (this.correctarray_ != null) {
                this.bitField0_ |= 8;
                onChanged();
            }
            return this;
        }

        /**
         * Marks field 4 present even if the returned builder is left untouched.
         */
        public CorrectArray.Builder getCorrectarrayBuilder() {
            this.bitField0_ |= 8;
            onChanged();
            return (CorrectArray.Builder) getCorrectarrayFieldBuilder().getBuilder();
        }

        /**
         * Moves the plain value into a lazily created field builder and clears the plain field.
         */
        private SingleFieldBuilderV3<CorrectArray, CorrectArray.Builder, CorrectArrayOrBuilder> getCorrectarrayFieldBuilder() {
            if (this.correctarrayBuilder_ == null) {
                this.correctarrayBuilder_ = new SingleFieldBuilderV3<>(getCorrectarray(), getParentForChildren(), isClean());
                this.correctarray_ = null;
            }
            return this.correctarrayBuilder_;
        }

        public Coordinate getCoordinate() {
            if (this.coordinateBuilder_ == null) {
                return this.coordinate_ == null ? Coordinate.getDefaultInstance() : this.coordinate_;
            } else {
                return this.coordinateBuilder_.getMessage();
            }
        }

        /**
         * Follows the same three-way merge, using builder bit 16 for field 5.
         */
        public Builder mergeCoordinate(Coordinate value) {
            if (this.coordinateBuilder_ != null) {
                this.coordinateBuilder_.mergeFrom(value);
                return this;
            } else if ((this.bitField0_ & 16) == 0 || this.coordinate_ == null || this.coordinate_ == Coordinate.getDefaultInstance()) {
                this.coordinate_ = value;
            } else {
                getCoordinateBuilder().mergeFrom(value);
                return this;
            }
            if (this.coordinate_ != null) {
                this.bitField0_ |= 16;
                onChanged();
            }
            return this;
        }

        /**
         * Marks field 5 present as soon as the builder is requested.
         */
        public Coordinate.Builder getCoordinateBuilder() {
            this.bitField0_ |= 16;
            onChanged();
            return (Coordinate.Builder) getCoordinateFieldBuilder().getBuilder();
        }

        private SingleFieldBuilderV3<Coordinate, Coordinate.Builder, CoordinateOrBuilder> getCoordinateFieldBuilder() {
            if (this.coordinateBuilder_ == null) {
                this.coordinateBuilder_ = new SingleFieldBuilderV3<>(getCoordinate(), getParentForChildren(), isClean());
                this.coordinate_ = null;
            }
            return this.coordinateBuilder_;
        }

        public YawAngle getPositionangle() {
            if (this.positionangleBuilder_ == null) {
                return this.positionangle_ == null ? YawAngle.getDefaultInstance() : this.positionangle_;
            } else {
                return this.positionangleBuilder_.getMessage();
            }
        }

        /**
         * Follows the same three-way merge, using builder bit 32 for field 6.
         */
        public Builder mergePositionangle(YawAngle value) {
            if (this.positionangleBuilder_ != null) {
                this.positionangleBuilder_.mergeFrom(value);
                return this;
            } else if ((this.bitField0_ & 32) == 0 || this.positionangle_ == null || this.positionangle_ == YawAngle.getDefaultInstance()) {
                this.positionangle_ = value;
            } else {
                getPositionangleBuilder().mergeFrom(value);
                return this;
            }
            if (this.positionangle_ != null) {
                this.bitField0_ |= 32;
                onChanged();
            }
            return this;
        }

        /**
         * Marks field 6 present as soon as the builder is requested.
         */
        public YawAngle.Builder getPositionangleBuilder() {
            this.bitField0_ |= 32;
            onChanged();
            return (YawAngle.Builder) getPositionangleFieldBuilder().getBuilder();
        }

        /**
         * Creates the field builder on first use and seeds it with the current value or YawAngle's
         * default.
         */
        private SingleFieldBuilderV3<YawAngle, YawAngle.Builder, AngleMessageOrBuilder> getPositionangleFieldBuilder() {
            if (this.positionangleBuilder_ == null) {
                this.positionangleBuilder_ = new SingleFieldBuilderV3<>(getPositionangle(), getParentForChildren(), isClean());
                this.positionangle_ = null;
            }
            return this.positionangleBuilder_;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }
    }

    private DecodeRet() {
        // Zero lid and zero decodeindex are the absent values that writeTo and mergeDecodeRet test
        // against.
        this.lid_ = serialVersionUID;
        this.decodeindex_ = 0;
        this.memoizedIsInitialized = (byte) -1;
    }

    private DecodeRet(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        // The field values and presence bits are filled in afterwards by Builder.buildPartial0.
        super(builder);
        this.lid_ = serialVersionUID;
        this.decodeindex_ = 0;
        this.memoizedIsInitialized = (byte) -1;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DecodeProto.decodeRetDescriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return DecodeProto.decodeRetFieldAccessorTable.ensureFieldAccessorsInitialized(DecodeRet.class, Builder.class);
    }

    public long getLid() {
        return this.lid_;
    }

    public int getDecodeindex() {
        return this.decodeindex_;
    }

    /**
     * Reads message bit 1, not builder bit 4, because the two layouts differ.
     */
    public boolean hasLightstructindex() {
        return (this.bitField0_ & 1) != 0;
    }

    /**
     * Never returns null: an unset field yields the default instance.
     */
    public LightStructIndex getLightstructindex() {
        return this.lightstructindex_ == null ? LightStructIndex.getDefaultInstance() : this.lightstructindex_;
    }

    /**
     * Returns the same object as getLightstructindex, since a built message holds no nested
     * builder.
     */
    public LightStructIndexOrBuilder getLightstructindexOrBuilder() {
        return this.lightstructindex_ == null ? LightStructIndex.getDefaultInstance() : this.lightstructindex_;
    }

    /**
     * Presence of field 4 is message bit 2.
     */
    public boolean hasCorrectarray() {
        return (this.bitField0_ & 2) != 0;
    }

    public CorrectArray getCorrectarray() {
        return this.correctarray_ == null ? CorrectArray.getDefaultInstance() : this.correctarray_;
    }

    public CorrectArrayOrBuilder getCorrectarrayOrBuilder() {
        return this.correctarray_ == null ? CorrectArray.getDefaultInstance() : this.correctarray_;
    }

    /**
     * Presence of field 5 is message bit 4.
     */
    public boolean hasCoordinate() {
        return (this.bitField0_ & 4) != 0;
    }

    public Coordinate getCoordinate() {
        return this.coordinate_ == null ? Coordinate.getDefaultInstance() : this.coordinate_;
    }

    public CoordinateOrBuilder getCoordinateOrBuilder() {
        return this.coordinate_ == null ? Coordinate.getDefaultInstance() : this.coordinate_;
    }

    /**
     * Presence of field 6 is message bit 8.
     */
    public boolean hasPositionangle() {
        return (this.bitField0_ & 8) != 0;
    }

    public YawAngle getPositionangle() {
        return this.positionangle_ == null ? YawAngle.getDefaultInstance() : this.positionangle_;
    }

    public AngleMessageOrBuilder getPositionangleOrBuilder() {
        return this.positionangle_ == null ? YawAngle.getDefaultInstance() : this.positionangle_;
    }

    @Override
    public final boolean isInitialized() {
        // After the first call the result is cached in memoizedIsInitialized; with no required
        // fields it becomes true.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == (byte) 1) {
            return true;
        }
        if (isInitialized == (byte) 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in field-number order, and zero scalars are left out.
        if (this.lid_ != serialVersionUID) {
            output.writeUInt64(1, this.lid_);
        }
        if (this.decodeindex_ != 0) {
            output.writeUInt32(2, this.decodeindex_);
        }
        if ((this.bitField0_ & 1) != 0) {
            // getLightstructindex never returns null, so writeMessage always receives a message.
            output.writeMessage(3, getLightstructindex());
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeMessage(4, getCorrectarray());
        }
        if ((this.bitField0_ & 4) != 0) {
            output.writeMessage(5, getCoordinate());
        }
        if ((this.bitField0_ & 8) != 0) {
            output.writeMessage(6, getPositionangle());
        }
        // Unknown fields collected while parsing are written back after the known ones, so they
        // survive a round trip.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until it is computed. Caching is valid because the message fields are
        // only assigned while the message is being built.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int size = 0;
        if (this.lid_ != serialVersionUID) {
            // This is the first term added, so it assigns instead of adding.
            size = CodedOutputStream.computeUInt64Size(1, this.lid_) + 0;
        }
        if (this.decodeindex_ != 0) {
            size += CodedOutputStream.computeUInt32Size(2, this.decodeindex_);
        }
        if ((this.bitField0_ & 1) != 0) {
            size += CodedOutputStream.computeMessageSize(3, getLightstructindex());
        }
        if ((this.bitField0_ & 2) != 0) {
            size += CodedOutputStream.computeMessageSize(4, getCorrectarray());
        }
        if ((this.bitField0_ & 4) != 0) {
            size += CodedOutputStream.computeMessageSize(5, getCoordinate());
        }
        if ((this.bitField0_ & 8) != 0) {
            size += CodedOutputStream.computeMessageSize(6, getPositionangle());
        }
        // The size must mirror writeTo term by term, or length-prefixed output will be wrong.
        size += getUnknownFields().getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects that are not a DecodeRet go to the superclass comparison.
        if (!(obj instanceof DecodeRet)) {
            return super.equals(obj);
        }
        DecodeRet other = (DecodeRet) obj;
        // Scalars are compared by value. Each message field is compared by presence first, and by
        // content only when both sides have it.
        if (getLid() != other.getLid() || getDecodeindex() != other.getDecodeindex() || hasLightstructindex() != other.hasLightstructindex()) {
            return false;
        }
        if ((hasLightstructindex() && !getLightstructindex().equals(other.getLightstructindex())) || hasCorrectarray() != other.hasCorrectarray()) {
            return false;
        }
        if ((hasCorrectarray() && !getCorrectarray().equals(other.getCorrectarray())) || hasCoordinate() != other.hasCoordinate()) {
            return false;
        }
        if ((hasCoordinate() && !getCoordinate().equals(other.getCoordinate())) || hasPositionangle() != other.hasPositionangle()) {
            return false;
        }
        // Unknown fields must also match for the two messages to be equal.
        if ((hasPositionangle() && !getPositionangle().equals(other.getPositionangle())) || !getUnknownFields().equals(other.getUnknownFields())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 0 is treated as not yet computed, so a hash that really is 0 is recomputed on every
        // call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        // Each field's number is mixed in before its value, so equal values in different fields
        // hash differently. Internal.hashLong folds the 64-bit lid into an int.
        int hash = (53 * (((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + Internal.hashLong(getLid())) * 37) + 2)) + getDecodeindex();
        // Absent message fields contribute nothing, which matches equals ignoring their content.
        if (hasLightstructindex()) {
            hash = (53 * ((37 * hash) + 3)) + getLightstructindex().hashCode();
        }
        if (hasCorrectarray()) {
            hash = (53 * ((37 * hash) + 4)) + getCorrectarray().hashCode();
        }
        if (hasCoordinate()) {
            hash = (53 * ((37 * hash) + 5)) + getCoordinate().hashCode();
        }
        if (hasPositionangle()) {
            hash = (53 * ((37 * hash) + 6)) + getPositionangle().hashCode();
        }
        // The unknown fields are mixed in last, because equals compares them too.
        hash = (29 * hash) + getUnknownFields().hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    /**
     * Malformed bytes raise InvalidProtocolBufferException.
     */
    public static DecodeRet parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DecodeRet parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DecodeRet parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DecodeRet parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DecodeRet parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DecodeRet parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * parseWithIOException lets plain I/O failures from the stream surface as IOException.
     */
    public static DecodeRet parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static DecodeRet parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then parses exactly that many bytes as one message.
     */
    public static DecodeRet parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static DecodeRet parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static DecodeRet parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static DecodeRet parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // For the default instance, toBuilder gives a fresh Builder with nothing merged.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(DecodeRet prototype) {
        // Copies the prototype through mergeDecodeRet, so its zero scalars stay at the builder's
        // zero defaults.
        return DEFAULT_INSTANCE.toBuilder().mergeDecodeRet(prototype);
    }

    @Override
    public Builder toBuilder() {
        // Present nested messages are carried over even when their content is default, because
        // mergeDecodeRet checks hasX and not the content.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeDecodeRet(this);
    }

    @Override
    protected Builder newBuilderForType(BuilderParent parent) {
        // The parent receives change notifications when this builder is nested inside another
        // builder.
        return new Builder(parent);
    }

    @Override
    protected Object newInstance(UnusedPrivateParameter unused) {
        // Gives the protobuf runtime an empty instance whose fields hold the constructor defaults.
        return new DecodeRet();
    }

    public static DecodeRet getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The same PARSER instance backs every static parseFrom method.
     */
    public static Parser<DecodeRet> parser() {
        return PARSER;
    }

    @Override
    public Parser<DecodeRet> getParserForType() {
        return PARSER;
    }

    @Override
    public DecodeRet getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
