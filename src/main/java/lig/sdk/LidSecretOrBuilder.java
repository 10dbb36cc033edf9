package lig.sdk;

import com.google.protobuf.MessageOrBuilder;

/**
 * What LidSecret and its builder answer (the SDK's light-ID secret).
 */
public interface LidSecretOrBuilder extends MessageOrBuilder {
}
