/*
 * Exposes the service's streaming decode as a plain function from a request flow to a response
 * flow.
 */
package lig.sdk

import kotlinx.coroutines.flow.Flow

internal class DetectServiceDecodeBinding(
    private val service: DetectServiceCoroutineImplBase
) : (Flow<Decode>) -> Flow<DecodeRet> {
    override operator fun invoke(requests: Flow<Decode>): Flow<DecodeRet> = service.decode(requests)
}
