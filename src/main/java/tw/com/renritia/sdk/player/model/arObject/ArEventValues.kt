/*
 * Holds an AR event's trigger settings, filled by Gson through the serialized names, and decides
 * whether the moments schedule matches the current time. PeriodParser turns the moments string
 * into a condition, which is checked field by field against the device calendar.
 */
package tw.com.renritia.sdk.player.model.arObject

import android.util.Log

import java.io.Serializable
import java.util.Calendar

import com.google.gson.annotations.SerializedName

import tw.com.renritia.sdk.player.model.arObject.arEvents.PeriodParser

data class ArEventValues(
        @SerializedName("activate_distance")
        var activateDistance: Float? = null,//觸發距離

        @SerializedName("distance")
        var proximityDistance: Float? = null,//觸發距離

        @SerializedName("look_at_time")
        var lookAtTime: Float? = null,//凝視時間

        @SerializedName("moments")
        var moments: String? = null,

        var periods: String? = null
): Serializable{

    // Checks whether the current time matches the periodic trigger condition in moments
    fun judgeMomentsIsTriggered():Boolean{
        val result = PeriodParser().getTriggerCondition(moments).run {
            // A null condition, or one that fails isMatchFormat, gives false without reading the
            // clock.
            if (this != null && this.isMatchFormat()) {
                var result = false

                Calendar.getInstance().let {
                    // Calendar months run 0 to 11, so one is added to give 1 to 12. DAY_OF_WEEK
                    // runs from Sunday=1 to Saturday=7, so subtracting one gives Sunday=0 to
                    // Saturday=6.
                    if (this.matchMin(it.get(Calendar.MINUTE))
                            && this.matchHou(it.get(Calendar.HOUR_OF_DAY))
                            && this.matchDay(it.get(Calendar.DAY_OF_MONTH))
                            && this.matchMon(it.get(Calendar.MONTH) + 1)
                            && this.matchWek(it.get(Calendar.DAY_OF_WEEK) - 1)) {
                        result = true
                    }
                }

                return@run result
            }else{
                return@run false
            }
        }

        Log.e("ArEventValues", "週期觸發判斷結果：[${moments}]的判定結果是=>[${if(result) "要" else "不要"}]執行")

        return result
    }
}
