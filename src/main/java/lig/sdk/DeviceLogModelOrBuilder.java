package lig.sdk;

import com.google.protobuf.MessageOrBuilder;

/**
 * What DeviceLogModel and its builder answer (a scan log entry).
 */
public interface DeviceLogModelOrBuilder extends MessageOrBuilder {
}
