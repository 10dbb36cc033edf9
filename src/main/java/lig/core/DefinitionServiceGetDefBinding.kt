/*
 * Wraps a coroutine service as a suspending function that forwards each empty request to getDef.
 */
package lig.core

import lig.Common

internal class DefinitionServiceGetDefBinding(
    private val service: DefinitionServiceCoroutineImplBase
) : suspend (Common.Empty) -> Definitions.DefinitionResponse {
    override suspend operator fun invoke(request: Common.Empty): Definitions.DefinitionResponse = service.getDef(request)
}
