/*
 * Holds a protobuf message whose only declared field is a repeated list of Item entries with field
 * number 4, together with its Builder and one shared parser. Every static parseFrom overload goes
 * through PARSER, which creates a fresh Builder, runs its tag-reading loop in
 * mergeFrom(CodedInputStream, ...) and returns buildPartial's result. The Builder keeps the
 * entries either in a plain list or, once getArrFieldBuilder has run, in a RepeatedFieldBuilderV3.
 * buildPartial hands whichever store is active to the new message. A built message caches its
 * initialization flag, serialized size and hash the first time each is computed.
 */
package lig.sdk;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CorrectArray extends GeneratedMessageV3 implements CorrectArrayOrBuilder {

    private static final long serialVersionUID = 0L;
    /**
     * Combined with wire type 2 (length-delimited), this gives the tag the Builder's parse loop
     * matches: 4 << 3 | 2 = 34.
     */
    public static final int ARR_FIELD_NUMBER = 4;
    @SuppressWarnings("serial")
    private List<Item> arr_;
    /**
     * -1 means not yet computed and 1 means initialized. isInitialized never stores 0, so in
     * practice only -1 and 1 occur.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Used for DEFAULT_INSTANCE and newInstance. Starting with an empty list means the getters
     * never see null.
     */
    private CorrectArray() {
        arr_ = Collections.emptyList();
    }

    /**
     * arr_ is left unset here; buildPartial assigns it immediately after this constructor returns.
     */
    private CorrectArray(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new CorrectArray();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DecodeProto.DESCRIPTOR;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DecodeProto.FIELD_ACCESSOR_TABLE.ensureFieldAccessorsInitialized(CorrectArray.class, Builder.class);
    }

    /**
     * Returns the stored list itself, with no copy.
     */
    public List<Item> getArrList() {
        return arr_;
    }

    public List<? extends ItemOrBuilder> getArrOrBuilderList() {
        return arr_;
    }

    public int getArrCount() {
        return arr_.size();
    }

    /**
     * Behaves like List.get, so an index outside 0 to getArrCount() - 1 throws
     * IndexOutOfBoundsException.
     */
    public Item getArr(int index) {
        return arr_.get(index);
    }

    public ItemOrBuilder getArrOrBuilder(int index) {
        return arr_.get(index);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // The message has no required fields, so the first call simply records 1 and every later
        // call returns at this line.
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Each entry is written as its own tag-34 length-delimited record, in list order. Unknown
        // fields are written afterwards so that fields not recognized during parsing survive a
        // round trip.
        for (int index = 0; index < arr_.size(); index++) {
            output.writeMessage(ARR_FIELD_NUMBER, arr_.get(index));
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // -1 marks the size as not yet computed. Any other value is the cached total.
        if (size != -1) return size;

        size = 0;
        for (int index = 0; index < arr_.size(); index++) {
            // computeMessageSize counts the tag, the length varint and the entry's body. For
            // example, an entry whose body is 3 bytes costs 1 + 1 + 3 = 5 bytes.
            size += CodedOutputStream.computeMessageSize(ARR_FIELD_NUMBER, arr_.get(index));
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
        if (!(obj instanceof CorrectArray)) {
            // Objects that are not a CorrectArray are handed to the base class comparison.
            return super.equals(obj);
        }
        CorrectArray other = (CorrectArray) obj;

        // Lists are compared element by element in order, so the same items in a different order
        // are not equal. Unknown fields must also match.
        if (!getArrList().equals(other.getArrList())) return false;
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 stands for not computed. If the real hash happens to be 0, it is recomputed on every
        // call and gives the same value each time.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // The field is mixed in only when the list is non-empty. For example, with no entries the
        // result is 29 * (19 * 41 + d) + u, where d is the descriptor's hash and u is the unknown
        // fields' hash.
        if (getArrCount() > 0) {
            hash = (37 * hash) + ARR_FIELD_NUMBER;
            hash = (53 * hash) + getArrList().hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static CorrectArray parseFrom(
            java.nio.ByteBuffer data) throws InvalidProtocolBufferException {
        // Each parseFrom overload delegates to PARSER, which throws InvalidProtocolBufferException
        // on malformed input.
        return PARSER.parseFrom(data);
    }
    
    public static CorrectArray parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static CorrectArray parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static CorrectArray parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static CorrectArray parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static CorrectArray parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static CorrectArray parseFrom(InputStream input)
            throws IOException {
        // The InputStream and CodedInputStream variants go through parseWithIOException, so I/O
        // failures from the stream reach the caller as IOException.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static CorrectArray parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static CorrectArray parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix and then exactly that many bytes, so several messages can
        // be read one after another from the same stream.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static CorrectArray parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static CorrectArray parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static CorrectArray parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Calling toBuilder on the default instance gives a new, empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(CorrectArray prototype) {
        // Copies the prototype's entries and unknown fields into a fresh Builder.
        return DEFAULT_INSTANCE.toBuilder().mergeArray(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so the merge step is skipped.
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeArray(this);
    }

    @Override
    protected Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        // Changes made through a parent-linked builder are reported to that parent.
        Builder builder = new Builder(parent);
        return builder;
    }

    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            CorrectArrayOrBuilder {

        /**
         * Bit 1 set means arr_ is a private ArrayList that can be changed in place. Bit 1 cleared
         * means arr_ may be shared with a message, so it must be copied before any write.
         */
        private int bitField0_;

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return DecodeProto.FIELD_ACCESSOR_TABLE.ensureFieldAccessorsInitialized(CorrectArray.class, Builder.class);
        }
        
        private List<Item> arr_ =
            Collections.emptyList();
        
        /**
         * Null until getArrFieldBuilder runs. Once set, it owns the entries and arr_ is null,
         * which is why each path checks it first.
         */
        private RepeatedFieldBuilderV3<
            Item, Item.Builder, ItemOrBuilder> arrBuilder_;
        
        private Builder() {}

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public Descriptors.Descriptor
                getDescriptorForType() {
            return DecodeProto.DESCRIPTOR;
        }

        @Override
        public CorrectArray
                getDefaultInstanceForType() {
            return CorrectArray.getDefaultInstance();
        }

        @Override
        public CorrectArray build() {
            // Unlike buildPartial(), this checks initialization and throws if the result is incomplete.
            CorrectArray result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public CorrectArray buildPartial() {
            CorrectArray result = new CorrectArray(this);
            buildPartialArr(result);
            // buildPartial0 does nothing, and it only runs when some bit is set.
            if (bitField0_ != 0) buildPartial0(result);
            onBuilt();
            return result;
        }

        private void buildPartialArr(CorrectArray result) {
            List<Item> arr;
            if (arrBuilder_ == null) {
                if (((bitField0_ & 1) != 0)) {
                    // Wrapping the list and then clearing bit 1 forces a later edit to copy first
                    // through ensureArrIsMutable. This way, the list given to the message is never
                    // changed by this builder.
                    arr_ = Collections.unmodifiableList(arr_);
                    bitField0_ = (bitField0_ & ~1);
                }
                arr = arr_;
            } else {
                // In field-builder mode, the list handed to the message is whatever
                // RepeatedFieldBuilderV3.build returns.
                arr = arrBuilder_.build();
            }
            result.arr_ = arr;
        }

        private void buildPartial0(CorrectArray result) {}

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(
                Message other) {
            // A CorrectArray takes the typed merge path. Any other message type goes to the base
            // class merge.
            if (other instanceof CorrectArray) {
                return mergeArray((CorrectArray) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeArray(
                CorrectArray other) {
            // The default instance has no entries and no unknown fields, so this returns early
            // without calling onChanged.
            if (other == CorrectArray.getDefaultInstance()) return this;
            if (arrBuilder_ == null) {
                if (!other.arr_.isEmpty()) {
                    if (arr_.isEmpty()) {
                        // When the builder is empty, it shares the other message's list without
                        // copying and clears bit 1, so the first later write makes a copy.
                        arr_ = other.arr_;
                        bitField0_ = (bitField0_ & ~1);
                    } else {
                        // Otherwise the list is copied into a private ArrayList and then appended
                        // to. For example, 2 existing entries plus 3 merged entries gives 5, with
                        // the existing ones first.
                        ensureArrIsMutable();
                        arr_.addAll(other.arr_);
                    }
                    onChanged();
                }
            } else {
                if (!other.arr_.isEmpty()) {
                    if (arrBuilder_.isEmpty()) {
                        // An empty field builder is dropped and the list is shared, as in the
                        // plain-list case. A new field builder is created only when
                        // alwaysUseFieldBuilders is set.
                        arrBuilder_.dispose();
                        arrBuilder_ = null;
                        arr_ = other.arr_;
                        bitField0_ = (bitField0_ & ~1);
                        arrBuilder_ = 
                                GeneratedMessageV3.alwaysUseFieldBuilders
                                   ? getArrFieldBuilder() : null;
                    } else {
                        arrBuilder_.addAllMessages(other.arr_);
                    }
                }
            }
            // Unknown fields are merged whether or not the other message has any entries.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // There are no required fields, so a builder is always considered initialized.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // A null registry is rejected before any input is read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        
                        // field 4, length-delimited
                        case 34:
                            // Each tag-34 record becomes one appended entry. Repeated records
                            // accumulate rather than replace one another.
                            Item data =
                                input.readMessage(
                                    Item.parser(), extensionRegistry);
                            if (arrBuilder_ == null) {
                                ensureArrIsMutable();
                                arr_.add(data);
                            } else {
                                arrBuilder_.addMessage(data);
                            }
                            break;
                        
                        default:
                            // Unrecognized tags are kept as unknown fields. A false result means
                            // an end-group tag was read, which ends this message.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // If an IOException was wrapped, unwrapIOException rethrows it in its original
                // form.
                throw e.unwrapIOException();
            } finally {
                // Because this is in a finally block, onChanged runs even when parsing fails
                // partway, so the entries read so far are counted as changes.
                onChanged();
            }
            return this;
        }
        
        private void ensureArrIsMutable() {
            // Copy-on-write: the first write after sharing copies the list into an ArrayList and
            // sets bit 1. Later calls do nothing.
            if (!((bitField0_ & 1) != 0)) {
                arr_ = new ArrayList<Item>(arr_);
                bitField0_ |= 0x00000001;
            }
        }

        private RepeatedFieldBuilderV3<
                Item, Item.Builder, ItemOrBuilder>
                getArrFieldBuilder() {
            if (arrBuilder_ == null) {
                // The field builder is created once and receives arr_ along with whether that list
                // is private. Setting arr_ to null afterwards means every later access must go
                // through arrBuilder_.
                arrBuilder_ = new RepeatedFieldBuilderV3<
                        Item, Item.Builder, ItemOrBuilder>(
                                arr_,
                                ((bitField0_ & 1) != 0),
                                getParentForChildren(),
                                isClean());
                arr_ = null;
            }
            return arrBuilder_;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * This shared empty message is compared by identity in toBuilder and mergeArray.
     */
    private static final CorrectArray DEFAULT_INSTANCE = new CorrectArray();

    public static CorrectArray getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public CorrectArray
            getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<CorrectArray>
            PARSER = new AbstractParser<CorrectArray>() {
        @Override
        public CorrectArray parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // A fresh builder is made for each call, so PARSER keeps no state between parses.
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Every failure leaves as InvalidProtocolBufferException carrying what was read so
                // far. buildPartial() is used so the partial result gets no initialization check.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(builder.buildPartial());
            }
            // buildPartial skips the initialization check, which here would always pass anyway.
            return builder.buildPartial();
        }
    };

    public static Parser<CorrectArray> parser() {
        // Returns the same PARSER instance that parseFrom and getParserForType use.
        return PARSER;
    }

    @Override
    public Parser<CorrectArray> getParserForType() {
        return PARSER;
    }
}
