/*
 * Holds a message with two optional sub-messages, a DecodeHead in field 1 and a DecodeBody in
 * field 2, and converts it to and from the protobuf wire format. Presence of each field is kept as
 * one bit of bitField0_ (1 for head, 2 for body), and writeTo, getSerializedSize, equals and
 * hashCode all consult those bits through the field checks or hasHead/hasBody. Bytes go through
 * PARSER, which fills a Builder with its streaming mergeFrom and then calls buildPartial, and
 * buildPartial0 copies the set fields and their bits into a new Decode. Size and hash are cached
 * in inherited fields after the first computation. Inside the Builder each sub-message lives
 * either as a plain value or in a lazily created field builder, and creating the field builder
 * clears the plain value.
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class Decode extends GeneratedMessageV3 implements MessageOrBuilder {
    public static final int BODY_FIELD_NUMBER = 2;
    public static final int HEAD_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    /**
     * Shared empty message returned by getDefaultInstance; toBuilder and Builder.mergeFrom compare
     * against it by identity to skip copying.
     */
    private static final Decode DEFAULT_INSTANCE = new Decode();
    /**
     * Bit value 1 means head was set and 2 means body was set; a field whose bit is clear counts
     * as absent even though its getter still returns a default instance.
     */
    private int bitField0_;
    private DecodeBody body_;
    private DecodeHead head_;
    /**
     * -1 means not yet checked and 1 means checked and initialized; isInitialized fills it in on
     * its first call.
     */
    private byte memoizedIsInitialized;

    public static Decode getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DecodeProto.descriptor;
    }

    public static Builder newBuilder() {
        // Calls toBuilder on the default instance, which takes its shortcut and returns a fresh
        // empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Decode decode) {
        // Starts empty and copies in only the fields present in decode, plus its unknown fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(decode);
    }

    public static Decode parseDelimitedFrom(InputStream inputStream) throws IOException {
        // The delimited form expects a varint length prefix before the message bytes, so several
        // messages can be read one after another from one stream.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static Decode parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistry);
    }

    public static Decode parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static Decode parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistry);
    }

    public static Decode parseFrom(CodedInputStream input) throws IOException {
        // parseWithIOException lets I/O failures surface as IOException instead of wrapping them
        // in InvalidProtocolBufferException.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Decode parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Decode parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static Decode parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistry);
    }

    public static Decode parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer);
    }

    public static Decode parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer, extensionRegistry);
    }

    public static Decode parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Decode parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Parser<Decode> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects of other types go to the inherited descriptor-based comparison.
        if (!(obj instanceof Decode)) {
            return super.equals(obj);
        }
        Decode decode = (Decode) obj;
        // Presence is compared before values, so a Decode with an explicitly set empty head
        // differs from one with no head, even though getHead returns an equal default for both.
        if (hasHead() != decode.hasHead()) {
            return false;
        }
        // Head values are compared only when both sides have one; then body presence, body value
        // and finally the unknown fields must all match.
        if ((!hasHead() || getHead().equals(decode.getHead())) && hasBody() == decode.hasBody()) {
            return (!hasBody() || getBody().equals(decode.getBody())) && getUnknownFields().equals(decode.getUnknownFields());
        }
        return false;
    }

    public DecodeBody getBody() {
        DecodeBody decodeBody = this.body_;
        // A null body_ means unset; callers get the shared default instance instead of null, so
        // hasBody is the only way to tell presence.
        return decodeBody == null ? DecodeBody.getDefaultInstance() : decodeBody;
    }

    public DecodeBodyOrBuilder getBodyOrBuilder() {
        DecodeBody decodeBody = this.body_;
        return decodeBody == null ? DecodeBody.getDefaultInstance() : decodeBody;
    }

    @Override
    public Decode getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public DecodeHead getHead() {
        DecodeHead decodeHead = this.head_;
        return decodeHead == null ? DecodeHead.getDefaultInstance() : decodeHead;
    }

    public DecodeHeadOrBuilder getHeadOrBuilder() {
        DecodeHead decodeHead = this.head_;
        return decodeHead == null ? DecodeHead.getDefaultInstance() : decodeHead;
    }

    @Override
    public Parser<Decode> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; a built message does not change, so the first result can be
        // cached and reused.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if ((this.bitField0_ & 1) != 0) {
            // computeMessageSize counts the tag byte, the length prefix and the nested bytes, so a
            // head that serializes to 5 bytes costs 1 + 1 + 5 = 7.
            i2 = 0 + CodedOutputStream.computeMessageSize(1, getHead());
        }
        if ((this.bitField0_ & 2) != 0) {
            i2 += CodedOutputStream.computeMessageSize(2, getBody());
        }
        // Unknown fields kept from parsing are written back by writeTo, so their bytes count here
        // too.
        int serializedSize = i2 + getUnknownFields().getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    public boolean hasBody() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasHead() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public int hashCode() {
        // 0 doubles as not computed, so a hash that really comes out as 0 is recomputed on every
        // call.
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // Each present field mixes in its field number before its value hash, so equal head and
        // body hashes still give different contributions.
        int hashCode = getDescriptor().hashCode() + 779;
        if (hasHead()) {
            // Absent fields add nothing, which keeps the hash consistent with equals, where
            // presence is compared first.
            hashCode = (((hashCode * 37) + 1) * 53) + getHead().hashCode();
        }
        if (hasBody()) {
            hashCode = (((hashCode * 37) + 2) * 53) + getBody().hashCode();
        }
        int hashCode2 = (hashCode * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hashCode2;
        return hashCode2;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DecodeProto.fieldAccessorTable.ensureFieldAccessorsInitialized(Decode.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // Nothing in this message can fail the check, so the first evaluation stores 1 and returns
        // true.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // Used when this message is edited as a nested field of another builder, so changes here
        // can be reported to that parent.
        return new Builder(parent);
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new Decode();
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields go out in field-number order, head then body, followed by unknown fields; only
        // fields whose presence bit is set are written.
        if ((this.bitField0_ & 1) != 0) {
            output.writeMessage(1, getHead());
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeMessage(2, getBody());
        }
        getUnknownFields().writeTo(output);
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
        /**
         * Same bit layout as the message's bitField0_; buildPartial0 copies these bits across.
         */
        private int bitField0_;
        private DecodeHead head_;
        private SingleFieldBuilderV3<DecodeHead, DecodeHead.Builder, DecodeHeadOrBuilder> headBuilder_;
        private DecodeBody body_;
        private SingleFieldBuilderV3<DecodeBody, DecodeBody.Builder, DecodeBodyOrBuilder> bodyBuilder_;

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        // Copies the fields marked as set in this builder into the message.
        private void buildPartial0(Decode decode) {
            int i;
            int i2 = this.bitField0_;
            if ((i2 & 1) != 0) {
                SingleFieldBuilderV3<DecodeHead, DecodeHead.Builder, DecodeHeadOrBuilder> headBuilder = this.headBuilder_;
                // When a field builder exists it holds the current value and head_ is null, so the
                // value has to come from its build().
                decode.head_ = headBuilder == null ? this.head_ : headBuilder.build();
                i = 1;
            } else {
                i = 0;
            }
            if ((i2 & 2) != 0) {
                SingleFieldBuilderV3<DecodeBody, DecodeBody.Builder, DecodeBodyOrBuilder> bodyBuilder = this.bodyBuilder_;
                decode.body_ = bodyBuilder == null ? this.body_ : bodyBuilder.build();
                i |= 2;
            }
            // Set bits are ORed into the new message, whose bitField0_ starts at 0, so fields
            // never set here stay absent.
            decode.bitField0_ = i | decode.bitField0_;
        }

        private SingleFieldBuilderV3<DecodeBody, DecodeBody.Builder, DecodeBodyOrBuilder> getBodyFieldBuilder() {
            if (this.bodyBuilder_ == null) {
                // Seeds the field builder with the current body and clears body_, so from then on
                // bodyBuilder_ alone holds the value; getParentForChildren links nested edits back
                // to this builder.
                this.bodyBuilder_ = new SingleFieldBuilderV3<>(getBody(), getParentForChildren(), isClean());
                this.body_ = null;
            }
            return this.bodyBuilder_;
        }

        private SingleFieldBuilderV3<DecodeHead, DecodeHead.Builder, DecodeHeadOrBuilder> getHeadFieldBuilder() {
            if (this.headBuilder_ == null) {
                // Same handover as getBodyFieldBuilder: after this, getHead and buildPartial0 read
                // the head only from headBuilder_.
                this.headBuilder_ = new SingleFieldBuilderV3<>(getHead(), getParentForChildren(), isClean());
                this.head_ = null;
            }
            return this.headBuilder_;
        }

        private void maybeForceBuilderInitialization() {
            // With the library's alwaysUseFieldBuilders switch on, both field builders are created
            // up front instead of on the first nested edit.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getHeadFieldBuilder();
                getBodyFieldBuilder();
            }
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return DecodeProto.fieldAccessorTable.ensureFieldAccessorsInitialized(Decode.class, Builder.class);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return super.addRepeatedField(fieldDescriptor, obj);
        }

        @Override
        public Decode build() {
            Decode buildPartial = buildPartial();
            // buildPartial does no validation, so the isInitialized check happens here and failure
            // throws UninitializedMessageException.
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        @Override
        public Decode getDefaultInstanceForType() {
            return Decode.getDefaultInstance();
        }

        public DecodeBody getBody() {
            SingleFieldBuilderV3<DecodeBody, DecodeBody.Builder, DecodeBodyOrBuilder> bodyBuilder = this.bodyBuilder_;
            // Reads from the field builder when one exists, since body_ has been cleared by then.
            if (bodyBuilder == null) {
                DecodeBody decodeBody = this.body_;
                return decodeBody == null ? DecodeBody.getDefaultInstance() : decodeBody;
            }
            return bodyBuilder.getMessage();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return DecodeProto.descriptor;
        }

        public DecodeHead getHead() {
            SingleFieldBuilderV3<DecodeHead, DecodeHead.Builder, DecodeHeadOrBuilder> headBuilder = this.headBuilder_;
            if (headBuilder == null) {
                DecodeHead decodeHead = this.head_;
                return decodeHead == null ? DecodeHead.getDefaultInstance() : decodeHead;
            }
            return headBuilder.getMessage();
        }

        @Override
        public Decode buildPartial() {
            Decode decode = new Decode(this);
            // With no presence bits set, the new message keeps its null fields and there is
            // nothing to copy.
            if (this.bitField0_ != 0) {
                buildPartial0(decode);
            }
            onBuilt();
            return decode;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        public DecodeBody.Builder getBodyBuilder() {
            // Asking for the nested builder marks body present right away, even if nothing is set
            // on it afterward; it then serializes as an empty body.
            this.bitField0_ |= 2;
            onChanged();
            return getBodyFieldBuilder().getBuilder();
        }

        public DecodeHead.Builder getHeadBuilder() {
            this.bitField0_ |= 1;
            onChanged();
            return getHeadFieldBuilder().getBuilder();
        }

        public Builder mergeBody(DecodeBody decodeBody) {
            SingleFieldBuilderV3<DecodeBody, DecodeBody.Builder, DecodeBodyOrBuilder> bodyBuilder = this.bodyBuilder_;
            if (bodyBuilder == null) {
                // An existing non-default body is combined field by field with the incoming one;
                // an unset body, or one still equal to the default, is simply replaced by the
                // incoming message.
                if ((this.bitField0_ & 2) != 0) {
                    DecodeBody decodeBody2 = this.body_;
                    if (decodeBody2 != null && decodeBody2 != DecodeBody.getDefaultInstance()) {
                        getBodyBuilder().mergeFrom(decodeBody);
                    } else {
                        this.body_ = decodeBody;
                    }
                } else {
                    this.body_ = decodeBody;
                }
            } else {
                bodyBuilder.mergeFrom(decodeBody);
            }
            // In the plain-value paths this sets body's presence bit; in the combining path
            // getBodyBuilder has already set the bit and body_ is null by now.
            if (this.body_ != null) {
                this.bitField0_ |= 2;
                onChanged();
            }
            return this;
        }

        public Builder mergeHead(DecodeHead decodeHead) {
            SingleFieldBuilderV3<DecodeHead, DecodeHead.Builder, DecodeHeadOrBuilder> headBuilder = this.headBuilder_;
            // Same three cases as mergeBody, applied to the head and presence bit 1.
            if (headBuilder == null) {
                if ((this.bitField0_ & 1) != 0) {
                    DecodeHead decodeHead2 = this.head_;
                    if (decodeHead2 != null && decodeHead2 != DecodeHead.getDefaultInstance()) {
                        getHeadBuilder().mergeFrom(decodeHead);
                    } else {
                        this.head_ = decodeHead;
                    }
                } else {
                    this.head_ = decodeHead;
                }
            } else {
                headBuilder.mergeFrom(decodeHead);
            }
            if (this.head_ != null) {
                this.bitField0_ |= 1;
                onChanged();
            }
            return this;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A Decode goes to the typed overload field by field; any other message goes through
            // the superclass's descriptor-based merge.
            if (other instanceof Decode) {
                return mergeFrom((Decode) other);
            }
            super.mergeFrom(other);
            return this;
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        public Builder setBody(DecodeBody decodeBody) {
            SingleFieldBuilderV3<DecodeBody, DecodeBody.Builder, DecodeBodyOrBuilder> bodyBuilder = this.bodyBuilder_;
            if (bodyBuilder == null) {
                // Null is rejected here when no field builder exists yet.
                Objects.requireNonNull(decodeBody);
                this.body_ = decodeBody;
            } else {
                bodyBuilder.setMessage(decodeBody);
            }
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        public Builder setHead(DecodeHead.Builder builderForValue) {
            SingleFieldBuilderV3<DecodeHead, DecodeHead.Builder, DecodeHeadOrBuilder> headBuilder = this.headBuilder_;
            // The passed builder is built first, and the result is stored in head_ or in the field
            // builder, whichever currently holds the head.
            DecodeHead decodeHead = builderForValue.build();
            if (headBuilder == null) {
                this.head_ = decodeHead;
            } else {
                headBuilder.setMessage(decodeHead);
            }
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return super.setField(fieldDescriptor, obj);
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Objects.requireNonNull(extensionRegistry);
            try {
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is the field number shifted left three bits ORed with the wire
                        // type, so 10 = 1<<3|2 and 18 = 2<<3|2, both length-delimited.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 10 is field 1 (head), tag 18 is field 2 (body).
                            if (tag == 10) {
                                // Reads into the nested builder, so a head that appears twice in
                                // the input is merged into the earlier one instead of replacing
                                // it.
                                input.readMessage(getHeadFieldBuilder().getBuilder(), extensionRegistry);
                                this.bitField0_ |= 1;
                                continue;
                            }
                            if (tag == 18) {
                                input.readMessage(getBodyFieldBuilder().getBuilder(), extensionRegistry);
                                this.bitField0_ |= 2;
                                continue;
                            }
                            // Unrecognized tags are kept as unknown fields so they are written
                            // back on serialization.
                            if (super.parseUnknownField(input, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        // Reached when readTag returns 0 at end of input, or when
                        // parseUnknownField returns false, as it does on an end-group tag.
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // unwrapIOException turns a wrapped I/O failure back into its underlying
                        // IOException.
                        throw e.unwrapIOException();
                    }
                }
            } finally {
                // Runs even when parsing fails, so fields read before the error are still reported
                // to a parent builder.
                onChanged();
            }
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        public Builder mergeFrom(Decode decode) {
            // Merging the default instance would add nothing, so it returns at once.
            if (decode == Decode.getDefaultInstance()) {
                return this;
            }
            if (decode.hasHead()) {
                mergeHead(decode.getHead());
            }
            if (decode.hasBody()) {
                mergeBody(decode.getBody());
            }
            // Unknown fields are merged even when neither head nor body is present.
            mergeUnknownFields(decode.getUnknownFields());
            onChanged();
            return this;
        }
    }

    private Decode() {
        // Both sub-messages start null, which the getters turn into default instances; the -1
        // leaves isInitialized unevaluated.
        this.head_ = null;
        this.body_ = null;
        this.memoizedIsInitialized = (byte) -1;
    }

    private Decode(GeneratedMessageV3.Builder<?> builder) {
        // The superclass takes the builder's unknown fields; buildPartial0 fills in head, body and
        // presence bits afterward.
        super(builder);
        this.head_ = null;
        this.body_ = null;
        this.memoizedIsInitialized = (byte) -1;
    }

    private static final Parser<Decode> PARSER = new AbstractParser<Decode>() {
        @Override
        public Decode parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Parses into a fresh Builder and returns buildPartial, so the isInitialized check
            // that build would do is skipped.
            Builder newBuilder = Decode.newBuilder();
            try {
                newBuilder.mergeFrom(input, extensionRegistry);
                return newBuilder.buildPartial();
            } catch (InvalidProtocolBufferException e) {
                // Every failure leaves as InvalidProtocolBufferException carrying, through
                // setUnfinishedMessage, a message with the fields read so far.
                throw e.setUnfinishedMessage(newBuilder.buildPartial());
            } catch (UninitializedMessageException e2) {
                throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilder.buildPartial());
            } catch (IOException e3) {
                throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(newBuilder.buildPartial());
            }
        }
    };
}
