/*
 * Voucher record whose snake_case JSON keys map via SerializedName.
 */
package tw.com.renritia.sdk.player.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * isUsed defaults to false, and every other field defaults to null.
 */
data class Voucher (
  var id: Int ? = null,
  @SerializedName("exchange_end_time") var exchangeEndTime: String ? = null,
  @SerializedName("is_used") var isUsed: Boolean = false,
  @SerializedName("voucher_type_id") var voucherTypeId: Int ? = null,
  @SerializedName("user_code_name") var userCodeName: String ? = null,
  var serial: String? = null
): Serializable
