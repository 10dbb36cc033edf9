/*
 * Reports device descriptors (brand joined with model by an underscore, SDK level, a device id)
 * and reads string entries from the app's manifest metadata. It also computes lowercase MD5 hex
 * digests. initWithContext has to run first, because it fills the cached metadata Bundle that
 * getMetaData reads.
 */
package tw.com.renritia.sdk.algo.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import java.security.MessageDigest
import tw.com.renritia.sdk.algo.deviceInfo.GetDeviceId

object DeviceUtil {

    @JvmStatic
    fun getDeviceBrand() = SystemUtil.getDeviceBrand() + "_" + SystemUtil.getSystemModel()

    @JvmStatic
    fun getOSVersion() = Build.VERSION.SDK_INT

    fun getIMEI() = GetDeviceId.getDeviceId()

    fun getIMSI() = ""

    private var appMetadata: Bundle? = null
    /**
     * Returns "" when initWithContext has not run yet or the key is absent. It also returns ""
     * when Bundle.getString yields null because the stored value is not a String.
     */
    fun getMetaData(key: String?): String = try {
        appMetadata?.getString(key)
    } catch (e: PackageManager.NameNotFoundException) {
        LogUtils.printStackTrace(e)
        ""
    } ?: ""

    @Throws(PackageManager.NameNotFoundException::class)
    fun initWithContext(context: Context) {
        // From API 33 on, getApplicationInfo takes ApplicationInfoFlags, and the int-flag overload
        // is used below that level.
        val info = if (Build.VERSION.SDK_INT >= 33) {
            context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            )
        } else {
            context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
        }
        appMetadata = info.metaData
    }

    /**
     * The comparison is strict, so passing the current SDK level returns false.
     */
    fun isUpperVersion(version: Int): Boolean {
        return Build.VERSION.SDK_INT > version
    }

    fun md5(string: String): String {
        val messageDigest: MessageDigest? = try {
            MessageDigest.getInstance("MD5")
        } catch (e: Exception) {
            LogUtils.printStackTrace(e)
            return ""
        }
        if (messageDigest == null) {
            return ""
        }
        messageDigest.update(string.toByteArray())
        val digest = messageDigest.digest()
        val hexString = StringBuilder()
        for (bt in digest) {
            // Bytes are signed, so masking maps them to 0..255; for example, byte -1 becomes 255,
            // which renders as "ff".
            val number = 0xFF and bt.toInt()
            // Values below 16 get a leading zero (0x0a gives "0a"), so each byte gives two
            // characters and the digest is 32 characters.
            if (number < 16) {
                hexString.append("0")
            }
            hexString.append(Integer.toHexString(number))
        }
        return hexString.toString()
    }
}
