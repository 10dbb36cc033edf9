/*
 * Serializable holder of a user's optional coin count and vouchers.
 */
package tw.com.renritia.sdk.player.model

import java.io.Serializable

data class LightenARUser(
    var coins: Int? = null,
    var vouchers: List<Voucher>? = null
) : Serializable
