/*
 * Defines a protobuf message with a single enum-typed field, number 1, called code, together with
 * its mutable Builder and the nested LightStructCode enum. Bytes are decoded by PARSER, which runs
 * Builder.mergeFrom to read tags into the builder's fields, then calls buildPartial to copy them
 * into a new immutable message. Encoding runs the other way through getSerializedSize and writeTo.
 * Both leave out code when it is 0 and then append any unknown fields kept from parsing.
 * Serialized size and hash code are cached on the instance after their first computation.
 */
package lig.sdk;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Immutable message whose one field is kept as a raw int, so a number with no LightStructCode
 * constant survives a parse and re-serialize round trip unchanged.
 */
public final class LightStructIndex extends
        GeneratedMessageV3 implements LightStructIndexOrBuilder {
    /**
     * Built in the static block with code 0 and no unknown fields; newBuilder and toBuilder use
     * identity with it as a fast path.
     */
    private static final LightStructIndex DEFAULT_INSTANCE;
    private static final Parser<LightStructIndex> PARSER;
    public static final int CODE_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    /**
     * Raw wire value of field 1; it may hold any int32, including numbers no enum constant maps
     * to.
     */
    private int code;
    /**
     * Cached result of isInitialized: -1 means not yet computed, 1 means true.
     */
    private byte memoizedIsInitialized;

    /**
     * code is reset to 0 here; buildPartial then overwrites it through copyCodeTo when the builder
     * marked it as set.
     */
    private LightStructIndex(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.code = 0;
        this.memoizedIsInitialized = -1;
    }

    private LightStructIndex() {
        this.memoizedIsInitialized = -1;
        this.code = 0;
    }

    public static LightStructIndex getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<LightStructIndex> parser() {
        return PARSER;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DecodeProto.lightStructIndexDescriptor;
    }

    /**
     * DEFAULT_INSTANCE.toBuilder() takes its identity branch, so each call returns a fresh empty
     * builder.
     */
    public static LightStructIndex.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from an empty builder and merges the prototype, copying a non-zero code and all of
     * its unknown fields.
     */
    public static LightStructIndex.Builder newBuilder(LightStructIndex prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static LightStructIndex parseDelimitedFrom(InputStream input)
            throws IOException {
        return (LightStructIndex) GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static LightStructIndex parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (LightStructIndex) GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static LightStructIndex parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return (LightStructIndex) PARSER.parseFrom(data);
    }

    public static LightStructIndex parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (LightStructIndex) PARSER.parseFrom(data, extensionRegistry);
    }

    public static LightStructIndex parseFrom(com.google.protobuf.CodedInputStream input)
            throws IOException {
        return (LightStructIndex) GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static LightStructIndex parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (LightStructIndex) GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static LightStructIndex parseFrom(InputStream input) throws IOException {
        return (LightStructIndex) GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static LightStructIndex parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (LightStructIndex) GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static LightStructIndex parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return (LightStructIndex) PARSER.parseFrom(data);
    }

    public static LightStructIndex parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (LightStructIndex) PARSER.parseFrom(data, extensionRegistry);
    }

    public static LightStructIndex parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (LightStructIndex) PARSER.parseFrom(data);
    }

    public static LightStructIndex parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (LightStructIndex) PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Compares the raw int, so two messages carrying the same unrecognized number, e.g. 120, are
     * equal. Any other object type is passed to the superclass comparison.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LightStructIndex)) {
            return super.equals(obj);
        }
        LightStructIndex other = (LightStructIndex) obj;
        if (this.code != other.code) {
            return false;
        }
        if (!this.getUnknownFields().equals(other.getUnknownFields())) {
            return false;
        }
        return true;
    }

    /**
     * Maps the raw number through forNumber. For example, a stored 120 gives null, which is
     * returned as UNRECOGNIZED, while getCodeValue still returns 120.
     */
    public LightStructCode getCode() {
        LightStructCode result = LightStructCode.forNumber(this.code);
        return result == null ? LightStructCode.UNRECOGNIZED : result;
    }

    public int getCodeValue() {
        return this.code;
    }

    public LightStructIndex getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public Parser<LightStructIndex> getParserForType() {
        return PARSER;
    }

    /**
     * A memoizedSize of -1 means not yet computed. A zero code costs nothing on the wire. Code 100
     * costs 2 bytes (1 tag byte plus 1 varint byte, since 100 < 128), and a negative value costs
     * 11, because int32 varints sign-extend to 10 bytes.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (this.code != LightStructCode.SIZESN00.getNumber()) {
                size += CodedOutputStream
                        .computeInt32Size(1, this.code);
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    /**
     * A cached value of 0 counts as not computed, so a hash that really is 0 is recomputed on
     * every call. The mix is the descriptor, field number 1, the raw code, and then the unknown
     * fields.
     */
    public int hashCode() {
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 779;
            hash = hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.code;
            hash = 29 * hash + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DecodeProto.lightStructIndexFieldAccessorTable.ensureFieldAccessorsInitialized(
                LightStructIndex.class,
                LightStructIndex.Builder.class);
    }

    /**
     * The message has no required fields, so the first call stores 1 and every call returns true.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    public LightStructIndex.Builder newBuilderForType() {
        return newBuilder();
    }

    protected LightStructIndex.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new LightStructIndex.Builder(parent);
    }

    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new LightStructIndex();
    }

    /**
     * The default instance holds nothing to copy, so it skips the merge and returns a blank
     * builder.
     */
    public LightStructIndex.Builder toBuilder() {
        return this == DEFAULT_INSTANCE ? new LightStructIndex.Builder() : (new LightStructIndex.Builder()).mergeFrom(this);
    }

    /**
     * Uses the same zero-skip test as getSerializedSize so the written byte count matches the
     * computed size; unknown fields follow the known field.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.code != LightStructCode.SIZESN00.getNumber()) {
            output.writeInt32(1, this.code);
        }

        this.getUnknownFields().writeTo(output);
    }

    static {
        DEFAULT_INSTANCE = new LightStructIndex();
        // Parses through a builder, and every failure path attaches buildPartial() to the
        // exception so a caller can recover whatever was read before the error.
        PARSER = new com.google.protobuf.AbstractParser<LightStructIndex>() {
            public LightStructIndex parsePartialFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                LightStructIndex.Builder builder = LightStructIndex.newBuilder();

                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
                }

                // buildPartial is enough here because isInitialized never reports missing fields
                // for this type.
                return builder.buildPartial();
            }
        };
    }

    /**
     * Protobuf enum whose listed wire numbers are 0 and a run from 100 to 119. UNRECOGNIZED (-1)
     * stands in for any number without a constant and has no valid wire number of its own.
     */
    public static enum LightStructCode implements ProtocolMessageEnum {
        SIZESN00(0),
        SIZESN01(100),
        SIZESN02(101),
        SIZESN03(102),
        SIZESN04(103),
        SIZESN05(104),
        SIZESN06(105),
        SIZESN07(106),
        SIZESN08(108),
        SIZESN09(109),
        SIZESN10(110),
        SIZESN11(111),
        SIZESN12(112),
        SIZESN13(113),
        SIZESN14(114),
        SIZESN15(115),
        SIZESN16(116),
        SIZESN17(117),
        SIZESN18(118),
        SIZESN19(119),

        UNRECOGNIZED(-1);

        public static final int SIZESN00_VALUE = 0;
        public static final int SIZESN01_VALUE = 100;
        public static final int SIZESN02_VALUE = 101;
        public static final int SIZESN03_VALUE = 102;
        public static final int SIZESN04_VALUE = 103;
        public static final int SIZESN05_VALUE = 104;
        public static final int SIZESN06_VALUE = 105;
        public static final int SIZESN07_VALUE = 106;
        public static final int SIZESN08_VALUE = 108;
        public static final int SIZESN09_VALUE = 109;
        public static final int SIZESN10_VALUE = 110;
        public static final int SIZESN11_VALUE = 111;
        public static final int SIZESN12_VALUE = 112;
        public static final int SIZESN13_VALUE = 113;
        public static final int SIZESN14_VALUE = 114;
        public static final int SIZESN15_VALUE = 115;
        public static final int SIZESN16_VALUE = 116;
        public static final int SIZESN17_VALUE = 117;
        public static final int SIZESN18_VALUE = 118;
        public static final int SIZESN19_VALUE = 119;

        /**
         * Lets protobuf runtime code resolve numbers to constants; it delegates straight to
         * forNumber.
         */
        private static final Internal.EnumLiteMap<LightStructCode> internalValueMap = new Internal.EnumLiteMap<LightStructCode>() {
            public LightStructCode findValueByNumber(int number) {
                return LightStructCode.forNumber(number);
            }
        };
        /**
         * Cached copy of values(), indexed by descriptor value index in valueOf; this relies on
         * declaration order matching the descriptor's value order.
         */
        private static final LightStructCode[] VALUES = values();
        private final int value;

        private LightStructCode(int value) {
            this.value = value;
        }

        /**
         * Throws for UNRECOGNIZED because its -1 is only a marker; use getCodeValue on the message
         * to read the real number.
         */
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
                return this.value;
            }
        }

        /**
         * Resolves only the listed numbers and returns null for everything else. For example,
         * forNumber(120) and forNumber(-1) both return null, never UNRECOGNIZED, so callers must
         * handle null themselves.
         */
        public static LightStructCode forNumber(int value) {
            switch (value) {
                case 0:
                    return SIZESN00;
                case 100:
                    return SIZESN01;
                case 101:
                    return SIZESN02;
                case 102:
                    return SIZESN03;
                case 103:
                    return SIZESN04;
                case 104:
                    return SIZESN05;
                case 105:
                    return SIZESN06;
                case 106:
                    return SIZESN07;
                default:
                    switch (value) {
                        case 108:
                            return SIZESN08;
                        case 109:
                            return SIZESN09;
                        case 110:
                            return SIZESN10;
                        case 111:
                            return SIZESN11;
                        case 112:
                            return SIZESN12;
                        case 113:
                            return SIZESN13;
                        case 114:
                            return SIZESN14;
                        case 115:
                            return SIZESN15;
                        case 116:
                            return SIZESN16;
                        case 117:
                            return SIZESN17;
                        case 118:
                            return SIZESN18;
                        case 119:
                            return SIZESN19;
                        default:
                            return null;
                    }
            }
        }

        public static Internal.EnumLiteMap<LightStructCode> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Uses ordinal() as the descriptor index, so the constants must stay declared in the
         * descriptor's order, with UNRECOGNIZED last.
         */
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            } else {
                return getDescriptor().getValues().get(this.ordinal());
            }
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        /**
         * The enum descriptor is taken as the first enum type nested in the message descriptor;
         * adding another nested enum ahead of it would change which one this returns.
         */
        public static final Descriptors.EnumDescriptor getDescriptor() {
            return LightStructIndex.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * A descriptor index of -1 maps to UNRECOGNIZED; any other index is looked up in VALUES. A
         * descriptor belonging to another enum type is rejected.
         */
        public static LightStructCode valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else {
                return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
            }
        }

        /**
         * Same lookup as forNumber, including the null result for unlisted numbers.
         */
        @Deprecated
        public static LightStructCode valueOf(int value) {
            return forNumber(value);
        }
    }

    /**
     * Mutable accumulator for a LightStructIndex. Set or parsed values stay here until
     * buildPartial copies the flagged ones into a new message.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<LightStructIndex.Builder> implements LightStructIndexOrBuilder {
        /**
         * Bit 1 records that code was explicitly set or parsed, which lets buildPartial copy even
         * a value of 0.
         */
        private int bitField0;
        private int code;

        private Builder() {
            this.code = 0;
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.code = 0;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return DecodeProto.lightStructIndexDescriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return DecodeProto.lightStructIndexFieldAccessorTable.ensureFieldAccessorsInitialized(
                    LightStructIndex.class,
                    LightStructIndex.Builder.class);
        }

        public LightStructIndex.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (LightStructIndex.Builder) super.setField(field, value);
        }

        /**
         * Adds the initialization check on top of buildPartial; because that check always passes
         * here, the two methods return the same message.
         */
        public LightStructIndex build() {
            LightStructIndex result = this.buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        /**
         * With no bits set, the result keeps the constructor's code of 0. onBuilt() lets the base
         * builder react to the message having been produced.
         */
        public LightStructIndex buildPartial() {
            LightStructIndex result = new LightStructIndex(this);
            if (this.bitField0 != 0) {
                this.copyCodeTo(result);
            }

            this.onBuilt();
            return result;
        }

        public LightStructIndex.Builder clone() {
            return (LightStructIndex.Builder) super.clone();
        }

        public LightStructIndex getDefaultInstanceForType() {
            return LightStructIndex.getDefaultInstance();
        }

        /**
         * Messages of this exact type take the typed merge; any other Message goes through the
         * reflective merge in the superclass.
         */
        public LightStructIndex.Builder mergeFrom(Message other) {
            if (other instanceof LightStructIndex) {
                return this.mergeFrom((LightStructIndex) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Merging the default instance is a no-op. A zero code in other is not copied, so merging
         * can never reset a value: a builder holding 105 merged with a code-0 message keeps 105.
         * Unknown fields from other are appended.
         */
        public LightStructIndex.Builder mergeFrom(LightStructIndex other) {
            if (other == LightStructIndex.getDefaultInstance()) {
                return this;
            } else {
                if (other.code != 0) {
                    this.setCodeValue(other.getCodeValue());
                }

                this.mergeUnknownFields(other.getUnknownFields());
                this.onChanged();
                return this;
            }
        }

        public boolean isInitialized() {
            return true;
        }

        /**
         * Reads tag by tag until tag 0 (end of input) or until parseUnknownField returns false,
         * which happens on an end-group tag.
         */
        public LightStructIndex.Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Objects.requireNonNull(extensionRegistry);

            try {
                boolean done = false;

                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // field 1 (code), varint
                        case 8:
                            // The int32 is stored as read, with no check against the enum's
                            // numbers, so unrecognized values stay intact.
                            this.code = input.readInt32();
                            this.bitField0 |= 1;
                            break;
                        default:
                            // Tags other than field 1 are kept in the builder's unknown field set,
                            // which lets them be written back out later.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // unwrapIOException rethrows the plain IOException when one caused the failure, so
                // I/O errors reach the caller as IOException rather than as a parse error.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so a parent builder is still told about fields
                // that were read before the error.
                this.onChanged();
            }

            return this;
        }

        /**
         * Takes the raw number without validation and sets bit 1, so a value of 0 set here still
         * reaches the built message.
         */
        public LightStructIndex.Builder setCodeValue(int value) {
            this.code = value;
            this.bitField0 |= 1;
            this.onChanged();
            return this;
        }

        public final LightStructIndex.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (LightStructIndex.Builder) super.setUnknownFields(unknownFields);
        }

        public final LightStructIndex.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (LightStructIndex.Builder) super.mergeUnknownFields(unknownFields);
        }

        public LightStructIndex.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (LightStructIndex.Builder) super.addRepeatedField(field, value);
        }

        /**
         * Copies code only when bit 1 is set; otherwise the result keeps the 0 set by its
         * constructor.
         */
        private void copyCodeTo(LightStructIndex result) {
            if ((this.bitField0 & 1) != 0) {
                result.code = this.code;
            }

        }
    }
}
