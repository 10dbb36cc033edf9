package lig.sdk;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

/**
 * The descriptors of lig/sdk/sdk.proto under the names Coordinate uses; protoc builds them at
 * build time into SdkProtos.
 */
final class SdkProto {
    static final Descriptors.Descriptor coordinateDescriptor = SdkProtos.internal_static_lig_sdk_Coordinate_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable coordinateFieldAccessorTable = SdkProtos.internal_static_lig_sdk_Coordinate_fieldAccessorTable;

    private SdkProto() {
    }
}
