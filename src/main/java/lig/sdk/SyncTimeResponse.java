/*
 * Holds a protobuf message with two unsigned 32-bit fields, logsLevel (field 1) and timestamp
 * (field 2), read through getters and set only through the nested Builder. Parsing runs from the
 * static parseFrom overloads into PARSER, which fills a Builder through
 * mergeFrom(CodedInputStream) and turns it into a message with buildPartial(). Serialization goes
 * the other way through writeTo and getSerializedSize. The Builder's bitField0 records which
 * fields were set, and buildPartial() copies only those onto a new message, whose fields are not
 * assigned again afterwards. The serialized size and hash code are computed once and cached on the
 * message.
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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class SyncTimeResponse extends GeneratedMessageV3 implements MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    public static final int LOGSLEVEL_FIELD_NUMBER = 1;
    /**
     * Java int holding an unsigned 32-bit value, so values at or above 2^31 read back negative:
     * 4294967295 comes back as -1. Zero is the default and writeTo does not write it.
     */
    private int logsLevel_ = 0;
    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    private int timestamp_ = 0;
    /**
     * Starts at -1, meaning not yet computed; the first isInitialized() call stores 1.
     */
    private byte memoizedIsInitialized = (byte) -1;

    /**
     * Used by buildPartial(); the Builder's marked field values are copied onto the result
     * afterwards by copyFieldsTo.
     */
    private SyncTimeResponse(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Used for DEFAULT_INSTANCE and newInstance, so both fields stay at 0 with no unknown fields.
     */
    private SyncTimeResponse() {
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new SyncTimeResponse();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return lig.sdk.DecodeProto.syncTimeResponseDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return lig.sdk.DecodeProto.syncTimeResponseFieldAccessorTable.ensureFieldAccessorsInitialized(SyncTimeResponse.class, Builder.class);
    }

    public int getLogsLevel() {
        return this.logsLevel_;
    }

    public int getTimestamp() {
        return this.timestamp_;
    }

    @Override
    public final boolean isInitialized() {
        // The message has no required fields, so the check always ends in true; the cached byte
        // only saves repeating it.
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
        // Fields equal to 0 are skipped, so the default message writes only its unknown fields,
        // which may be zero bytes. writeUInt32 emits the tag (field number shifted left by three
        // with wire type 0, giving 8 for field 1 and 16 for field 2) followed by the varint value.
        int i = this.logsLevel_;
        if (i != 0) {
            output.writeUInt32(1, i);
        }
        int i2 = this.timestamp_;
        if (i2 != 0) {
            output.writeUInt32(2, i2);
        }
        // Unknown fields kept from parsing are written back after the known ones, so a parse and
        // write round trip keeps fields this type does not define.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 marks the size as not yet computed. The fields are not reassigned once buildPartial()
        // returns, so the cached value stays valid.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int i = 0;
        int i2 = this.logsLevel_;
        if (i2 != 0) {
            // Example: logsLevel 3 costs 1 tag byte plus 1 varint byte, 2 bytes; timestamp 300
            // costs 1 plus 2, 3 bytes; the total is 5 before unknown fields. A negative int takes
            // a full 5-byte varint.
            i = 0 + CodedOutputStream.computeUInt32Size(1, i2);
        }
        int i3 = this.timestamp_;
        if (i3 != 0) {
            i += CodedOutputStream.computeUInt32Size(2, i3);
        }
        int size2 = i + getUnknownFields().getSerializedSize();
        this.memoizedSize = size2;
        return size2;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SyncTimeResponse)) {
            // A different message type goes to the superclass comparison instead of returning
            // false directly.
            return super.equals(other);
        }
        SyncTimeResponse other2 = (SyncTimeResponse) other;
        // Unknown fields take part, so two messages with the same known values but different
        // unknown fields are not equal.
        return getLogsLevel() == other2.getLogsLevel() && getTimestamp() == other2.getTimestamp() && getUnknownFields().equals(other2.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // 0 marks the hash as not yet computed, so a message whose hash comes out as exactly 0
        // recomputes it on every call.
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // Starts from the descriptor hash, then for each field mixes in 37 times the field number
        // followed by 53 times the value. Equal values in different fields therefore give
        // different hashes, and the inputs match those of equals.
        int hashCode = ((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getLogsLevel()) * 37) + 2) * 53) + getTimestamp();
        int hashCode2 = (29 * hashCode) + getUnknownFields().hashCode();
        this.memoizedHashCode = hashCode2;
        return hashCode2;
    }

    public static SyncTimeResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static SyncTimeResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SyncTimeResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static SyncTimeResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SyncTimeResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static SyncTimeResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream variants go through parseWithIOException, so an I/O failure reaches the caller as
     * its own IOException rather than wrapped inside the parser's exception.
     */
    public static SyncTimeResponse parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static SyncTimeResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and parses only that many bytes, so several messages can
     * follow one another on one stream.
     */
    public static SyncTimeResponse parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static SyncTimeResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static SyncTimeResponse parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static SyncTimeResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Going through the empty DEFAULT_INSTANCE gives a fresh Builder with no bits set.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(SyncTimeResponse prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // Merging the default instance would copy nothing, so that merge is skipped for it.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // A builder created with a parent notifies that parent through onChanged() whenever it
        // changes.
        return new Builder(parent);
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
        /**
         * Bit 1 marks logsLevel as set and bit 2 marks timestamp. buildPartial() copies only the marked
         * fields into the result.
         */
        private int bitField0;
        /**
         * Hold the values until buildPartial(); each one counts only when its bit in bitField0 is
         * set.
         */
        private int logsLevel_;
        private int timestamp_;

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return lig.sdk.DecodeProto.syncTimeResponseFieldAccessorTable.ensureFieldAccessorsInitialized(SyncTimeResponse.class, Builder.class);
        }

        private Builder() {
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return lig.sdk.DecodeProto.syncTimeResponseDescriptor;
        }

        @Override
        public SyncTimeResponse getDefaultInstanceForType() {
            return SyncTimeResponse.getDefaultInstance();
        }

        /**
         * Builds through buildPartial() and then checks initialization.
         */
        @Override
        public SyncTimeResponse build() {
            // isInitialized() on this type always returns true, so the throw below is not reached
            // and build() returns what buildPartial() gives.
            SyncTimeResponse result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public SyncTimeResponse buildPartial() {
            SyncTimeResponse result = new SyncTimeResponse(this);
            // With no bits set, the copy is skipped and the new message keeps both fields at 0.
            if (this.bitField0 != 0) {
                copyFieldsTo(result);
            }
            // onBuilt() runs on every call, whether or not any field was copied.
            onBuilt();
            return result;
        }

        private void copyFieldsTo(SyncTimeResponse result) {
            // Read once so both checks see the same mask. Example: bitField0 3 copies both fields,
            // while 2 copies only timestamp and leaves logsLevel at 0.
            int from_bitField0_ = this.bitField0;
            if ((from_bitField0_ & 1) != 0) {
                result.logsLevel_ = this.logsLevel_;
            }
            if ((from_bitField0_ & 2) != 0) {
                result.timestamp_ = this.timestamp_;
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
            // A message of the same type takes the typed path below; any other message goes
            // through the superclass's descriptor-driven merge.
            if (other instanceof SyncTimeResponse) {
                return mergeFrom((SyncTimeResponse) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(SyncTimeResponse other) {
            // Identity check against the shared empty message, which would merge nothing.
            if (other == SyncTimeResponse.getDefaultInstance()) {
                return this;
            }
            // Only non-zero values overwrite, so a merge cannot reset a field to 0: a builder
            // holding logsLevel 5, merged with logsLevel 0 and timestamp 9, ends with logsLevel 5
            // and timestamp 9.
            if (other.getLogsLevel() != 0) {
                setLogsLevel(other.getLogsLevel());
            }
            if (other.getTimestamp() != 0) {
                setTimestamp(other.getTimestamp());
            }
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
            // A null registry fails here, before any bytes are read.
            Objects.requireNonNull(extensionRegistry);
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // readTag returns 0 at the end of input, which ends the loop.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tags 8 and 16 are fields 1 and 2 with the varint wire type. A field
                            // repeated in the input keeps its last value. Field 1 sent with
                            // another wire type, such as tag 10, is not matched here and lands in
                            // the unknown fields.
                            if (tag == 8) {
                                this.logsLevel_ = input.readUInt32();
                                this.bitField0 |= 1;
                            } else if (tag == 16) {
                                this.timestamp_ = input.readUInt32();
                                this.bitField0 |= 2;
                            } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                // parseUnknownField stores the field and returns false only for an
                                // end-group tag, which also stops the loop.
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // An I/O error carried inside InvalidProtocolBufferException is rethrown
                        // as its underlying IOException.
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    // onChanged() also runs on the failure path, so it runs once however the loop ends.
                    onChanged();
                    throw t;
                }
            }
            onChanged();
            return this;
        }

        public Builder setLogsLevel(int value) {
            this.logsLevel_ = value;
            // The bit is set even for 0, so the value counts as set for buildPartial().
            this.bitField0 |= 1;
            onChanged();
            return this;
        }

        /**
         * Like setLogsLevel, this marks the field through its own bit (2) and notifies any parent
         * builder.
         */
        public Builder setTimestamp(int value) {
            this.timestamp_ = value;
            this.bitField0 |= 2;
            onChanged();
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            // The override only narrows the return type, so chained calls keep the Builder type.
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }
    }

    /**
     * Created with both fields at 0 and no unknown fields; toBuilder() and mergeFrom compare
     * against it by identity.
     */
    private static final SyncTimeResponse DEFAULT_INSTANCE = new SyncTimeResponse();

    public static SyncTimeResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every failure comes out as InvalidProtocolBufferException carrying the partial message from
     * builder.buildPartial(), so callers can see what was read before the error.
     */
    private static final Parser<SyncTimeResponse> PARSER = new AbstractParser<SyncTimeResponse>() {
        @Override
        public SyncTimeResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // A missing-field error is converted so that every failure leaves as the one
                // exception type this method declares.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
            // Returns without an initialization check; AbstractParser's public parseFrom methods
            // run that check on the result afterwards.
            return builder.buildPartial();
        }
    };

    public static Parser<SyncTimeResponse> parser() {
        return PARSER;
    }

    @Override
    public Parser<SyncTimeResponse> getParserForType() {
        return PARSER;
    }

    @Override
    public SyncTimeResponse getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
