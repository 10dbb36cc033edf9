package tw.com.renritia.sdk.algo.utils

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object StringUtil {

    @JvmStatic
    fun format(format: String, vararg args: Any?): String = String.format(Locale.US, format, *args)

    /**
     * Lower-case hex MD5 of the UTF-8 text, or null when MD5 is unavailable.
     */
    @JvmStatic
    fun MD5(text: String): String? = try {
        String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toByteArray())))
    } catch (e: NoSuchAlgorithmException) {
        null
    }
}
