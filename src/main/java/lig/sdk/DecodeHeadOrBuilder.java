package lig.sdk;

import com.google.protobuf.MessageOrBuilder;

/**
 * What DecodeHead and its builder answer (a decode request's head).
 */
public interface DecodeHeadOrBuilder extends MessageOrBuilder {
}
