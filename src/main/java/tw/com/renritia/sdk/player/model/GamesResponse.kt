package tw.com.renritia.sdk.player.model

import com.google.gson.annotations.SerializedName

/**
 * A missing action decodes as 0, which matches no GameResponseAction.
 */
data class GamesResponse(
    @SerializedName("status")
    val status: String?, // The possible values that will be present are: “Success”,  “Done” & “Failure”
    @SerializedName("action")
    val action: Int,
    @SerializedName("game_type")
    val game_type: Int,
    @SerializedName("game_id")
    val game_id: Int,
    @SerializedName("game_name")
    val game_name: String,
    @SerializedName("data")
    val data: GameResponseData?
)
