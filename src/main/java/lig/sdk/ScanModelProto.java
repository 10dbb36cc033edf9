package lig.sdk;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

/**
 * The descriptors of lig/sdk/scan_model.proto under the names ScanModelRequest uses; protoc
 * builds them at build time into ScanModelProtos.
 */
final class ScanModelProto {
    static final Descriptors.Descriptor scanModelRequestDescriptor = ScanModelProtos.internal_static_lig_sdk_ScanModelRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable scanModelRequestFieldAccessorTable = ScanModelProtos.internal_static_lig_sdk_ScanModelRequest_fieldAccessorTable;

    private ScanModelProto() {
    }
}
