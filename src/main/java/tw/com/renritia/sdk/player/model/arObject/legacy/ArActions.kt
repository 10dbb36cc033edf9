/*
 * Pairs an integer id with the ActionFields that hold that action's settings.
 */
package tw.com.renritia.sdk.player.model.arObject.legacy

import java.io.Serializable

data class ArActions(
    var id: Int,
    var fields: ActionFields
) : Serializable
