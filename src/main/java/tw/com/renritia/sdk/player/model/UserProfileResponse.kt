/*
 * Serializable wrapper whose user stays null unless one is given.
 */
package tw.com.renritia.sdk.player.model

import java.io.Serializable

data class UserProfileResponse (
  var user: LightenARUser? = null
): Serializable
