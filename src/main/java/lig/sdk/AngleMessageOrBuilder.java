package lig.sdk;

import com.google.protobuf.MessageOrBuilder;

/**
 * What YawAngle and its builder answer (yaw, pitch and roll of the light).
 */
public interface AngleMessageOrBuilder extends MessageOrBuilder {
}
