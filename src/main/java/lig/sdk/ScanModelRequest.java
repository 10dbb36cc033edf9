/*
 * Holds one scan request as a protobuf message, with fifteen optional string fields plus a
 * repeated list of DeviceLogModel entries, and converts it to and from the protobuf wire format.
 * Callers fill the nested Builder through its setters, mergeFrom and mergeRequest, which record
 * each value and a presence bit. buildPartial then copies them into a message that exposes no
 * setters, with each presence bit one position lower. Parsing runs through the static PARSER,
 * which feeds a fresh builder from the input and attaches the partially read message to any
 * failure. The message caches its serialized size, hash code and initialization result, and
 * switches each string lazily between String and UTF-8 ByteString forms. writeTo and
 * getSerializedSize must visit the same fields in the same order.
 */
package lig.sdk;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.MessageOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Read-only request message: every field is private and only Builder code assigns it. After build,
 * the only writes are the getters' cached String/ByteString swaps and the memoized size, hash and
 * initialization values.
 */
public final class ScanModelRequest extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * Shared empty message built by the no-argument constructor: no presence bit set, every string
     * "", logs empty. newBuilder, toBuilder and mergeRequest compare against it by identity to
     * skip work that would copy nothing.
     */
    private static final ScanModelRequest DEFAULT_INSTANCE;
    /**
     * Single parser instance behind every static parseFrom and parseDelimitedFrom, parser() and
     * getParserForType; it is assigned in the static block after DEFAULT_INSTANCE.
     */
    private static final Parser<ScanModelRequest> PARSER;
    /**
     * Protobuf field numbers. Every field here is length-delimited (wire type 2), so its tag is
     * number * 8 + 2; for APPID, 14 * 8 + 2 = 114, which is the case mergeFrom matches for appId.
     */
    public static final int APPID_FIELD_NUMBER = 14;
    public static final int APPUSERID_FIELD_NUMBER = 15;
    public static final int APPVERSION_FIELD_NUMBER = 9;
    public static final int DEVICEIDFA_FIELD_NUMBER = 5;
    public static final int DEVICEIDFV_FIELD_NUMBER = 6;
    public static final int DEVICEIMEI_FIELD_NUMBER = 3;
    public static final int DEVICEIMSI_FIELD_NUMBER = 4;
    public static final int DEVICEMODEL_FIELD_NUMBER = 7;
    public static final int DEVICEUUID_FIELD_NUMBER = 2;
    public static final int LIDKEY_FIELD_NUMBER = 12;
    public static final int LIDNONCE_FIELD_NUMBER = 16;
    public static final int LIDSINGNATURE_FIELD_NUMBER = 13;
    public static final int LIDVERSION_FIELD_NUMBER = 11;
    public static final int LOGS_FIELD_NUMBER = 1;
    public static final int OSVERSION_FIELD_NUMBER = 8;
    public static final int PLATFORM_FIELD_NUMBER = 10;
    private static final long serialVersionUID = 0;
    /**
     * Presence bits for the fifteen string fields, one per field in field-number order: 1 for
     * deviceUuid (field 2) up to 0x4000 for lidNonce (field 16). Logs have no bit; an empty list
     * means absent. The has methods, writeTo, getSerializedSize and hashCode all test these same
     * masks.
     */
    private int bitField0_;
    /**
     * Each string field holds either a String or a UTF-8 ByteString. The getters replace one form
     * with the other on first use, and volatile makes that replacement visible to other threads.
     * Both forms are immutable, so a race between threads only repeats the conversion.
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
     * Repeated field 1. It has no initializer: the no-argument constructor sets an empty list, and
     * buildPartialRepeatedFields assigns the builder's list for built messages.
     */
    private List<DeviceLogModel> logs_;
    /**
     * Cached isInitialized result: -1 means not yet computed, 1 means true and 0 means false. This
     * class only ever stores 1.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Builds the empty message used for DEFAULT_INSTANCE and newInstance. Assigning logs_ is
     * required because its declaration has no initializer; the string assignments repeat the field
     * initializers.
     */
    private ScanModelRequest() {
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
     * Used only by buildPartial(). Fields keep their initial values until buildPartialRepeatedFields and
     * buildPartial0 fill them.
     */
    private ScanModelRequest(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Parses one complete message, resolving extensions through the given registry. Malformed
     * input or invalid UTF-8 in a string field raises InvalidProtocolBufferException.
     */
    public static ScanModelRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return ScanModelRequest.PARSER.parseFrom(byteString, extensionRegistry);
    }

    static {
        // DEFAULT_INSTANCE is assigned first because the parser's newBuilder call dereferences it
        // through DEFAULT_INSTANCE.toBuilder().
        DEFAULT_INSTANCE = new ScanModelRequest();
        PARSER = new AbstractParser<ScanModelRequest>() {
            @Override
            public ScanModelRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                // Each parse gets its own builder, so concurrent parses through the shared PARSER
                // share no mutable state.
                ScanModelRequest.Builder builder = ScanModelRequest.newBuilder();
                try {
                    // Reads tags until the end of input or an end-group tag. Fields decoded before
                    // a failure stay in the builder.
                    builder.mergeFrom(input, extensionRegistry);
                }
                catch(InvalidProtocolBufferException invalidProtocolBufferException) {
                    // Attaches whatever was decoded before the error, so a caller can still
                    // inspect it through getUnfinishedMessage.
                    throw invalidProtocolBufferException.setUnfinishedMessage(builder.buildPartial());
                }
                catch(UninitializedMessageException uninitializedMessageException) {
                    // Turns the unchecked uninitialized-message error into the checked parse error
                    // this method declares, again with the partial message attached.
                    throw uninitializedMessageException.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                }
                catch(IOException ioException) {
                    // mergeFrom unwraps IOExceptions that an InvalidProtocolBufferException had
                    // wrapped. Plain stream failures therefore arrive here and are wrapped again,
                    // this time carrying the partial message.
                    throw new InvalidProtocolBufferException(ioException).setUnfinishedMessage(builder.buildPartial());
                }
                // buildPartial() builds without the initialization check; for this type that check can never
                // fail anyway, since isInitialized always ends true.
                return builder.buildPartial();
            }
        };
    }

    /**
     * Returns the same object on every call, which is why mergeRequest and toBuilder can test for
     * it with ==.
     */
    public static ScanModelRequest getDefaultInstance() {
        return ScanModelRequest.DEFAULT_INSTANCE;
    }

    /**
     * Descriptor for this message type, held by ScanModelProto. hashCode mixes its hash into every
     * message hash.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return ScanModelProto.scanModelRequestDescriptor;
    }

    /**
     * Because toBuilder sees DEFAULT_INSTANCE here, this returns a plain new Builder without any
     * merge step.
     */
    public static Builder newBuilder() {
        return ScanModelRequest.DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from an empty builder and copies in every set field, all logs and the unknown fields
     * of request. A null request throws NullPointerException inside mergeRequest when it reads
     * request.logs_.
     */
    public static Builder newBuilder(ScanModelRequest request) {
        return ScanModelRequest.DEFAULT_INSTANCE.toBuilder().mergeRequest(request);
    }

    /**
     * Reads a varint length prefix and then that many bytes as one message, so several messages
     * can be read back to back from one stream. Protobuf returns null here when the stream is
     * already at its end.
     */
    public static ScanModelRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(ScanModelRequest.PARSER, inputStream);
    }

    public static ScanModelRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(ScanModelRequest.PARSER, inputStream, extensionRegistry);
    }

    public static ScanModelRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return ScanModelRequest.PARSER.parseFrom(byteString);
    }

    /**
     * Stream-based overloads go through parseWithIOException, so genuine IOExceptions from the
     * stream propagate with their own type rather than as InvalidProtocolBufferException.
     */
    public static ScanModelRequest parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(ScanModelRequest.PARSER, input);
    }

    public static ScanModelRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(ScanModelRequest.PARSER, input, extensionRegistry);
    }

    public static ScanModelRequest parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(ScanModelRequest.PARSER, inputStream);
    }

    public static ScanModelRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(ScanModelRequest.PARSER, inputStream, extensionRegistry);
    }

    public static ScanModelRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return ScanModelRequest.PARSER.parseFrom(byteBuffer);
    }

    public static ScanModelRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return ScanModelRequest.PARSER.parseFrom(byteBuffer, extensionRegistry);
    }

    /**
     * The array must hold exactly one message with no length prefix. Bytes after the first message
     * are read as further fields and merged into the same message.
     */
    public static ScanModelRequest parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return ScanModelRequest.PARSER.parseFrom(bytes);
    }

    public static ScanModelRequest parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return ScanModelRequest.PARSER.parseFrom(bytes, extensionRegistry);
    }

    /**
     * Same PARSER instance that getParserForType returns.
     */
    public static Parser<ScanModelRequest> parser() {
        return ScanModelRequest.PARSER;
    }

    /**
     * Compares the logs list first. For each string field it then checks the presence bit, and
     * compares the decoded Strings only when both sides have the bit. Unknown fields are compared
     * last.
     */
    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        }
        // An object of any other type is handed to the superclass equality instead of being
        // rejected outright.
        if(!(other instanceof ScanModelRequest)) {
            return super.equals(other);
        }
        // List.equals compares element by element with DeviceLogModel.equals, so order matters:
        // the same logs in a different order make two requests unequal.
        if(!this.getLogsList().equals(((ScanModelRequest)other).getLogsList())) {
            return false;
        }
        // Presence must match first. A field explicitly set to "" therefore differs from the same
        // field left unset, even though both getters return "".
        if(this.hasDeviceUuid() != ((ScanModelRequest)other).hasDeviceUuid()) {
            return false;
        }
        // Calling the getters may, as a side effect, decode and cache a ByteString value as a
        // String on either message.
        if(this.hasDeviceUuid() && !this.getDeviceUuid().equals(((ScanModelRequest)other).getDeviceUuid())) {
            return false;
        }
        if(this.hasDeviceImei() != ((ScanModelRequest)other).hasDeviceImei()) {
            return false;
        }
        if(this.hasDeviceImei() && !this.getDeviceImei().equals(((ScanModelRequest)other).getDeviceImei())) {
            return false;
        }
        if(this.hasDeviceImsi() != ((ScanModelRequest)other).hasDeviceImsi()) {
            return false;
        }
        if(this.hasDeviceImsi() && !this.getDeviceImsi().equals(((ScanModelRequest)other).getDeviceImsi())) {
            return false;
        }
        if(this.hasDeviceIdfa() != ((ScanModelRequest)other).hasDeviceIdfa()) {
            return false;
        }
        if(this.hasDeviceIdfa() && !this.getDeviceIdfa().equals(((ScanModelRequest)other).getDeviceIdfa())) {
            return false;
        }
        if(this.hasDeviceIdfv() != ((ScanModelRequest)other).hasDeviceIdfv()) {
            return false;
        }
        if(this.hasDeviceIdfv() && !this.getDeviceIdfv().equals(((ScanModelRequest)other).getDeviceIdfv())) {
            return false;
        }
        if(this.hasDeviceModel() != ((ScanModelRequest)other).hasDeviceModel()) {
            return false;
        }
        if(this.hasDeviceModel() && !this.getDeviceModel().equals(((ScanModelRequest)other).getDeviceModel())) {
            return false;
        }
        if(this.hasOsVersion() != ((ScanModelRequest)other).hasOsVersion()) {
            return false;
        }
        if(this.hasOsVersion() && !this.getOsVersion().equals(((ScanModelRequest)other).getOsVersion())) {
            return false;
        }
        if(this.hasAppVersion() != ((ScanModelRequest)other).hasAppVersion()) {
            return false;
        }
        if(this.hasAppVersion() && !this.getAppVersion().equals(((ScanModelRequest)other).getAppVersion())) {
            return false;
        }
        if(this.hasPlatform() != ((ScanModelRequest)other).hasPlatform()) {
            return false;
        }
        if(this.hasPlatform() && !this.getPlatform().equals(((ScanModelRequest)other).getPlatform())) {
            return false;
        }
        if(this.hasLidVersion() != ((ScanModelRequest)other).hasLidVersion()) {
            return false;
        }
        if(this.hasLidVersion() && !this.getLidVersion().equals(((ScanModelRequest)other).getLidVersion())) {
            return false;
        }
        if(this.hasLidKey() != ((ScanModelRequest)other).hasLidKey()) {
            return false;
        }
        if(this.hasLidKey() && !this.getLidKey().equals(((ScanModelRequest)other).getLidKey())) {
            return false;
        }
        if(this.hasLidSingnature() != ((ScanModelRequest)other).hasLidSingnature()) {
            return false;
        }
        if(this.hasLidSingnature() && !this.getLidSingnature().equals(((ScanModelRequest)other).getLidSingnature())) {
            return false;
        }
        if(this.hasAppId() != ((ScanModelRequest)other).hasAppId()) {
            return false;
        }
        if(this.hasAppId() && !this.getAppId().equals(((ScanModelRequest)other).getAppId())) {
            return false;
        }
        if(this.hasAppUserId() != ((ScanModelRequest)other).hasAppUserId()) {
            return false;
        }
        if(this.hasAppUserId() && !this.getAppUserId().equals(((ScanModelRequest)other).getAppUserId())) {
            return false;
        }
        if(this.hasLidNonce() != ((ScanModelRequest)other).hasLidNonce()) {
            return false;
        }
        if(this.hasLidNonce() && !this.getLidNonce().equals(((ScanModelRequest)other).getLidNonce())) {
            return false;
        }
        // Unknown fields kept from parsing count too. Two messages with identical known fields but
        // different unrecognized data are not equal.
        return this.getUnknownFields().equals(((ScanModelRequest)other).getUnknownFields());
    }

    /**
     * Returns field 14 as a String. A value held as ByteString, for example after getAppIdBytes or
     * after mergeRequest copied that form from another message, is decoded as UTF-8 and stored
     * back, so later calls skip the decode. Returns "" when unset; hasAppId tells unset apart from
     * empty.
     */
    public String getAppId() {
        Object ref = this.appId_;
        if(ref instanceof String) {
            return (String)ref;
        }
        String s = ((ByteString)ref).toStringUtf8();
        this.appId_ = s;
        return s;
    }

    /**
     * Inverse of getAppId: a String is encoded to UTF-8 once, cached as a ByteString and returned.
     * writeTo and getSerializedSize accept either form, so the swap does not change the output.
     */
    public ByteString getAppIdBytes() {
        Object ref = this.appId_;
        if(ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8(((String)ref));
            this.appId_ = bytes;
            return bytes;
        }
        return (ByteString)ref;
    }

    /**
     * Field 15, with the same decode-and-cache scheme as getAppId; presence is bit 0x2000.
     */
    public String getAppUserId() {
        Object ref = this.appUserId_;
        if(ref instanceof String) {
            return (String)ref;
        }
        String s = ((ByteString)ref).toStringUtf8();
        this.appUserId_ = s;
        return s;
    }

    public ByteString getAppUserIdBytes() {
        Object ref = this.appUserId_;
        if(ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8(((String)ref));
            this.appUserId_ = bytes;
            return bytes;
        }
        return (ByteString)ref;
    }

    /**
     * Field 9; presence is bit 0x80.
     */
    public String getAppVersion() {
        Object ref = this.appVersion_;
        if(ref instanceof String) {
            return (String)ref;
        }
        String s = ((ByteString)ref).toStringUtf8();
        this.appVersion_ = s;
        return s;
    }

    public ByteString getAppVersionBytes() {
        Object ref = this.appVersion_;
        if(ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8(((String)ref));
            this.appVersion_ = bytes;
            return bytes;
        }
        return (ByteString)ref;
    }


    /**
     * Instance-side access to DEFAULT_INSTANCE, for code that holds a message and needs an empty
     * one of the same type.
     */
    @Override
    public ScanModelRequest getDefaultInstanceForType() {
        return ScanModelRequest.DEFAULT_INSTANCE;
    }

    /**
     * Field 5; presence is bit 8.
     */
    public String getDeviceIdfa() {
        Object ref = this.deviceIdfa_;
        if(ref instanceof String) {
            return (String)ref;
        }
        String s = ((ByteString)ref).toStringUtf8();
        this.deviceIdfa_ = s;
        return s;
    }

    public ByteString getDeviceIdfaBytes() {
        Object ref = this.deviceIdfa_;
        if(ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8(((String)ref));
            this.deviceIdfa_ = bytes;
            return bytes;
        }
        return (ByteString)ref;
    }

    /**
     * Field 6; presence is bit 16.
     */
    public String getDeviceIdfv() {
        Object ref = this.deviceIdfv_;
        if(ref instanceof String) {
            return (String)ref;
        }
        String s = ((ByteString)ref).toStringUtf8();
        this.deviceIdfv_ = s;
        return s;
    }

    public ByteString getDeviceIdfvBytes() {
        Object ref = this.deviceIdfv_;
        if(ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8(((String)ref));
            this.deviceIdfv_ = bytes;
            return bytes;
        }
        return (ByteString)ref;
    }

    /**
     * Field 3; presence is bit 2.
     */
    public String getDeviceImei() {
        Object ref = this.deviceImei_;
        if(ref instanceof String) {
            return (String)ref;
        }
        String s = ((ByteString)ref).toStringUtf8();
        this.deviceImei_ = s;
        return s;
    }

    public ByteString getDeviceImeiBytes() {
        Object ref = this.deviceImei_;
        if(ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8(((String)ref));
            this.deviceImei_ = bytes;
            return bytes;
        }
        return (ByteString)ref;
    }

    /**
     * Field 4; presence is bit 4.
     */
    public String getDeviceImsi() {
        Object ref = this.deviceImsi_;
        if(ref instanceof String) {
            return (String)ref;
        }
        String s = ((ByteString)ref).toStringUtf8();
        this.deviceImsi_ = s;
        return s;
    }

    public ByteString getDeviceImsiBytes() {
        Object ref = this.deviceImsi_;
        if(ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8(((String)ref));
            this.deviceImsi_ = bytes;
            return bytes;
        }
        return (ByteString)ref;
    }

    /**
     * Field 7; presence is bit 0x20.
     */
    public String getDeviceModel() {
        Object ref = this.deviceModel_;
        if(ref instanceof String) {
            return (String)ref;
        }
        String s = ((ByteString)ref).toStringUtf8();
        this.deviceModel_ = s;
        return s;
    }

    public ByteString getDeviceModelBytes() {
        Object ref = this.deviceModel_;
        if(ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8(((String)ref));
            this.deviceModel_ = bytes;
            return bytes;
        }
        return (ByteString)ref;
    }

    /**
     * Field 2, the lowest string field; presence is bit 1.
     */
    public String getDeviceUuid() {
        Object ref = this.deviceUuid_;
        if(ref instanceof String) {
            return (String)ref;
        }
        String s = ((ByteString)ref).toStringUtf8();
        this.deviceUuid_ = s;
        return s;
    }

    public ByteString getDeviceUuidBytes() {
        Object ref = this.deviceUuid_;
        if(ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8(((String)ref));
            this.deviceUuid_ = bytes;
            return bytes;
        }
        return (ByteString)ref;
    }

    /**
     * Field 12; presence is bit 0x400.
     */
    public String getLidKey() {
        Object ref = this.lidKey_;
        if(ref instanceof String) {
            return (String)ref;
        }
        String s = ((ByteString)ref).toStringUtf8();
        this.lidKey_ = s;
        return s;
    }

    public ByteString getLidKeyBytes() {
        Object ref = this.lidKey_;
        if(ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8(((String)ref));
            this.lidKey_ = bytes;
            return bytes;
        }
        return (ByteString)ref;
    }

    /**
     * Field 16, the highest field; presence is bit 0x4000.
     */
    public String getLidNonce() {
        Object ref = this.lidNonce_;
        if(ref instanceof String) {
            return (String)ref;
        }
        String s = ((ByteString)ref).toStringUtf8();
        this.lidNonce_ = s;
        return s;
    }

    public ByteString getLidNonceBytes() {
        Object ref = this.lidNonce_;
        if(ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8(((String)ref));
            this.lidNonce_ = bytes;
            return bytes;
        }
        return (ByteString)ref;
    }

    /**
     * Field 13; presence is bit 0x800.
     */
    public String getLidSingnature() {
        Object ref = this.lidSingnature_;
        if(ref instanceof String) {
            return (String)ref;
        }
        String s = ((ByteString)ref).toStringUtf8();
        this.lidSingnature_ = s;
        return s;
    }

    public ByteString getLidSingnatureBytes() {
        Object ref = this.lidSingnature_;
        if(ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8(((String)ref));
            this.lidSingnature_ = bytes;
            return bytes;
        }
        return (ByteString)ref;
    }

    /**
     * Field 11; presence is bit 0x200.
     */
    public String getLidVersion() {
        Object ref = this.lidVersion_;
        if(ref instanceof String) {
            return (String)ref;
        }
        String s = ((ByteString)ref).toStringUtf8();
        this.lidVersion_ = s;
        return s;
    }

    public ByteString getLidVersionBytes() {
        Object ref = this.lidVersion_;
        if(ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8(((String)ref));
            this.lidVersion_ = bytes;
            return bytes;
        }
        return (ByteString)ref;
    }

    /**
     * Delegates to List.get, so an index outside 0 to getLogsCount() - 1 throws
     * IndexOutOfBoundsException.
     */
    public DeviceLogModel getLogs(int index) {
        return this.logs_.get(index);
    }

    /**
     * Size of the stored list; 0 for DEFAULT_INSTANCE.
     */
    public int getLogsCount() {
        return this.logs_.size();
    }

    /**
     * Returns the stored list without copying. For the default empty list, and for lists that
     * buildPartialRepeatedFields wrapped, add or remove throws UnsupportedOperationException.
     */
    public List<DeviceLogModel> getLogsList() {
        return this.logs_;
    }

    /**
     * A built DeviceLogModel already implements DeviceLogModelOrBuilder, so the stored message
     * itself is returned.
     */
    public DeviceLogModelOrBuilder getLogsOrBuilder(int index) {
        return this.logs_.get(index);
    }

    public List<? extends DeviceLogModelOrBuilder> getLogsOrBuilderList() {
        return this.logs_;
    }

    /**
     * Field 8; presence is bit 0x40.
     */
    public String getOsVersion() {
        Object ref = this.osVersion_;
        if(ref instanceof String) {
            return (String)ref;
        }
        String s = ((ByteString)ref).toStringUtf8();
        this.osVersion_ = s;
        return s;
    }

    public ByteString getOsVersionBytes() {
        Object ref = this.osVersion_;
        if(ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8(((String)ref));
            this.osVersion_ = bytes;
            return bytes;
        }
        return (ByteString)ref;
    }

    /**
     * Lets generic code reach PARSER through any instance.
     */
    @Override
    public Parser<ScanModelRequest> getParserForType() {
        return ScanModelRequest.PARSER;
    }

    /**
     * Field 10; presence is bit 0x100.
     */
    public String getPlatform() {
        Object ref = this.platform_;
        if(ref instanceof String) {
            return (String)ref;
        }
        String s = ((ByteString)ref).toStringUtf8();
        this.platform_ = s;
        return s;
    }

    public ByteString getPlatformBytes() {
        Object ref = this.platform_;
        if(ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8(((String)ref));
            this.platform_ = bytes;
            return bytes;
        }
        return (ByteString)ref;
    }

    /**
     * Number of bytes writeTo will emit, cached in memoizedSize, where -1 means not yet computed.
     * The cache is never cleared. The getters' String/ByteString swaps do not change the encoded
     * bytes, so the cached value stays correct.
     */
    @Override
    public int getSerializedSize() {
        int cachedSize = this.memoizedSize;
        if(cachedSize != -1) {
            return cachedSize;
        }
        int size = 0;
        // Each log costs its tag byte (10), a varint length and the nested message body, all
        // computed by CodedOutputStream.computeMessageSize.
        for(int index = 0; index < this.logs_.size(); ++index) {
            size += CodedOutputStream.computeMessageSize(1, this.logs_.get(index));
        }
        if((this.bitField0_ & 1) != 0) {
            // Example: deviceUuid set to "ab" adds 1 tag byte, 1 length byte and 2 data bytes, 4
            // in all. Unset fields add nothing.
            size += GeneratedMessageV3.computeStringSize(2, this.deviceUuid_);
        }
        if((this.bitField0_ & 2) != 0) {
            size += GeneratedMessageV3.computeStringSize(3, this.deviceImei_);
        }
        if((this.bitField0_ & 4) != 0) {
            size += GeneratedMessageV3.computeStringSize(4, this.deviceImsi_);
        }
        if((this.bitField0_ & 8) != 0) {
            size += GeneratedMessageV3.computeStringSize(5, this.deviceIdfa_);
        }
        if((this.bitField0_ & 16) != 0) {
            size += GeneratedMessageV3.computeStringSize(6, this.deviceIdfv_);
        }
        if((this.bitField0_ & 0x20) != 0) {
            size += GeneratedMessageV3.computeStringSize(7, this.deviceModel_);
        }
        if((this.bitField0_ & 0x40) != 0) {
            size += GeneratedMessageV3.computeStringSize(8, this.osVersion_);
        }
        if((this.bitField0_ & 0x80) != 0) {
            size += GeneratedMessageV3.computeStringSize(9, this.appVersion_);
        }
        if((this.bitField0_ & 0x100) != 0) {
            size += GeneratedMessageV3.computeStringSize(10, this.platform_);
        }
        if((this.bitField0_ & 0x200) != 0) {
            size += GeneratedMessageV3.computeStringSize(11, this.lidVersion_);
        }
        if((this.bitField0_ & 0x400) != 0) {
            size += GeneratedMessageV3.computeStringSize(12, this.lidKey_);
        }
        if((this.bitField0_ & 0x800) != 0) {
            size += GeneratedMessageV3.computeStringSize(13, this.lidSingnature_);
        }
        if((this.bitField0_ & 0x1000) != 0) {
            size += GeneratedMessageV3.computeStringSize(14, this.appId_);
        }
        if((this.bitField0_ & 0x2000) != 0) {
            size += GeneratedMessageV3.computeStringSize(15, this.appUserId_);
        }
        // Field 16 is folded in here. Its tag, 130, is at least 128, so the varint tag takes two
        // bytes instead of the one byte used by fields 1 to 15.
        int fieldsSize = (this.bitField0_ & 0x4000) == 0 ? size : size + GeneratedMessageV3.computeStringSize(16, this.lidNonce_);
        // Unknown fields kept from parsing are written after the known ones, so their size is
        // added last.
        this.memoizedSize = fieldsSize + this.getUnknownFields().getSerializedSize();
        return this.memoizedSize;
    }

    /**
     * Each has method tests the message-side bit. That bit sits one position below the bit the
     * builder uses for the same field: 0x1000 here, 0x2000 in the builder.
     */
    public boolean hasAppId() {
        return (this.bitField0_ & 0x1000) != 0;
    }

    public boolean hasAppUserId() {
        return (this.bitField0_ & 0x2000) != 0;
    }

    public boolean hasAppVersion() {
        return (this.bitField0_ & 0x80) != 0;
    }

    public boolean hasDeviceIdfa() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean hasDeviceIdfv() {
        return (this.bitField0_ & 16) != 0;
    }

    public boolean hasDeviceImei() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasDeviceImsi() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasDeviceModel() {
        return (this.bitField0_ & 0x20) != 0;
    }

    public boolean hasDeviceUuid() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasLidKey() {
        return (this.bitField0_ & 0x400) != 0;
    }

    /**
     * lidNonce has the highest bit, 0x4000, matching the last field writeTo emits.
     */
    public boolean hasLidNonce() {
        return (this.bitField0_ & 0x4000) != 0;
    }

    public boolean hasLidSingnature() {
        return (this.bitField0_ & 0x800) != 0;
    }

    public boolean hasLidVersion() {
        return (this.bitField0_ & 0x200) != 0;
    }

    public boolean hasOsVersion() {
        return (this.bitField0_ & 0x40) != 0;
    }

    public boolean hasPlatform() {
        return (this.bitField0_ & 0x100) != 0;
    }

    /**
     * memoizedHashCode uses 0 to mean not yet computed, so a message whose hash comes out as
     * exactly 0 is recomputed on every call.
     */
    @Override
    public int hashCode() {
        int cachedHash = this.memoizedHashCode;
        if(cachedHash != 0) {
            return cachedHash;
        }
        // The seed mixes in the descriptor's hash d. With only deviceUuid set, hash = ((d + 779) *
        // 37 + 2) * 53 + uuid.hashCode(), then * 29 plus the unknown fields' hash. Int overflow
        // wraps silently at each step.
        int hash = getDescriptor().hashCode() + 779;
        // An empty logs list is skipped. This stays consistent with equals, because all empty
        // lists compare equal.
        if(this.getLogsCount() > 0) {
            hash = (hash * 37 + 1) * 53 + this.getLogsList().hashCode();
        }
        // Only present fields contribute, each keyed by its field number. The same string in
        // deviceUuid (2) and in deviceImei (3) therefore mixes in differently.
        if(this.hasDeviceUuid()) {
            hash = (hash * 37 + 2) * 53 + this.getDeviceUuid().hashCode();
        }
        if(this.hasDeviceImei()) {
            hash = (hash * 37 + 3) * 53 + this.getDeviceImei().hashCode();
        }
        if(this.hasDeviceImsi()) {
            hash = (hash * 37 + 4) * 53 + this.getDeviceImsi().hashCode();
        }
        if(this.hasDeviceIdfa()) {
            hash = (hash * 37 + 5) * 53 + this.getDeviceIdfa().hashCode();
        }
        if(this.hasDeviceIdfv()) {
            hash = (hash * 37 + 6) * 53 + this.getDeviceIdfv().hashCode();
        }
        if(this.hasDeviceModel()) {
            hash = (hash * 37 + 7) * 53 + this.getDeviceModel().hashCode();
        }
        if(this.hasOsVersion()) {
            hash = (hash * 37 + 8) * 53 + this.getOsVersion().hashCode();
        }
        if(this.hasAppVersion()) {
            hash = (hash * 37 + 9) * 53 + this.getAppVersion().hashCode();
        }
        if(this.hasPlatform()) {
            hash = (hash * 37 + 10) * 53 + this.getPlatform().hashCode();
        }
        if(this.hasLidVersion()) {
            hash = (hash * 37 + 11) * 53 + this.getLidVersion().hashCode();
        }
        if(this.hasLidKey()) {
            hash = (hash * 37 + 12) * 53 + this.getLidKey().hashCode();
        }
        if(this.hasLidSingnature()) {
            hash = (hash * 37 + 13) * 53 + this.getLidSingnature().hashCode();
        }
        if(this.hasAppId()) {
            hash = (hash * 37 + 14) * 53 + this.getAppId().hashCode();
        }
        if(this.hasAppUserId()) {
            hash = (hash * 37 + 15) * 53 + this.getAppUserId().hashCode();
        }
        if(this.hasLidNonce()) {
            hash = (hash * 37 + 16) * 53 + this.getLidNonce().hashCode();
        }
        // Unknown fields are included, as in equals, so equal messages get equal hashes.
        this.memoizedHashCode = hash * 29 + this.getUnknownFields().hashCode();
        return this.memoizedHashCode;
    }

    /**
     * Binds the reflection accessor table from ScanModelProto to this class and Builder on first
     * use. Descriptor-based field access goes through this table.
     */
    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ScanModelProto.scanModelRequestFieldAccessorTable.ensureFieldAccessorsInitialized(ScanModelRequest.class, Builder.class);
    }

    /**
     * There are no required fields, so the check always ends true; the memo only saves the
     * branches on later calls.
     */
    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if(initialized == 1) {
            return true;
        }
        if(initialized == 0) {
            return false;
        }
        // Stores 1 so the next call returns at the first test.
        this.memoizedIsInitialized = 1;
        return true;
    }


    /**
     * Fresh builder with no parent, the same as the static newBuilder.
     */
    @Override
    public Builder newBuilderForType() {
        return ScanModelRequest.newBuilder();
    }

    /**
     * Builder tied to a parent builder, so that its onChanged calls reach that parent when this
     * message is edited as a nested field.
     */
    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    /**
     * Gives the library a new empty message that is a separate object from DEFAULT_INSTANCE.
     */
    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new ScanModelRequest();
    }


    /**
     * The default instance yields a plain new Builder, with no merge that would copy nothing. Any
     * other message is copied through mergeRequest, with each string copied in whatever form,
     * String or ByteString, it currently holds.
     */
    @Override
    public Builder toBuilder() {
        return this == ScanModelRequest.DEFAULT_INSTANCE ? new Builder() : new Builder().mergeRequest(this);
    }

    /**
     * Writes fields in ascending field-number order, logs first. It must test the same bits and
     * write the same values as getSerializedSize, because serialization into a fixed buffer relies
     * on that size.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        for(int index = 0; index < this.logs_.size(); ++index) {
            // Each log becomes a separate length-delimited record under tag 10, in list order;
            // mergeFrom appends them back in the same order.
            output.writeMessage(1, this.logs_.get(index));
        }
        if((this.bitField0_ & 1) != 0) {
            GeneratedMessageV3.writeString(output, 2, this.deviceUuid_);
        }
        if((this.bitField0_ & 2) != 0) {
            GeneratedMessageV3.writeString(output, 3, this.deviceImei_);
        }
        if((this.bitField0_ & 4) != 0) {
            GeneratedMessageV3.writeString(output, 4, this.deviceImsi_);
        }
        if((this.bitField0_ & 8) != 0) {
            GeneratedMessageV3.writeString(output, 5, this.deviceIdfa_);
        }
        if((this.bitField0_ & 16) != 0) {
            GeneratedMessageV3.writeString(output, 6, this.deviceIdfv_);
        }
        if((this.bitField0_ & 0x20) != 0) {
            GeneratedMessageV3.writeString(output, 7, this.deviceModel_);
        }
        if((this.bitField0_ & 0x40) != 0) {
            GeneratedMessageV3.writeString(output, 8, this.osVersion_);
        }
        if((this.bitField0_ & 0x80) != 0) {
            GeneratedMessageV3.writeString(output, 9, this.appVersion_);
        }
        if((this.bitField0_ & 0x100) != 0) {
            GeneratedMessageV3.writeString(output, 10, this.platform_);
        }
        if((this.bitField0_ & 0x200) != 0) {
            GeneratedMessageV3.writeString(output, 11, this.lidVersion_);
        }
        if((this.bitField0_ & 0x400) != 0) {
            GeneratedMessageV3.writeString(output, 12, this.lidKey_);
        }
        if((this.bitField0_ & 0x800) != 0) {
            GeneratedMessageV3.writeString(output, 13, this.lidSingnature_);
        }
        if((this.bitField0_ & 0x1000) != 0) {
            GeneratedMessageV3.writeString(output, 14, this.appId_);
        }
        if((this.bitField0_ & 0x2000) != 0) {
            GeneratedMessageV3.writeString(output, 15, this.appUserId_);
        }
        if((this.bitField0_ & 0x4000) != 0) {
            GeneratedMessageV3.writeString(output, 16, this.lidNonce_);
        }
        // Unrecognized fields captured during parsing are written back unchanged, so a round trip
        // keeps data this class has no accessor for.
        this.getUnknownFields().writeTo(output);
    }

    /**
     * Mutable builder for ScanModelRequest. Setters and merges record each value plus a builder
     * presence bit, and buildPartial copies them into a new message. Its fields are neither
     * volatile nor guarded by locks.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<ScanModelRequest.Builder> implements MessageOrBuilder {
        /**
         * Bit 1 marks logs_ as a private ArrayList this builder may change in place. Bits 2
         * through 0x8000 mark deviceUuid through lidNonce, each one position above the message's
         * bit. Example: setDeviceImei sets 4, and buildPartial0 turns it into the message's 2.
         */
        private int bitField0_;
        /**
         * Once created, this owns the logs and logs_ is set to null, so every later logs operation
         * must go through it.
         */
        private RepeatedFieldBuilderV3<DeviceLogModel, DeviceLogModel.Builder, DeviceLogModelOrBuilder> logsBuilder_;
        /**
         * Starts as the shared empty list; ensureLogsIsMutable copies it before the first add.
         */
        private List<DeviceLogModel> logs_ = Collections.emptyList();
        private Object deviceUuid_ = "";
        private Object deviceImei_ = "";
        private Object deviceImsi_ = "";
        private Object deviceIdfa_ = "";
        private Object deviceIdfv_ = "";
        private Object deviceModel_ = "";
        private Object osVersion_ = "";
        private Object appVersion_ = "";
        private Object platform_ = "";
        private Object lidVersion_ = "";
        private Object lidKey_ = "";
        private Object lidSingnature_ = "";
        private Object appId_ = "";
        private Object appUserId_ = "";
        private Object lidNonce_ = "";

        /**
         * Builder with no parent; every field starts at its default and no presence bit is set.
         */
        private Builder() {}

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        // Builder bits sit one position above the message bits; bit 0 marks a mutable logs list.
        private void buildPartial0(ScanModelRequest request) {
            // Worked case: fromBits 0x2002 (deviceUuid and appId set) gives toBits 0x1001, which
            // makes hasDeviceUuid and hasAppId true on the message. Fields whose bit is clear are
            // not copied, so the message keeps "" for them.
            int fromBits = this.bitField0_;
            int toBits;
            // The first branch assigns toBits rather than OR-ing into it, which initializes the
            // variable for the branches that follow.
            if((fromBits & 2) != 0) {
                request.deviceUuid_ = this.deviceUuid_;
                toBits = 1;
            }
            else {
                toBits = 0;
            }
            if((fromBits & 4) != 0) {
                request.deviceImei_ = this.deviceImei_;
                toBits |= 2;
            }
            if((fromBits & 8) != 0) {
                request.deviceImsi_ = this.deviceImsi_;
                toBits |= 4;
            }
            if((fromBits & 0x10) != 0) {
                request.deviceIdfa_ = this.deviceIdfa_;
                toBits |= 8;
            }
            if((fromBits & 0x20) != 0) {
                request.deviceIdfv_ = this.deviceIdfv_;
                toBits |= 0x10;
            }
            if((fromBits & 0x40) != 0) {
                request.deviceModel_ = this.deviceModel_;
                toBits |= 0x20;
            }
            if((fromBits & 0x80) != 0) {
                request.osVersion_ = this.osVersion_;
                toBits |= 0x40;
            }
            if((fromBits & 0x100) != 0) {
                request.appVersion_ = this.appVersion_;
                toBits |= 0x80;
            }
            if((fromBits & 0x200) != 0) {
                request.platform_ = this.platform_;
                toBits |= 0x100;
            }
            if((fromBits & 0x400) != 0) {
                request.lidVersion_ = this.lidVersion_;
                toBits |= 0x200;
            }
            if((fromBits & 0x800) != 0) {
                request.lidKey_ = this.lidKey_;
                toBits |= 0x400;
            }
            if((fromBits & 0x1000) != 0) {
                request.lidSingnature_ = this.lidSingnature_;
                toBits |= 0x800;
            }
            if((fromBits & 0x2000) != 0) {
                request.appId_ = this.appId_;
                toBits |= 0x1000;
            }
            if((fromBits & 0x4000) != 0) {
                request.appUserId_ = this.appUserId_;
                toBits |= 0x2000;
            }
            if((fromBits & 0x8000) != 0) {
                request.lidNonce_ = this.lidNonce_;
                toBits |= 0x4000;
            }
            // OR-ing keeps any bits already on the message. buildPartial passes a freshly
            // constructed message whose bits start at 0, so the result is exactly toBits.
            request.bitField0_ = request.bitField0_ | toBits;
        }

        /**
         * Hands the logs to the new message. It runs before buildPartial0 because it clears bit 1,
         * which decides whether buildPartial0 runs at all.
         */
        private void buildPartialRepeatedFields(ScanModelRequest request) {
            RepeatedFieldBuilderV3<DeviceLogModel, DeviceLogModel.Builder, DeviceLogModelOrBuilder> logsBuilder = this.logsBuilder_;
            List<DeviceLogModel> logs;
            if(logsBuilder == null) {
                if((this.bitField0_ & 1) != 0) {
                    // Freezing the list and clearing bit 1 leaves the built message and this
                    // builder sharing one list that neither can change. The builder's next add
                    // copies it first through ensureLogsIsMutable, so messages built earlier keep
                    // their contents.
                    this.logs_ = Collections.unmodifiableList(this.logs_);
                    this.bitField0_ &= ~1;
                }
                logs = this.logs_;
            }
            else {
                // With a field builder in place, its build() produces the list for the message.
                logs = logsBuilder.build();
            }
            request.logs_ = logs;
        }

        /**
         * Copy-on-write guard. When bit 1 is clear, logs_ may be the shared empty list, a frozen
         * list shared with a built message, or another message's list taken by mergeRequest. It is
         * copied into a new ArrayList, and bit 1 is set, before any change.
         */
        private void ensureLogsIsMutable() {
            if((this.bitField0_ & 1) == 0) {
                this.logs_ = new ArrayList<>(this.logs_);
                this.bitField0_ |= 1;
            }
        }

        /**
         * On the first call, switches logs storage to a RepeatedFieldBuilderV3. It passes the
         * current list, whether bit 1 allows changing that list in place, the parent for change
         * notifications and whether this builder is clean.
         */
        private RepeatedFieldBuilderV3<DeviceLogModel, DeviceLogModel.Builder, DeviceLogModelOrBuilder> getLogsFieldBuilder() {
            if(this.logsBuilder_ == null) {
                this.logsBuilder_ = new RepeatedFieldBuilderV3<>(this.logs_, (this.bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
                // The list now belongs to the field builder. Nulling logs_ leaves the field
                // builder as the only holder of the logs.
                this.logs_ = null;
            }
            return this.logsBuilder_;
        }

        /**
         * Descriptor-based append, delegated to the library and typed to this Builder.
         */
        @Override
        public ScanModelRequest.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * Sets field 16; a null value throws NullPointerException before any state changes.
         * Builder bit 0x8000 becomes the message's 0x4000 in buildPartial0, and onChanged notifies
         * a parent builder, if there is one.
         */
        public ScanModelRequest.Builder setLidNonce(String value) {
            Objects.requireNonNull(value);
            this.lidNonce_ = value;
            this.bitField0_ |= 0x8000;
            this.onChanged();
            return this;
        }

        /**
         * Field 11, builder bit 0x400. Setting "" still marks the field present, so it is written
         * out and hasLidVersion returns true on the built message.
         */
        public ScanModelRequest.Builder setLidVersion(String value) {
            Objects.requireNonNull(value);
            this.lidVersion_ = value;
            this.bitField0_ |= 0x400;
            this.onChanged();
            return this;
        }

        /**
         * Field 8, builder bit 0x80, which becomes the message's 0x40.
         */
        public ScanModelRequest.Builder setOsVersion(String value) {
            Objects.requireNonNull(value);
            this.osVersion_ = value;
            this.bitField0_ |= 0x80;
            this.onChanged();
            return this;
        }

        /**
         * Field 10, builder bit 0x200, which becomes the message's 0x100.
         */
        public ScanModelRequest.Builder setPlatform(String value) {
            Objects.requireNonNull(value);
            this.platform_ = value;
            this.bitField0_ |= 0x200;
            this.onChanged();
            return this;
        }

        /**
         * Replaces, rather than merges, the unknown fields carried into the next build.
         */
        @Override
        public final ScanModelRequest.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ScanModelProto.scanModelRequestFieldAccessorTable.ensureFieldAccessorsInitialized(ScanModelRequest.class, ScanModelRequest.Builder.class);
        }


        /**
         * Appends one log. On the plain-list path a null value is rejected before the list is
         * copied or changed; otherwise the field builder receives the value.
         */
        public ScanModelRequest.Builder addLogs(DeviceLogModel value) {
            RepeatedFieldBuilderV3<DeviceLogModel, DeviceLogModel.Builder, DeviceLogModelOrBuilder> logsBuilder = this.logsBuilder_;
            if(logsBuilder == null) {
                Objects.requireNonNull(value);
                // Copies the list first if it is shared or frozen, so no message already built
                // sees the new entry.
                this.ensureLogsIsMutable();
                this.logs_.add(value);
                this.onChanged();
            }
            else {
                logsBuilder.addMessage(value);
            }
            return this;
        }

        /**
         * Descriptor-based assignment, delegated to the library and typed to this Builder.
         */
        @Override
        public ScanModelRequest.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }


        /**
         * Builder-side descriptor, the same object that getDescriptor returns.
         */
        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return ScanModelProto.scanModelRequestDescriptor;
        }

        /**
         * Builds, then checks initialization. The message's isInitialized always returns true, so
         * the exception branch is never taken and build returns what buildPartial returns.
         */
        @Override
        public ScanModelRequest build() {
            ScanModelRequest request = this.buildPartial();
            if(!request.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(request);
            }
            return request;
        }


        @Override
        public ScanModelRequest buildPartial() {
            // The superclass constructor takes the builder's unknown fields; the two helpers below
            // copy the rest.
            ScanModelRequest request = new ScanModelRequest(this);
            this.buildPartialRepeatedFields(request);
            // Skips the per-field copy when no bit is set. On the plain-list path
            // buildPartialRepeatedFields has just cleared bit 1, so a builder holding only logs
            // skips it as well.
            if(this.bitField0_ != 0) {
                this.buildPartial0(request);
            }
            // Marks the builder as built, which the library uses to decide when a later change
            // must notify a parent builder.
            this.onBuilt();
            return request;
        }

        /**
         * There are no required fields, so a builder is always complete.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }


        /**
         * Library clone, typed to this Builder.
         */
        @Override
        public ScanModelRequest.Builder clone() {
            return super.clone();
        }

        @Override
        public ScanModelRequest getDefaultInstanceForType() {
            return ScanModelRequest.getDefaultInstance();
        }

        /**
         * Reads tag after tag and dispatches on the full tag value. A string tag that repeats
         * overwrites the earlier value, so the last occurrence wins. Each tag 10 appends another
         * log, and a tag this class does not know is kept in the unknown field set.
         */
        @Override
        public ScanModelRequest.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // A null registry throws at once, before any input is consumed.
            Objects.requireNonNull(extensionRegistry);
            int done = 0;
            // done becomes 1 only when the switch exits by break, at end of input or on an
            // end-group tag. Every recognized field continues the loop.
            while(done == 0) {
                try {
                    try {
                        int tag = input.readTag();
                        switch(tag) {
                            // tag 0 marks the end of the input
                            case 0:
                                break;
                            // Tag 10 = field 1 * 8 + 2: a nested DeviceLogModel, parsed with its
                            // own parser and the same registry.
                            case 10: {
                                DeviceLogModel model = input.readMessage(DeviceLogModel.parser(), extensionRegistry);
                                RepeatedFieldBuilderV3<DeviceLogModel, DeviceLogModel.Builder, DeviceLogModelOrBuilder> logsBuilder = this.logsBuilder_;
                                if(logsBuilder == null) {
                                    // Plain-list path: copies the list first if needed, then
                                    // appends.
                                    this.ensureLogsIsMutable();
                                    this.logs_.add(model);
                                    continue;
                                }
                                logsBuilder.addMessage(model);
                                continue;
                            }
                            case 18:
                                // readStringRequireUtf8 throws InvalidProtocolBufferException on
                                // invalid UTF-8, so every value parsed here is stored as a valid
                                // String. Bit 2 is the builder's mark for deviceUuid.
                                this.deviceUuid_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 2;
                                continue;
                            case 26:
                                this.deviceImei_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 4;
                                continue;
                            case 34:
                                this.deviceImsi_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 8;
                                continue;
                            case 42:
                                this.deviceIdfa_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 0x10;
                                continue;
                            case 50:
                                this.deviceIdfv_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 0x20;
                                continue;
                            case 58:
                                this.deviceModel_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 0x40;
                                continue;
                            case 66:
                                this.osVersion_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 0x80;
                                continue;
                            case 74:
                                this.appVersion_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 0x100;
                                continue;
                            case 82:
                                this.platform_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 0x200;
                                continue;
                            case 90:
                                this.lidVersion_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 0x400;
                                continue;
                            case 98:
                                this.lidKey_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 0x800;
                                continue;
                            case 106:
                                this.lidSingnature_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 0x1000;
                                continue;
                            case 114:
                                this.appId_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 0x2000;
                                continue;
                            case 122:
                                this.appUserId_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 0x4000;
                                continue;
                            // Tag 130 = 16 * 8 + 2, for lidNonce. On the wire it is a two-byte
                            // varint, but readTag returns it as the single int 130.
                            case 130:
                                this.lidNonce_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 0x8000;
                                continue;
                            default:
                                // parseUnknownField stores the field in the unknown set and
                                // returns true. It returns false for an end-group tag, which ends
                                // this message.
                                if(!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    break;
                                }
                                continue;
                        }
                        // Reached only through break: tag 0 or an end-group tag.
                        done = 1;
                    }
                    catch(InvalidProtocolBufferException exception) {
                        // If the exception wraps a stream IOException, that IOException is thrown
                        // instead, so stream failures keep their own type.
                        throw exception.unwrapIOException();
                    }
                }
                catch(Throwable throwable) {
                    // Fields read before the failure stay in this builder. The parser's catch
                    // blocks build the unfinished message from them with buildPartial().
                    this.onChanged();
                    throw throwable;
                }
            }
            // The success path notifies the parent once, after all fields have been read.
            this.onChanged();
            return this;
        }

        /**
         * A message of this exact type takes the typed merge. Any other Message goes through the
         * superclass's descriptor-based merge.
         */
        @Override
        public ScanModelRequest.Builder mergeFrom(Message other) {
            if(other instanceof ScanModelRequest) {
                return this.mergeRequest((ScanModelRequest)other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Copies each present string field of request over the builder's value and leaves absent
         * ones untouched. It then appends request's logs after the builder's own and merges the
         * unknown fields. Example: if the builder has deviceModel "a" and request has deviceModel
         * "b" but no osVersion, the result has "b" and keeps the builder's osVersion.
         */
        public ScanModelRequest.Builder mergeRequest(ScanModelRequest request) {
            // Merging the empty default changes nothing, so it returns early without calling
            // onChanged.
            if(request == ScanModelRequest.getDefaultInstance()) {
                return this;
            }
            if(this.logsBuilder_ == null) {
                if(!request.logs_.isEmpty()) {
                    // The builder is empty, so it shares the other message's list instead of
                    // copying it and clears bit 1. A later add then copies first, and the source
                    // message is never altered.
                    if(this.logs_.isEmpty()) {
                        this.logs_ = request.logs_;
                        this.bitField0_ &= ~1;
                    }
                    else {
                        // The builder already has logs: it copies them if needed, then appends
                        // request's logs after its own.
                        this.ensureLogsIsMutable();
                        this.logs_.addAll(request.logs_);
                    }
                    this.onChanged();
                }
            }
            else if(!request.logs_.isEmpty()) {
                // Field-builder path, with the same two cases: an empty field builder is discarded
                // and the other list is shared, while a non-empty one appends.
                if(this.logsBuilder_.isEmpty()) {
                    this.logsBuilder_.dispose();
                    this.logsBuilder_ = null;
                    this.logs_ = request.logs_;
                    this.bitField0_ &= ~1;
                    // When the library's alwaysUseFieldBuilders flag is on, a new field builder
                    // wraps the shared list. Bit 1 is clear, so the field builder is told the list
                    // may not be changed in place.
                    this.logsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? this.getLogsFieldBuilder() : null;
                }
                else {
                    this.logsBuilder_.addAllMessages(request.logs_);
                }
            }
            if(request.hasDeviceUuid()) {
                // Copies the stored object as it is, String or ByteString, and sets builder bit 2.
                this.deviceUuid_ = request.deviceUuid_;
                this.bitField0_ |= 2;
                this.onChanged();
            }
            if(request.hasDeviceImei()) {
                this.deviceImei_ = request.deviceImei_;
                this.bitField0_ |= 4;
                this.onChanged();
            }
            if(request.hasDeviceImsi()) {
                this.deviceImsi_ = request.deviceImsi_;
                this.bitField0_ |= 8;
                this.onChanged();
            }
            if(request.hasDeviceIdfa()) {
                this.deviceIdfa_ = request.deviceIdfa_;
                this.bitField0_ |= 0x10;
                this.onChanged();
            }
            if(request.hasDeviceIdfv()) {
                this.deviceIdfv_ = request.deviceIdfv_;
                this.bitField0_ |= 0x20;
                this.onChanged();
            }
            if(request.hasDeviceModel()) {
                this.deviceModel_ = request.deviceModel_;
                this.bitField0_ |= 0x40;
                this.onChanged();
            }
            if(request.hasOsVersion()) {
                this.osVersion_ = request.osVersion_;
                this.bitField0_ |= 0x80;
                this.onChanged();
            }
            if(request.hasAppVersion()) {
                this.appVersion_ = request.appVersion_;
                this.bitField0_ |= 0x100;
                this.onChanged();
            }
            if(request.hasPlatform()) {
                this.platform_ = request.platform_;
                this.bitField0_ |= 0x200;
                this.onChanged();
            }
            if(request.hasLidVersion()) {
                this.lidVersion_ = request.lidVersion_;
                this.bitField0_ |= 0x400;
                this.onChanged();
            }
            if(request.hasLidKey()) {
                this.lidKey_ = request.lidKey_;
                this.bitField0_ |= 0x800;
                this.onChanged();
            }
            if(request.hasLidSingnature()) {
                this.lidSingnature_ = request.lidSingnature_;
                this.bitField0_ |= 0x1000;
                this.onChanged();
            }
            if(request.hasAppId()) {
                this.appId_ = request.appId_;
                this.bitField0_ |= 0x2000;
                this.onChanged();
            }
            if(request.hasAppUserId()) {
                this.appUserId_ = request.appUserId_;
                this.bitField0_ |= 0x4000;
                this.onChanged();
            }
            if(request.hasLidNonce()) {
                this.lidNonce_ = request.lidNonce_;
                this.bitField0_ |= 0x8000;
                this.onChanged();
            }
            // Unknown fields from request are merged into the builder's own set rather than
            // replacing it.
            this.mergeUnknownFields(request.getUnknownFields());
            this.onChanged();
            return this;
        }

        @Override
        public final ScanModelRequest.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        /**
         * Field 9, builder bit 0x100; a null value throws NullPointerException before the field or
         * the bit changes.
         */
        public ScanModelRequest.Builder setAppVersion(String value) {
            Objects.requireNonNull(value);
            this.appVersion_ = value;
            this.bitField0_ |= 0x100;
            this.onChanged();
            return this;
        }

        /**
         * Field 5, builder bit 0x10, which becomes the message's 8.
         */
        public ScanModelRequest.Builder setDeviceIdfa(String value) {
            Objects.requireNonNull(value);
            this.deviceIdfa_ = value;
            this.bitField0_ |= 0x10;
            this.onChanged();
            return this;
        }

        /**
         * Field 6, builder bit 0x20, which becomes the message's 0x10.
         */
        public ScanModelRequest.Builder setDeviceIdfv(String value) {
            Objects.requireNonNull(value);
            this.deviceIdfv_ = value;
            this.bitField0_ |= 0x20;
            this.onChanged();
            return this;
        }

        /**
         * Field 3, builder bit 4, which becomes the message's bit 2 that hasDeviceImei tests.
         */
        public ScanModelRequest.Builder setDeviceImei(String value) {
            Objects.requireNonNull(value);
            this.deviceImei_ = value;
            this.bitField0_ |= 4;
            this.onChanged();
            return this;
        }

        /**
         * Field 4, builder bit 8, which becomes the message's 4.
         */
        public ScanModelRequest.Builder setDeviceImsi(String value) {
            Objects.requireNonNull(value);
            this.deviceImsi_ = value;
            this.bitField0_ |= 8;
            this.onChanged();
            return this;
        }

        /**
         * Field 7, builder bit 0x40, which becomes the message's 0x20.
         */
        public ScanModelRequest.Builder setDeviceModel(String value) {
            Objects.requireNonNull(value);
            this.deviceModel_ = value;
            this.bitField0_ |= 0x40;
            this.onChanged();
            return this;
        }

        /**
         * Field 2, builder bit 2, the lowest string bit, because bit 1 belongs to the logs list.
         */
        public ScanModelRequest.Builder setDeviceUuid(String value) {
            Objects.requireNonNull(value);
            this.deviceUuid_ = value;
            this.bitField0_ |= 2;
            this.onChanged();
            return this;
        }
    }
}
