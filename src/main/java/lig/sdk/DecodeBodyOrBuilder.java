package lig.sdk;

import com.google.protobuf.MessageOrBuilder;

/**
 * What DecodeBody and its builder answer (a decode request's body).
 */
public interface DecodeBodyOrBuilder extends MessageOrBuilder {
}
