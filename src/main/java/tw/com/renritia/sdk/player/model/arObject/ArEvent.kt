/*
 * Serializable holder that pairs an event's id with its list of actions and its trigger values.
 */
package tw.com.renritia.sdk.player.model.arObject

import java.io.Serializable

import tw.com.renritia.sdk.player.model.arObject.arEvents.ArAction

data class ArEvent(
        var id: Int? = null,
        var actions: ArrayList<ArAction>? = null,
        var values: ArEventValues? = null
): Serializable
