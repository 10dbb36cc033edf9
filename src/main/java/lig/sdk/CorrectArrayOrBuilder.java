package lig.sdk;

import com.google.protobuf.MessageOrBuilder;

/**
 * What CorrectArray and its builder answer (the correction array).
 */
public interface CorrectArrayOrBuilder extends MessageOrBuilder {
}
