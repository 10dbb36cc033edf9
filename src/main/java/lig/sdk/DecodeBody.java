/*
 * Defines a protobuf message holding a repeated list of Uint32Arr messages (field 1) and a uint64
 * index (field 2), together with its Builder. Every static parse method hands its input to PARSER,
 * which fills a fresh Builder through the tag-reading mergeFrom and returns buildPartial. The
 * Builder records in bitField0 whether it owns a mutable copy of the list and whether the index
 * was set, and buildPartial copies that state into a new message that has no setters. writeTo and
 * getSerializedSize emit the list, then the index only when nonzero, then any unknown fields; size
 * and hash are cached after the first call.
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Protobuf type {@code DecodeBody}
 */
public final class DecodeBody extends
        GeneratedMessageV3 implements
                DecodeBodyOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Wire tags come from these numbers: field 1 as a length-delimited message is (1<<3)|2 = 10,
     * and field 2 as a varint is (2<<3)|0 = 16, the two cases in Builder.mergeFrom.
     */
    public static final int DECODEINDEX_FIELD_NUMBER = 2;
    public static final int DECODEVALUE_FIELD_NUMBER = 1;

    /**
     * Empty message from the no-arg constructor; newBuilder starts from it, and
     * Builder.mergeFrom(DecodeBody) returns early when given this exact instance.
     */
    private static final DecodeBody DEFAULT_INSTANCE = new DecodeBody();

    private static final Parser<DecodeBody> PARSER = new AbstractParser<DecodeBody>() {
        @Override
        public DecodeBody parsePartialFrom(CodedInputStream input,
                                           ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            DecodeBody.Builder builder = DecodeBody.newBuilder();
            // Each failure is turned into InvalidProtocolBufferException carrying whatever was
            // read so far, so callers can inspect the partial message.
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
            // buildPartial skips the initialization check that build performs.
            return builder.buildPartial();
        }
    };

    /**
     * After buildPartial this list may be unmodifiable or shared with another message, so it is
     * only read, never changed, here.
     */
    private java.util.List<Uint32Arr> decodevalue_;

    /**
     * Zero is the default and is not written to the wire, so an index of 0 and an absent index
     * parse to the same message.
     */
    private long decodeindex_ = 0L;
    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    // Use DecodeBody.newBuilder() to construct.
    private DecodeBody(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private DecodeBody() {
        // Starting with an empty list means the list getters never return null.
        decodevalue_ = Collections.emptyList();
    }

    public static DecodeBody getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DecodeProto.decodeBodyDescriptor;
    }

    public static DecodeBody.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static DecodeBody.Builder newBuilder(DecodeBody prototype) {
        // Fields are combined by Builder.mergeFrom(DecodeBody): elements are appended and the
        // index is copied only when nonzero.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static DecodeBody parseDelimitedFrom(InputStream input) throws IOException {
        // Delimited forms read a varint length prefix before the message, so several messages can
        // follow each other on one stream.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static DecodeBody parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static DecodeBody parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DecodeBody parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DecodeBody parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static DecodeBody parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static DecodeBody parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static DecodeBody parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static DecodeBody parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DecodeBody parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DecodeBody parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DecodeBody parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Parser<DecodeBody> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DecodeBody)) {
            // Non-DecodeBody arguments fall back to the superclass comparison.
            return super.equals(obj);
        }
        DecodeBody other = (DecodeBody) obj;
        // Lists compare element by element in order, so the same elements in a different order
        // make the messages unequal.
        if (!getDecodevalueList().equals(other.getDecodevalueList())) return false;
        if (getDecodeindex() != other.getDecodeindex()) return false;
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    public java.util.List<Uint32Arr> getDecodevalueList() {
        return decodevalue_;
    }

    /**
     * Same list as getDecodevalueList, typed as the read-only interface.
     */
    public java.util.List<? extends Uint32ArrOrBuilder>
    getDecodevalueOrBuilderList() {
        return decodevalue_;
    }

    public int getDecodevalueCount() {
        return decodevalue_.size();
    }

    public Uint32Arr getDecodevalue(int index) {
        // An index outside 0..count-1 throws IndexOutOfBoundsException from List.get.
        return decodevalue_.get(index);
    }

    public Uint32ArrOrBuilder getDecodevalueOrBuilder(
            int index) {
        return decodevalue_.get(index);
    }

    public long getDecodeindex() {
        return decodeindex_;
    }

    @Override
    public DecodeBody getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<DecodeBody> getParserForType() {
        return PARSER;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return DecodeProto.decodeBodyFieldAccessorTable
                .ensureFieldAccessorsInitialized(DecodeBody.class, DecodeBody.Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // No field is required, so the result is always true and is stored for later calls.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public DecodeBody.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected DecodeBody.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new DecodeBody.Builder(parent);
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new DecodeBody();
    }

    @Override
    public DecodeBody.Builder toBuilder() {
        // The default instance has nothing to copy, so an empty Builder is returned without
        // merging.
        return this == DEFAULT_INSTANCE
                ? new DecodeBody.Builder() : new DecodeBody.Builder().mergeFrom(this);
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
        // Elements are written as field 1 in list order, which parsing preserves by appending.
        for (int i = 0; i < decodevalue_.size(); i++) {
            output.writeMessage(1, decodevalue_.get(i));
        }
        if (decodeindex_ != 0L) {
            output.writeUInt64(2, decodeindex_);
        }
        // Unknown fields kept from parsing are written back, so re-serializing keeps fields this
        // class does not read.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize of -1 means not yet computed; caching holds because fields are not changed
        // after buildPartial returns the message.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        for (int i = 0; i < decodevalue_.size(); i++) {
            // computeMessageSize counts the tag, the length prefix and the element's bytes.
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, decodevalue_.get(i));
        }
        if (decodeindex_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt64Size(2, decodeindex_);
        }
        size += getUnknownFields().getSerializedSize();
        return memoizedSize = size;
    }

    @Override
    public int hashCode() {
        // A zero cache means not yet computed.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // The list is mixed in only when nonempty while the index is mixed in even when zero;
        // equal messages take the same steps, so they hash alike.
        if (getDecodevalueCount() > 0) {
            hash = (37 * hash) + DECODEVALUE_FIELD_NUMBER;
            hash = (53 * hash) + getDecodevalueList().hashCode();
        }
        hash = (37 * hash) + DECODEINDEX_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(getDecodeindex());
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Protobuf type {@code DecodeBody}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<DecodeBody.Builder> implements
                    DecodeBodyOrBuilder {
        /**
         * Bit 0x1 means decodevalue_ is a mutable ArrayList owned by this builder; bit 0x2 means
         * decodeindex_ was set.
         */
        private int bitField0;
        private java.util.List<Uint32Arr> decodevalue_ = Collections.emptyList();
        /**
         * Created lazily; once it exists decodevalue_ is null and every list operation must go
         * through it.
         */
        private RepeatedFieldBuilderV3<Uint32Arr, Uint32Arr.Builder, Uint32ArrOrBuilder> decodevalueBuilder_;
        private long decodeindex_;

        // Construct using DecodeBody.newBuilder()
        private Builder() {

        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);

        }

        private void buildPartial0(DecodeBody result) {
            // Without the set bit the result keeps its 0L default.
            if ((bitField0 & 0x00000002) != 0) {
                result.decodeindex_ = decodeindex_;
            }
        }

        private void buildPartialRepeatedFields(DecodeBody result) {
            if (decodevalueBuilder_ == null) {
                if ((bitField0 & 0x00000001) != 0) {
                    // Freezing the list and clearing the ownership bit makes the next builder edit
                    // copy it first, so the built message's list is not changed afterwards.
                    decodevalue_ = Collections.unmodifiableList(decodevalue_);
                    bitField0 = (bitField0 & ~0x00000001);
                }
                result.decodevalue_ = decodevalue_;
            } else {
                result.decodevalue_ = decodevalueBuilder_.build();
            }
        }

        private void ensureDecodevalueIsMutable() {
            // Copy-on-write: the current list may be shared with a built or merged message, so it
            // is copied once into a new ArrayList before the first change.
            if ((bitField0 & 0x00000001) == 0) {
                decodevalue_ =
                        new ArrayList<Uint32Arr>(
                                decodevalue_);
                bitField0 |= 0x00000001;
            }
        }

        private RepeatedFieldBuilderV3<Uint32Arr, Uint32Arr.Builder, Uint32ArrOrBuilder>
        getDecodevalueFieldBuilder() {
            if (decodevalueBuilder_ == null) {
                // The field builder gets the current list and whether this builder owns it;
                // decodevalue_ is then nulled because the field builder holds the data.
                decodevalueBuilder_ = new RepeatedFieldBuilderV3<>(
                        decodevalue_,
                        (bitField0 & 0x00000001) != 0,
                        getParentForChildren(),
                        isClean());
                decodevalue_ = null;
            }
            return decodevalueBuilder_;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return DecodeProto.decodeBodyFieldAccessorTable
                    .ensureFieldAccessorsInitialized(DecodeBody.class, DecodeBody.Builder.class);
        }

        /**
         * Inserts at index, shifting later elements; index must be within 0..size or ArrayList.add
         * throws. Null is rejected in the plain-list branch before anything changes.
         */
        public DecodeBody.Builder addDecodevalue(
                int index, Uint32Arr value) {
            if (decodevalueBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDecodevalueIsMutable();
                decodevalue_.add(index, value);
                onChanged();
            } else {
                decodevalueBuilder_.addMessage(index, value);
            }
            return this;
        }

        @Override
        public DecodeBody.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return DecodeProto.decodeBodyDescriptor;
        }

        @Override
        public DecodeBody build() {
            DecodeBody result = buildPartial();
            // The check can only fail if isInitialized returns false, which this class's version
            // does not do.
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public DecodeBody buildPartial() {
            // Repeated fields are moved first; scalar copying runs only when some bit is set, and
            // onBuilt tells a parent builder the build happened.
            DecodeBody result = new DecodeBody(this);
            buildPartialRepeatedFields(result);
            if (bitField0 != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public DecodeBody.Builder clone() {
            return super.clone();
        }

        @Override
        public DecodeBody getDefaultInstanceForType() {
            return DecodeBody.getDefaultInstance();
        }

        @Override
        public DecodeBody.Builder mergeFrom(CodedInputStream input,
                                            ExtensionRegistryLite extensionRegistry) throws IOException {
            Objects.requireNonNull(extensionRegistry);
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at end of input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            // Each field-1 record is appended, so three records with tag 10 give a
                            // list of three elements in input order.
                            Uint32Arr value = input.readMessage(Uint32Arr.parser(), extensionRegistry);
                            if (decodevalueBuilder_ == null) {
                                ensureDecodevalueIsMutable();
                                decodevalue_.add(value);
                            } else {
                                decodevalueBuilder_.addMessage(value);
                            }
                            break;
                        }
                        case 16: {
                            // A later field-2 record overwrites an earlier one; bytes 0x10 0x05
                            // set decodeindex_ to 5 and mark bit 0x2.
                            decodeindex_ = input.readUInt64();
                            bitField0 |= 0x00000002;
                            break;
                        }
                        default: {
                            // Unrecognised tags are kept as unknown fields; parseUnknownField
                            // returns false on an end-group tag, which also ends the loop.
                            if (!super.parseUnknownField(input,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Unwrapping rethrows the underlying IOException when one caused the parse
                // failure.
                throw e.unwrapIOException();
            } finally {
                // Runs even on failure so a parent builder learns of the fields already merged.
                onChanged();
            }
            return this;
        }

        @Override
        public DecodeBody.Builder mergeFrom(Message other) {
            // Other message types are merged field by field through the reflective superclass
            // path.
            if (other instanceof DecodeBody) {
                return mergeFrom((DecodeBody) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public DecodeBody.Builder mergeFrom(DecodeBody other) {
            if (other == DecodeBody.getDefaultInstance()) return this;
            if (decodevalueBuilder_ == null) {
                if (!other.decodevalue_.isEmpty()) {
                    if (decodevalue_.isEmpty()) {
                        // Adopts other's list without copying and clears the ownership bit, so the
                        // first later edit copies it and other's list stays unchanged.
                        decodevalue_ = other.decodevalue_;
                        bitField0 = (bitField0 & ~0x00000001);
                    } else {
                        ensureDecodevalueIsMutable();
                        decodevalue_.addAll(other.decodevalue_);
                    }
                    onChanged();
                }
            } else if (!other.decodevalue_.isEmpty()) {
                // An empty field builder is discarded so other's list can be adopted directly; it
                // is rebuilt only when alwaysUseFieldBuilders is set.
                if (decodevalueBuilder_.isEmpty()) {
                    decodevalueBuilder_.dispose();
                    decodevalueBuilder_ = null;
                    decodevalue_ = other.decodevalue_;
                    bitField0 = (bitField0 & ~0x00000001);
                    decodevalueBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders
                            ? getDecodevalueFieldBuilder() : null;
                } else {
                    // A non-empty field builder keeps its elements and appends other's after them.
                    decodevalueBuilder_.addAllMessages(other.decodevalue_);
                }
            }
            // A zero index in other does not overwrite: merging a message with index 7 and then
            // one with index 0 keeps 7.
            if (other.getDecodeindex() != 0L) {
                setDecodeindex(other.getDecodeindex());
            }
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final DecodeBody.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        public DecodeBody.Builder setDecodeindex(long value) {
            decodeindex_ = value;
            // The bit is set even for 0, so buildPartial copies an explicit zero.
            bitField0 |= 0x00000002;
            onChanged();
            return this;
        }

        @Override
        public DecodeBody.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public final DecodeBody.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

    }

}
