package lig.sdk;

import com.google.protobuf.MessageOrBuilder;

/**
 * What OsInfo and its builder answer (the device's OS).
 */
public interface OsInfoOrBuilder extends MessageOrBuilder {
}
