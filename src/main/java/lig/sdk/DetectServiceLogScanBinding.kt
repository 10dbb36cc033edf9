/*
 * Wraps a coroutine service as a suspending function that sends scan requests to logScan.
 */
package lig.sdk

internal class DetectServiceLogScanBinding(
    private val service: DetectServiceCoroutineImplBase
) : suspend (ScanModelRequest) -> DetectLogResponse {
    override suspend operator fun invoke(request: ScanModelRequest): DetectLogResponse = service.logScan(request)
}
