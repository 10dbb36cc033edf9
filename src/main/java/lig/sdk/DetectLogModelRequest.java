/*
 * Holds a request made of repeated DetectLogModel entries, a logs level and fifteen optional UTF-8
 * string fields, and converts it to and from the protocol buffer wire format. A built message
 * cannot change; values are collected in a Builder through its setters, through mergeFrom of
 * another message or through mergeFrom of a CodedInputStream. Builder.buildPartial then copies
 * them into a new message and translates the builder's presence bits into the message's layout.
 * The static PARSER uses that same builder path for every parseFrom and parseDelimitedFrom
 * overload. getSerializedSize and writeTo visit the fields in ascending field-number order, and
 * equals and hashCode look at the same present fields.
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
 * Each string field has its own presence bit, so an empty string that was set differs from an
 * unset one in hasX, equals, hashCode and on the wire. logsLevel has no such bit and counts as
 * absent whenever it is zero.
 */
public final class DetectLogModelRequest extends GeneratedMessageV3 implements MessageOrBuilder {

    private static final long serialVersionUID = 0L;
    /**
     * Shared empty message; newBuilder, toBuilder and Builder.mergeFrom compare against it by
     * identity to skip copying work.
     */
    private static final DetectLogModelRequest DEFAULT_INSTANCE;

    /**
     * Tags read in Builder.mergeFrom(CodedInputStream) are field number times eight plus the wire
     * type: logs is 1*8+2 = 10, logsLevel is 2*8+0 = 16 and deviceUuid is 4*8+2 = 34. Number 3 is
     * not used here, so a field 3 on the wire is kept as an unknown field.
     */
    public static final int LOGS_FIELD_NUMBER = 1;
    public static final int LOGSLEVEL_FIELD_NUMBER = 2;
    public static final int DEVICEUUID_FIELD_NUMBER = 4;
    public static final int DEVICEIMEI_FIELD_NUMBER = 5;
    public static final int DEVICEIMSI_FIELD_NUMBER = 6;
    public static final int DEVICEIDFA_FIELD_NUMBER = 7;
    public static final int DEVICEIDFV_FIELD_NUMBER = 8;
    public static final int DEVICEMODEL_FIELD_NUMBER = 9;
    public static final int OSVERSION_FIELD_NUMBER = 10;
    public static final int APPVERSION_FIELD_NUMBER = 11;
    public static final int PLATFORM_FIELD_NUMBER = 12;
    public static final int LIDVERSION_FIELD_NUMBER = 13;
    public static final int LIDKEY_FIELD_NUMBER = 14;
    public static final int LIDSINGNATURE_FIELD_NUMBER = 15;
    public static final int APPID_FIELD_NUMBER = 16;
    public static final int APPUSERID_FIELD_NUMBER = 17;
    public static final int LIDNONCE_FIELD_NUMBER = 18;
    private static final Parser<DetectLogModelRequest> PARSER;

    static {
        // DEFAULT_INSTANCE must exist before any parse runs, because the parser's newBuilder()
        // call reads it.
        DEFAULT_INSTANCE = new DetectLogModelRequest();
        PARSER = new AbstractParser<DetectLogModelRequest>() {
            // Parses into a fresh builder and builds with buildPartial(), which does no initialization check.
            // On any failure, the thrown exception carries the partly built message with every
            // field read so far.
            @Override
            public DetectLogModelRequest parsePartialFrom(CodedInputStream input,
                                           ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };
    }

    /**
     * Presence bits of the built message, one per string field in field-number order: 0x1 is
     * deviceUuid, 0x2 is deviceImei and so on up to 0x4000 for lidNonce. Builder.buildPartial0
     * fills it from the builder's bits, which sit one place higher.
     */
    private int bitField0_;
    /**
     * Receives the list from the builder at build time; getLogsList and the OrBuilder views return
     * this same list, not a copy.
     */
    private List<DetectLogModel> logs_;
    /**
     * Plain uint32 value with no presence bit. getSerializedSize, writeTo and Builder.mergeFrom
     * treat zero as unset, but hashCode still mixes it in.
     */
    private int logsLevel_;
    /**
     * Each string field holds either a String or a UTF-8 ByteString, and the getters convert on
     * demand and store the converted form back. The fields are volatile so a stored conversion
     * becomes visible to other threads; a thread that misses it just converts again and stores an
     * equal value.
     */
    private volatile Object deviceUuid_ = "";
    private volatile Object deviceImei_ = "";
    private volatile Object deviceImsi_ = "";
    private volatile Object deviceIdfa_ = "";
    private volatile Object deviceIdfv_ = "";
    private volatile Object deviceModel_ = "";
    private volatile Object osVersion_ = "";
    private volatile Object appVersion_ = "";
    private volatile Object platform_ = "";
    private volatile Object lidVersion_ = "";
    private volatile Object lidKey_ = "";
    private volatile Object lidSingnature_ = "";
    private volatile Object appId_ = "";
    private volatile Object appUserId_ = "";
    private volatile Object lidNonce_ = "";
    /**
     * Cached result of isInitialized: -1 means not yet computed, 1 means true.
     */
    private byte memoizedIsInitialized;

    // Use DetectLogModelRequest.newBuilder() to construct.
    private DetectLogModelRequest(GeneratedMessageV3.Builder<?> builder) {
        // Here logs_ is still null and the strings keep their empty defaults; Builder.buildPartial
        // fills them right after this constructor returns.
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * Builds the empty message used as DEFAULT_INSTANCE and by newInstance. Each string starts as
     * the empty String and logs starts as the shared immutable empty list.
     */
    private DetectLogModelRequest() {
        this.memoizedIsInitialized = -1;
        this.logs_ = Collections.emptyList();
        this.logsLevel_ = 0;
        this.deviceUuid_ = "";
        this.deviceImei_ = "";
        this.deviceImsi_ = "";
        this.deviceIdfa_ = "";
        this.deviceIdfv_ = "";
        this.deviceModel_ = "";
        this.osVersion_ = "";
        this.appVersion_ = "";
        this.platform_ = "";
        this.lidVersion_ = "";
        this.lidKey_ = "";
        this.lidSingnature_ = "";
        this.appId_ = "";
        this.appUserId_ = "";
        this.lidNonce_ = "";
    }

    public static DetectLogModelRequest getDefaultInstance() {
        return DetectLogModelRequest.DEFAULT_INSTANCE;
    }

    /**
     * The builder's getDescriptorForType returns this same DecodeProto descriptor, so message and
     * builder report one type.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return DecodeProto.detectLogModelRequestDescriptor;
    }

    /**
     * Because toBuilder treats DEFAULT_INSTANCE as a special case, this returns a fresh empty
     * Builder with nothing merged.
     */
    public static Builder newBuilder() {
        return DetectLogModelRequest.DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts empty and merges prototype, so the builder takes prototype's present strings, its
     * non-zero logsLevel and its logs list. If prototype is the default instance, the merge
     * returns at once.
     */
    public static Builder newBuilder(DetectLogModelRequest prototype) {
        return DetectLogModelRequest.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes as one message, so several
     * messages can follow each other on one stream. If the stream ends before any prefix, the
     * protobuf runtime returns null instead of throwing.
     */
    public static DetectLogModelRequest parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(DetectLogModelRequest.PARSER,
                input);
    }

    public static DetectLogModelRequest parseDelimitedFrom(InputStream input,
                                                           ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(DetectLogModelRequest.PARSER, input,
                extensionRegistry);
    }

    /**
     * Parses a whole ByteString, and malformed input raises InvalidProtocolBufferException. The
     * initialization check that follows has no required fields to test.
     */
    public static DetectLogModelRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return DetectLogModelRequest.PARSER.parseFrom(data);
    }

    public static DetectLogModelRequest parseFrom(ByteString data,
                                                  ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return DetectLogModelRequest.PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The WithIOException helpers let a stream's own IOException reach the caller as it is,
     * instead of wrapping it in InvalidProtocolBufferException.
     */
    public static DetectLogModelRequest parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(DetectLogModelRequest.PARSER, input);
    }

    public static DetectLogModelRequest parseFrom(CodedInputStream input,
                                                  ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(DetectLogModelRequest.PARSER, input,
                extensionRegistry);
    }

    public static DetectLogModelRequest parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(DetectLogModelRequest.PARSER, input);
    }

    public static DetectLogModelRequest parseFrom(InputStream input,
                                                  ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(DetectLogModelRequest.PARSER, input,
                extensionRegistry);
    }

    public static DetectLogModelRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return DetectLogModelRequest.PARSER.parseFrom(data);
    }

    public static DetectLogModelRequest parseFrom(ByteBuffer data,
                                                  ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return DetectLogModelRequest.PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Parses the whole array as one message. A truncated field, or invalid UTF-8 in any string
     * field, makes the call throw.
     */
    public static DetectLogModelRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return DetectLogModelRequest.PARSER.parseFrom(data);
    }

    public static DetectLogModelRequest parseFrom(byte[] data,
                                                  ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return DetectLogModelRequest.PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Exposes the same PARSER instance that every static parse method here and getParserForType
     * use.
     */
    public static Parser<DetectLogModelRequest> parser() {
        return DetectLogModelRequest.PARSER;
    }

    @Override
    public boolean equals(final Object obj) {
        // Identity shortcut; otherwise every field is compared in the nested chain below.
        if (obj == this) {
            return true;
        }
        // Any other type goes to the superclass comparison instead of returning false at once.
        if (!(obj instanceof DetectLogModelRequest)) {
            return super.equals(obj);
        }
        final DetectLogModelRequest other = (DetectLogModelRequest) obj;
        // First the logs are compared element by element through List.equals. Then each string
        // field must agree on presence and, only when present, on value. A value stored as
        // ByteString on one side and as String on the other still compares equal, because the
        // getters turn both into Strings. The chain runs in field-number order, and any failed
        // test falls through to return false.
        if (this.getLogsList().equals(other.getLogsList()) && this
                .hasDeviceUuid() == other.hasDeviceUuid()) {
            if (!this.hasDeviceUuid() || this.getDeviceUuid().equals(other.getDeviceUuid())) {
                if (this.hasDeviceImei() == other.hasDeviceImei()) {
                    if (!this.hasDeviceImei() || this.getDeviceImei().equals(other.getDeviceImei())) {
                        if (this.hasDeviceImsi() == other.hasDeviceImsi()) {
                            if (!this.hasDeviceImsi() || this.getDeviceImsi().equals(other.getDeviceImsi())) {
                                if (this.hasDeviceIdfa() == other.hasDeviceIdfa()) {
                                    if (!this.hasDeviceIdfa() || this.getDeviceIdfa().equals(other.getDeviceIdfa())) {
                                        if (this.hasDeviceIdfv() == other.hasDeviceIdfv()) {
                                            if (!this.hasDeviceIdfv() || this.getDeviceIdfv().equals(other.getDeviceIdfv())) {
                                                if (this.hasDeviceModel() == other.hasDeviceModel()) {
                                                    if (!this.hasDeviceModel() || this.getDeviceModel().equals(other.getDeviceModel())) {
                                                        if (this.hasOsVersion() == other.hasOsVersion()) {
                                                            if (!this.hasOsVersion() || this.getOsVersion().equals(other.getOsVersion())) {
                                                                if (this.hasAppVersion() == other.hasAppVersion()) {
                                                                    if (!this.hasAppVersion() || this.getAppVersion().equals(other.getAppVersion())) {
                                                                        if (this.hasPlatform() == other.hasPlatform()) {
                                                                            if (!this.hasPlatform() || this.getPlatform().equals(other.getPlatform())) {
                                                                                if (this.hasLidVersion() == other.hasLidVersion()) {
                                                                                    if (!this.hasLidVersion() || this.getLidVersion().equals(other.getLidVersion())) {
                                                                                        if (this.hasLidKey() == other.hasLidKey()) {
                                                                                            if (!this.hasLidKey() || this.getLidKey().equals(other.getLidKey())) {
                                                                                                if (this.hasLidSingnature() == other.hasLidSingnature()) {
                                                                                                    if (!this.hasLidSingnature() || this.getLidSingnature().equals(other.getLidSingnature())) {
                                                                                                        if (this.hasAppId() == other.hasAppId()) {
                                                                                                            if (!this.hasAppId() || this.getAppId().equals(other.getAppId())) {
                                                                                                                if (this.hasAppUserId() == other.hasAppUserId()) {
                                                                                                                    if (!this.hasAppUserId() || this.getAppUserId().equals(other.getAppUserId())) {
                                                                                                                        if (this.hasLidNonce() == other.hasLidNonce()) {
                                                                                                                            if (!this.hasLidNonce() || this.getLidNonce().equals(other.getLidNonce())) {
                                                                                                                                // logsLevel is compared by value only, so an unset
                                                                                                                                // level matches an explicit zero. Unknown fields
                                                                                                                                // must also be equal.
                                                                                                                                if (this.getLogsLevel() == other.getLogsLevel() && this
                                                                                                                                        .getUnknownFields().equals(other.getUnknownFields())) {
                                                                                                                                    return true;
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the value as a String. A stored ByteString (left by getAppIdBytes or by a merge from
     * a message that held bytes) is decoded as UTF-8 once, and the String replaces it, so the next
     * call takes the first branch. An unset field returns the empty String.
     */
    public String getAppId() {
        final Object ref = this.appId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            this.appId_ = s;
            return s;
        }
    }

    /**
     * Mirror of getAppId: a String is encoded to UTF-8 once and the ByteString replaces it.
     * Alternating calls between the two getters therefore convert again each time the stored form
     * flips.
     */
    public ByteString getAppIdBytes() {
        final Object ref = this.appId_;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            this.appId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Lazy String view of field 17, message bit 0x2000, decoded and cached the same way as
     * getAppId.
     */
    public String getAppUserId() {
        final Object ref = this.appUserId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            this.appUserId_ = s;
            return s;
        }
    }

    public ByteString getAppUserIdBytes() {
        final Object ref = this.appUserId_;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            this.appUserId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Lazy String view of field 11, whose presence is message bit 0x80; returns the empty String
     * when unset.
     */
    public String getAppVersion() {
        final Object ref = this.appVersion_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            this.appVersion_ = s;
            return s;
        }
    }

    public ByteString getAppVersionBytes() {
        final Object ref = this.appVersion_;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            this.appVersion_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public DetectLogModelRequest getDefaultInstanceForType() {
        return DetectLogModelRequest.DEFAULT_INSTANCE;
    }

    /**
     * String view of field 7, presence bit 0x8; a ByteString stored value is decoded once and
     * replaced.
     */
    public String getDeviceIdfa() {
        final Object ref = this.deviceIdfa_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            this.deviceIdfa_ = s;
            return s;
        }
    }

    public ByteString getDeviceIdfaBytes() {
        final Object ref = this.deviceIdfa_;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            this.deviceIdfa_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * String view of field 8, presence bit 0x10, using the same decode-and-store step.
     */
    public String getDeviceIdfv() {
        final Object ref = this.deviceIdfv_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            this.deviceIdfv_ = s;
            return s;
        }
    }

    public ByteString getDeviceIdfvBytes() {
        final Object ref = this.deviceIdfv_;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            this.deviceIdfv_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * String view of field 5, presence bit 0x2; the stored form becomes String after the first
     * call.
     */
    public String getDeviceImei() {
        final Object ref = this.deviceImei_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            this.deviceImei_ = s;
            return s;
        }
    }

    public ByteString getDeviceImeiBytes() {
        final Object ref = this.deviceImei_;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            this.deviceImei_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * String view of field 6, presence bit 0x4, decoded lazily like the other string getters.
     */
    public String getDeviceImsi() {
        final Object ref = this.deviceImsi_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            this.deviceImsi_ = s;
            return s;
        }
    }

    public ByteString getDeviceImsiBytes() {
        final Object ref = this.deviceImsi_;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            this.deviceImsi_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * String view of field 9, presence bit 0x20; returns the empty String when never set.
     */
    public String getDeviceModel() {
        final Object ref = this.deviceModel_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            this.deviceModel_ = s;
            return s;
        }
    }

    public ByteString getDeviceModelBytes() {
        final Object ref = this.deviceModel_;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            this.deviceModel_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * String view of field 4, presence bit 0x1, the lowest bit in the message's layout.
     */
    public String getDeviceUuid() {
        final Object ref = this.deviceUuid_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            this.deviceUuid_ = s;
            return s;
        }
    }

    public ByteString getDeviceUuidBytes() {
        final Object ref = this.deviceUuid_;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            this.deviceUuid_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * String view of field 14, presence bit 0x400, decoded and cached on first use.
     */
    public String getLidKey() {
        final Object ref = this.lidKey_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            this.lidKey_ = s;
            return s;
        }
    }

    public ByteString getLidKeyBytes() {
        final Object ref = this.lidKey_;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            this.lidKey_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * String view of field 18, presence bit 0x4000, the highest string bit in the message.
     */
    public String getLidNonce() {
        final Object ref = this.lidNonce_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            this.lidNonce_ = s;
            return s;
        }
    }

    public ByteString getLidNonceBytes() {
        final Object ref = this.lidNonce_;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            this.lidNonce_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * String view of field 15, presence bit 0x800, using the same lazy conversion.
     */
    public String getLidSingnature() {
        final Object ref = this.lidSingnature_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            this.lidSingnature_ = s;
            return s;
        }
    }

    public ByteString getLidSingnatureBytes() {
        final Object ref = this.lidSingnature_;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            this.lidSingnature_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * String view of field 13, presence bit 0x200, decoded once from bytes if needed.
     */
    public String getLidVersion() {
        final Object ref = this.lidVersion_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            this.lidVersion_ = s;
            return s;
        }
    }

    public ByteString getLidVersionBytes() {
        final Object ref = this.lidVersion_;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            this.lidVersion_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Indexes the logs list directly, so an index outside 0..getLogsCount()-1 throws
     * IndexOutOfBoundsException from the list.
     */
    public DetectLogModel getLogs(final int index) {
        return this.logs_.get(index);
    }

    public int getLogsCount() {
        return this.logs_.size();
    }

    public int getLogsLevel() {
        return this.logsLevel_;
    }

    /**
     * Returns the internal list itself rather than a copy.
     */
    public List<DetectLogModel> getLogsList() {
        return this.logs_;
    }

    /**
     * Each DetectLogModel is its own OrBuilder view, so this returns the same element as getLogs.
     */
    public DetectLogModelOrBuilder getLogsOrBuilder(final int index) {
        return this.logs_.get(index);
    }

    public List<? extends DetectLogModelOrBuilder> getLogsOrBuilderList() {
        return this.logs_;
    }

    /**
     * String view of field 10, presence bit 0x40, decoded lazily.
     */
    public String getOsVersion() {
        final Object ref = this.osVersion_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            this.osVersion_ = s;
            return s;
        }
    }

    public ByteString getOsVersionBytes() {
        final Object ref = this.osVersion_;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            this.osVersion_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public Parser<DetectLogModelRequest> getParserForType() {
        return DetectLogModelRequest.PARSER;
    }

    /**
     * String view of field 12, presence bit 0x100, decoded lazily.
     */
    public String getPlatform() {
        final Object ref = this.platform_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            this.platform_ = s;
            return s;
        }
    }

    public ByteString getPlatformBytes() {
        final Object ref = this.platform_;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            this.platform_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Adds up the encoded size of every field that writeTo emits and caches it in memoizedSize,
     * where -1 means not yet computed. The message cannot change, so the cached value stays valid.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Each log costs its tag, a length varint and the nested message's own size, and the list
        // order is kept on the wire.
        for (int i = 0; i < this.logs_.size(); ++i) {
            size += CodedOutputStream.computeMessageSize(1, this.logs_.get(i));
        }
        // A zero level is left out, as writeTo also does. Example: level 5 costs one tag byte for
        // field 2 plus one value byte, 2 in all.
        if (this.logsLevel_ != 0) {
            size += CodedOutputStream.computeUInt32Size(2, this.logsLevel_);
        }
        // Strings count only when their presence bit is set, even when empty. Example: deviceUuid
        // "abc" costs 1 tag byte + 1 length byte + 3 data bytes = 5.
        if ((this.bitField0_ & 0x1) != 0x0) {
            size += GeneratedMessageV3.computeStringSize(4, this.deviceUuid_);
        }
        if ((this.bitField0_ & 0x2) != 0x0) {
            size += GeneratedMessageV3.computeStringSize(5, this.deviceImei_);
        }
        if ((this.bitField0_ & 0x4) != 0x0) {
            size += GeneratedMessageV3.computeStringSize(6, this.deviceImsi_);
        }
        if ((this.bitField0_ & 0x8) != 0x0) {
            size += GeneratedMessageV3.computeStringSize(7, this.deviceIdfa_);
        }
        if ((this.bitField0_ & 0x10) != 0x0) {
            size += GeneratedMessageV3.computeStringSize(8, this.deviceIdfv_);
        }
        if ((this.bitField0_ & 0x20) != 0x0) {
            size += GeneratedMessageV3.computeStringSize(9, this.deviceModel_);
        }
        if ((this.bitField0_ & 0x40) != 0x0) {
            size += GeneratedMessageV3.computeStringSize(10, this.osVersion_);
        }
        if ((this.bitField0_ & 0x80) != 0x0) {
            size += GeneratedMessageV3.computeStringSize(11, this.appVersion_);
        }
        if ((this.bitField0_ & 0x100) != 0x0) {
            size += GeneratedMessageV3.computeStringSize(12, this.platform_);
        }
        if ((this.bitField0_ & 0x200) != 0x0) {
            size += GeneratedMessageV3.computeStringSize(13, this.lidVersion_);
        }
        if ((this.bitField0_ & 0x400) != 0x0) {
            size += GeneratedMessageV3.computeStringSize(14, this.lidKey_);
        }
        if ((this.bitField0_ & 0x800) != 0x0) {
            size += GeneratedMessageV3.computeStringSize(15, this.lidSingnature_);
        }
        // From field 16 on the tag value passes 127 (16*8+2 = 130) and needs two varint bytes, so
        // appId "x" costs 2 + 1 + 1 = 4 bytes.
        if ((this.bitField0_ & 0x1000) != 0x0) {
            size += GeneratedMessageV3.computeStringSize(16, this.appId_);
        }
        if ((this.bitField0_ & 0x2000) != 0x0) {
            size += GeneratedMessageV3.computeStringSize(17, this.appUserId_);
        }
        if ((this.bitField0_ & 0x4000) != 0x0) {
            size += GeneratedMessageV3.computeStringSize(18, this.lidNonce_);
        }
        // Unknown fields kept from parsing are counted too, because writeTo emits them after the
        // known ones.
        return this.memoizedSize = size + this.getUnknownFields().getSerializedSize();
    }

    /**
     * Presence checks read the message's bits, which sit one place lower than the builder's:
     * hasAppId tests 0x1000 here, while the builder marks appId with 0x2000.
     */
    public boolean hasAppId() {
        return (this.bitField0_ & 0x1000) != 0x0;
    }

    public boolean hasAppUserId() {
        return (this.bitField0_ & 0x2000) != 0x0;
    }

    public boolean hasAppVersion() {
        return (this.bitField0_ & 0x80) != 0x0;
    }

    public boolean hasDeviceIdfa() {
        return (this.bitField0_ & 0x8) != 0x0;
    }

    public boolean hasDeviceIdfv() {
        return (this.bitField0_ & 0x10) != 0x0;
    }

    public boolean hasDeviceImei() {
        return (this.bitField0_ & 0x2) != 0x0;
    }

    public boolean hasDeviceImsi() {
        return (this.bitField0_ & 0x4) != 0x0;
    }

    public boolean hasDeviceModel() {
        return (this.bitField0_ & 0x20) != 0x0;
    }

    public boolean hasDeviceUuid() {
        return (this.bitField0_ & 0x1) != 0x0;
    }

    public boolean hasLidKey() {
        return (this.bitField0_ & 0x400) != 0x0;
    }

    public boolean hasLidNonce() {
        return (this.bitField0_ & 0x4000) != 0x0;
    }

    public boolean hasLidSingnature() {
        return (this.bitField0_ & 0x800) != 0x0;
    }

    public boolean hasLidVersion() {
        return (this.bitField0_ & 0x200) != 0x0;
    }

    public boolean hasOsVersion() {
        return (this.bitField0_ & 0x40) != 0x0;
    }

    public boolean hasPlatform() {
        return (this.bitField0_ & 0x100) != 0x0;
    }

    /**
     * Builds the hash from the descriptor and every present field. Each step mixes in the field
     * number before the value, so equal values in different fields hash differently. The result is
     * cached in memoizedHashCode.
     */
    @Override
    public int hashCode() {
        int hash = this.memoizedHashCode;
        // Zero marks "not computed", so a hash that happens to equal zero is worked out again on
        // every call.
        if (hash != 0) {
            return hash;
        }
        hash = 779 + getDescriptor().hashCode();
        // An empty logs list adds nothing, so an empty list hashes the same as an unset one, just
        // as equals treats them.
        if (this.getLogsCount() > 0) {
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getLogsList().hashCode();
        }
        // The getters are used, so a value stored as ByteString is decoded and hashed by
        // String.hashCode. This matches equals, which also compares Strings.
        if (this.hasDeviceUuid()) {
            hash = 37 * hash + 4;
            hash = 53 * hash + this.getDeviceUuid().hashCode();
        }
        if (this.hasDeviceImei()) {
            hash = 37 * hash + 5;
            hash = 53 * hash + this.getDeviceImei().hashCode();
        }
        if (this.hasDeviceImsi()) {
            hash = 37 * hash + 6;
            hash = 53 * hash + this.getDeviceImsi().hashCode();
        }
        if (this.hasDeviceIdfa()) {
            hash = 37 * hash + 7;
            hash = 53 * hash + this.getDeviceIdfa().hashCode();
        }
        if (this.hasDeviceIdfv()) {
            hash = 37 * hash + 8;
            hash = 53 * hash + this.getDeviceIdfv().hashCode();
        }
        if (this.hasDeviceModel()) {
            hash = 37 * hash + 9;
            hash = 53 * hash + this.getDeviceModel().hashCode();
        }
        if (this.hasOsVersion()) {
            hash = 37 * hash + 10;
            hash = 53 * hash + this.getOsVersion().hashCode();
        }
        if (this.hasAppVersion()) {
            hash = 37 * hash + 11;
            hash = 53 * hash + this.getAppVersion().hashCode();
        }
        if (this.hasPlatform()) {
            hash = 37 * hash + 12;
            hash = 53 * hash + this.getPlatform().hashCode();
        }
        if (this.hasLidVersion()) {
            hash = 37 * hash + 13;
            hash = 53 * hash + this.getLidVersion().hashCode();
        }
        if (this.hasLidKey()) {
            hash = 37 * hash + 14;
            hash = 53 * hash + this.getLidKey().hashCode();
        }
        if (this.hasLidSingnature()) {
            hash = 37 * hash + 15;
            hash = 53 * hash + this.getLidSingnature().hashCode();
        }
        if (this.hasAppId()) {
            hash = 37 * hash + 16;
            hash = 53 * hash + this.getAppId().hashCode();
        }
        if (this.hasAppUserId()) {
            hash = 37 * hash + 17;
            hash = 53 * hash + this.getAppUserId().hashCode();
        }
        if (this.hasLidNonce()) {
            hash = 37 * hash + 18;
            hash = 53 * hash + this.getLidNonce().hashCode();
        }
        // logsLevel is mixed in every time, as zero for an unset level. This agrees with equals,
        // which compares the value without presence.
        hash = 37 * hash + 2;
        hash = 53 * hash + this.getLogsLevel();
        hash = 29 * hash + this.getUnknownFields()
                .hashCode();
        return this.memoizedHashCode = hash;
    }

    /**
     * The DecodeProto accessor table drives reflective field access such as getField and setField;
     * ensureFieldAccessorsInitialized binds it to this class and its Builder on first use.
     */
    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DecodeProto.detectLogModelRequestFieldAccessorTable.ensureFieldAccessorsInitialized(DetectLogModelRequest.class, DetectLogModelRequest.Builder.class);
    }

    /**
     * There are no required fields to check, so the first call stores 1 and returns true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Used when this message is edited as a nested field of a parent builder; changes reach the
     * parent through onChanged.
     */
    @Override
    protected Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    /**
     * Reflective creation path of the runtime; gives an empty message like DEFAULT_INSTANCE, but
     * as a separate object.
     */
    @Override
    protected Object newInstance(final GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new DetectLogModelRequest();
    }

    /**
     * The default instance gets a bare Builder, since merging it would add nothing; any other
     * message is copied in through mergeFrom.
     */
    @Override
    public Builder toBuilder() {
        return (this == DetectLogModelRequest.DEFAULT_INSTANCE) ? new Builder()
                : new Builder().mergeFrom(this);
    }

    /**
     * Emits the fields in the same order and under the same conditions as getSerializedSize. The
     * two must stay in step, because callers size buffers and length prefixes from
     * getSerializedSize before writing.
     */
    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        for (int i = 0; i < this.logs_.size(); ++i) {
            output.writeMessage(1, this.logs_.get(i));
        }
        // Zero levels are skipped, so parsing the output gives an unset level that still reads
        // back as 0.
        if (this.logsLevel_ != 0) {
            output.writeUInt32(2, this.logsLevel_);
        }
        // Present strings are written even when empty; writeString takes both the String and the
        // ByteString storage forms.
        if ((this.bitField0_ & 0x1) != 0x0) {
            GeneratedMessageV3.writeString(output, 4, this.deviceUuid_);
        }
        if ((this.bitField0_ & 0x2) != 0x0) {
            GeneratedMessageV3.writeString(output, 5, this.deviceImei_);
        }
        if ((this.bitField0_ & 0x4) != 0x0) {
            GeneratedMessageV3.writeString(output, 6, this.deviceImsi_);
        }
        if ((this.bitField0_ & 0x8) != 0x0) {
            GeneratedMessageV3.writeString(output, 7, this.deviceIdfa_);
        }
        if ((this.bitField0_ & 0x10) != 0x0) {
            GeneratedMessageV3.writeString(output, 8, this.deviceIdfv_);
        }
        if ((this.bitField0_ & 0x20) != 0x0) {
            GeneratedMessageV3.writeString(output, 9, this.deviceModel_);
        }
        if ((this.bitField0_ & 0x40) != 0x0) {
            GeneratedMessageV3.writeString(output, 10, this.osVersion_);
        }
        if ((this.bitField0_ & 0x80) != 0x0) {
            GeneratedMessageV3.writeString(output, 11, this.appVersion_);
        }
        if ((this.bitField0_ & 0x100) != 0x0) {
            GeneratedMessageV3.writeString(output, 12, this.platform_);
        }
        if ((this.bitField0_ & 0x200) != 0x0) {
            GeneratedMessageV3.writeString(output, 13, this.lidVersion_);
        }
        if ((this.bitField0_ & 0x400) != 0x0) {
            GeneratedMessageV3.writeString(output, 14, this.lidKey_);
        }
        if ((this.bitField0_ & 0x800) != 0x0) {
            GeneratedMessageV3.writeString(output, 15, this.lidSingnature_);
        }
        if ((this.bitField0_ & 0x1000) != 0x0) {
            GeneratedMessageV3.writeString(output, 16, this.appId_);
        }
        if ((this.bitField0_ & 0x2000) != 0x0) {
            GeneratedMessageV3.writeString(output, 17, this.appUserId_);
        }
        if ((this.bitField0_ & 0x4000) != 0x0) {
            GeneratedMessageV3.writeString(output, 18, this.lidNonce_);
        }
        // Unknown fields go last, so a message that is parsed and written again keeps the data of
        // field numbers this class does not define.
        this.getUnknownFields().writeTo(output);
    }

    /**
     * Collects field values and presence bits. build or buildPartial copies them into a new
     * message, and the builder can then keep being edited without changing that message.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements
            MessageOrBuilder {

        /**
         * Builder presence bits: 0x1 means logs_ is an ArrayList this builder owns, 0x2 through
         * 0x8000 mark deviceUuid through lidNonce in field-number order, and 0x10000 marks
         * logsLevel as set.
         */
        private int bitField0_;
        private List<DetectLogModel> logs_;
        /**
         * Optional nested-builder store for logs. Once getLogsFieldBuilder creates it, it owns the
         * elements and logs_ is null, so every logs operation checks which of the two is active.
         */
        private RepeatedFieldBuilderV3<DetectLogModel, DetectLogModel.Builder, DetectLogModelOrBuilder> logsBuilder_;
        private int logsLevel_;
        /**
         * Each of these holds a String from a setter or the parser, or whatever form the merged
         * message held, which may be a ByteString.
         */
        private Object deviceUuid_;
        private Object deviceImei_;
        private Object deviceImsi_;
        private Object deviceIdfa_;
        private Object deviceIdfv_;
        private Object deviceModel_;
        private Object osVersion_;
        private Object appVersion_;
        private Object platform_;
        private Object lidVersion_;
        private Object lidKey_;
        private Object lidSingnature_;
        private Object appId_;
        private Object appUserId_;
        private Object lidNonce_;

        /**
         * Starts with the shared empty list and empty strings, with all presence bits clear.
         */
        private Builder() {
            this.logs_ = Collections.emptyList();
            this.deviceUuid_ = "";
            this.deviceImei_ = "";
            this.deviceImsi_ = "";
            this.deviceIdfa_ = "";
            this.deviceIdfv_ = "";
            this.deviceModel_ = "";
            this.osVersion_ = "";
            this.appVersion_ = "";
            this.platform_ = "";
            this.lidVersion_ = "";
            this.lidKey_ = "";
            this.lidSingnature_ = "";
            this.appId_ = "";
            this.appUserId_ = "";
            this.lidNonce_ = "";
        }

        /**
         * Same defaults, plus a parent that receives change notices through onChanged.
         */
        private Builder(final GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.logs_ = Collections.emptyList();
            this.deviceUuid_ = "";
            this.deviceImei_ = "";
            this.deviceImsi_ = "";
            this.deviceIdfa_ = "";
            this.deviceIdfv_ = "";
            this.deviceModel_ = "";
            this.osVersion_ = "";
            this.appVersion_ = "";
            this.platform_ = "";
            this.lidVersion_ = "";
            this.lidKey_ = "";
            this.lidSingnature_ = "";
            this.appId_ = "";
            this.appUserId_ = "";
            this.lidNonce_ = "";
        }

        // Builder bits are shifted by one against the message: bit 0x1 marks the mutable logs list.
        private void buildPartial0(final DetectLogModelRequest result) {
            // Copies only the fields whose builder bit is set, so untouched fields keep the
            // message constructor's defaults. Example: after setDeviceUuid the builder holds 0x2,
            // and this step copies the value and sets message bit 0x1, which hasDeviceUuid tests.
            final int from_bitField0_ = this.bitField0_;
            int bitField0_ = 0;
            if ((from_bitField0_ & 0x2) != 0x0) {
                result.deviceUuid_ = this.deviceUuid_;
                bitField0_ |= 0x1;
            }
            if ((from_bitField0_ & 0x4) != 0x0) {
                result.deviceImei_ = this.deviceImei_;
                bitField0_ |= 0x2;
            }
            if ((from_bitField0_ & 0x8) != 0x0) {
                result.deviceImsi_ = this.deviceImsi_;
                bitField0_ |= 0x4;
            }
            if ((from_bitField0_ & 0x10) != 0x0) {
                result.deviceIdfa_ = this.deviceIdfa_;
                bitField0_ |= 0x8;
            }
            if ((from_bitField0_ & 0x20) != 0x0) {
                result.deviceIdfv_ = this.deviceIdfv_;
                bitField0_ |= 0x10;
            }
            if ((from_bitField0_ & 0x40) != 0x0) {
                result.deviceModel_ = this.deviceModel_;
                bitField0_ |= 0x20;
            }
            if ((from_bitField0_ & 0x80) != 0x0) {
                result.osVersion_ = this.osVersion_;
                bitField0_ |= 0x40;
            }
            if ((from_bitField0_ & 0x100) != 0x0) {
                result.appVersion_ = this.appVersion_;
                bitField0_ |= 0x80;
            }
            if ((from_bitField0_ & 0x200) != 0x0) {
                result.platform_ = this.platform_;
                bitField0_ |= 0x100;
            }
            if ((from_bitField0_ & 0x400) != 0x0) {
                result.lidVersion_ = this.lidVersion_;
                bitField0_ |= 0x200;
            }
            if ((from_bitField0_ & 0x800) != 0x0) {
                result.lidKey_ = this.lidKey_;
                bitField0_ |= 0x400;
            }
            if ((from_bitField0_ & 0x1000) != 0x0) {
                result.lidSingnature_ = this.lidSingnature_;
                bitField0_ |= 0x800;
            }
            if ((from_bitField0_ & 0x2000) != 0x0) {
                result.appId_ = this.appId_;
                bitField0_ |= 0x1000;
            }
            if ((from_bitField0_ & 0x4000) != 0x0) {
                result.appUserId_ = this.appUserId_;
                bitField0_ |= 0x2000;
            }
            if ((from_bitField0_ & 0x8000) != 0x0) {
                result.lidNonce_ = this.lidNonce_;
                bitField0_ |= 0x4000;
            }
            // logsLevel is copied without any message bit, because the message tracks it by value
            // only.
            if ((from_bitField0_ & 0x10000) != 0x0) {
                result.logsLevel_ = this.logsLevel_;
            }
            // The result was just constructed with no bits, so the OR simply puts the translated
            // set in place.
            result.bitField0_ |= bitField0_;
        }

        /**
         * Hands the logs over to the result. Without a field builder, an owned list is first
         * wrapped as unmodifiable and its ownership bit is cleared, so the message and the builder
         * can share it. The builder's next edit goes through ensureLogsIsMutable, which copies
         * into a new ArrayList instead of changing the built message.
         */
        private void buildPartialRepeatedFields(final DetectLogModelRequest result) {
            List<DetectLogModel> logs_;
            if (this.logsBuilder_ == null) {
                if ((this.bitField0_ & 0x1) != 0x0) {
                    this.logs_ = Collections.unmodifiableList(this.logs_);
                    this.bitField0_ &= 0xFFFFFFFE;
                }
                logs_ = this.logs_;
            } else {
                // When a field builder is active, the runtime produces the list from it.
                logs_ = this.logsBuilder_.build();
            }
            result.logs_ = logs_;
        }

        @Override
        public final boolean isInitialized() {
            // There are no required fields, so a builder can build at any time.
            return true;
        }

        /**
         * buildPartial followed by the initialization check. The check cannot fail for this type,
         * so build and buildPartial give the same result.
         */
        @Override
        public DetectLogModelRequest build() {
            final DetectLogModelRequest result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public DetectLogModelRequest buildPartial() {
            final DetectLogModelRequest result = new DetectLogModelRequest(this);
            // Repeated fields go first because that step may clear bit 0x1; when nothing else was
            // set, bitField0_ then reads 0 and buildPartial0 is skipped.
            this.buildPartialRepeatedFields(result);
            if (this.bitField0_ != 0x0) {
                this.buildPartial0(result);
            }
            // onBuilt marks the builder clean when it has a parent, so later edits notify the
            // parent again.
            this.onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return DecodeProto.detectLogModelRequestDescriptor;
        }

        @Override
        public DetectLogModelRequest getDefaultInstanceForType() {
            return DetectLogModelRequest.getDefaultInstance();
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return DecodeProto.detectLogModelRequestFieldAccessorTable.ensureFieldAccessorsInitialized(DetectLogModelRequest.class, DetectLogModelRequest.Builder.class);
        }

        /**
         * Merges another message in: its logs are appended, its present strings and a non-zero
         * logsLevel overwrite this builder's values, and its unknown fields are merged. Absent
         * strings and a zero level in other leave this builder as it was.
         */
        public Builder mergeFrom(final DetectLogModelRequest other) {
            // This is an identity check only. An empty message that is a different object still
            // goes through the full merge, which changes nothing but still calls onChanged.
            if (other == DetectLogModelRequest.getDefaultInstance()) {
                return this;
            }
            if (this.logsBuilder_ == null) {
                if (!other.logs_.isEmpty()) {
                    // An empty builder list takes other's list without copying and clears the
                    // ownership bit, so the first later add copies it instead of changing other's
                    // list. Example: merging a message with 3 logs into an empty builder shares
                    // that 3-element list, and the next addLogs copies it into a new ArrayList of
                    // 4.
                    if (this.logs_.isEmpty()) {
                        this.logs_ = other.logs_;
                        this.bitField0_ &= 0xFFFFFFFE;
                    }
                    else {
                        // Otherwise the builder needs its own ArrayList before it appends other's
                        // elements.
                        this.ensureLogsIsMutable();
                        this.logs_.addAll(other.logs_);
                    }
                    this.onChanged();
                }
            }
            else if (!other.logs_.isEmpty()) {
                // An empty field builder is thrown away and other's list is adopted the same way.
                // A new field builder is then created only when the runtime's
                // alwaysUseFieldBuilders flag asks for one.
                if (this.logsBuilder_.isEmpty()) {
                    this.logsBuilder_.dispose();
                    this.logsBuilder_ = null;
                    this.logs_ = other.logs_;
                    this.bitField0_ &= 0xFFFFFFFE;
                    this.logsBuilder_ = (GeneratedMessageV3.alwaysUseFieldBuilders ? this
                            .getLogsFieldBuilder() : null);
                }
                else {
                    // A non-empty field builder appends other's elements after its own.
                    this.logsBuilder_.addAllMessages(other.logs_);
                }
            }
            // The stored object is copied as it is, String or ByteString, and the builder's bit,
            // one place above the message's, is set.
            if (other.hasDeviceUuid()) {
                this.deviceUuid_ = other.deviceUuid_;
                this.bitField0_ |= 0x2;
                this.onChanged();
            }
            if (other.hasDeviceImei()) {
                this.deviceImei_ = other.deviceImei_;
                this.bitField0_ |= 0x4;
                this.onChanged();
            }
            if (other.hasDeviceImsi()) {
                this.deviceImsi_ = other.deviceImsi_;
                this.bitField0_ |= 0x8;
                this.onChanged();
            }
            if (other.hasDeviceIdfa()) {
                this.deviceIdfa_ = other.deviceIdfa_;
                this.bitField0_ |= 0x10;
                this.onChanged();
            }
            if (other.hasDeviceIdfv()) {
                this.deviceIdfv_ = other.deviceIdfv_;
                this.bitField0_ |= 0x20;
                this.onChanged();
            }
            if (other.hasDeviceModel()) {
                this.deviceModel_ = other.deviceModel_;
                this.bitField0_ |= 0x40;
                this.onChanged();
            }
            if (other.hasOsVersion()) {
                this.osVersion_ = other.osVersion_;
                this.bitField0_ |= 0x80;
                this.onChanged();
            }
            if (other.hasAppVersion()) {
                this.appVersion_ = other.appVersion_;
                this.bitField0_ |= 0x100;
                this.onChanged();
            }
            if (other.hasPlatform()) {
                this.platform_ = other.platform_;
                this.bitField0_ |= 0x200;
                this.onChanged();
            }
            if (other.hasLidVersion()) {
                this.lidVersion_ = other.lidVersion_;
                this.bitField0_ |= 0x400;
                this.onChanged();
            }
            if (other.hasLidKey()) {
                this.lidKey_ = other.lidKey_;
                this.bitField0_ |= 0x800;
                this.onChanged();
            }
            if (other.hasLidSingnature()) {
                this.lidSingnature_ = other.lidSingnature_;
                this.bitField0_ |= 0x1000;
                this.onChanged();
            }
            if (other.hasAppId()) {
                this.appId_ = other.appId_;
                this.bitField0_ |= 0x2000;
                this.onChanged();
            }
            if (other.hasAppUserId()) {
                this.appUserId_ = other.appUserId_;
                this.bitField0_ |= 0x4000;
                this.onChanged();
            }
            if (other.hasLidNonce()) {
                this.lidNonce_ = other.lidNonce_;
                this.bitField0_ |= 0x8000;
                this.onChanged();
            }
            // Goes through setLogsLevel so that bit 0x10000 is set as well; a zero level cannot be
            // merged over a non-zero one.
            if (other.getLogsLevel() != 0) {
                this.setLogsLevel(other.getLogsLevel());
            }
            // Unknown fields from other are merged into this builder's set instead of replacing
            // it.
            this.mergeUnknownFields(other.getUnknownFields());
            this.onChanged();
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        /**
         * Generic entry point: a message of this exact class takes the typed path, and any other
         * message goes to the runtime's reflective merge.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof DetectLogModelRequest) {
                return this.mergeFrom((DetectLogModelRequest) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Reads tags until the end of input (tag 0) or an end-group tag. Logs are appended and
         * other fields are overwritten as they appear, so when a field repeats on the wire the
         * last value wins.
         */
        @Override
        public Builder mergeFrom(final CodedInputStream input,
                                 final ExtensionRegistryLite extensionRegistry) throws IOException {
            // A null registry fails with NullPointerException before any input is read.
            Objects.requireNonNull(extensionRegistry);
            boolean done = false;
            try {
                while (!done) {
                    // readTag returns 0 at the end of input, which ends the loop through case 0.
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        // Tag 10 is field 1 with the length-delimited wire type: one nested
                        // DetectLogModel, appended to whichever logs store is active.
                        case 10: {
                            final DetectLogModel m = input.readMessage(DetectLogModel.parser(),
                                    extensionRegistry);
                            if (this.logsBuilder_ == null) {
                                this.ensureLogsIsMutable();
                                this.logs_.add(m);
                            }
                            else {
                                this.logsBuilder_.addMessage(m);
                            }
                            continue;
                        }
                        // Tag 16 is field 2 as a varint, and bit 0x10000 is set even when the
                        // value read is 0.
                        case 16: {
                            this.logsLevel_ = input.readUInt32();
                            this.bitField0_ |= 0x10000;
                            continue;
                        }
                        // Tags 34 to 146, in steps of 8, are fields 4 to 18 as length-delimited
                        // strings. readStringRequireUtf8 throws InvalidProtocolBufferException on
                        // bytes that are not valid UTF-8.
                        case 34: {
                            this.deviceUuid_ = input.readStringRequireUtf8();
                            this.bitField0_ |= 0x2;
                            continue;
                        }
                        case 42: {
                            this.deviceImei_ = input.readStringRequireUtf8();
                            this.bitField0_ |= 0x4;
                            continue;
                        }
                        case 50: {
                            this.deviceImsi_ = input.readStringRequireUtf8();
                            this.bitField0_ |= 0x8;
                            continue;
                        }
                        case 58: {
                            this.deviceIdfa_ = input.readStringRequireUtf8();
                            this.bitField0_ |= 0x10;
                            continue;
                        }
                        case 66: {
                            this.deviceIdfv_ = input.readStringRequireUtf8();
                            this.bitField0_ |= 0x20;
                            continue;
                        }
                        case 74: {
                            this.deviceModel_ = input.readStringRequireUtf8();
                            this.bitField0_ |= 0x40;
                            continue;
                        }
                        case 82: {
                            this.osVersion_ = input.readStringRequireUtf8();
                            this.bitField0_ |= 0x80;
                            continue;
                        }
                        case 90: {
                            this.appVersion_ = input.readStringRequireUtf8();
                            this.bitField0_ |= 0x100;
                            continue;
                        }
                        case 98: {
                            this.platform_ = input.readStringRequireUtf8();
                            this.bitField0_ |= 0x200;
                            continue;
                        }
                        case 106: {
                            this.lidVersion_ = input.readStringRequireUtf8();
                            this.bitField0_ |= 0x400;
                            continue;
                        }
                        case 114: {
                            this.lidKey_ = input.readStringRequireUtf8();
                            this.bitField0_ |= 0x800;
                            continue;
                        }
                        case 122: {
                            this.lidSingnature_ = input.readStringRequireUtf8();
                            this.bitField0_ |= 0x1000;
                            continue;
                        }
                        // Tag 130 is field 16 (16*8+2); from here on the tag takes two bytes on
                        // the wire, which readTag handles.
                        case 130: {
                            this.appId_ = input.readStringRequireUtf8();
                            this.bitField0_ |= 0x2000;
                            continue;
                        }
                        case 138: {
                            this.appUserId_ = input.readStringRequireUtf8();
                            this.bitField0_ |= 0x4000;
                            continue;
                        }
                        case 146: {
                            this.lidNonce_ = input.readStringRequireUtf8();
                            this.bitField0_ |= 0x8000;
                            continue;
                        }
                        // Unknown tags are stored as unknown fields. parseUnknownField returns
                        // false on an end-group tag, which ends this message.
                        default: {
                            if (super.parseUnknownField(input, extensionRegistry, tag)) {
                                continue;
                            }
                            done = true;
                            continue;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e) {
                // An IOException wrapped by the parser is rethrown as the original IOException;
                // other parse errors go out as InvalidProtocolBufferException.
                throw e.unwrapIOException();
            } finally {
                // Runs even on failure, so a parent is notified of the fields read before the
                // error.
                this.onChanged();
            }
            return this;
        }

        /**
         * Copy-on-write guard. While bit 0x1 is clear, logs_ may be shared: it may be the empty
         * list, another message's list or a list handed to a built message. So it is first copied
         * into a new ArrayList that this builder owns.
         */
        private void ensureLogsIsMutable() {
            if ((this.bitField0_ & 0x1) == 0x0) {
                this.logs_ = new ArrayList<DetectLogModel>(this.logs_);
                this.bitField0_ |= 0x1;
            }
        }

        /**
         * On the first call, moves logs into a nested-builder store: the current list is passed in
         * along with whether this builder owns it. logs_ is then set to null so no code keeps
         * using the old list.
         */
        private RepeatedFieldBuilderV3<DetectLogModel, DetectLogModel.Builder, DetectLogModelOrBuilder> getLogsFieldBuilder() {
            if (this.logsBuilder_ == null) {
                this.logsBuilder_ = new RepeatedFieldBuilderV3<DetectLogModel, DetectLogModel.Builder, DetectLogModelOrBuilder>(this.logs_,
                        (this.bitField0_ & 0x1) != 0x0, this.getParentForChildren(), this.isClean());
                this.logs_ = null;
            }
            return this.logsBuilder_;
        }

        @Override
        public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * Setters reject null with NullPointerException, store the String, set the builder's bit
         * and call onChanged; an empty String still counts as set.
         */
        public Builder setDeviceUuid(final String value) {
            Objects.requireNonNull(value);
            this.deviceUuid_ = value;
            this.bitField0_ |= 0x2;
            this.onChanged();
            return this;
        }

        /**
         * Builder bit 0x4 here becomes message bit 0x2 in buildPartial0.
         */
        public Builder setDeviceImei(final String value) {
            Objects.requireNonNull(value);
            this.deviceImei_ = value;
            this.bitField0_ |= 0x4;
            this.onChanged();
            return this;
        }

        /**
         * Builder bit 0x8 becomes message bit 0x4.
         */
        public Builder setDeviceImsi(final String value) {
            Objects.requireNonNull(value);
            this.deviceImsi_ = value;
            this.bitField0_ |= 0x8;
            this.onChanged();
            return this;
        }

        /**
         * Builder bit 0x10 becomes message bit 0x8.
         */
        public Builder setDeviceIdfa(final String value) {
            Objects.requireNonNull(value);
            this.deviceIdfa_ = value;
            this.bitField0_ |= 0x10;
            this.onChanged();
            return this;
        }

        /**
         * Builder bit 0x20 becomes message bit 0x10.
         */
        public Builder setDeviceIdfv(final String value) {
            Objects.requireNonNull(value);
            this.deviceIdfv_ = value;
            this.bitField0_ |= 0x20;
            this.onChanged();
            return this;
        }

        /**
         * Builder bit 0x40 becomes message bit 0x20.
         */
        public Builder setDeviceModel(final String value) {
            Objects.requireNonNull(value);
            this.deviceModel_ = value;
            this.bitField0_ |= 0x40;
            this.onChanged();
            return this;
        }

        /**
         * Builder bit 0x80 becomes message bit 0x40.
         */
        public Builder setOsVersion(final String value) {
            Objects.requireNonNull(value);
            this.osVersion_ = value;
            this.bitField0_ |= 0x80;
            this.onChanged();
            return this;
        }

        /**
         * Builder bit 0x100 becomes message bit 0x80.
         */
        public Builder setAppVersion(final String value) {
            Objects.requireNonNull(value);
            this.appVersion_ = value;
            this.bitField0_ |= 0x100;
            this.onChanged();
            return this;
        }

        /**
         * Builder bit 0x200 becomes message bit 0x100.
         */
        public Builder setPlatform(final String value) {
            Objects.requireNonNull(value);
            this.platform_ = value;
            this.bitField0_ |= 0x200;
            this.onChanged();
            return this;
        }

        /**
         * Builder bit 0x400 becomes message bit 0x200.
         */
        public Builder setLidVersion(final String value) {
            Objects.requireNonNull(value);
            this.lidVersion_ = value;
            this.bitField0_ |= 0x400;
            this.onChanged();
            return this;
        }

        /**
         * Builder bit 0x8000 becomes message bit 0x4000, the last string bit.
         */
        public Builder setLidNonce(final String value) {
            Objects.requireNonNull(value);
            this.lidNonce_ = value;
            this.bitField0_ |= 0x8000;
            this.onChanged();
            return this;
        }

        /**
         * Accepts any int, but it is written as uint32, so a negative value is sent in its
         * unsigned 32-bit form. Setting 0 sets the bit, yet nothing is serialized for it.
         */
        public Builder setLogsLevel(final int value) {
            this.logsLevel_ = value;
            this.bitField0_ |= 0x10000;
            this.onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        /**
         * Appends one log to whichever store is active. The null check here covers only the list
         * path.
         */
        public Builder addLogs(final DetectLogModel value) {
            if (this.logsBuilder_ == null) {
                Objects.requireNonNull(value);
                this.ensureLogsIsMutable();
                this.logs_.add(value);
                this.onChanged();
            }
            else {
                this.logsBuilder_.addMessage(value);
            }
            return this;
        }

        @Override
        public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
            return super.setField(field, value);
        }

        /**
         * Builder bit 0x4000 becomes message bit 0x2000, which hasAppUserId tests.
         */
        public Builder setAppUserId(final String value) {
            Objects.requireNonNull(value);
            this.appUserId_ = value;
            this.bitField0_ |= 0x4000;
            this.onChanged();
            return this;
        }
    }
}
