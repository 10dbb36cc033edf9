/*
 * Gives static entry points to the detection SDK. Each call forwards to the shared
 * LightLibEngine.engine and does nothing when that engine is null. Most calls are wrapped in
 * methodStart and methodStop, which log timestamped IN and OUT statistics lines. initQuicmo sets
 * up preferences, file, device and network helpers with the application context before it
 * initialises the engine, so it comes before the other calls. Methods that return an Int give 0,
 * or the mErrorCode of a caught SdkException.
 */
package tw.com.renritia.sdk.algo.engine

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager

import tw.com.renritia.sdk.algo.camera.LightLibEngine
import tw.com.renritia.sdk.algo.interfaces.QuicmoCallBack
import tw.com.renritia.sdk.algo.interfaces.SupportCallback
import tw.com.renritia.sdk.algo.interfaces.UploadStatusCallback
import tw.com.renritia.sdk.algo.log.LogManager
import tw.com.renritia.sdk.algo.utils.DeviceUtil
import tw.com.renritia.sdk.algo.utils.FileUtils
import tw.com.renritia.sdk.algo.utils.LogUtils
import tw.com.renritia.sdk.algo.utils.NetUtil
import tw.com.renritia.sdk.algo.utils.SharedPreferencesUtil
import tw.com.renritia.sdk.algo.utils.StringUtil

/**
 * 辨识管理
 */
object QuicmoManager {
    /**
     * SDK状态
     */
    enum class STATUS {
        /**
         * getStatus returns STATUS_UNKNOWN when no engine exists.
         */
        STATUS_READY, STATUS_PREVIEWING, STATUS_DETECTING, STATUS_FINISH, STATUS_UNKNOWN
    }

    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun initQuicmo(context: Application, back: QuicmoCallBack? = null): Int {
        SharedPreferencesUtil.init(context)
        FileUtils.initWithContext(context)
        DeviceUtil.initWithContext(context)
        NetUtil.getInstance().initWithContext(context)
        var error = 0
        methodStart()
        try {
            // A null engine skips init, and the method returns 0.
            LightLibEngine.engine?.init(context, back)
        } catch (e: SdkException) {
            LogUtils.output(
                """
    init error:
    ${e.message}
    """.trimIndent()
            )
            error = e.mErrorCode
        }
        methodStop()
        return error
    }

    @JvmStatic
    fun getStatus(): STATUS {
        // The status comes from the engine, and STATUS_UNKNOWN stands in when the engine is
        // missing.
        return LightLibEngine.engine?.status ?: STATUS.STATUS_UNKNOWN
    }

    @JvmStatic
    fun clearLigTagID() {
        methodStart()
        // Writing 0 clears the single ID; setLigTagID writes the same engine property.
        LightLibEngine.engine?.singleID = 0
        methodStop()
    }

    @JvmStatic
    fun clearCacheData(context: Context?): Int {
        var error = 0
        methodStart()
        // A null context skips clearing and still returns 0.
        if (null != context) {
            try {
                LightLibEngine.engine?.clearCacheData(context)
            } catch (e: SdkException) {
                LogUtils.i("" + e.message)
                LogUtils.printStackTrace(e)
                error = e.mErrorCode
            }
        }
        methodStop()
        return error
    }

    /**
     * This returns no error code; upload results come back only through the callback.
     */
    private fun uploadCEIPData(callback: UploadStatusCallback) {
        methodStart()
        LightLibEngine.engine?.uploadCEIPData(callback)
        methodStop()
    }

    @JvmStatic
    fun setLigTagID(ID: Long) {
        methodStart()
        LightLibEngine.engine?.singleID = ID
        methodStop()
    }

    @JvmStatic
    fun setProperty(key: String?, value: String) {
        LightLibEngine.engine?.setProperty(key, value)
    }

    @JvmStatic
    fun getProperty(key: String?): String {
        // An absent engine gives an empty string, and so does a null result from queryProperty.
        return LightLibEngine.engine?.queryProperty(key) ?: ""
    }

    @JvmStatic
    fun start(back: QuicmoCallBack?): Int {
        var error = 0
        methodStart()
        try {
            LightLibEngine.engine?.start(back)
        } catch (e: SdkException) {
            LogUtils.output("" + e.message)
            LogUtils.printStackTrace(e)
            error = e.mErrorCode
        }
        methodStop()
        return error
    }

    @JvmStatic
    fun stop(): Int {
        var error = 0
        methodStart()
        try {
            LightLibEngine.engine?.stopDetect()
        } catch (e: SdkException) {
            LogUtils.printStackTrace(e)
            error = e.mErrorCode
            LogUtils.i("stop error" + e.message)
        }
        methodStop()
        return error
    }

    fun setCameraOptions(aReefFinderDeviceID: Int, logLevel: Int, aPlatformType: Int, aFlagCapMode: Int){
        methodStart()
        LightLibEngine.engine?.setCameraOptions(aReefFinderDeviceID, logLevel, aPlatformType, aFlagCapMode)
        methodStop()
    }

    @JvmStatic
    fun releaseQuicmo(context: Context): Int {
        // Nothing ever changes this value, so the method returns 0.
        var error = 0
        methodStart()
        LightLibEngine.engine?.release(context)
        methodStop()
        return error
    }

    @JvmStatic
    fun isSDKSupport(callBack: SupportCallback) {
        methodStart()
        LightLibEngine.engine?.isSDKSupport(callBack)
        methodStop()
    }

    private fun methodStart() {
        // With type 1 and a time of 1000 ms, the line reads "statistics:type=1 timestamp=1000 call
        // sdk interface: -[name] IN".
        val message = StringUtil.format(
            "statistics:type=%1\$d timestamp=%2\$d call sdk interface: -[%3\$s] IN",
            1,
            System.currentTimeMillis(),
            LogUtils.methodName
        )
        // Each message is written twice: at level 3 through LogManager, and through LogUtils.i
        // with a prefix.
        LogManager.e(3, message)
        LogUtils.i("formatValue:$message")
    }

    private fun methodStop() {
        // This matches methodStart except that it ends with OUT, so each call leaves a pair of log
        // lines.
        val message = StringUtil.format(
            "statistics:type=%1\$d timestamp=%2\$d call sdk interface: -[%3\$s] OUT",
            1,
            System.currentTimeMillis(),
            LogUtils.methodName
        )
        LogManager.e(3, message)
        LogUtils.i("formatValue:$message")
    }
}
