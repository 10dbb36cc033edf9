/*
 * Holds an immutable Protocol Buffers message with three float angles (yaw, pitch, roll), along
 * with its mutable Builder and a shared PARSER. Parsing runs through PARSER, which creates a
 * Builder, streams tagged fields into it via mergeFrom, and produces the message with
 * buildPartial. Building copies only the fields whose bit is set in bitField0_. Serialization in
 * writeTo and getSerializedSize leaves out any field whose raw bits are zero, so +0.0 looks the
 * same as absent, while -0.0 is still written. Serialized size and hash code are cached on the
 * instance after their first computation.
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

public final class YawAngle extends GeneratedMessageV3 implements AngleMessageOrBuilder {
  private static final long serialVersionUID = 0L;
  public static final int YAW_FIELD_NUMBER = 1;
  /**
   * Defaults to raw-bit zero (+0.0); writeTo, getSerializedSize and mergeAngle treat that value as
   * unset.
   */
  private float yaw;

  public static final int PITCH_FIELD_NUMBER = 2;
  private float pitch;

  public static final int ROLL_FIELD_NUMBER = 3;
  private float roll;

  // Use YawAngle.newBuilder() to construct.
  private YawAngle(GeneratedMessageV3.Builder<?> builder) {
    // All angles start at 0.0 here; buildPartial then copies in only the fields whose presence bit
    // the builder set.
    super(builder);
    this.yaw = 0.0F;
    this.pitch = 0.0F;
    this.roll = 0.0F;
  }

  /**
   * Called only for DEFAULT_INSTANCE and from newInstance; all three angles stay 0.0, so such an
   * instance serializes to no field bytes.
   */
  private YawAngle() {
    this.yaw = 0.0F;
    this.pitch = 0.0F;
    this.roll = 0.0F;
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      GeneratedMessageV3.UnusedPrivateParameter unusedParam) {
    return new YawAngle();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return DecodeProto.yawAngleDescriptor;
  }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return DecodeProto.yawAngleFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            YawAngle.class, Builder.class);
  }
  public static YawAngle getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Declared after getDefaultInstance but assigned during class initialization, before any static
   * method can return it; toBuilder and mergeAngle compare against it by identity.
   */
  private static final YawAngle DEFAULT_INSTANCE = new YawAngle();

  public float getYaw() {
    return yaw;
  }

  public float getPitch() {
    return pitch;
  }

  public float getRoll() {
    return roll;
  }

  /**
   * -1 means not yet checked and 1 means initialized; with no required fields, the check below
   * settles on true.
   */
  private byte memoizedIsInitialized = -1;

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Each field's tag is its number combined with the 32-bit fixed wire type, e.g. field 1
    // becomes tag 13, followed by four bytes. Comparing raw bits instead of == 0.0F means -0.0 is
    // written while +0.0 is skipped.
    if (Float.floatToRawIntBits(yaw) != 0) {
      output.writeFloat(1, yaw);
    }
    if (Float.floatToRawIntBits(pitch) != 0) {
      output.writeFloat(2, pitch);
    }
    if (Float.floatToRawIntBits(roll) != 0) {
      output.writeFloat(3, roll);
    }
    // Fields that were read but not recognised during parsing are written after the known ones, so
    // they survive a round trip.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // A memoizedSize of -1 marks that no size is cached yet; the message is immutable, so the
    // first result stays valid.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (Float.floatToRawIntBits(yaw) != 0) {
      // Each present float costs one tag byte plus four data bytes, so all three present give 15
      // bytes before unknown fields.
      size += CodedOutputStream
          .computeFloatSize(1, yaw);
    }
    if (Float.floatToRawIntBits(pitch) != 0) {
      size += CodedOutputStream
          .computeFloatSize(2, pitch);
    }
    if (Float.floatToRawIntBits(roll) != 0) {
      size += CodedOutputStream
          .computeFloatSize(3, roll);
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
    // An object that is not a YawAngle falls through to the superclass comparison instead of
    // returning false directly.
    if (!(obj instanceof YawAngle)) {
      return super.equals(obj);
    }
    YawAngle other = (YawAngle) obj;

    // floatToIntBits collapses every NaN to one pattern, so two NaN angles compare equal, while
    // +0.0 and -0.0 compare unequal.
    if (Float.floatToIntBits(getYaw())
        != Float.floatToIntBits(
            other.getYaw())) return false;
    if (Float.floatToIntBits(getPitch())
        != Float.floatToIntBits(
            other.getPitch())) return false;
    if (Float.floatToIntBits(getRoll())
        != Float.floatToIntBits(
            other.getRoll())) return false;
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero doubles as the not-yet-computed marker, so a hash that happens to come out as 0 is
    // recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixing in the descriptor hash and each field number with distinct multipliers means the same
    // float values under another field or message type feed different inputs into the hash.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + YAW_FIELD_NUMBER;
    hash = (53 * hash) + Float.floatToIntBits(
        getYaw());
    hash = (37 * hash) + PITCH_FIELD_NUMBER;
    hash = (53 * hash) + Float.floatToIntBits(
        getPitch());
    hash = (37 * hash) + ROLL_FIELD_NUMBER;
    hash = (53 * hash) + Float.floatToIntBits(
        getRoll());
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every byte-based overload delegates to PARSER, which throws InvalidProtocolBufferException on
   * malformed input.
   */
  public static YawAngle parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static YawAngle parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static YawAngle parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static YawAngle parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static YawAngle parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static YawAngle parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream overloads go through parseWithIOException so that read failures surface as IOException
   * instead of staying wrapped.
   */
  public static YawAngle parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static YawAngle parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * The delimited form first reads a varint length prefix and then parses exactly that many bytes,
   * so several messages can share one stream.
   */
  public static YawAngle parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static YawAngle parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static YawAngle parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static YawAngle parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static YawAngle.Builder newBuilder() {
    // Returns an empty builder: its fields start at 0.0 with no presence bits set.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static YawAngle.Builder newBuilder(YawAngle prototype) {
    // mergeAngle skips +0.0 values, and the new builder already holds 0.0, so the result matches
    // prototype field by field.
    return DEFAULT_INSTANCE.toBuilder().mergeAngle(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The identity check against the default skips a merge that would copy nothing.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeAngle(this);
  }

  @Override
  protected Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }

  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      AngleMessageOrBuilder {

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return DecodeProto.yawAngleFieldAccessorTable
          .ensureFieldAccessorsInitialized(YawAngle.class, Builder.class);
    }

    private Builder() {

    }

    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);

    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return DecodeProto.yawAngleDescriptor;
    }

    @Override
    public YawAngle getDefaultInstanceForType() {
      return YawAngle.getDefaultInstance();
    }

    @Override
    public YawAngle build() {
      // Adds an initialization check on top of buildPartial; result.isInitialized() also memoizes
      // its answer on the new message.
      YawAngle result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public YawAngle buildPartial() {
      YawAngle result = new YawAngle(this);
      // With no presence bits set, the new message keeps its constructor defaults and the copy is
      // skipped.
      if (bitField0_ != 0) { copyFieldsTo(result); }
      onBuilt();
      return result;
    }

    private void copyFieldsTo(YawAngle result) {
      // Bit 0x1 marks yaw, 0x2 pitch and 0x4 roll; e.g. after setYaw and setRoll, bitField0_ is
      // 0x5 and pitch stays 0.0 in the result.
      int from_bitField0_ = bitField0_;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.yaw = yaw_;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.pitch = pitch_;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.roll = roll_;
      }
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder clone() {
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
      return super.setField(field, value);
    }
    @Override
    public final Builder mergeUnknownFields(
        UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }
    @Override
    public final Builder setUnknownFields(
        UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    public Builder mergeAngle(YawAngle other) {
      // The default instance contributes no values and no unknown fields, so an identity match
      // returns at once.
      if (other == YawAngle.getDefaultInstance()) return this;
      // A value whose raw bits are zero (+0.0 only) leaves the builder's current value
      // unchanged.
      if (Float.floatToRawIntBits(other.getYaw()) != 0) {
        setYaw(other.getYaw());
      }
      if (Float.floatToRawIntBits(other.getPitch()) != 0) {
        setPitch(other.getPitch());
      }
      if (Float.floatToRawIntBits(other.getRoll()) != 0) {
        setRoll(other.getRoll());
      }
      // Unknown fields are merged rather than replaced, so unknown fields from both sides
      // accumulate.
      mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public Builder mergeFrom(Message other) {
      // Another YawAngle takes the typed path; any other Message goes through the superclass's
      // generic reflective merge.
      if (other instanceof YawAngle) {
        return mergeAngle((YawAngle)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A null registry is rejected before any bytes are consumed.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at end of input, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // 13 is field 1 shifted left by three, ORed with wire type 5 (32-bit); 21 and 29
            // follow the same rule for fields 2 and 3. A field that appears twice keeps its later
            // value, and a float sent with another wire type falls to default.
            case 13: {
              yaw_ = input.readFloat();
              bitField0_ |= 0x00000001;
              break;
            } // case 13
            case 21: {
              pitch_ = input.readFloat();
              bitField0_ |= 0x00000002;
              break;
            } // case 21
            case 29: {
              roll_ = input.readFloat();
              bitField0_ |= 0x00000004;
              break;
            } // case 29
            default: {
              // parseUnknownField stores the field and returns true, or returns false on an
              // end-group tag, which stops parsing here.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // Errors that began as IOException are rethrown in their original form; others stay
        // InvalidProtocolBufferException.
        throw e.unwrapIOException();
      } finally {
        // Runs even on failure, because fields read before the error have already changed the
        // builder.
        onChanged();
      }
      return this;
    }
    // One bit per field that has been set on this builder
    private int bitField0_;

    private float yaw_ ;
    /**
     * Setting any value, even 0.0, marks the field present, so buildPartial copies it.
     */
    public Builder setYaw(float value) {

      yaw_ = value;
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }

    private float pitch_ ;
    public Builder setPitch(float value) {

      pitch_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }

    private float roll_ ;
    public Builder setRoll(float value) {

      roll_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }

  }

  private static final Parser<YawAngle>
      PARSER = new AbstractParser<YawAngle>() {
    @Override
    public YawAngle parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // A fresh builder per call means the shared PARSER object holds no per-parse state.
      Builder builder = YawAngle.newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On failure, the fields read so far are attached to the exception as the unfinished
        // message, so callers can inspect partial data.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // Uses buildPartial instead of build; with no required fields, both give the same message.
      return builder.buildPartial();
    }
  };

  public static Parser<YawAngle> parser() {
    return PARSER;
  }

  @Override
  public Parser<YawAngle> getParserForType() {
    return PARSER;
  }

  @Override
  public YawAngle getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
