package lig.sdk

/** The coroutine base of the detect service, which protoc's grpc-kotlin plugin makes from decode_service.proto. */
typealias DetectServiceCoroutineImplBase = DetectServiceGrpcKt.DetectServiceCoroutineImplBase
