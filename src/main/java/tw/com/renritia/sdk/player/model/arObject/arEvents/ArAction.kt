/*
 * Holds an optional action id and its values, both null by default.
 */
package tw.com.renritia.sdk.player.model.arObject.arEvents

import java.io.Serializable

data class ArAction(
        var id: Int? = null,
        var values: ArActionValues? = null
) : Serializable
