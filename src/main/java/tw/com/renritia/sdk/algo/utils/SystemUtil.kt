/*
 * Reports the device brand and model exactly as the platform's Build constants hold them.
 */
package tw.com.renritia.sdk.algo.utils

import android.os.Build

object SystemUtil {

    @JvmStatic
    fun getDeviceBrand(): String = Build.BRAND

    @JvmStatic
    fun getSystemModel(): String = Build.MODEL
}
