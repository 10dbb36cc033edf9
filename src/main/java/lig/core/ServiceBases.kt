package lig.core

/** The coroutine bases of the definition and user services, which protoc's grpc-kotlin plugin makes. */
typealias DefinitionServiceCoroutineImplBase = DefinitionServiceGrpcKt.DefinitionServiceCoroutineImplBase
typealias UserServiceCoroutineImplBase = UserServiceGrpcKt.UserServiceCoroutineImplBase
