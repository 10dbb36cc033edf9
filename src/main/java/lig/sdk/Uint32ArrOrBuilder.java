package lig.sdk;

import com.google.protobuf.MessageOrBuilder;

/**
 * What Uint32Arr and its builder answer (one code symbol).
 */
public interface Uint32ArrOrBuilder extends MessageOrBuilder {
}
