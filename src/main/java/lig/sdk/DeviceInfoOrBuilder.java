package lig.sdk;

import com.google.protobuf.MessageOrBuilder;

/**
 * What DeviceInfo and its builder answer (the device's identity).
 */
public interface DeviceInfoOrBuilder extends MessageOrBuilder {
}
