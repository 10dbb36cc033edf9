/*
 * Wraps a coroutine service as a suspending function that forwards each log-detect request to
 * logDetect.
 */
package lig.sdk

internal class DetectServiceLogDetectBinding(
    private val service: DetectServiceCoroutineImplBase
) : suspend (DetectLogModelRequest) -> DetectLogResponse {
    override suspend operator fun invoke(request: DetectLogModelRequest): DetectLogResponse = service.logDetect(request)
}
