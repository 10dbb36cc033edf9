/*
 * Defines a protocol-buffer message with four string fields, numbered 7 to 10, that describe an
 * operating system and an app, and converts it to and from the wire format. A built OsInfo does
 * not change its values. A Builder collects them through setters, by merging another OsInfo, or by
 * parsing tags from a CodedInputStream, and it records which fields it holds in a bit mask.
 * buildPartial copies only the marked fields into a new OsInfo. The static PARSER serves every
 * parseFrom overload by filling a fresh Builder, and DecodeProto supplies the descriptor and
 * accessor table that both classes share.
 */
package lig.sdk;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Only the lazily swapped String/ByteString forms and the memoized size, hash and initialized flag
 * change after construction. Equality and hashing go through the String getters, so the stored
 * form never affects them.
 */
public final class OsInfo extends
        GeneratedMessageV3 implements
        OsInfoOrBuilder
{
    private static final long serialVersionUID = 0L;

    /**
     * Used by buildPartial. The field initializers set every field to "" before buildPartial0
     * copies over the fields that the Builder marked.
     */
    private OsInfo(GeneratedMessageV3.Builder<?> builder)
    {
        super(builder);
    }

    /**
     * Builds the empty message used as DEFAULT_INSTANCE and by newInstance. Every field starts as
     * the empty string, the proto3 default, which writeTo never puts on the wire.
     */
    private OsInfo()
    {
        osVersion_ = "";
        appId_ = "";
        appVersion_ = "";
        platform_ = "";
    }

    /**
     * Called by the protobuf runtime when it needs a fresh empty OsInfo.
     */
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused)
    {
        return new OsInfo();
    }

    /**
     * The same descriptor is returned by the Builder's getDescriptorForType and is mixed into
     * hashCode.
     */
    public static final Descriptors.Descriptor getDescriptor()
    {
        return DecodeProto.osInfoDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable()
    {
        // The first call binds reflective field access to OsInfo and Builder; later calls reuse
        // the prepared table.
        return DecodeProto.osInfoFieldAccessorTable.ensureFieldAccessorsInitialized(
                OsInfo.class, Builder.class);
    }

    /**
     * A length-delimited field's wire tag is (number << 3) | 2, so field 7 appears as 58, the
     * value the Builder's parse switch matches.
     */
    public static final int OSVERSION_FIELD_NUMBER = 7;

    /**
     * Holds either a String or its UTF-8 ByteString. It is volatile so that a form cached by one
     * thread's getter is visible to other threads.
     */
    private volatile Object osVersion_ = "";

    /**
     * <pre>
     *os version
     * </pre>
     *
     * <code>string osVersion = 7;</code>
     *
     * @return The osVersion.
     */
    public String getOsVersion()
    {
        // Reads the field once into a local, so the type check and the cast see the same object
        // even if another thread swaps the cached form in between.
        Object ref = osVersion_;
        if (ref instanceof String)
        {
            return (String) ref;
        } else
        {
            // Reached after getOsVersionBytes has cached the byte form. Decoding it stores the
            // String back, so repeated calls do not decode again.
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            osVersion_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *os version
     * </pre>
     *
     * <code>string osVersion = 7;</code>
     *
     * @return The bytes for osVersion.
     */
    public ByteString getOsVersionBytes()
    {
        // Mirrors getOsVersion: it encodes once and keeps the ByteString, so a later getOsVersion
        // decodes it back. For example, "14" is stored as a two-byte ByteString.
        Object ref = osVersion_;
        if (ref instanceof String)
        {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            osVersion_ = b;
            return b;
        } else
        {
            return (ByteString) ref;
        }
    }

    /**
     * Field 8 is tagged 66 on the wire: 8 << 3 = 64, plus wire type 2.
     */
    public static final int APPID_FIELD_NUMBER = 8;

    /**
     * Uses the same String-or-ByteString caching as osVersion_.
     */
    private volatile Object appId_ = "";

    /**
     * <pre>
     *app id
     * </pre>
     *
     * <code>string appId = 8;</code>
     *
     * @return The appId.
     */
    public String getAppId()
    {
        Object ref = appId_;
        if (ref instanceof String)
        {
            return (String) ref;
        } else
        {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            appId_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *app id
     * </pre>
     *
     * <code>string appId = 8;</code>
     *
     * @return The bytes for appId.
     */
    public ByteString getAppIdBytes()
    {
        Object ref = appId_;
        if (ref instanceof String)
        {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            appId_ = b;
            return b;
        } else
        {
            return (ByteString) ref;
        }
    }

    /**
     * Field 9 has wire tag 74, which is 72 + 2.
     */
    public static final int APPVERSION_FIELD_NUMBER = 9;

    private volatile Object appVersion_ = "";

    /**
     * <pre>
     *app版本号
     * </pre>
     *
     * <code>string appVersion = 9;</code>
     *
     * @return The appVersion.
     */
    public String getAppVersion()
    {
        Object ref = appVersion_;
        if (ref instanceof String)
        {
            return (String) ref;
        } else
        {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            appVersion_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *app版本号
     * </pre>
     *
     * <code>string appVersion = 9;</code>
     *
     * @return The bytes for appVersion.
     */
    public ByteString getAppVersionBytes()
    {
        Object ref = appVersion_;
        if (ref instanceof String)
        {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            appVersion_ = b;
            return b;
        } else
        {
            return (ByteString) ref;
        }
    }

    /**
     * Field 10 has wire tag 82, which is 80 + 2, the highest tag this message parses.
     */
    public static final int PLATFORM_FIELD_NUMBER = 10;

    private volatile Object platform_ = "";

    /**
     * <pre>
     *平台标识
     * </pre>
     *
     * <code>string platform = 10;</code>
     *
     * @return The platform.
     */
    public String getPlatform()
    {
        Object ref = platform_;
        if (ref instanceof String)
        {
            return (String) ref;
        } else
        {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            platform_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *平台标识
     * </pre>
     *
     * <code>string platform = 10;</code>
     *
     * @return The bytes for platform.
     */
    public ByteString getPlatformBytes()
    {
        Object ref = platform_;
        if (ref instanceof String)
        {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            platform_ = b;
            return b;
        } else
        {
            return (ByteString) ref;
        }
    }

    /**
     * -1 means not yet checked, 1 means initialized and 0 means not. With only string fields,
     * isInitialized only ever stores 1.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized()
    {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1)
        {
            return true;
        }
        if (isInitialized == 0)
        {
            return false;
        }

        // There are no required or nested message fields to check, so the first call marks the
        // message initialized.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException
    {
        // Fields are written in ascending number order and skipped when empty, so an all-empty
        // message writes only its unknown fields. isStringEmpty accepts either stored form.
        if (!GeneratedMessageV3.isStringEmpty(osVersion_))
        {
            GeneratedMessageV3.writeString(output, 7, osVersion_);
        }
        if (!GeneratedMessageV3.isStringEmpty(appId_))
        {
            GeneratedMessageV3.writeString(output, 8, appId_);
        }
        if (!GeneratedMessageV3.isStringEmpty(appVersion_))
        {
            GeneratedMessageV3.writeString(output, 9, appVersion_);
        }
        if (!GeneratedMessageV3.isStringEmpty(platform_))
        {
            GeneratedMessageV3.writeString(output, 10, platform_);
        }
        // Unknown fields kept from parsing are written after the known ones, so tags this class
        // does not recognise survive a parse-and-write round trip.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize()
    {
        // memoizedSize starts at -1 and the message does not change, so the first computed size is
        // reused. For example, osVersion "14" alone costs 1 tag byte + 1 length byte + 2 data
        // bytes = 4.
        int size = memoizedSize;
        if (size != -1)
        {
            return size;
        }

        size = 0;
        if (!GeneratedMessageV3.isStringEmpty(osVersion_))
        {
            size += GeneratedMessageV3.computeStringSize(7, osVersion_);
        }
        if (!GeneratedMessageV3.isStringEmpty(appId_))
        {
            size += GeneratedMessageV3.computeStringSize(8, appId_);
        }
        if (!GeneratedMessageV3.isStringEmpty(appVersion_))
        {
            size += GeneratedMessageV3.computeStringSize(9, appVersion_);
        }
        if (!GeneratedMessageV3.isStringEmpty(platform_))
        {
            size += GeneratedMessageV3.computeStringSize(10, platform_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        // Objects that are not an OsInfo fall back to the generic reflective comparison of the
        // base class.
        if (!(obj instanceof OsInfo))
        {
            return super.equals(obj);
        }
        OsInfo other = (OsInfo) obj;

        // Compares through the String getters, so a side caching a ByteString still equals a side
        // holding the same String. These calls may swap either side's cached form.
        if (!getOsVersion()
                .equals(other.getOsVersion()))
        {
            return false;
        }
        if (!getAppId()
                .equals(other.getAppId()))
        {
            return false;
        }
        if (!getAppVersion()
                .equals(other.getAppVersion()))
        {
            return false;
        }
        if (!getPlatform()
                .equals(other.getPlatform()))
        {
            return false;
        }
        if (!getUnknownFields().equals(other.getUnknownFields()))
        {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // 0 marks a hash not yet computed; a hash whose real value is 0 is recomputed on each call
        // and comes out the same.
        if (memoizedHashCode != 0)
        {
            return memoizedHashCode;
        }
        // Mixes in the descriptor, then each field number followed by its value, so the same
        // string in different fields hashes differently. It covers the same four strings and
        // unknown fields that equals compares.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + OSVERSION_FIELD_NUMBER;
        hash = (53 * hash) + getOsVersion().hashCode();
        hash = (37 * hash) + APPID_FIELD_NUMBER;
        hash = (53 * hash) + getAppId().hashCode();
        hash = (37 * hash) + APPVERSION_FIELD_NUMBER;
        hash = (53 * hash) + getAppVersion().hashCode();
        hash = (37 * hash) + PLATFORM_FIELD_NUMBER;
        hash = (53 * hash) + getPlatform().hashCode();
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The in-memory overloads report malformed input, including strings that are not valid UTF-8,
     * as InvalidProtocolBufferException.
     */
    public static OsInfo parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data);
    }

    public static OsInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static OsInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data);
    }

    public static OsInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static OsInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data);
    }

    public static OsInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream overloads unwrap I/O failures, so callers see the underlying IOException rather
     * than a parse exception that wraps it.
     */
    public static OsInfo parseFrom(InputStream input)
            throws IOException
    {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static OsInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and parses only that many bytes, so several messages can
     * follow one another on one stream.
     */
    public static OsInfo parseDelimitedFrom(InputStream input)
            throws IOException
    {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static OsInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static OsInfo parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException
    {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static OsInfo parseFrom(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType()
    {
        return newBuilder();
    }

    /**
     * Always starts from an empty Builder, because toBuilder on the default instance skips the
     * merge.
     */
    public static Builder newBuilder()
    {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Prefills the Builder with the non-empty fields and the unknown fields of info.
     */
    public static Builder newBuilder(OsInfo info)
    {
        return DEFAULT_INSTANCE.toBuilder()
                .mergeInfo(info);
    }

    @Override
    public Builder toBuilder()
    {
        // Merging the default instance would change nothing, so it gets a plain Builder.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeInfo(this);
    }

    /**
     * Used when this message is nested in another builder. The parent is told through onChanged
     * whenever this builder changes.
     */
    @Override
    protected Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent)
    {
        Builder builder
                = new Builder(parent);
        return builder;
    }

    /**
     * Holds raw field values plus bitField0. buildPartial leaves them in place, so one Builder can
     * produce several messages.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            OsInfoOrBuilder
    {
        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable()
        {
            return DecodeProto.osInfoFieldAccessorTable
                    .ensureFieldAccessorsInitialized(OsInfo.class, Builder.class);
        }

        // Construct using lig.sdk.OsInfo.newBuilder()
        private Builder()
        {

        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent)
        {
            super(parent);
        }

        /**
         * The reflective mutators delegate to the base class, which routes them through the
         * accessor table.
         */
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value)
        {
            return super.setField(field, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value)
        {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder clone()
        {
            return super.clone();
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType()
        {
            return DecodeProto.osInfoDescriptor;
        }

        @Override
        public OsInfo getDefaultInstanceForType()
        {
            return OsInfo.getDefaultInstance();
        }

        @Override
        public OsInfo build()
        {
            // OsInfo.isInitialized always ends up true here, so build never throws and returns the
            // same result as buildPartial.
            OsInfo result = buildPartial();
            if (!result.isInitialized())
            {
                throw com.google.protobuf.AbstractMessage
                        .Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public OsInfo buildPartial()
        {
            OsInfo result = new OsInfo(this);
            // buildPartial0 is skipped when no bit is set, since it would copy nothing. onBuilt
            // then tells the base class that a message was produced.
            if (bitField0 != 0)
            {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        /**
         * Copies the stored String or ByteString object of each field whose bit is set. For
         * example, after setOsVersion and setPlatform, bitField0 is 0x9, so only osVersion_ and
         * platform_ are written.
         */
        private void buildPartial0(OsInfo result)
        {
            int from_bitField0_ = bitField0;
            if (((from_bitField0_ & 0x00000001) != 0))
            {
                result.osVersion_ = osVersion;
            }
            if (((from_bitField0_ & 0x00000002) != 0))
            {
                result.appId_ = appId;
            }
            if (((from_bitField0_ & 0x00000004) != 0))
            {
                result.appVersion_ = appVersion;
            }
            if (((from_bitField0_ & 0x00000008) != 0))
            {
                result.platform_ = platform;
            }
        }

        @Override
        public Builder mergeFrom(
                Message other)
        {
            // Another OsInfo takes the direct path; any other Message goes through the generic
            // reflective merge.
            if (other instanceof OsInfo)
            {
                return mergeInfo((OsInfo) other);
            } else
            {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeInfo(OsInfo other)
        {
            // An identity check: merging the shared default instance returns at once.
            if (other == OsInfo
                    .getDefaultInstance())
            {
                return this;
            }
            // Under proto3 rules an empty string means unset. Only non-empty values overwrite this
            // builder's, and an empty field in other keeps the builder's current value.
            if (!other.getOsVersion()
                    .isEmpty())
            {
                // Copies the stored object rather than the getter result, keeping whichever form
                // other has cached.
                osVersion = other.osVersion_;
                bitField0 |= 0x00000001;
                onChanged();
            }
            if (!other.getAppId()
                    .isEmpty())
            {
                appId = other.appId_;
                bitField0 |= 0x00000002;
                onChanged();
            }
            if (!other.getAppVersion()
                    .isEmpty())
            {
                appVersion = other.appVersion_;
                bitField0 |= 0x00000004;
                onChanged();
            }
            if (!other.getPlatform()
                    .isEmpty())
            {
                platform = other.platform_;
                bitField0 |= 0x00000008;
                onChanged();
            }
            // Unknown fields are merged with the builder's, not replaced.
            this.mergeUnknownFields(
                    other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized()
        {
            return true;
        }

        @Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            // The registry must be non-null, although no case below reads extensions.
            if (extensionRegistry == null)
            {
                throw new NullPointerException();
            }
            try
            {
                boolean done = false;
                while (!done)
                {
                    // readTag returns 0 at the end of input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag)
                    {
                        case 0:
                            done = true;
                            break;
                        // 58 = (7 << 3) | 2. If the same tag appears again, the later value
                        // overwrites the earlier one and the bit stays set.
                        case 58:
                        {
                            // Bytes that are not valid UTF-8 make this throw an
                            // InvalidProtocolBufferException.
                            osVersion = input.readStringRequireUtf8();
                            bitField0 |= 0x00000001;
                            break;
                        } // case 58
                        case 66:
                        {
                            appId = input.readStringRequireUtf8();
                            bitField0 |= 0x00000002;
                            break;
                        } // case 66
                        case 74:
                        {
                            appVersion = input.readStringRequireUtf8();
                            bitField0 |= 0x00000004;
                            break;
                        } // case 74
                        case 82:
                        {
                            platform = input.readStringRequireUtf8();
                            bitField0 |= 0x00000008;
                            break;
                        } // case 82
                        default:
                        {
                            // Unrecognised tags are kept as unknown fields. parseUnknownField
                            // returns false on an end-group tag, which also stops reading.
                            if (!super.parseUnknownField(input, extensionRegistry, tag))
                            {
                                done = true;
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (com.google.protobuf.InvalidProtocolBufferException e)
            {
                // Rethrows the IOException wrapped inside the parse exception, if there is one, so
                // I/O failures keep their own type.
                throw e.unwrapIOException();
            } finally
            {
                // Runs even on failure, so a parent builder still learns that the fields read so
                // far have changed.
                onChanged();
            }
            return this;
        }

        /**
         * Bit 0x1 marks osVersion, 0x2 appId, 0x4 appVersion and 0x8 platform; buildPartial0
         * copies only the marked fields.
         */
        private int bitField0;

        private Object osVersion = "";

        /**
         * <pre>
         *os version
         * </pre>
         *
         * <code>string osVersion = 7;</code>
         *
         * @param value The osVersion to set.
         * @return This builder for chaining.
         */
        public Builder setOsVersion(
                String value)
        {
            // Null is rejected. An empty string is accepted and sets the bit, so buildPartial
            // copies "", which writeTo then skips.
            if (value == null)
            {
                throw new NullPointerException();
            }
            osVersion = value;
            bitField0 |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * appId and appVersion are filled only by mergeInfo or by parsing tags 66 and 74.
         */
        private Object appId = "";

        private Object appVersion = "";

        private Object platform = "";

        /**
         * <pre>
         *平台标识
         * </pre>
         *
         * <code>string platform = 10;</code>
         *
         * @param value The platform to set.
         * @return This builder for chaining.
         */
        public Builder setPlatform(
                String value)
        {
            if (value == null)
            {
                throw new NullPointerException();
            }
            platform = value;
            bitField0 |= 0x00000008;
            onChanged();
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields)
        {
            // Both unknown-field methods are final overrides that only delegate to the base class.
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields)
        {
            return super.setUnknownFields(unknownFields);
        }
    }

    /**
     * A shared empty message with all four fields "". newBuilder, toBuilder and mergeInfo compare
     * against it by identity.
     */
    private static final OsInfo DEFAULT_INSTANCE;

    static
    {
        DEFAULT_INSTANCE = new OsInfo();
    }

    public static OsInfo getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parseFrom and parseDelimitedFrom overload ends in this parser.
     */
    private static final Parser<OsInfo>
            PARSER = new com.google.protobuf.AbstractParser<OsInfo>()
    {
        @Override
        public OsInfo parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            // A fresh Builder is used for each parse, so parses never share state.
            Builder builder = newBuilder();
            try
            {
                builder.mergeFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e)
            {
                // Attaches whatever was read before the failure, so callers can inspect the
                // partial message.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (com.google.protobuf.UninitializedMessageException e)
            {
                // Turns an uninitialized-message error into a parse exception that carries the
                // same partial message.
                throw e.asInvalidProtocolBufferException()
                        .setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e)
            {
                // Other I/O failures are wrapped, so they surface as
                // InvalidProtocolBufferException together with the partial message.
                throw new com.google.protobuf.InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(builder.buildPartial());
            }
            // Uses buildPartial rather than build, because the parser's public parse methods check
            // initialization afterwards.
            return builder.buildPartial();
        }
    };

    /**
     * Lets other code parse OsInfo without naming one of the static overloads.
     */
    public static Parser<OsInfo> parser()
    {
        return PARSER;
    }

    @Override
    public Parser<OsInfo> getParserForType()
    {
        return PARSER;
    }

    /**
     * Returns the same shared instance as getDefaultInstance.
     */
    @Override
    public OsInfo getDefaultInstanceForType()
    {
        return DEFAULT_INSTANCE;
    }

}
