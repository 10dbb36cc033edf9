package lig.sdk;

import com.google.protobuf.MessageOrBuilder;

/**
 * What LightStructIndex and its builder answer (the light's struct index).
 */
public interface LightStructIndexOrBuilder extends MessageOrBuilder {
}
