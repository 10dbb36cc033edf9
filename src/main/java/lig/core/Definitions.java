/*
 * Defines five protocol buffer message types, each with a builder, that describe definitions.
 * DefinitionResponse holds repeated ARModel, AREvent and ARAction messages. Each of those three
 * holds an optional DefinitionEntry under field 1 and a repeated list of DefinitionEntry under
 * field 2, and DefinitionEntry carries three strings. Messages expose no setters, while builders
 * collect state and use bit masks to track which fields are set and which lists they own
 * privately; buildPartial then hands that state to a new message. Every type parses through its
 * own PARSER, which drives the builder's tag loop. Serialization writes fields in field-number
 * order, then unknown fields, and all descriptor lookups depend on the static block at the end.
 */
package lig.core;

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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lig.Common;

/**
 * Holder for the nested message types and for the static descriptor fields they all read. Java
 * runs the static block at the end before any of those fields is first read, so descriptors are
 * always bound by the time a nested getDescriptor returns.
 */
public final class Definitions {

  /**
   * Read-only view shared by ARModel and its builder. It declares no accessors of its own, so code
   * typed against it sees only the reflective MessageOrBuilder methods.
   */
  public static interface ARModelOrBuilder extends
      MessageOrBuilder {

  }

  /**
   * Message with an optional def entry under field 1 and a repeated list of entries under field 2.
   * Both constructors are private, so instances come only from a builder, the parser, newInstance
   * or the default instance.
   */
  public  static final class ARModel extends
      GeneratedMessageV3 implements
      ARModelOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use ARModel.newBuilder() to construct.
    private ARModel(GeneratedMessageV3.Builder<?> builder) {
      // Used by buildPartial; the superclass takes the builder's unknown fields, and buildPartial
      // assigns the remaining fields right after this returns.
      super(builder);
    }
    private ARModel() {
      // Starting from the shared empty list keeps the list getters from ever returning null; def_
      // stays null here and readers fall back to the default entry.
      fields_ = Collections.emptyList();
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return Definitions.modelDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds the message and builder classes to the descriptor's fields the first time reflection
      // needs them; later calls reuse the table already bound.
      return Definitions.modelFieldAccessors
          .ensureFieldAccessorsInitialized(
              ARModel.class, ARModelBuilder.class);
    }

    /**
     * Presence mask for this message: only bit 0x1 is used, and it records that def was set,
     * whatever its value.
     */
    private int bitField0_;
    public static final int DEF_FIELD_NUMBER = 1;
    /**
     * Null while def is unset; every reader goes through getDef or getDefOrBuilder, so the null
     * never escapes to callers.
     */
    private DefinitionEntry def_;

    public boolean hasDef() {
      // Presence comes from the mask rather than from def_ != null, so a def set to an entry with
      // all strings empty still reports true and is still written.
      return ((bitField0_ & 0x00000001) != 0);
    }

    public DefinitionEntry getDef() {
      // Returns the shared default entry instead of null when def was never set, so callers can
      // chain getters freely but must ask hasDef to tell absent from empty.
      return def_ == null ? DefinitionEntry.getDefaultInstance() : def_;
    }

    public Definitions.DefinitionEntryOrBuilder getDefOrBuilder() {
      return def_ == null ? DefinitionEntry.getDefaultInstance() : def_;
    }

    public static final int FIELDS_FIELD_NUMBER = 2;
    /**
     * Never null: it is the empty list, a list handed over by buildPartial, or one built by a
     * field builder; the builder wraps any list it owned before handing it over.
     */
    private List<DefinitionEntry> fields_;

    public List<DefinitionEntry> getFieldsList() {
      // Returns the internal list itself, not a copy, so no per-call allocation happens.
      return fields_;
    }

    public List<? extends Definitions.DefinitionEntryOrBuilder>
        getFieldsOrBuilderList() {
      return fields_;
    }

    public int getFieldsCount() {
      return fields_.size();
    }

    public DefinitionEntry getFields(int index) {
      // Index must be in 0 to getFieldsCount() - 1; outside that range List.get throws
      // IndexOutOfBoundsException.
      return fields_.get(index);
    }

    public Definitions.DefinitionEntryOrBuilder getFieldsOrBuilder(
        int index) {
      return fields_.get(index);
    }

    /**
     * Three-state cache: -1 means not yet checked, 0 known incomplete, 1 known complete. No field
     * is required, so the first call stores 1 and every call returns true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Field 1 goes out only when its presence bit is set and always before field 2, so output
      // follows field-number order; unknown fields kept from parsing are written last.
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(1, getDef());
      }
      // Each entry becomes its own record tagged with field 2, so an empty list writes nothing at
      // all.
      for (int i = 0; i < fields_.size(); i++) {
        output.writeMessage(2, fields_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize holds -1 until the first computation; with no setters on the message, the
      // cached value stays correct. Example: a def whose own encoding is 4 bytes costs 1 tag byte
      // + 1 length byte + 4 = 6 bytes.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += CodedOutputStream
          .computeMessageSize(1, getDef());
      }
      for (int i = 0; i < fields_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, fields_.get(i));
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
      // An object of another type is compared by the superclass rather than rejected outright.
      if (!(obj instanceof ARModel)) {
        return super.equals(obj);
      }
      ARModel other = (ARModel) obj;

      // Presence is compared before values, so an absent def and a present empty def make two
      // messages unequal even though getDef returns equal entries for both.
      if (hasDef() != other.hasDef()) return false;
      if (hasDef()) {
        if (!getDef()
            .equals(other.getDef())) return false;
      }
      // List equality is order-sensitive: the same entries in another order compare unequal.
      if (!getFieldsList()
          .equals(other.getFieldsList())) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // A cached 0 means not yet computed; a hash that really comes out as 0 is just recomputed on
      // each call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Mixes the descriptor hash, then the number and value of each present field, then unknown
      // fields; only a present def and a non-empty list contribute, mirroring equals. Example:
      // from 41, the descriptor step gives 19 * 41 + d = 779 + d.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasDef()) {
        hash = (37 * hash) + DEF_FIELD_NUMBER;
        hash = (53 * hash) + getDef().hashCode();
      }
      if (getFieldsCount() > 0) {
        hash = (37 * hash) + FIELDS_FIELD_NUMBER;
        hash = (53 * hash) + getFieldsList().hashCode();
      }
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * The byte, buffer and ByteString overloads delegate straight to PARSER and report malformed
     * input as InvalidProtocolBufferException; the overloads without a registry use the library's
     * empty one.
     */
    public static ARModel parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ARModel parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ARModel parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ARModel parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ARModel parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ARModel parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream overloads go through parseWithIOException so a read failure on the stream surfaces as
     * the original IOException rather than a wrapped one.
     */
    public static ARModel parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static ARModel parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from one stream; it returns null when the stream ends before a
     * prefix.
     */
    public static ARModel parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static ARModel parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static ARModel parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static ARModel parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public ARModelBuilder newBuilderForType() { return newBuilder(); }
    public static ARModelBuilder newBuilder() {
      // The default instance's toBuilder yields a fresh empty builder without merging anything.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static ARModelBuilder newBuilder(ARModel prototype) {
      // Starts empty and merges the prototype, so the builder begins with the prototype's present
      // def and its list entries.
      return DEFAULT_INSTANCE.toBuilder().mergeModel(prototype);
    }
    @Override
    public ARModelBuilder toBuilder() {
      // The identity test skips a pointless merge for the default instance; any other message is
      // merged into a new builder.
      return this == DEFAULT_INSTANCE
          ? new ARModelBuilder() : new ARModelBuilder().mergeModel(this);
    }

    @Override
    protected ARModelBuilder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      // A builder made with a parent reports its changes to that parent through onChanged, which
      // keeps nested builders in sync with the enclosing one.
      ARModelBuilder builder = new ARModelBuilder(parent);
      return builder;
    }

    @Override
    protected Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      // The library calls this to make an empty instance without going through a builder.
      return new ARModel();
    }

    /**
     * Mutable counterpart of ARModel. The def value lives in def_ or, after getDefFieldBuilder has
     * run, in defBuilder, never in both; the list lives in fields_ or fieldsBuilder the same way,
     * and every method checks which holder is active before reading or writing.
     */
    public static final class ARModelBuilder extends
        GeneratedMessageV3.Builder<
          ARModelBuilder> implements
        Definitions.ARModelOrBuilder {

      @Override
      protected GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Definitions.modelFieldAccessors
            .ensureFieldAccessorsInitialized(
                ARModel.class, ARModelBuilder.class);
      }

      // Construct using Definitions.ARModel.newBuilder()
      private ARModelBuilder() {
        // Field builders are normally created on first nested access; this only creates them up
        // front when the library flag asks for it.
        maybeForceBuilderInitialization();
      }

      private ARModelBuilder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // alwaysUseFieldBuilders is a library-wide switch; when true, both field builders exist
        // from the start, so every later method takes its field-builder branch.
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
          getDefFieldBuilder();
          getFieldsFieldBuilder();
        }
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Definitions.modelDescriptor;
      }

      @Override
      public ARModel getDefaultInstanceForType() {
        return ARModel.getDefaultInstance();
      }

      @Override
      public ARModel build() {
        // Since isInitialized always returns true for this type, build returns the same message
        // buildPartial would and does not throw.
        ARModel result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder
            .newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public ARModel buildPartial() {
        ARModel result = new ARModel(this);
        // Snapshot of the mask, read below for def presence after the list handover has already
        // edited bitField0_.
        int from_bitField0_ = bitField0_;
        if (fieldsBuilder == null) {
          // An owned list is wrapped unmodifiable and the ownership bit cleared: message and
          // builder now share the wrapped list, and the builder's next edit copies it in
          // ensureFieldsIsMutable instead of changing the built message.
          if (((bitField0_ & 0x00000002) != 0)) {
            fields_ = Collections.unmodifiableList(fields_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.fields_ = fields_;
        } else {
          // With a field builder active, the message list comes from that builder's build.
          result.fields_ = fieldsBuilder.build();
        }
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          // def_ is copied directly only when no field builder holds the value; otherwise the
          // nested builder is built into a message.
          if (defBuilder == null) {
            result.def_ = def_;
          } else {
            result.def_ = defBuilder.build();
          }
          to_bitField0_ |= 0x00000001;
        }
        // Only the def presence bit carries over; the builder's list-ownership bit means nothing
        // in a message.
        result.bitField0_ = to_bitField0_;
        // Marks the builder clean, so its next change notifies a parent again.
        onBuilt();
        return result;
      }

      @Override
      public ARModelBuilder
          setField(Descriptors.FieldDescriptor field,
                   Object value) {
        return super.setField(field, value);
      }
      @Override
      public ARModelBuilder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public ARModelBuilder clone() {
        return super.clone();
      }
      @Override
      public ARModelBuilder mergeFrom(Message other) {
        // Messages of another type take the superclass's reflective merge, which matches fields by
        // descriptor.
        if (other instanceof ARModel) {
          return mergeModel((ARModel)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public ARModelBuilder mergeModel(ARModel other) {
        // Merging the default instance changes nothing, so it returns before any change
        // notification.
        if (other == ARModel.getDefaultInstance()) return this;
        // A present def is merged into any existing def rather than replacing it; see mergeDef for
        // how the two combine.
        if (other.hasDef()) {
          mergeDef(other.getDef());
        }
        if (fieldsBuilder == null) {
          // With no field builder: an empty own list adopts the other message's list as is,
          // ownership bit cleared, which avoids a copy; otherwise the list is made private and the
          // new entries are appended. Example: own [a], other [b, c] gives [a, b, c].
          if (!other.fields_.isEmpty()) {
            if (fields_.isEmpty()) {
              fields_ = other.fields_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureFieldsIsMutable();
              fields_.addAll(other.fields_);
            }
            onChanged();
          }
        } else {
          if (!other.fields_.isEmpty()) {
            // A field builder that holds nothing is discarded and the other list adopted as in the
            // branch above; it is recreated only if the library flag demands field builders.
            if (fieldsBuilder.isEmpty()) {
              fieldsBuilder.dispose();
              fieldsBuilder = null;
              fields_ = other.fields_;
              bitField0_ = (bitField0_ & ~0x00000002);
              fieldsBuilder =
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getFieldsFieldBuilder() : null;
            } else {
              // Appending through the field builder keeps any nested builders already handed out
              // attached to their entries.
              fieldsBuilder.addAllMessages(other.fields_);
            }
          }
        }
        // The other message's unknown fields are merged as well, so fields this schema does not
        // name survive a merge.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // No field is required, so a builder is always complete.
        return true;
      }

      @Override
      public ARModelBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // A null registry is rejected before reading anything.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            // A tag packs field number and wire type as (number << 3) | type; readTag returns 0 at
            // end of input, which ends the loop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // 10 is (1 << 3) | 2, field 1 length-delimited. The bytes are merged into the def
              // field builder, so when field 1 appears twice the second occurrence merges over the
              // first instead of replacing it.
              case 10: {
                input.readMessage(
                    getDefFieldBuilder().getBuilder(),
                    extensionRegistry);
                bitField0_ |= 0x00000001;
                break;
              } // case 10
              // 18 is (2 << 3) | 2. Each occurrence is parsed as a whole entry and appended, so
              // entries end up in input order.
              case 18: {
                DefinitionEntry m =
                    input.readMessage(
                        DefinitionEntry.parser(), extensionRegistry);
                if (fieldsBuilder == null) {
                  ensureFieldsIsMutable();
                  fields_.add(m);
                } else {
                  fieldsBuilder.addMessage(m);
                }
                break;
              } // case 18
              // Tags matching no field are kept in the unknown field set, so writeTo emits them
              // again.
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          // unwrapIOException restores an I/O failure that was wrapped during reading, so callers
          // see the original IOException.
          throw e.unwrapIOException();
        } finally {
          // Runs on failure too, so a parent builder learns of the changes made before the error.
          onChanged();
        }
        return this;
      }
      /**
       * Builder mask: 0x1 means def was set, 0x2 means fields_ is a private ArrayList that this
       * builder may change in place.
       */
      private int bitField0_;

      /**
       * Holds def only while defBuilder is null; getDefFieldBuilder moves the value out and nulls
       * this field.
       */
      private DefinitionEntry def_;
      private SingleFieldBuilderV3<
          DefinitionEntry, DefinitionEntry.DefinitionEntryBuilder, Definitions.DefinitionEntryOrBuilder> defBuilder;

      /**
       * Reads whichever holder is active, with the default entry standing in for an unset value.
       */
      public DefinitionEntry getDef() {
        if (defBuilder == null) {
          return def_ == null ? DefinitionEntry.getDefaultInstance() : def_;
        } else {
          return defBuilder.getMessage();
        }
      }

      public ARModelBuilder mergeDef(DefinitionEntry value) {
        if (defBuilder == null) {
          // If def already holds a non-default value, the incoming entry is merged into it through
          // a nested builder; otherwise the incoming entry replaces it. Example: current name "a",
          // incoming name "" and type "t" give name "a", type "t".
          if (((bitField0_ & 0x00000001) != 0) &&
            def_ != null &&
            def_ != DefinitionEntry.getDefaultInstance()) {
            getDefBuilder().mergeEntry(value);
          } else {
            def_ = value;
          }
        } else {
          defBuilder.mergeFrom(value);
        }
        // The presence bit and change notice follow only when def_ ended up holding a value.
        if (def_ != null) {
          bitField0_ |= 0x00000001;
          onChanged();
        }
        return this;
      }

      public DefinitionEntry.DefinitionEntryBuilder getDefBuilder() {
        // Handing out a nested builder marks def present at once, even if the caller never edits
        // it, so the next built message reports hasDef true.
        bitField0_ |= 0x00000001;
        onChanged();
        return getDefFieldBuilder().getBuilder();
      }

      private SingleFieldBuilderV3<
          DefinitionEntry, DefinitionEntry.DefinitionEntryBuilder, Definitions.DefinitionEntryOrBuilder>
          getDefFieldBuilder() {
        if (defBuilder == null) {
          // The field builder starts from the current value and takes ownership; def_ is then
          // nulled so only one holder is live. isClean tells it whether change notices must reach
          // the parent yet.
          defBuilder = new SingleFieldBuilderV3<
              DefinitionEntry, DefinitionEntry.DefinitionEntryBuilder, Definitions.DefinitionEntryOrBuilder>(
                  getDef(),
                  getParentForChildren(),
                  isClean());
          def_ = null;
        }
        return defBuilder;
      }

      /**
       * Starts as the shared immutable empty list with bit 0x2 clear, so the first add copies it
       * in ensureFieldsIsMutable.
       */
      private List<DefinitionEntry> fields_ =
        Collections.emptyList();
      /**
       * Copy-on-write: the first in-place edit copies the current list into a fresh ArrayList, so
       * lists shared with built messages or adopted from merged ones are never altered.
       */
      private void ensureFieldsIsMutable() {
        if (!((bitField0_ & 0x00000002) != 0)) {
          fields_ = new ArrayList<DefinitionEntry>(fields_);
          bitField0_ |= 0x00000002;
         }
      }

      /**
       * Null until first needed; once created it owns the list and fields_ is null.
       */
      private RepeatedFieldBuilderV3<
          DefinitionEntry, DefinitionEntry.DefinitionEntryBuilder, Definitions.DefinitionEntryOrBuilder> fieldsBuilder;

      private RepeatedFieldBuilderV3<
          DefinitionEntry, DefinitionEntry.DefinitionEntryBuilder, Definitions.DefinitionEntryOrBuilder>
          getFieldsFieldBuilder() {
        if (fieldsBuilder == null) {
          // The current list and whether this builder owns it are handed over, so the field
          // builder knows whether it must copy before editing; fields_ is nulled afterwards.
          fieldsBuilder = new RepeatedFieldBuilderV3<
              DefinitionEntry, DefinitionEntry.DefinitionEntryBuilder, Definitions.DefinitionEntryOrBuilder>(
                  fields_,
                  ((bitField0_ & 0x00000002) != 0),
                  getParentForChildren(),
                  isClean());
          fields_ = null;
        }
        return fieldsBuilder;
      }
      @Override
      public final ARModelBuilder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Overridden only so the return type stays ARModelBuilder for chaining.
        return super.mergeUnknownFields(unknownFields);
      }

      @Override
      public final ARModelBuilder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }
    }

    /**
     * Shared empty message returned for unset values and used by builders as an identity marker to
     * skip merges.
     */
    private static final ARModel DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ARModel();
    }

    public static ARModel getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Runs the builder's tag loop and returns buildPartial, so no completeness check is applied.
     * On any failure the thrown exception carries the partly built message, which callers can read
     * back with getUnfinishedMessage.
     */
    private static final Parser<ARModel>
        PARSER = new AbstractParser<ARModel>() {
      @Override
      public ARModel parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        ARModelBuilder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          // UninitializedMessageException is converted so callers see only
          // InvalidProtocolBufferException.
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          // Any other I/O failure is wrapped the same way, again with the partial message
          // attached.
          throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    /**
     * Returns the one shared parser, which holds no state between calls.
     */
    public static Parser<ARModel> parser() {
      return PARSER;
    }

    @Override
    public Parser<ARModel> getParserForType() {
      return PARSER;
    }

    @Override
    public ARModel getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view shared by ARAction and its builder, declaring nothing beyond the reflective
   * MessageOrBuilder methods.
   */
  public interface ARActionOrBuilder extends
      MessageOrBuilder {

  }

  /**
   * Same shape as ARModel, an optional def entry under field 1 plus repeated entries under field
   * 2, but bound to its own descriptor, so an ARAction never equals an ARModel with the same
   * contents.
   */
  public static final class ARAction extends
      GeneratedMessageV3 implements
      ARActionOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use ARAction.newBuilder() to construct.
    private ARAction(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    private ARAction() {
      // The empty list keeps getFieldsList non-null on the default instance; def_ stays null until
      // a builder sets it.
      fields_ = Collections.emptyList();
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
      return Definitions.actionDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
      // Binds ARAction and its builder to the action descriptor's fields on first reflective use.
      return Definitions.actionFieldAccessors
          .ensureFieldAccessorsInitialized(
              ARAction.class, ARActionBuilder.class);
    }

    /**
     * Only bit 0x1 is used here, recording that def was set; an empty def still counts as set.
     */
    private int bitField0_;
    public static final int DEF_FIELD_NUMBER = 1;
    private DefinitionEntry def_;

    public boolean hasDef() {
      return ((bitField0_ & 0x00000001) != 0);
    }

    public DefinitionEntry getDef() {
      // Falls back to the shared default entry when def is unset; use hasDef to tell absent from
      // empty.
      return def_ == null ? DefinitionEntry.getDefaultInstance() : def_;
    }

    public Definitions.DefinitionEntryOrBuilder getDefOrBuilder() {
      return def_ == null ? DefinitionEntry.getDefaultInstance() : def_;
    }

    public static final int FIELDS_FIELD_NUMBER = 2;
    /**
     * Never null; it holds the list buildPartial handed over, which the builder no longer edits in
     * place.
     */
    private List<DefinitionEntry> fields_;

    public List<DefinitionEntry> getFieldsList() {
      return fields_;
    }

    public List<? extends Definitions.DefinitionEntryOrBuilder>
    getFieldsOrBuilderList() {
      return fields_;
    }

    public int getFieldsCount() {
      return fields_.size();
    }

    public DefinitionEntry getFields(int index) {
      return fields_.get(index);
    }

    public Definitions.DefinitionEntryOrBuilder getFieldsOrBuilder(
        int index) {
      return fields_.get(index);
    }

    /**
     * Cache of the completeness check: -1 unknown, 0 false, 1 true. With no required fields, it
     * settles at 1 on the first call.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      // Def is written before the list and only when present; unknown fields follow last, giving
      // field-number order.
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(1, getDef());
      }
      for (int i = 0; i < fields_.size(); i++) {
        output.writeMessage(2, fields_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // Cached after the first call. Example: two entries of 4 encoded bytes each cost (1 + 1 + 4)
      // * 2 = 12 bytes for field 2.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += CodedOutputStream
            .computeMessageSize(1, getDef());
      }
      for (int i = 0; i < fields_.size(); i++) {
        size += CodedOutputStream
            .computeMessageSize(2, fields_.get(i));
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
      if (!(obj instanceof ARAction)) {
        return super.equals(obj);
      }
      ARAction other = (ARAction) obj;

      // Presence is compared first, so an absent def differs from a present empty one.
      if (hasDef() != other.hasDef()) return false;
      if (hasDef()) {
        if (!getDef()
            .equals(other.getDef())) return false;
      }
      // The list comparison is element by element and order-sensitive.
      if (!getFieldsList()
          .equals(other.getFieldsList())) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 marks the hash as not yet computed.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Only a present def and a non-empty list feed the hash, so equal messages always hash
      // alike.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasDef()) {
        hash = (37 * hash) + DEF_FIELD_NUMBER;
        hash = (53 * hash) + getDef().hashCode();
      }
      if (getFieldsCount() > 0) {
        hash = (37 * hash) + FIELDS_FIELD_NUMBER;
        hash = (53 * hash) + getFieldsList().hashCode();
      }
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static ARAction parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      // Byte-based parsing reports malformed input as InvalidProtocolBufferException.
      return PARSER.parseFrom(data);
    }

    public static ARAction parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ARAction parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static ARAction parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ARAction parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static ARAction parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ARAction parseFrom(InputStream input)
        throws IOException {
      // Stream parsing lets a stream failure surface as the original IOException.
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }

    public static ARAction parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ARAction parseDelimitedFrom(InputStream input)
        throws IOException {
      // Expects a varint length before the message, so many messages can share one stream; returns
      // null when the stream ends before a prefix.
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static ARAction parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ARAction parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }

    public static ARAction parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public ARActionBuilder newBuilderForType() {
      return newBuilder();
    }

    public static ARActionBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static ARActionBuilder newBuilder(ARAction prototype) {
      // Merges the prototype into an empty builder, so its present def and list entries become the
      // builder's starting state.
      return DEFAULT_INSTANCE.toBuilder().mergeAction(prototype);
    }

    @Override
    public ARActionBuilder toBuilder() {
      // The default instance needs no merge, so it gets a plain new builder.
      return this == DEFAULT_INSTANCE
          ? new ARActionBuilder() : new ARActionBuilder().mergeAction(this);
    }

    @Override
    protected ARActionBuilder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      // The parent is told of every change made through this child builder.
      ARActionBuilder builder = new ARActionBuilder(parent);
      return builder;
    }

    @Override
    protected Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new ARAction();
    }

    /**
     * Mutable counterpart of ARAction. As in ARModel's builder, def lives in def_ or defBuilder
     * and the list in fields_ or fieldsBuilder, one holder at a time.
     */
    public static final class ARActionBuilder extends
        GeneratedMessageV3.Builder<
            ARActionBuilder> implements
        Definitions.ARActionOrBuilder {

      @Override
      protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
        return Definitions.actionFieldAccessors
            .ensureFieldAccessorsInitialized(
                ARAction.class, ARActionBuilder.class);
      }

      // Construct using Definitions.ARAction.newBuilder()
      private ARActionBuilder() {
        maybeForceBuilderInitialization();
      }

      private ARActionBuilder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
        // With the library flag on, field builders are created at construction so later paths
        // always use them.
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
          getDefFieldBuilder();
          getFieldsFieldBuilder();
        }
      }

      @Override
      public Descriptors.Descriptor
      getDescriptorForType() {
        return Definitions.actionDescriptor;
      }

      @Override
      public ARAction getDefaultInstanceForType() {
        return ARAction.getDefaultInstance();
      }

      @Override
      public ARAction build() {
        // isInitialized is always true here, so build does not throw.
        ARAction result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder
              .newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public ARAction buildPartial() {
        ARAction result = new ARAction(this);
        // Mask captured before the list handover edits bitField0_, then read for def presence.
        int from_bitField0_ = bitField0_;
        if (fieldsBuilder == null) {
          // An owned list is wrapped unmodifiable and the ownership bit cleared, so the built
          // message shares the list and the builder copies it before its next edit.
          if (((bitField0_ & 0x00000002) != 0)) {
            fields_ = Collections.unmodifiableList(fields_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.fields_ = fields_;
        } else {
          result.fields_ = fieldsBuilder.build();
        }
        int to_bitField0_ = 0;
        // The built message gets def only if the builder's presence bit was set, taking it from
        // def_ or from the field builder, whichever holds it.
        if (((from_bitField0_ & 0x00000001) != 0)) {
          if (defBuilder == null) {
            result.def_ = def_;
          } else {
            result.def_ = defBuilder.build();
          }
          to_bitField0_ |= 0x00000001;
        }
        // Only the def bit is carried into the message's mask.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      @Override
      public ARActionBuilder
      setField(Descriptors.FieldDescriptor field,
               Object value) {
        return super.setField(field, value);
      }

      @Override
      public ARActionBuilder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }

      @Override
      public ARActionBuilder clone() {
        return super.clone();
      }

      @Override
      public ARActionBuilder mergeFrom(Message other) {
        // Other message types fall back to the superclass's descriptor-driven merge.
        if (other instanceof ARAction) {
          return mergeAction((ARAction) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public ARActionBuilder mergeAction(ARAction other) {
        // Merging the default instance is a no-op.
        if (other == ARAction.getDefaultInstance()) return this;
        if (other.hasDef()) {
          mergeDef(other.getDef());
        }
        if (fieldsBuilder == null) {
          // An empty own list adopts the other list without copying; otherwise the entries are
          // appended after a private copy is made. Example: own [x], other [y] gives [x, y].
          if (!other.fields_.isEmpty()) {
            if (fields_.isEmpty()) {
              fields_ = other.fields_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureFieldsIsMutable();
              fields_.addAll(other.fields_);
            }
            onChanged();
          }
        } else {
          if (!other.fields_.isEmpty()) {
            // An empty field builder is dropped and the other list adopted directly; a non-empty
            // one appends the other entries through its own API.
            if (fieldsBuilder.isEmpty()) {
              fieldsBuilder.dispose();
              fieldsBuilder = null;
              fields_ = other.fields_;
              bitField0_ = (bitField0_ & ~0x00000002);
              fieldsBuilder =
                  GeneratedMessageV3.alwaysUseFieldBuilders ?
                      getFieldsFieldBuilder() : null;
            } else {
              fieldsBuilder.addAllMessages(other.fields_);
            }
          }
        }
        // Unknown fields are merged so data outside this schema survives.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public ARActionBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Null is not accepted for the registry.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            // readTag yields 0 once input is exhausted, which stops the loop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                // Tag 10 is field 1 with wire type 2. Merging into the def field builder means a
                // repeated field 1 combines with the earlier value rather than overwriting it.
                input.readMessage(
                    getDefFieldBuilder().getBuilder(),
                    extensionRegistry);
                bitField0_ |= 0x00000001;
                break;
              } // case 10
              case 18: {
                // Tag 18 is field 2 with wire type 2; each occurrence is a complete entry appended
                // in input order.
                DefinitionEntry m =
                    input.readMessage(
                        DefinitionEntry.parser(), extensionRegistry);
                if (fieldsBuilder == null) {
                  ensureFieldsIsMutable();
                  fields_.add(m);
                } else {
                  fieldsBuilder.addMessage(m);
                }
                break;
              } // case 18
              default: {
                // Unrecognised tags are kept as unknown fields and written back by writeTo.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          // An I/O failure that reading wrapped is unwrapped back to the original IOException.
          throw e.unwrapIOException();
        } finally {
          // Notifies a parent even when parsing fails partway.
          onChanged();
        }
        return this;
      }

      /**
       * Bit 0x1 marks def set; bit 0x2 marks fields_ as this builder's private, editable list.
       */
      private int bitField0_;

      /**
       * Valid only while defBuilder is null.
       */
      private DefinitionEntry def_;
      private SingleFieldBuilderV3<
          DefinitionEntry, DefinitionEntry.DefinitionEntryBuilder, Definitions.DefinitionEntryOrBuilder> defBuilder;

      public DefinitionEntry getDef() {
        // Reads def from whichever holder is live, or the default entry when none.
        if (defBuilder == null) {
          return def_ == null ? DefinitionEntry.getDefaultInstance() : def_;
        } else {
          return defBuilder.getMessage();
        }
      }

      public ARActionBuilder mergeDef(DefinitionEntry value) {
        if (defBuilder == null) {
          // An existing non-default def absorbs the incoming entry through a nested builder; an
          // unset or default def is replaced. Example: current type "t", incoming type "" keeps
          // "t".
          if (((bitField0_ & 0x00000001) != 0) &&
              def_ != null &&
              def_ != DefinitionEntry.getDefaultInstance()) {
            getDefBuilder().mergeEntry(value);
          } else {
            def_ = value;
          }
        } else {
          defBuilder.mergeFrom(value);
        }
        // Presence and the change notice follow only when def_ holds a value afterwards.
        if (def_ != null) {
          bitField0_ |= 0x00000001;
          onChanged();
        }
        return this;
      }

      public DefinitionEntry.DefinitionEntryBuilder getDefBuilder() {
        // Fetching a nested builder sets def present immediately, whether or not it is edited.
        bitField0_ |= 0x00000001;
        onChanged();
        return getDefFieldBuilder().getBuilder();
      }

      private SingleFieldBuilderV3<
          DefinitionEntry, DefinitionEntry.DefinitionEntryBuilder, Definitions.DefinitionEntryOrBuilder>
      getDefFieldBuilder() {
        if (defBuilder == null) {
          // Seeds the field builder with the current def and clears def_, leaving one live holder.
          defBuilder = new SingleFieldBuilderV3<
              DefinitionEntry, DefinitionEntry.DefinitionEntryBuilder, Definitions.DefinitionEntryOrBuilder>(
              getDef(),
              getParentForChildren(),
              isClean());
          def_ = null;
        }
        return defBuilder;
      }

      /**
       * Shared immutable empty list until the first edit copies it.
       */
      private List<DefinitionEntry> fields_ =
          Collections.emptyList();

      private void ensureFieldsIsMutable() {
        // Copies before the first in-place edit, so lists shared with messages stay unchanged.
        if (!((bitField0_ & 0x00000002) != 0)) {
          fields_ = new ArrayList<DefinitionEntry>(fields_);
          bitField0_ |= 0x00000002;
        }
      }

      private RepeatedFieldBuilderV3<
          DefinitionEntry, DefinitionEntry.DefinitionEntryBuilder, Definitions.DefinitionEntryOrBuilder> fieldsBuilder;

      private RepeatedFieldBuilderV3<
          DefinitionEntry, DefinitionEntry.DefinitionEntryBuilder, Definitions.DefinitionEntryOrBuilder>
      getFieldsFieldBuilder() {
        if (fieldsBuilder == null) {
          // Passes the list and its ownership flag so the field builder copies only when it must;
          // fields_ becomes null.
          fieldsBuilder = new RepeatedFieldBuilderV3<
              DefinitionEntry, DefinitionEntry.DefinitionEntryBuilder, Definitions.DefinitionEntryOrBuilder>(
              fields_,
              ((bitField0_ & 0x00000002) != 0),
              getParentForChildren(),
              isClean());
          fields_ = null;
        }
        return fieldsBuilder;
      }

      @Override
      public final ARActionBuilder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Overridden only to return ARActionBuilder for chaining.
        return super.mergeUnknownFields(unknownFields);
      }

      @Override
      public final ARActionBuilder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }
    }

    /**
     * Shared empty instance; builders compare against it by identity to skip merges.
     */
    private static final ARAction DEFAULT_INSTANCE;

    static {
      DEFAULT_INSTANCE = new ARAction();
    }

    public static ARAction getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Runs the builder's tag loop and returns buildPartial without a completeness check; failures
     * carry the partial message.
     */
    private static final Parser<ARAction>
        PARSER = new AbstractParser<ARAction>() {
      @Override
      public ARAction parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        ARActionBuilder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          // Converted so that only InvalidProtocolBufferException leaves the parser.
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          // Remaining I/O failures are wrapped with the partial message attached.
          throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static Parser<ARAction> parser() {
      return PARSER;
    }

    @Override
    public Parser<ARAction> getParserForType() {
      return PARSER;
    }

    @Override
    public ARAction getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view shared by AREvent and its builder, with no accessors beyond the reflective
   * ones.
   */
  public interface AREventOrBuilder extends
      MessageOrBuilder {

  }

  /**
   * Same layout as ARModel and ARAction, an optional def under field 1 and a repeated list under
   * field 2, with its own descriptor, so it compares unequal to those types.
   */
  public static final class AREvent extends
      GeneratedMessageV3 implements
      AREventOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use AREvent.newBuilder() to construct.
    private AREvent(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    private AREvent() {
      // The empty list keeps list getters non-null; def_ starts null.
      fields_ = Collections.emptyList();
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
      return Definitions.eventDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
      // Binds AREvent and its builder to the event descriptor on first reflective use.
      return Definitions.eventFieldAccessors
          .ensureFieldAccessorsInitialized(
              AREvent.class, AREventBuilder.class);
    }

    /**
     * Bit 0x1 records that def was set, even to an empty entry.
     */
    private int bitField0_;
    public static final int DEF_FIELD_NUMBER = 1;
    private DefinitionEntry def_;

    public boolean hasDef() {
      return ((bitField0_ & 0x00000001) != 0);
    }

    public DefinitionEntry getDef() {
      // Unset def reads as the default entry; hasDef distinguishes the two cases.
      return def_ == null ? DefinitionEntry.getDefaultInstance() : def_;
    }

    public Definitions.DefinitionEntryOrBuilder getDefOrBuilder() {
      return def_ == null ? DefinitionEntry.getDefaultInstance() : def_;
    }

    public static final int FIELDS_FIELD_NUMBER = 2;
    /**
     * Non-null and no longer edited by the builder once handed over.
     */
    private List<DefinitionEntry> fields_;

    public List<DefinitionEntry> getFieldsList() {
      return fields_;
    }

    public List<? extends Definitions.DefinitionEntryOrBuilder>
    getFieldsOrBuilderList() {
      return fields_;
    }

    public int getFieldsCount() {
      return fields_.size();
    }

    public DefinitionEntry getFields(int index) {
      return fields_.get(index);
    }

    public Definitions.DefinitionEntryOrBuilder getFieldsOrBuilder(
        int index) {
      return fields_.get(index);
    }

    /**
     * Settles at 1 on first call since nothing is required.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      // Present def first, then every entry, then unknown fields.
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(1, getDef());
      }
      for (int i = 0; i < fields_.size(); i++) {
        output.writeMessage(2, fields_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // Cached; a def of 0 encoded bytes still costs 2 bytes, its tag and a zero length.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += CodedOutputStream
            .computeMessageSize(1, getDef());
      }
      for (int i = 0; i < fields_.size(); i++) {
        size += CodedOutputStream
            .computeMessageSize(2, fields_.get(i));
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
      if (!(obj instanceof AREvent)) {
        return super.equals(obj);
      }
      AREvent other = (AREvent) obj;

      // Absent and present-but-empty defs make the events unequal.
      if (hasDef() != other.hasDef()) return false;
      if (hasDef()) {
        if (!getDef()
            .equals(other.getDef())) return false;
      }
      if (!getFieldsList()
          .equals(other.getFieldsList())) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Recomputed until the hash is cached as non-zero.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Present def and non-empty list only, mirroring equals.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasDef()) {
        hash = (37 * hash) + DEF_FIELD_NUMBER;
        hash = (53 * hash) + getDef().hashCode();
      }
      if (getFieldsCount() > 0) {
        hash = (37 * hash) + FIELDS_FIELD_NUMBER;
        hash = (53 * hash) + getFieldsList().hashCode();
      }
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static AREvent parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      // Delegates to PARSER; malformed bytes raise InvalidProtocolBufferException.
      return PARSER.parseFrom(data);
    }

    public static AREvent parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AREvent parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static AREvent parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AREvent parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static AREvent parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AREvent parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }

    public static AREvent parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static AREvent parseDelimitedFrom(InputStream input)
        throws IOException {
      // Length-prefixed read; null when the stream ends before a prefix.
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static AREvent parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static AREvent parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }

    public static AREvent parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public AREventBuilder newBuilderForType() {
      return newBuilder();
    }

    public static AREventBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static AREventBuilder newBuilder(AREvent prototype) {
      // Starts empty and merges the prototype in.
      return DEFAULT_INSTANCE.toBuilder().mergeEvent(prototype);
    }

    @Override
    public AREventBuilder toBuilder() {
      // The default instance gets a plain new builder; others are merged into one.
      return this == DEFAULT_INSTANCE
          ? new AREventBuilder() : new AREventBuilder().mergeEvent(this);
    }

    @Override
    protected AREventBuilder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      AREventBuilder builder = new AREventBuilder(parent);
      return builder;
    }

    @Override
    protected Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new AREvent();
    }

    /**
     * Mutable counterpart of AREvent, with the same single-holder rule for def and for the list as
     * the other builders.
     */
    public static final class AREventBuilder extends
        GeneratedMessageV3.Builder<
            AREventBuilder> implements
        Definitions.AREventOrBuilder {

      @Override
      protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
        return Definitions.eventFieldAccessors
            .ensureFieldAccessorsInitialized(
                AREvent.class, AREventBuilder.class);
      }

      // Construct using Definitions.AREvent.newBuilder()
      private AREventBuilder() {
        maybeForceBuilderInitialization();
      }

      private AREventBuilder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
        // Under the library flag, field builders exist from construction onward.
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
          getDefFieldBuilder();
          getFieldsFieldBuilder();
        }
      }

      @Override
      public Descriptors.Descriptor
      getDescriptorForType() {
        return Definitions.eventDescriptor;
      }

      @Override
      public AREvent getDefaultInstanceForType() {
        return AREvent.getDefaultInstance();
      }

      @Override
      public AREvent build() {
        // Never throws here, since isInitialized is always true.
        AREvent result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder
              .newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public AREvent buildPartial() {
        AREvent result = new AREvent(this);
        // Mask captured before the list handover changes bitField0_.
        int from_bitField0_ = bitField0_;
        if (fieldsBuilder == null) {
          // Owned list wrapped unmodifiable and ownership bit cleared, so the message shares it
          // and the builder copies before its next edit.
          if (((bitField0_ & 0x00000002) != 0)) {
            fields_ = Collections.unmodifiableList(fields_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.fields_ = fields_;
        } else {
          result.fields_ = fieldsBuilder.build();
        }
        int to_bitField0_ = 0;
        // Def carried over only when its presence bit was set.
        if (((from_bitField0_ & 0x00000001) != 0)) {
          if (defBuilder == null) {
            result.def_ = def_;
          } else {
            result.def_ = defBuilder.build();
          }
          to_bitField0_ |= 0x00000001;
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      @Override
      public AREventBuilder
      setField(Descriptors.FieldDescriptor field,
               Object value) {
        return super.setField(field, value);
      }

      @Override
      public AREventBuilder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }

      @Override
      public AREventBuilder clone() {
        return super.clone();
      }

      @Override
      public AREventBuilder mergeFrom(Message other) {
        if (other instanceof AREvent) {
          // Other types merge reflectively through the superclass.
          return mergeEvent((AREvent) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public AREventBuilder mergeEvent(AREvent other) {
        // Returns at once for the default instance.
        if (other == AREvent.getDefaultInstance()) return this;
        if (other.hasDef()) {
          mergeDef(other.getDef());
        }
        if (fieldsBuilder == null) {
          // Adopt the other list when own is empty, otherwise copy and append; order is own
          // entries first.
          if (!other.fields_.isEmpty()) {
            if (fields_.isEmpty()) {
              fields_ = other.fields_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureFieldsIsMutable();
              fields_.addAll(other.fields_);
            }
            onChanged();
          }
        } else {
          if (!other.fields_.isEmpty()) {
            // An empty field builder gives way to the adopted list; a non-empty one appends.
            if (fieldsBuilder.isEmpty()) {
              fieldsBuilder.dispose();
              fieldsBuilder = null;
              fields_ = other.fields_;
              bitField0_ = (bitField0_ & ~0x00000002);
              fieldsBuilder =
                  GeneratedMessageV3.alwaysUseFieldBuilders ?
                      getFieldsFieldBuilder() : null;
            } else {
              fieldsBuilder.addAllMessages(other.fields_);
            }
          }
        }
        // Keeps unknown fields from the merged message.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public AREventBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Rejects a null registry.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            // A return value of 0 from readTag signals end of input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                // Field 1 merges into the existing def, so repeated occurrences combine.
                input.readMessage(
                    getDefFieldBuilder().getBuilder(),
                    extensionRegistry);
                bitField0_ |= 0x00000001;
                break;
              } // case 10
              case 18: {
                // Field 2 entries append in input order.
                DefinitionEntry m =
                    input.readMessage(
                        DefinitionEntry.parser(), extensionRegistry);
                if (fieldsBuilder == null) {
                  ensureFieldsIsMutable();
                  fields_.add(m);
                } else {
                  fieldsBuilder.addMessage(m);
                }
                break;
              } // case 18
              default: {
                // Other tags are stored as unknown fields.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          // Restores a wrapped IOException to its original form.
          throw e.unwrapIOException();
        } finally {
          // Change notice sent even after a failure.
          onChanged();
        }
        return this;
      }

      /**
       * 0x1 def set, 0x2 list owned and editable.
       */
      private int bitField0_;

      private DefinitionEntry def_;
      private SingleFieldBuilderV3<
          DefinitionEntry, DefinitionEntry.DefinitionEntryBuilder, Definitions.DefinitionEntryOrBuilder> defBuilder;

      public DefinitionEntry getDef() {
        if (defBuilder == null) {
          return def_ == null ? DefinitionEntry.getDefaultInstance() : def_;
        } else {
          return defBuilder.getMessage();
        }
      }

      public AREventBuilder mergeDef(DefinitionEntry value) {
        // Non-default existing def absorbs the incoming one; otherwise replaced.
        if (defBuilder == null) {
          if (((bitField0_ & 0x00000001) != 0) &&
              def_ != null &&
              def_ != DefinitionEntry.getDefaultInstance()) {
            getDefBuilder().mergeEntry(value);
          } else {
            def_ = value;
          }
        } else {
          defBuilder.mergeFrom(value);
        }
        // Presence only follows an actual value in def_.
        if (def_ != null) {
          bitField0_ |= 0x00000001;
          onChanged();
        }
        return this;
      }

      public DefinitionEntry.DefinitionEntryBuilder getDefBuilder() {
        // Handing out the nested builder marks def present.
        bitField0_ |= 0x00000001;
        onChanged();
        return getDefFieldBuilder().getBuilder();
      }

      private SingleFieldBuilderV3<
          DefinitionEntry, DefinitionEntry.DefinitionEntryBuilder, Definitions.DefinitionEntryOrBuilder>
      getDefFieldBuilder() {
        if (defBuilder == null) {
          // Moves def into the field builder and nulls def_.
          defBuilder = new SingleFieldBuilderV3<
              DefinitionEntry, DefinitionEntry.DefinitionEntryBuilder, Definitions.DefinitionEntryOrBuilder>(
              getDef(),
              getParentForChildren(),
              isClean());
          def_ = null;
        }
        return defBuilder;
      }

      private List<DefinitionEntry> fields_ =
          Collections.emptyList();

      private void ensureFieldsIsMutable() {
        // Copy-on-write guard for the list.
        if (!((bitField0_ & 0x00000002) != 0)) {
          fields_ = new ArrayList<DefinitionEntry>(fields_);
          bitField0_ |= 0x00000002;
        }
      }

      private RepeatedFieldBuilderV3<
          DefinitionEntry, DefinitionEntry.DefinitionEntryBuilder, Definitions.DefinitionEntryOrBuilder> fieldsBuilder;

      private RepeatedFieldBuilderV3<
          DefinitionEntry, DefinitionEntry.DefinitionEntryBuilder, Definitions.DefinitionEntryOrBuilder>
      getFieldsFieldBuilder() {
        if (fieldsBuilder == null) {
          // Hands list and ownership to the field builder, then nulls fields_.
          fieldsBuilder = new RepeatedFieldBuilderV3<
              DefinitionEntry, DefinitionEntry.DefinitionEntryBuilder, Definitions.DefinitionEntryOrBuilder>(
              fields_,
              ((bitField0_ & 0x00000002) != 0),
              getParentForChildren(),
              isClean());
          fields_ = null;
        }
        return fieldsBuilder;
      }

      @Override
      public final AREventBuilder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      @Override
      public final AREventBuilder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }
    }

    /**
     * Shared empty instance used as an identity marker.
     */
    private static final AREvent DEFAULT_INSTANCE;

    static {
      DEFAULT_INSTANCE = new AREvent();
    }

    public static AREvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parses with the builder loop and returns the partial build; failures carry what was read.
     */
    private static final Parser<AREvent>
        PARSER = new AbstractParser<AREvent>() {
      @Override
      public AREvent parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        AREventBuilder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static Parser<AREvent> parser() {
      return PARSER;
    }

    @Override
    public Parser<AREvent> getParserForType() {
      return PARSER;
    }

    @Override
    public AREvent getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view shared by DefinitionEntry and its builder.
   */
  public interface DefinitionEntryOrBuilder extends
      MessageOrBuilder {

  }

  /**
   * Message of three strings, name (1), type (2) and description (3), with no presence tracking:
   * an empty string and an unset field are the same.
   */
  public  static final class DefinitionEntry extends
      GeneratedMessageV3 implements
      DefinitionEntryOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use DefinitionEntry.newBuilder() to construct.
    private DefinitionEntry(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private DefinitionEntry() {
      // The default instance starts with every string empty, which is also what a build with no
      // fields set yields.
      name_ = "";
      type_ = "";
      description_ = "";
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return Definitions.entryDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Definitions.entryFieldAccessors
          .ensureFieldAccessorsInitialized(
              DefinitionEntry.class, DefinitionEntryBuilder.class);
    }

    public static final int NAME_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; the getters convert lazily and cache the result here.
     * volatile makes a cached value written by one thread visible to others, and both forms hold
     * the same text, so a race only repeats a conversion.
     */
    private volatile Object name_ = "";

    public String getName() {
      Object ref = name_;
      // A String is returned as is; a ByteString from parsing is decoded as UTF-8 once and the
      // String cached in its place.
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        name_ = s;
        return s;
      }
    }

    public ByteString
        getNameBytes() {
      Object ref = name_;
      if (ref instanceof String) {
        // The reverse conversion: a String is encoded to UTF-8 bytes and cached, so later byte
        // reads avoid re-encoding.
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        name_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int TYPE_FIELD_NUMBER = 2;
    private volatile Object type_ = "";

    /**
     * Same lazy String caching as getName, applied to type.
     */
    public String getType() {
      Object ref = type_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        type_ = s;
        return s;
      }
    }

    public ByteString
        getTypeBytes() {
      // Encodes type to UTF-8 once and caches the bytes.
      Object ref = type_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        type_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int DESCRIPTION_FIELD_NUMBER = 3;
    private volatile Object description_ = "";

    /**
     * Same lazy String caching, applied to description.
     */
    public String getDescription() {
      Object ref = description_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        description_ = s;
        return s;
      }
    }

    public ByteString
        getDescriptionBytes() {
      // Encodes description once and caches the bytes.
      Object ref = description_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        description_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Nothing is required, so this settles at 1.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Empty strings are skipped, which is why empty and unset cannot be told apart after a round
      // trip. isStringEmpty works on either stored form.
      if (!GeneratedMessageV3.isStringEmpty(name_)) {
        GeneratedMessageV3.writeString(output, 1, name_);
      }
      if (!GeneratedMessageV3.isStringEmpty(type_)) {
        GeneratedMessageV3.writeString(output, 2, type_);
      }
      if (!GeneratedMessageV3.isStringEmpty(description_)) {
        GeneratedMessageV3.writeString(output, 3, description_);
      }
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // Cached after the first call. Example: name "ab" alone costs 1 tag byte + 1 length byte + 2
      // UTF-8 bytes = 4 bytes.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!GeneratedMessageV3.isStringEmpty(name_)) {
        size += GeneratedMessageV3.computeStringSize(1, name_);
      }
      if (!GeneratedMessageV3.isStringEmpty(type_)) {
        size += GeneratedMessageV3.computeStringSize(2, type_);
      }
      if (!GeneratedMessageV3.isStringEmpty(description_)) {
        size += GeneratedMessageV3.computeStringSize(3, description_);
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
      if (!(obj instanceof DefinitionEntry)) {
        return super.equals(obj);
      }
      DefinitionEntry other = (DefinitionEntry) obj;

      // Strings are compared by value, so a String-backed and a ByteString-backed entry with the
      // same text are equal.
      if (!getName()
          .equals(other.getName())) return false;
      if (!getType()
          .equals(other.getType())) return false;
      if (!getDescription()
          .equals(other.getDescription())) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Every field always contributes, empty or not, which matches equals comparing every field.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + NAME_FIELD_NUMBER;
      hash = (53 * hash) + getName().hashCode();
      hash = (37 * hash) + TYPE_FIELD_NUMBER;
      hash = (53 * hash) + getType().hashCode();
      hash = (37 * hash) + DESCRIPTION_FIELD_NUMBER;
      hash = (53 * hash) + getDescription().hashCode();
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static DefinitionEntry parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      // Delegates to PARSER; invalid UTF-8 in any string makes parsing fail.
      return PARSER.parseFrom(data);
    }
    public static DefinitionEntry parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DefinitionEntry parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DefinitionEntry parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DefinitionEntry parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DefinitionEntry parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DefinitionEntry parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static DefinitionEntry parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static DefinitionEntry parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads a varint length prefix first; returns null when the stream ends before one.
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static DefinitionEntry parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static DefinitionEntry parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static DefinitionEntry parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public DefinitionEntryBuilder newBuilderForType() { return newBuilder(); }
    public static DefinitionEntryBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static DefinitionEntryBuilder newBuilder(DefinitionEntry prototype) {
      // Merges the prototype's non-empty strings into an empty builder.
      return DEFAULT_INSTANCE.toBuilder().mergeEntry(prototype);
    }
    @Override
    public DefinitionEntryBuilder toBuilder() {
      // The default instance needs no merge.
      return this == DEFAULT_INSTANCE
          ? new DefinitionEntryBuilder() : new DefinitionEntryBuilder().mergeEntry(this);
    }

    @Override
    protected DefinitionEntryBuilder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      // Child builders report changes to the given parent.
      DefinitionEntryBuilder builder = new DefinitionEntryBuilder(parent);
      return builder;
    }

    @Override
    protected Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new DefinitionEntry();
    }

    /**
     * Mutable counterpart of DefinitionEntry. Its bits 0x1, 0x2 and 0x4 record which of name, type
     * and description were assigned, and only those are copied into a built message.
     */
    public static final class DefinitionEntryBuilder extends
        GeneratedMessageV3.Builder<
          DefinitionEntryBuilder> implements
        Definitions.DefinitionEntryOrBuilder {

      @Override
      protected GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Definitions.entryFieldAccessors
            .ensureFieldAccessorsInitialized(
                DefinitionEntry.class, DefinitionEntryBuilder.class);
      }

      // Construct using Definitions.DefinitionEntry.newBuilder()
      private DefinitionEntryBuilder() {

      }

      private DefinitionEntryBuilder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);

      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Definitions.entryDescriptor;
      }

      @Override
      public DefinitionEntry getDefaultInstanceForType() {
        return DefinitionEntry.getDefaultInstance();
      }

      @Override
      public DefinitionEntry build() {
        // isInitialized is always true, so build matches buildPartial.
        DefinitionEntry result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder
            .newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public DefinitionEntry buildPartial() {
        DefinitionEntry result = new DefinitionEntry(this);
        // With no bit set there is nothing to copy, and the result keeps the empty strings its
        // field initializers gave it.
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      /**
       * Copies each assigned string in its stored form, String or ByteString, without converting.
       */
      private void buildPartial0(DefinitionEntry result) {
        int from_bitField0_ = bitField0_;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.name_ = name_;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.type_ = type_;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.description_ = description_;
        }
      }

      @Override
      public DefinitionEntryBuilder
          setField(Descriptors.FieldDescriptor field,
                   Object value) {
        return super.setField(field, value);
      }
      @Override
      public DefinitionEntryBuilder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public DefinitionEntryBuilder clone() {
        return super.clone();
      }
      @Override
      public DefinitionEntryBuilder mergeFrom(Message other) {
        if (other instanceof DefinitionEntry) {
          // Other message types go through the reflective merge.
          return mergeEntry((DefinitionEntry)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public DefinitionEntryBuilder mergeEntry(DefinitionEntry other) {
        // Merging the default instance changes nothing.
        if (other == DefinitionEntry.getDefaultInstance()) return this;
        // Only non-empty strings overwrite, so merging cannot clear a value. Example: own name
        // "a", other name "" keeps "a"; other name "b" gives "b". The raw stored object is copied,
        // avoiding a conversion.
        if (!other.getName().isEmpty()) {
          name_ = other.name_;
          bitField0_ |= 0x00000001;
          onChanged();
        }
        if (!other.getType().isEmpty()) {
          type_ = other.type_;
          bitField0_ |= 0x00000002;
          onChanged();
        }
        if (!other.getDescription().isEmpty()) {
          description_ = other.description_;
          bitField0_ |= 0x00000004;
          onChanged();
        }
        // Unknown fields of the merged entry are kept as well.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public DefinitionEntryBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // A null registry is rejected before reading.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            // readTag returns 0 at end of input, ending the loop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                // Tag 10 is (1 << 3) | 2. readStringRequireUtf8 rejects invalid UTF-8; a repeated
                // field 1 overwrites the earlier value, so the last one wins.
                name_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000001;
                break;
              } // case 10
              case 18: {
                // Tag 18 is (2 << 3) | 2; last occurrence wins, as for name.
                type_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000002;
                break;
              } // case 18
              case 26: {
                // Tag 26 is (3 << 3) | 2; last occurrence wins.
                description_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000004;
                break;
              } // case 26
              default: {
                // Unrecognised tags are stored as unknown fields.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          // Unwraps an I/O failure back to its original IOException.
          throw e.unwrapIOException();
        } finally {
          // Runs on failure too, so a parent builder sees the partial change.
          onChanged();
        }
        return this;
      }
      /**
       * One bit per string field; a set bit means the builder value replaces the message default
       * in buildPartial.
       */
      private int bitField0_;

      /**
       * Like the message fields, these hold a String or a ByteString.
       */
      private Object name_ = "";

      private Object type_ = "";

      private Object description_ = "";

      @Override
      public final DefinitionEntryBuilder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Overridden only to keep the builder return type.
        return super.mergeUnknownFields(unknownFields);
      }

      @Override
      public final DefinitionEntryBuilder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }
    }

    /**
     * Shared empty entry; ARModel, ARAction and AREvent return it for an unset def, and builders
     * compare against it by identity.
     */
    private static final DefinitionEntry DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new DefinitionEntry();
    }

    public static DefinitionEntry getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parses through the builder loop and returns the partial build; failures carry what was read.
     */
    private static final Parser<DefinitionEntry>
        PARSER = new AbstractParser<DefinitionEntry>() {
      @Override
      public DefinitionEntry parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        DefinitionEntryBuilder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static Parser<DefinitionEntry> parser() {
      return PARSER;
    }

    @Override
    public Parser<DefinitionEntry> getParserForType() {
      return PARSER;
    }

    @Override
    public DefinitionEntry getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Top-level message grouping repeated ARModel (field 1), AREvent (field 2) and ARAction (field
   * 3) messages; it has no singular fields, so it keeps no presence mask.
   */
  public static final class DefinitionResponse extends
      GeneratedMessageV3 implements
      MessageOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use DefinitionResponse.newBuilder() to construct.
    private DefinitionResponse(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private DefinitionResponse() {
      // All three lists start as the shared empty list, so their getters never return null.
      models_ = Collections.emptyList();
      events_ = Collections.emptyList();
      actions_ = Collections.emptyList();
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return Definitions.responseDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds this class and its builder to the response descriptor on first reflective use.
      return Definitions.responseFieldAccessors
          .ensureFieldAccessorsInitialized(
              DefinitionResponse.class, DefinitionResponseBuilder.class);
    }

    public static final int MODELS_FIELD_NUMBER = 1;
    /**
     * Non-null and not edited by the builder once handed over; the same holds for events_ and
     * actions_ below.
     */
    private List<ARModel> models_;

    public List<ARModel> getModelsList() {
      // Returns the internal list rather than a copy.
      return models_;
    }

    public List<? extends Definitions.ARModelOrBuilder>
        getModelsOrBuilderList() {
      return models_;
    }

    public int getModelsCount() {
      return models_.size();
    }

    public ARModel getModels(int index) {
      // Index must lie in 0 to getModelsCount() - 1, or List.get throws.
      return models_.get(index);
    }

    public Definitions.ARModelOrBuilder getModelsOrBuilder(
        int index) {
      return models_.get(index);
    }

    public static final int EVENTS_FIELD_NUMBER = 2;
    private List<AREvent> events_;

    public List<AREvent> getEventsList() {
      return events_;
    }

    public List<? extends Definitions.AREventOrBuilder>
        getEventsOrBuilderList() {
      return events_;
    }

    public int getEventsCount() {
      return events_.size();
    }

    public AREvent getEvents(int index) {
      return events_.get(index);
    }

    public Definitions.AREventOrBuilder getEventsOrBuilder(
        int index) {
      return events_.get(index);
    }

    public static final int ACTIONS_FIELD_NUMBER = 3;
    private List<ARAction> actions_;

    public List<ARAction> getActionsList() {
      return actions_;
    }

    public List<? extends Definitions.ARActionOrBuilder>
        getActionsOrBuilderList() {
      return actions_;
    }

    public int getActionsCount() {
      return actions_.size();
    }

    public ARAction getActions(int index) {
      return actions_.get(index);
    }

    public Definitions.ARActionOrBuilder getActionsOrBuilder(
        int index) {
      return actions_.get(index);
    }

    /**
     * Nothing is required here; nested messages are not checked either, since the code never looks
     * at them.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Writes all models, then all events, then all actions. A stream that interleaved them is
      // regrouped on output: input model, action, model comes back as model, model, action.
      for (int i = 0; i < models_.size(); i++) {
        output.writeMessage(1, models_.get(i));
      }
      for (int i = 0; i < events_.size(); i++) {
        output.writeMessage(2, events_.get(i));
      }
      for (int i = 0; i < actions_.size(); i++) {
        output.writeMessage(3, actions_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // Cached after the first call; each element adds its tag byte, its length prefix and its own
      // encoded size.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < models_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(1, models_.get(i));
      }
      for (int i = 0; i < events_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, events_.get(i));
      }
      for (int i = 0; i < actions_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(3, actions_.get(i));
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
      if (!(obj instanceof DefinitionResponse)) {
        return super.equals(obj);
      }
      DefinitionResponse other = (DefinitionResponse) obj;

      // Each list is compared in order, element by element, using the element types' equals.
      if (!getModelsList()
          .equals(other.getModelsList())) return false;
      if (!getEventsList()
          .equals(other.getEventsList())) return false;
      if (!getActionsList()
          .equals(other.getActionsList())) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Only non-empty lists feed the hash, mirroring equals.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (getModelsCount() > 0) {
        hash = (37 * hash) + MODELS_FIELD_NUMBER;
        hash = (53 * hash) + getModelsList().hashCode();
      }
      if (getEventsCount() > 0) {
        hash = (37 * hash) + EVENTS_FIELD_NUMBER;
        hash = (53 * hash) + getEventsList().hashCode();
      }
      if (getActionsCount() > 0) {
        hash = (37 * hash) + ACTIONS_FIELD_NUMBER;
        hash = (53 * hash) + getActionsList().hashCode();
      }
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static DefinitionResponse parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      // Delegates to PARSER; malformed input raises InvalidProtocolBufferException.
      return PARSER.parseFrom(data);
    }
    public static DefinitionResponse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DefinitionResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DefinitionResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DefinitionResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DefinitionResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DefinitionResponse parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static DefinitionResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static DefinitionResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      // Length-prefixed read for streams that carry several responses; null when the stream ends
      // before a prefix.
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static DefinitionResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static DefinitionResponse parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static DefinitionResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public DefinitionResponseBuilder newBuilderForType() { return newBuilder(); }
    public static DefinitionResponseBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static DefinitionResponseBuilder newBuilder(DefinitionResponse prototype) {
      // Merges the prototype's three lists into an empty builder.
      return DEFAULT_INSTANCE.toBuilder().mergeResponse(prototype);
    }
    @Override
    public DefinitionResponseBuilder toBuilder() {
      // The default instance yields a plain builder with no merge.
      return this == DEFAULT_INSTANCE
          ? new DefinitionResponseBuilder() : new DefinitionResponseBuilder().mergeResponse(this);
    }

    @Override
    protected DefinitionResponseBuilder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      DefinitionResponseBuilder builder = new DefinitionResponseBuilder(parent);
      return builder;
    }

    @Override
    protected Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new DefinitionResponse();
    }

    /**
     * Mutable counterpart of DefinitionResponse. Each of the three lists lives in its plain field
     * or in its field builder, one at a time; bits 0x1, 0x2 and 0x4 mark the models, events and
     * actions lists as owned and editable.
     */
    public static final class DefinitionResponseBuilder extends
        GeneratedMessageV3.Builder<
          DefinitionResponseBuilder> implements
        MessageOrBuilder {

      @Override
      protected GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Definitions.responseFieldAccessors
            .ensureFieldAccessorsInitialized(
                DefinitionResponse.class, DefinitionResponseBuilder.class);
      }

      // Construct using Definitions.DefinitionResponse.newBuilder()
      private DefinitionResponseBuilder() {
      }

      private DefinitionResponseBuilder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
      }
      private void ensureModelsIsMutable() {
        // Copy-on-write for models: the first in-place edit copies the list so a shared or adopted
        // one stays untouched. The two helpers below do the same for events and actions with their
        // own bits.
        if (!((bitField0_ & 0x00000001) != 0)) {
          models_ = new ArrayList<ARModel>(models_);
          bitField0_ |= 0x00000001;
         }
      }

      private void ensureEventsIsMutable() {
        if (!((bitField0_ & 0x00000002) != 0)) {
          events_ = new ArrayList<AREvent>(events_);
          bitField0_ |= 0x00000002;
         }
      }

      private void ensureActionsIsMutable() {
        if (!((bitField0_ & 0x00000004) != 0)) {
          actions_ = new ArrayList<ARAction>(actions_);
          bitField0_ |= 0x00000004;
         }
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Definitions.responseDescriptor;
      }

      @Override
      public DefinitionResponse getDefaultInstanceForType() {
        return DefinitionResponse.getDefaultInstance();
      }

      @Override
      public DefinitionResponse build() {
        // isInitialized is always true, so build does not throw.
        DefinitionResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder
            .newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public DefinitionResponse buildPartial() {
        DefinitionResponse result = new DefinitionResponse(this);
        // Each list is handed over in turn: an owned list is wrapped unmodifiable and its bit
        // cleared, so the builder copies before editing again; a field builder produces its own
        // list instead.
        if (modelsBuilder == null) {
          if (((bitField0_ & 0x00000001) != 0)) {
            models_ = Collections.unmodifiableList(models_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.models_ = models_;
        } else {
          result.models_ = modelsBuilder.build();
        }
        if (eventsBuilder == null) {
          if (((bitField0_ & 0x00000002) != 0)) {
            events_ = Collections.unmodifiableList(events_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.events_ = events_;
        } else {
          result.events_ = eventsBuilder.build();
        }
        if (actionsBuilder == null) {
          if (((bitField0_ & 0x00000004) != 0)) {
            actions_ = Collections.unmodifiableList(actions_);
            bitField0_ = (bitField0_ & ~0x00000004);
          }
          result.actions_ = actions_;
        } else {
          result.actions_ = actionsBuilder.build();
        }
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      private void buildPartial0(DefinitionResponse result) {
      }

      @Override
      public DefinitionResponseBuilder
          setField(Descriptors.FieldDescriptor field,
                   Object value) {
        return super.setField(field, value);
      }
      @Override
      public DefinitionResponseBuilder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public DefinitionResponseBuilder clone() {
        return super.clone();
      }
      @Override
      public DefinitionResponseBuilder mergeFrom(Message other) {
        if (other instanceof DefinitionResponse) {
          // Other message types go through the reflective merge.
          return mergeResponse((DefinitionResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public DefinitionResponseBuilder mergeResponse(DefinitionResponse other) {
        // Merging the default instance is a no-op.
        if (other == DefinitionResponse.getDefaultInstance()) return this;
        if (modelsBuilder == null) {
          // An empty own models list adopts the other list without copying; otherwise a private
          // copy is made and the others appended. Example: own [m1], other [m2] gives [m1, m2].
          if (!other.models_.isEmpty()) {
            if (models_.isEmpty()) {
              models_ = other.models_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureModelsIsMutable();
              models_.addAll(other.models_);
            }
            onChanged();
          }
        } else {
          if (!other.models_.isEmpty()) {
            // An empty field builder is dropped for the adopted list; a non-empty one appends
            // through its own API.
            if (modelsBuilder.isEmpty()) {
              modelsBuilder.dispose();
              modelsBuilder = null;
              models_ = other.models_;
              bitField0_ = (bitField0_ & ~0x00000001);
              modelsBuilder =
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getModelsFieldBuilder() : null;
            } else {
              modelsBuilder.addAllMessages(other.models_);
            }
          }
        }
        if (eventsBuilder == null) {
          // Events follow the same adopt-or-append rule as models, using bit 0x2.
          if (!other.events_.isEmpty()) {
            if (events_.isEmpty()) {
              events_ = other.events_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureEventsIsMutable();
              events_.addAll(other.events_);
            }
            onChanged();
          }
        } else {
          if (!other.events_.isEmpty()) {
            if (eventsBuilder.isEmpty()) {
              eventsBuilder.dispose();
              eventsBuilder = null;
              events_ = other.events_;
              bitField0_ = (bitField0_ & ~0x00000002);
              eventsBuilder =
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getEventsFieldBuilder() : null;
            } else {
              eventsBuilder.addAllMessages(other.events_);
            }
          }
        }
        if (actionsBuilder == null) {
          // Actions follow the same rule, using bit 0x4.
          if (!other.actions_.isEmpty()) {
            if (actions_.isEmpty()) {
              actions_ = other.actions_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              ensureActionsIsMutable();
              actions_.addAll(other.actions_);
            }
            onChanged();
          }
        } else {
          if (!other.actions_.isEmpty()) {
            if (actionsBuilder.isEmpty()) {
              actionsBuilder.dispose();
              actionsBuilder = null;
              actions_ = other.actions_;
              bitField0_ = (bitField0_ & ~0x00000004);
              actionsBuilder =
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getActionsFieldBuilder() : null;
            } else {
              actionsBuilder.addAllMessages(other.actions_);
            }
          }
        }
        // Unknown fields of the merged response are kept.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public DefinitionResponseBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Rejects a null registry.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            // readTag returns 0 at end of input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                // Tag 10 is (1 << 3) | 2: a complete ARModel is parsed, which runs that type's own
                // tag loop, and appended to models.
                ARModel m =
                    input.readMessage(
                        ARModel.parser(), extensionRegistry);
                if (modelsBuilder == null) {
                  ensureModelsIsMutable();
                  models_.add(m);
                } else {
                  modelsBuilder.addMessage(m);
                }
                break;
              } // case 10
              case 18: {
                // Tag 18 is (2 << 3) | 2: an AREvent is parsed and appended to events.
                AREvent m =
                    input.readMessage(
                        AREvent.parser(), extensionRegistry);
                if (eventsBuilder == null) {
                  ensureEventsIsMutable();
                  events_.add(m);
                } else {
                  eventsBuilder.addMessage(m);
                }
                break;
              } // case 18
              case 26: {
                // Tag 26 is (3 << 3) | 2: an ARAction is parsed and appended to actions. Order is
                // kept within each list, but not across lists.
                ARAction m =
                    input.readMessage(
                        ARAction.parser(), extensionRegistry);
                if (actionsBuilder == null) {
                  ensureActionsIsMutable();
                  actions_.add(m);
                } else {
                  actionsBuilder.addMessage(m);
                }
                break;
              } // case 26
              default: {
                // Unrecognised tags are stored as unknown fields.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          // Unwraps an I/O failure back to its original IOException.
          throw e.unwrapIOException();
        } finally {
          // Sends a change notice even after a failure.
          onChanged();
        }
        return this;
      }
      /**
       * 0x1 models, 0x2 events, 0x4 actions: a set bit means that list is a private ArrayList this
       * builder may edit.
       */
      private int bitField0_;

      /**
       * Shared empty list until the first edit copies it; the events_ and actions_ fields below
       * start the same way.
       */
      private List<ARModel> models_ =
        Collections.emptyList();
      private RepeatedFieldBuilderV3<
          ARModel, ARModel.ARModelBuilder, Definitions.ARModelOrBuilder> modelsBuilder;

      private RepeatedFieldBuilderV3<
          ARModel, ARModel.ARModelBuilder, Definitions.ARModelOrBuilder>
          getModelsFieldBuilder() {
        if (modelsBuilder == null) {
          // Hands the models list and its ownership flag to the field builder, then nulls models_
          // so only one holder stays live; the events and actions variants below do the same.
          modelsBuilder = new RepeatedFieldBuilderV3<
              ARModel, ARModel.ARModelBuilder, Definitions.ARModelOrBuilder>(
                  models_,
                  ((bitField0_ & 0x00000001) != 0),
                  getParentForChildren(),
                  isClean());
          models_ = null;
        }
        return modelsBuilder;
      }

      private List<AREvent> events_ =
        Collections.emptyList();
      private RepeatedFieldBuilderV3<
          AREvent, AREvent.AREventBuilder, Definitions.AREventOrBuilder> eventsBuilder;

      private RepeatedFieldBuilderV3<
          AREvent, AREvent.AREventBuilder, Definitions.AREventOrBuilder>
          getEventsFieldBuilder() {
        if (eventsBuilder == null) {
          eventsBuilder = new RepeatedFieldBuilderV3<
              AREvent, AREvent.AREventBuilder, Definitions.AREventOrBuilder>(
                  events_,
                  ((bitField0_ & 0x00000002) != 0),
                  getParentForChildren(),
                  isClean());
          events_ = null;
        }
        return eventsBuilder;
      }

      private List<ARAction> actions_ =
        Collections.emptyList();
      private RepeatedFieldBuilderV3<
          ARAction, ARAction.ARActionBuilder, Definitions.ARActionOrBuilder> actionsBuilder;

      private RepeatedFieldBuilderV3<
          ARAction, ARAction.ARActionBuilder, Definitions.ARActionOrBuilder>
          getActionsFieldBuilder() {
        if (actionsBuilder == null) {
          actionsBuilder = new RepeatedFieldBuilderV3<
              ARAction, ARAction.ARActionBuilder, Definitions.ARActionOrBuilder>(
                  actions_,
                  ((bitField0_ & 0x00000004) != 0),
                  getParentForChildren(),
                  isClean());
          actions_ = null;
        }
        return actionsBuilder;
      }
      @Override
      public final DefinitionResponseBuilder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Overridden only to keep the builder return type.
        return super.mergeUnknownFields(unknownFields);
      }

      @Override
      public final DefinitionResponseBuilder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }
    }

    /**
     * Shared empty response used as an identity marker in merges.
     */
    private static final DefinitionResponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new DefinitionResponse();
    }

    public static DefinitionResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parses through the builder loop and returns the partial build; failures carry the messages
     * read so far.
     */
    private static final Parser<DefinitionResponse>
        PARSER = new AbstractParser<DefinitionResponse>() {
      @Override
      public DefinitionResponse parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        DefinitionResponseBuilder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          // Converted so that only InvalidProtocolBufferException leaves the parser.
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static Parser<DefinitionResponse> parser() {
      return PARSER;
    }

    @Override
    public Parser<DefinitionResponse> getParserForType() {
      return PARSER;
    }

    @Override
    public DefinitionResponse getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Descriptors and accessor tables for the five message types, all assigned once in the static
   * block below and then only read.
   */
  private static final Descriptors.Descriptor
      responseDescriptor;
  private static final 
      GeneratedMessageV3.FieldAccessorTable responseFieldAccessors;
  private static final Descriptors.Descriptor
      modelDescriptor;
  private static final 
      GeneratedMessageV3.FieldAccessorTable modelFieldAccessors;
  private static final Descriptors.Descriptor
      eventDescriptor;
  private static final 
      GeneratedMessageV3.FieldAccessorTable eventFieldAccessors;
  private static final Descriptors.Descriptor
      actionDescriptor;
  private static final 
      GeneratedMessageV3.FieldAccessorTable actionFieldAccessors;
  private static final Descriptors.Descriptor
      entryDescriptor;
  private static final 
      GeneratedMessageV3.FieldAccessorTable entryFieldAccessors;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    // Returns the file descriptor the static block built; the class's static block has always run
    // before this returns.
    return fileDescriptor;
  }
  private static  Descriptors.FileDescriptor
      fileDescriptor;
  static {
    String[] descriptorData = {
      ""
    };
    // Builds the file descriptor from the serialized descriptor data, with Common's file
    // descriptor as its dependency so that types it names can resolve.
    fileDescriptor = Descriptors.FileDescriptor
        .internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {
          Common.getDescriptor(), });
    // Message types are taken by position: the code binds index 0 to the response, 1 to ARModel, 2
    // to AREvent, 3 to ARAction and 4 to DefinitionEntry, so this order must match the
    // descriptor's.
    responseDescriptor =
      (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
    // Names are camel-case field names in field-number order; the table later looks up accessor
    // methods from them, such as getModelsList for "Models".
    responseFieldAccessors = new
      GeneratedMessageV3.FieldAccessorTable(
        responseDescriptor,
        new String[] { "Models", "Events", "Actions", });
    modelDescriptor =
      (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
    modelFieldAccessors = new
      GeneratedMessageV3.FieldAccessorTable(
        modelDescriptor,
        new String[] { "", "Fields", });
    eventDescriptor =
      (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(2);
    eventFieldAccessors = new
      GeneratedMessageV3.FieldAccessorTable(
        eventDescriptor,
        new String[] { "", "Fields", });
    actionDescriptor =
      (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(3);
    actionFieldAccessors = new
      GeneratedMessageV3.FieldAccessorTable(
        actionDescriptor,
        new String[] { "", "Fields", });
    entryDescriptor =
      (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(4);
    // The table later finds getName, getType and getDescription from these names when reflection
    // first needs them.
    entryFieldAccessors = new
      GeneratedMessageV3.FieldAccessorTable(
        entryDescriptor,
        new String[] { "Name", "Type", "Description", });
    // Touches Common's descriptor once more, which makes sure Common's own static initialization
    // has run.
    Common.getDescriptor();
  }
}
