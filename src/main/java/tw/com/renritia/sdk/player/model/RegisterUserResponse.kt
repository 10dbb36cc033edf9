package tw.com.renritia.sdk.player.model

import java.io.Serializable

/**
 * Data entity holding the status and token of a user registration.
 *
 */

data class RegisterUserResponse(

    var status: String,
    var token: String

)  : Serializable
