package lig.sdk;

import com.google.protobuf.MessageOrBuilder;

/**
 * What Coordinate and its builder answer (the light's coordinate).
 */
public interface CoordinateOrBuilder extends MessageOrBuilder {
}
