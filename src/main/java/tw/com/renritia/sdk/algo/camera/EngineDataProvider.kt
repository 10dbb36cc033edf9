/*
 * Keeps SDK-wide state in one lazily created instance: app credentials, the ID list, a
 * config-complete flag, the server time offset, log settings and the current camera config.
 * Callers reach it through getProvider. setCameraConfig stores a config and, when it is non-null,
 * calls notice with CAMERA_CONFIG on every registered AsynSubscribe. getNearestSensor drains the
 * orientation queue until it finds an entry close enough in time. logConfig is filled with
 * defaults on first read while holding the instance lock.
 */
package tw.com.renritia.sdk.algo.camera

import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.math.abs
import tw.com.renritia.sdk.algo.configuration.Constant
import tw.com.renritia.sdk.algo.jni.CameraConfig
import tw.com.renritia.sdk.algo.log.LogManager
import tw.com.renritia.sdk.algo.model.LogConfig
import tw.com.renritia.sdk.algo.model.SensorInfo
import tw.com.renritia.sdk.algo.network.retrofit.model.LidListResModel
import tw.com.renritia.sdk.algo.utils.DeviceUtil
import tw.com.renritia.sdk.algo.utils.LogUtils
import tw.com.renritia.sdk.algo.utils.StringUtil

/**
 * The private constructor means getProvider is the only way to get an instance.
 */
class EngineDataProvider private constructor() {
    private var mCameraConfig: CameraConfig? = null
     val cameraConfig: CameraConfig? get() = this.mCameraConfig

    var appKey: String? = null
    var appSecret: String? = null

    var lidList: List<LidListResModel.DataBean>? = null
        private set

    var isConfigComplete: Boolean = false
        private set

    /**
     * The setter forwards each later assignment to LogManager, but the initial 5 is not forwarded
     * because an initializer writes the backing field directly.
     */
    var logLevel: Int = 5
        set(value){
            field = value
            LogManager.instance?.setLogLevel(field)
        }

    var serverDomain: String = "d.renritia.com.tw"

    // 伺服器時間校正後分差值
    var serviceTimeOffset: Long = 0
        private set

    // 感測資料佇列
    private val mOrientationQueue = ConcurrentLinkedQueue<SensorInfo>()


    private var lastCameraConfig: CameraConfig? = null
    private fun notifyCameraConfigComplete() {
        // Subscribers are called on the caller's thread, in the order they registered.
        LogUtils.e("mSubList:" + this.subscriberList.size)

        for (sub in subscriberList) {
            sub.notice(AsynSubscribe.ASYN_EVENT.CAMERA_CONFIG)
        }
    }


    private val subscriberList: ArrayList<AsynSubscribe> = ArrayList<AsynSubscribe>()

    // 取出時間差在 10000000 以內的陀螺儀資料，較舊的資料會被丟棄
    fun getNearestSensor(l: Long): FloatArray? {
        // Every poll removes its entry, matching or not, so the returned entry is consumed too.
        // For example, with l = 50000000 and entries at 30000000 then 45000000, the first differs
        // by 20000000 and is dropped, and the second differs by 5000000 and is returned. If the
        // queue runs empty, the method returns null.
        while (!mOrientationQueue.isEmpty()) {
            val sensorInfo = mOrientationQueue.poll()
            if (sensorInfo != null) {
                // abs accepts sensor timestamps either before or after l.
                if (abs(l - sensorInfo.timestamp) < 10000000L) {
                    return floatArrayOf(sensorInfo.x, sensorInfo.y, sensorInfo.z)
                }
            } else {
                LogUtils.i("not find nearest imu data...")
            }
        }
        // 沒有找到陀螺儀資料
        return null
    }


    fun addAsynSubscribe(sub: AsynSubscribe) {
        // 避免重複訂閱
        if (!subscriberList.contains(sub)) {
            // contains uses equals, so a subscriber equal to one already in the list is not added
            // again.
            subscriberList.add(sub)
        }
    }

    fun removeAsynSubscribe(sub: AsynSubscribe) {
        subscriberList.remove(sub)
    }

    fun setConfigFileStatus(isConfigComplete: Boolean) {
        this.isConfigComplete = isConfigComplete
    }

    fun setIDList(lidList: List<LidListResModel.DataBean>?) {
        this.lidList = lidList
    }

    fun setTimeOffset(serviceTimeOffset: Long) {
        this.serviceTimeOffset = serviceTimeOffset
    }



    /**
     * This class only ever sends CAMERA_CONFIG.
     */
    interface AsynSubscribe {

        enum class ASYN_EVENT{
            CAMERA_CONFIG,
            LABEL,
            MODEL
        }
        fun notice(event: ASYN_EVENT)
    }

    private var mLogConfig: LogConfig? = null

    // 可以設定新的config
    var logConfig: LogConfig?
        get() {
            // The lock makes concurrent first reads build a single default LogConfig. Each setting
            // is a list that starts with its key, followed by its value or values.
            synchronized(this) {
                if (mLogConfig == null) {
                    mLogConfig = LogConfig()
                    val threshold_debug_pic = mutableListOf<String>()
                    threshold_debug_pic.add("THRESHOLD_DEBUG_PIC_DAY_MAX")
                    threshold_debug_pic.add("10")
                    mLogConfig?.thresholdDebugPicDayMax = threshold_debug_pic
                    val threshold_exception_pic = mutableListOf<String>()
                    threshold_exception_pic.add("THRESHOLD_EXCEPTION_PIC_DAY_MAX")
                    threshold_exception_pic.add("100")
                    mLogConfig?.thresholdExceptionPicDayMax = threshold_exception_pic
                    val config_version = mutableListOf<String>()
                    config_version.add("CONFIG_VERSION")
                    config_version.add("v0.1")
                    config_version.add("65e9ab3f2fe408f533a10119d758f081")
                    mLogConfig?.configVersion = config_version
                    val quality_jpg_pic = mutableListOf<String>()
                    quality_jpg_pic.add("QUALITY_JPG_PIC")
                    quality_jpg_pic.add("0.7")
                    mLogConfig?.qualityJpgPic = quality_jpg_pic
                }
                return mLogConfig
            }
        }
        set(value) {
            // Setting null makes the next read rebuild the defaults.
            synchronized(this) { mLogConfig = value }
        }


    companion object {
        @Volatile
        private var mInstance: EngineDataProvider? = null

        @JvmStatic
        fun getProvider(): EngineDataProvider {
             // This is double-checked locking: the volatile field lets later calls skip the lock
             // once the instance exists.
             if (mInstance == null) {
                 synchronized(EngineDataProvider::class.java) {
                     if (mInstance == null) {
                         mInstance = EngineDataProvider()
                     }
                 }
             }
            return mInstance!!
        }
    }

    fun getLidSignature(): String {
        val metaData = DeviceUtil.getMetaData(Constant.MetaData.QUICMO_SECRET)
        // A null appKey is concatenated as the text "null". When MD5 returns null, the method
        // returns an empty string.
        val signature = StringUtil.MD5(appKey + metaData)
        return signature ?: ""
    }

    /**
     * A null config clears both fields without notifying any subscribers.
     */
    fun setCameraConfig(cameraConfig_:CameraConfig?){
        lastCameraConfig = cameraConfig_
        mCameraConfig = cameraConfig_
        if(cameraConfig_!=null) {
            notifyCameraConfigComplete()
        }
    }


}
