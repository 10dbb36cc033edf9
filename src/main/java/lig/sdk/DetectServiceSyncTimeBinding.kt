/*
 * Wraps a coroutine service as a suspending function that forwards an empty request to syncTime.
 */
package lig.sdk

import lig.Common

internal class DetectServiceSyncTimeBinding(
    private val service: DetectServiceCoroutineImplBase
) : suspend (Common.Empty) -> SyncTimeResponse {
    override suspend operator fun invoke(request: Common.Empty): SyncTimeResponse = service.syncTime(request)
}
