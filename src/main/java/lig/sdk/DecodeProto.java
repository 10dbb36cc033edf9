/*
 * Gives the classes of the lig.sdk package short static names for the protobuf descriptors and
 * field accessor tables held in DecodeProtos. Each pair describes one message: the Descriptor
 * lists its fields, and GeneratedMessageV3 uses the FieldAccessorTable for reflective field
 * access. The fields are static final, so they are copied once when this class is first used.
 * Reading them makes DecodeProtos initialize first.
 */
package lig.sdk;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

/**
 * The descriptors of lig/sdk/decode.proto under the names its message classes use. protoc builds
 * the file descriptor at build time into DecodeProtos (src/main/proto/lig/sdk/decode.proto).
 */
final class DecodeProto {
    /**
     * The pair for the Decode message itself.
     */
    static final Descriptors.Descriptor descriptor = DecodeProtos.internal_static_lig_sdk_Decode_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = DecodeProtos.internal_static_lig_sdk_Decode_fieldAccessorTable;
    /**
     * Despite their generic upper-case names, these two hold CorrectArray's descriptor and
     * accessor table, not Decode's.
     */
    static final Descriptors.Descriptor DESCRIPTOR = DecodeProtos.internal_static_lig_sdk_CorrectArray_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable FIELD_ACCESSOR_TABLE = DecodeProtos.internal_static_lig_sdk_CorrectArray_fieldAccessorTable;
    /**
     * From here on, each descriptor is followed by the accessor table of the same message, named
     * after it.
     */
    static final Descriptors.Descriptor decodeHeadDescriptor = DecodeProtos.internal_static_lig_sdk_DecodeHead_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable decodeHeadFieldAccessorTable = DecodeProtos.internal_static_lig_sdk_DecodeHead_fieldAccessorTable;
    static final Descriptors.Descriptor decodeBodyDescriptor = DecodeProtos.internal_static_lig_sdk_DecodeBody_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable decodeBodyFieldAccessorTable = DecodeProtos.internal_static_lig_sdk_DecodeBody_fieldAccessorTable;
    static final Descriptors.Descriptor decodeRetDescriptor = DecodeProtos.internal_static_lig_sdk_DecodeRet_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable decodeRetFieldAccessorTable = DecodeProtos.internal_static_lig_sdk_DecodeRet_fieldAccessorTable;
    static final Descriptors.Descriptor deviceInfoDescriptor = DecodeProtos.internal_static_lig_sdk_DeviceInfo_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable deviceInfoFieldAccessorTable = DecodeProtos.internal_static_lig_sdk_DeviceInfo_fieldAccessorTable;
    static final Descriptors.Descriptor deviceLogModelDescriptor = DecodeProtos.internal_static_lig_sdk_DeviceLogModel_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable deviceLogModelFieldAccessorTable = DecodeProtos.internal_static_lig_sdk_DeviceLogModel_fieldAccessorTable;
    static final Descriptors.Descriptor detectLogModelRequestDescriptor = DecodeProtos.internal_static_lig_sdk_DetectLogModelRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable detectLogModelRequestFieldAccessorTable = DecodeProtos.internal_static_lig_sdk_DetectLogModelRequest_fieldAccessorTable;
    static final Descriptors.Descriptor lidSecretDescriptor = DecodeProtos.internal_static_lig_sdk_LidSecret_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable lidSecretFieldAccessorTable = DecodeProtos.internal_static_lig_sdk_LidSecret_fieldAccessorTable;
    static final Descriptors.Descriptor lightStructIndexDescriptor = DecodeProtos.internal_static_lig_sdk_LightStructIndex_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable lightStructIndexFieldAccessorTable = DecodeProtos.internal_static_lig_sdk_LightStructIndex_fieldAccessorTable;
    static final Descriptors.Descriptor osInfoDescriptor = DecodeProtos.internal_static_lig_sdk_OsInfo_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable osInfoFieldAccessorTable = DecodeProtos.internal_static_lig_sdk_OsInfo_fieldAccessorTable;
    static final Descriptors.Descriptor syncTimeResponseDescriptor = DecodeProtos.internal_static_lig_sdk_SyncTimeResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable syncTimeResponseFieldAccessorTable = DecodeProtos.internal_static_lig_sdk_SyncTimeResponse_fieldAccessorTable;
    static final Descriptors.Descriptor uint32ArrDescriptor = DecodeProtos.internal_static_lig_sdk_Uint32Arr_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable uint32ArrFieldAccessorTable = DecodeProtos.internal_static_lig_sdk_Uint32Arr_fieldAccessorTable;
    static final Descriptors.Descriptor yawAngleDescriptor = DecodeProtos.internal_static_lig_sdk_YawAngle_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable yawAngleFieldAccessorTable = DecodeProtos.internal_static_lig_sdk_YawAngle_fieldAccessorTable;

    /**
     * Private, so the class is only a holder of static fields and is never instantiated.
     */
    private DecodeProto() {
    }
}
