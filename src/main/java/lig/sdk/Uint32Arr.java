/*
 * Holds a protobuf message with one unsigned 32-bit field, value (field 1). It is built through
 * the nested Builder, and both the message and the Builder implement Uint32ArrOrBuilder. Parsing
 * goes from the parseFrom overloads into PARSER, which runs the Builder's tag loop and then
 * buildPartial(); writeTo and getSerializedSize do the reverse and leave out a value of 0. The
 * Builder's bitField0 decides whether buildPartial() copies value onto the new message, which is
 * not changed afterwards, so its cached size and hash code stay valid. DEFAULT_INSTANCE is the
 * shared empty message that builders start from.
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

public final class Uint32Arr extends GeneratedMessageV3 implements Uint32ArrOrBuilder {
    private static final long serialVersionUID = 0L;
    public static final int VALUE_FIELD_NUMBER = 1;
    /**
     * Unsigned 32-bit value kept in a Java int, so a value above 2147483647 reads back negative:
     * 4294967295 comes back as -1. 0 is the default and is never written.
     */
    private int value_ = 0;
    /**
     * Starts at -1; the first isInitialized() call sets it to 1.
     */
    private byte memoizedIsInitialized = (byte) -1;

    /**
     * Reached from buildPartial() before copyFieldsTo fills in value.
     */
    private Uint32Arr(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private Uint32Arr() {
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new Uint32Arr();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return lig.sdk.DecodeProto.uint32ArrDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return lig.sdk.DecodeProto.uint32ArrFieldAccessorTable.ensureFieldAccessorsInitialized(Uint32Arr.class, Builder.class);
    }

    public int getValue() {
        return this.value_;
    }

    @Override
    public final boolean isInitialized() {
        // No field is required, so the answer is true; the byte only caches it.
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        int i = this.value_;
        // A value of 0 is skipped; otherwise the one tag byte 8 (field 1, varint wire type)
        // precedes the varint.
        if (i != 0) {
            output.writeUInt32(1, i);
        }
        // Unknown fields from parsing are written back after value.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        int i = this.value_;
        if (i != 0) {
            // Example: value 150 needs a 2-byte varint plus the 1-byte tag, 3 bytes; value 127
            // needs 2 bytes; a negative value such as -1 is sent as a 5-byte varint, 6 bytes in
            // total.
            size2 = 0 + CodedOutputStream.computeUInt32Size(1, i);
        }
        int size3 = size2 + getUnknownFields().getSerializedSize();
        this.memoizedSize = size3;
        return size3;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Uint32Arr)) {
            // Other message types are handed to the superclass comparison.
            return super.equals(obj);
        }
        Uint32Arr other = (Uint32Arr) obj;
        // Both value and the unknown fields must match for the messages to count as equal.
        if (getValue() == other.getValue() && getUnknownFields().equals(other.getUnknownFields())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = this.memoizedHashCode;
        // A stored 0 counts as uncomputed, so a hash of exactly 0 is rebuilt on each call.
        if (hash != 0) {
            return hash;
        }
        // Mixes the descriptor hash, field number 1 and value with the multipliers 37 and 53, then
        // multiplies by 29 and adds the unknown-field hash. The inputs match those of equals, so
        // equal messages hash alike.
        int hash2 = (((779 + getDescriptor().hashCode()) * 37) + 1) * 53;
        int value2 = getValue();
        int hash3 = (hash2 + value2) * 29;
        int value3 = getUnknownFields().hashCode();
        int hash4 = hash3 + value3;
        this.memoizedHashCode = hash4;
        return hash4;
    }

    public static Uint32Arr parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Uint32Arr parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Uint32Arr parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Uint32Arr parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Uint32Arr parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Uint32Arr parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Uint32Arr parseFrom(InputStream input) throws IOException {
        // The InputStream and CodedInputStream variants let I/O failures surface as IOException
        // through parseWithIOException.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Uint32Arr parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Uint32Arr parseDelimitedFrom(InputStream input) throws IOException {
        // Expects a varint byte count before the message and reads no further than that count.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static Uint32Arr parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static Uint32Arr parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Uint32Arr parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Uint32Arr prototype) {
        // Starts from an empty builder and merges prototype into it, so a 0 value in prototype
        // leaves the builder's bit unset.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // A Builder made from the default instance needs no merge, since nothing would be copied.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements Uint32ArrOrBuilder {
        /**
         * Bit 1 marks value as set. Only a marked value is copied by buildPartial().
         */
        private int bitField0;
        /**
         * Kept on the builder until buildPartial(), which uses it only when bit 1 of bitField0 is
         * set.
         */
        private int value_;

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return lig.sdk.DecodeProto.uint32ArrFieldAccessorTable.ensureFieldAccessorsInitialized(Uint32Arr.class, Builder.class);
        }

        private Builder() {
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return lig.sdk.DecodeProto.uint32ArrDescriptor;
        }

        @Override
        public Uint32Arr getDefaultInstanceForType() {
            return Uint32Arr.getDefaultInstance();
        }

        /**
         * Builds through buildPartial() and then checks initialization.
         */
        @Override
        public Uint32Arr build() {
            Uint32Arr result = buildPartial();
            // Uint32Arr has no required fields and its isInitialized() returns true, so the throw
            // below is not reached for this type.
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        @Override
        public Uint32Arr buildPartial() {
            Uint32Arr result = new Uint32Arr(this);
            // With bitField0 at 0, the result keeps value 0 from its field initializer.
            if (this.bitField0 != 0) {
                copyFieldsTo(result);
            }
            onBuilt();
            return result;
        }

        private void copyFieldsTo(Uint32Arr result) {
            // Example: after setValue(0), bit 1 is set and 0 is copied; a builder never set skips
            // the copy. value is 0 either way.
            if ((this.bitField0 & 1) != 0) {
                result.value_ = this.value_;
            }
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Same-type messages go straight to the typed merge; others go to the descriptor-based
            // merge of the superclass.
            if (other instanceof Uint32Arr) {
                return mergeFrom((Uint32Arr) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(Uint32Arr other) {
            if (other == Uint32Arr.getDefaultInstance()) {
                return this;
            }
            // A 0 in other never overwrites: a builder holding 7 keeps 7 when merged with value 0,
            // and holds 4 after merging value 4.
            if (other.getValue() != 0) {
                setValue(other.getValue());
            }
            // Unknown fields from other are merged into the builder's existing set rather than
            // replacing it.
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }


        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // A null registry throws before any input is read.
            Objects.requireNonNull(extensionRegistry);
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        // readTag gives 0 at the end of the input, so the loop stops there.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            // Tag 8 is field 1 as a varint, and when field 1 appears twice the
                            // later value wins. Field 1 under another wire type has a different
                            // tag and is kept as an unknown field.
                            this.value_ = input.readUInt32();
                            this.bitField0 |= 1;
                        } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                            // parseUnknownField stores the field; a false return means an
                            // end-group tag, which ends this message.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Gives back the underlying IOException when the parse exception carries
                        // one.
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    // onChanged() runs on the failure path as well as after the loop.
                    onChanged();
                    throw t;
                }
            }
            onChanged();
            return this;
        }

        public Builder setValue(int value) {
            this.value_ = value;
            // The bit is set even when value is 0, so buildPartial() copies it.
            this.bitField0 |= 1;
            onChanged();
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }
    }

    /**
     * Shared empty message, compared by identity in toBuilder() and mergeFrom(Uint32Arr).
     */
    private static final Uint32Arr DEFAULT_INSTANCE = new Uint32Arr();

    public static Uint32Arr getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Each failure becomes InvalidProtocolBufferException with the partial message from
     * builder.buildPartial() attached.
     */
    private static final Parser<Uint32Arr> PARSER = new AbstractParser<Uint32Arr>() {
        @Override
        public Uint32Arr parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // Turns a missing-field error into the declared exception type, with the partial
                // message attached.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
            // No initialization check happens here; AbstractParser's parseFrom methods check the
            // result afterwards.
            return builder.buildPartial();
        }
    };

    public static Parser<Uint32Arr> parser() {
        return PARSER;
    }

    @Override
    public Parser<Uint32Arr> getParserForType() {
        return PARSER;
    }

    @Override
    public Uint32Arr getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
