/*
 * Game payload filled by Gson from the JSON keys named in each SerializedName annotation; Game
 * exposes it through getData and setData, seeded from the response's data field.
 */
package tw.com.renritia.sdk.player.model

import com.google.gson.annotations.SerializedName

data class GameResponseData(
    @SerializedName("count")
    val count: Int,
    @SerializedName("total")
    val total: Int,
    @SerializedName("action_name")
    val action_name: String,
    @SerializedName("collected")
    val collected: Int,
    @SerializedName("code")
    val code: Int,
    @SerializedName("coin_quantity")
    val coinQuantity: Int,
    @SerializedName("voucher_type_id")
    val voucherTypeId: Int,
    @SerializedName("pool_id")
    val poolId: Int,
    @SerializedName("next_destination")
    val nextDestination: String
)
