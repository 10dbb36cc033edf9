/*
 * LightLibEngine is a process-wide singleton that drives the SDK lifecycle: init checks the
 * INTERNET permission, resets daily capture counters and builds the camera manager and network
 * transaction; start attaches a result callback and starts the camera; stopDetect stops it;
 * release tears everything down. The shared state is the initialized flag, mStatus, the stored
 * result callback and the static sSdkStatus, and EventBus messages are routed into the same
 * callback through onEventMessage. Calls are expected in the order init, start, stopDetect, then
 * clearCacheData or release; start reports INIT_LACK before init, and clearCacheData refuses to
 * run unless stopped.
 */
package tw.com.renritia.sdk.algo.camera

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.TextureView
import com.google.gson.Gson
import java.util.concurrent.Semaphore
import tw.com.renritia.sdk.algo.broadcast.NetStateChangeReceiver
import tw.com.renritia.sdk.algo.configuration.Constant
import tw.com.renritia.sdk.algo.deviceInfo.GetDeviceId
import tw.com.renritia.sdk.algo.engine.PermissionsChecker
import tw.com.renritia.sdk.algo.engine.QuicmoManager
import tw.com.renritia.sdk.algo.engine.SdkException
import tw.com.renritia.sdk.algo.engine.SdkException.StatusCode
import org.greenrobot.eventbus.EventBus
import tw.com.renritia.sdk.algo.eventbus.EventMessage
import org.greenrobot.eventbus.Subscribe
import tw.com.renritia.sdk.algo.interfaces.QuicmoCallBack
import tw.com.renritia.sdk.algo.interfaces.SupportCallback
import tw.com.renritia.sdk.algo.interfaces.UploadStatusCallback
import tw.com.renritia.sdk.algo.jni.JniUtil
import tw.com.renritia.sdk.algo.log.LogManager
import tw.com.renritia.sdk.algo.model.CameraIntrinsics
import tw.com.renritia.sdk.algo.model.QCMInfo
import tw.com.renritia.sdk.algo.network.grpc.GrpcManager
import tw.com.renritia.sdk.algo.utils.DateUtil
import tw.com.renritia.sdk.algo.utils.LogUtils
import tw.com.renritia.sdk.algo.utils.NetUtil
import tw.com.renritia.sdk.algo.utils.SharedPreferencesUtil
import tw.com.renritia.sdk.scanner.BuildConfig

/**
 * The constructor is private, so instances come only from the companion's engine getter.
 */
class LightLibEngine private constructor() {

    /**
     * Set only by init once the INTERNET permission is present, and cleared by disable and
     * release; start and release both check it first.
     */
    @Volatile
    private var initialized = false

    /**
     * Stays null until cameraManagerInit runs and is set back to null by release, so start,
     * stopDetect and setPreview each check it.
     */
    private var mCameraManager: IEngine? = null

    private var mDetectResultCallBack: QuicmoCallBack? = null
    /**
     * Created in init or checkNetworkPermission; while it is null, start skips the camera
     * permission check.
     */
    private var mLocalChecker: PermissionsChecker? = null// checker instance
    private var mHasInitNetworkRequest = false

    /**
     * The setter forwards every assigned value to the native layer; the initial 0 is not forwarded
     * because a property initializer bypasses the setter.
     */
    var singleID: Long =0
        set(value) {
            field = value
            JniUtil.setSingleID(field)
        }


    /**
     * Created once by networkTransactInit and only readable outside this class.
     */
    var networkTransact: NetworkTransact? = null
        private set


    private enum class Status {
        START, STOP, RESTART
    }

    /**
     * START after a successful start and STOP after stopDetect; start refuses to run while START,
     * and stopDetect and clearCacheData need STOP or START respectively.
     */
    private var mStatus = Status.STOP

    /**
     * One permit, so only one clearCacheData call clears caches at a time.
     */
    private val mSemaphore = Semaphore(1)


    /**
     * Set by uploadCEIPData and cleared by uploadFailed.
     */
    var isManualCapture = false
    @JvmField
    var mUploadStatusCallback: UploadStatusCallback? = null

    init {
        // Registered at construction so onEventMessage receives events; release unregisters it.
        EventBus.getDefault()?.register(this)
    }


    /**
     * Event handle, like callback
     *
     * @param message the received event
     */
    @Subscribe
    fun onEventMessage(message: EventMessage) {
        LogUtils.i("EventMessage:" + message.statusCode)
        // Events are compared by identity; CNAME_INIT reloads the config and CNAME_INIT_FAIL
        // abandons the support query, while any other message, including one with a null event, is
        // forwarded to the result callback by its status code.
        if (message.event != null && message.event === EventMessage.ASYN_EVENT.CNAME_INIT) {
            networkTransact?.initConfig()
        } else if (message.event != null && message.event === EventMessage.ASYN_EVENT.CNAME_INIT_FAIL) {
            networkTransact?.giveUpQuerySupport()
        } else {
            statusCallback(message.statusCode)
        }
    }


    @Throws(SdkException::class)
    private fun cameraManagerInit(context: Context) {
        // Idempotent: the shared CameraManager is set up only on the first call.
        if (mCameraManager == null) {
            CameraManager.instance.setup(context)
            mCameraManager= CameraManager.instance
        }
    }

    @Throws(SdkException::class)
    private fun networkTransactInit(context: Context) {
        // The transaction is created once, but the network receiver is registered on every call.
        if (networkTransact == null) {
            networkTransact = NetworkTransact()
            networkTransact?.initConfig()
        }

        NetStateChangeReceiver.registerReceiver(context)

        // When offline, a local-detection build falls back to the bundled library config; any
        // other build throws INTERNET_ANOMALY out of init.
        if (!NetUtil.getInstance().isConnected()) {
            if (BuildConfig.DETECT_LOCAL) {
                networkTransact?.loadLibConfig()
            } else {
                LogUtils.output("internet anomaly sth. wrong...")
                throw SdkException(StatusCode.INTERNET_ANOMALY.ordinal)
            }
        }
    }

    private fun initDeviceId() {
        GetDeviceId.getDeviceId()
    }

    private val netStateListener = object : NetStateChangeReceiver.NetStateListener {
        /**
         * internet connected
         */
        override fun onConnect() {
            if (mHasInitNetworkRequest) {
            }
        }

        /**
         * internet is disconnected
         */
        override fun disConnect() {

        }
    }

    @Throws(SdkException::class)
    private fun checkAllPermissions(): Boolean {
        return true
    }

    @Throws(SdkException::class)
    private fun checkNetworkPermission(context: Context) {
        if (mLocalChecker == null) {
            mLocalChecker = PermissionsChecker(context)
        }

        // Records LACK_INTERNET_PERMISSION in sSdkStatus before throwing; unlike checkPermission,
        // it does not notify the result callback.
        if (mLocalChecker != null && mLocalChecker!!.lackPermission(Manifest.permission.INTERNET)) {
            val code = StatusCode.LACK_INTERNET_PERMISSION
            sSdkStatus = code.ordinal
            LogUtils.output(code.toString() + "")
            throw SdkException(sSdkStatus)
        }
    }

    @Throws(SdkException::class)
    private fun checkPermission(permission: String) {
        // Each of the four listed permission names maps to its LACK_ status code; any other name
        // stays CORRECT and returns without throwing.
        var code = StatusCode.CORRECT
        when (permission) {
            Manifest.permission.INTERNET -> code = StatusCode.LACK_INTERNET_PERMISSION
            Manifest.permission.ACCESS_NETWORK_STATE -> code = StatusCode.LACK_ACCESS_NETWORK_STATE_PERMISSION
            Manifest.permission.CAMERA -> code = StatusCode.LACK_CAMERA_PERMISSION
            Manifest.permission.ACCESS_WIFI_STATE -> code = StatusCode.LACK_ACCESS_WIFI_STATE_PERMISSION
        }

        sSdkStatus = code.ordinal

        if (code !== StatusCode.CORRECT) {
            statusCallback(sSdkStatus)
            LogUtils.output(code.toString() + "")
            throw SdkException(sSdkStatus)
        }
    }

    /**
     * Reports the camera manager's status, or STATUS_UNKNOWN when there is no manager or its
     * status is null.
     */
    val status: QuicmoManager.STATUS
        get() {
            var status = QuicmoManager.STATUS.STATUS_UNKNOWN
            if (null != mCameraManager) {
                mCameraManager?.status?.let { status = it }
            }
            return status
        }

    private fun debugLogStatusInit(application: Application) {
        if (LogUtils.isDebuggable) {
            val mLogUtils = LogUtils.getInstance(application)
            mLogUtils?.start()
        }
    }

    /**
     * Sends the code with a null payload, then resets sSdkStatus to CORRECT, so sSdkStatus only
     * holds a code until the next callback.
     */
    private fun statusCallback(code: Int) {
        mDetectResultCallBack?.result(code, null)
        resetStatusCode()
    }

    private fun resetStatusCode() {
        sSdkStatus = StatusCode.CORRECT.ordinal
    }

    // init
    @Throws(SdkException::class)
    fun init(context: Application, callback: QuicmoCallBack? = null)
    {
        // When already initialized, init only logs a message.
        val msg:String
        if (initialized) {
            msg = "SDK has init.."
        } else {
            // 每天初始化計量
            val lastInitDay = SharedPreferencesUtil.get("SDK_INIT_DATE", "") as String
            val today=DateUtil.getToday()
            // On the first run or a new day, the stored date is replaced and both capture-size
            // counters are zeroed; for example, a stored date from an earlier day resets
            // Manual_CAPTURE_SIZE to 0, which DEBUG_QCM_DO_CAPTURE compares against its daily
            // limit.
            if(lastInitDay.isEmpty() || lastInitDay!=today){
                LogUtils.i("ImgBase64 lastInitDay:"+lastInitDay+" today:"+today)
                SharedPreferencesUtil.post("SDK_INIT_DATE",today)
                SharedPreferencesUtil.post("Manual_CAPTURE_SIZE",0L)
                SharedPreferencesUtil.post("AUTO_CAPTURE_SIZE",0L)
            }

            mLocalChecker=PermissionsChecker(context)
            // Without the INTERNET permission, the callback is still stored so it can receive
            // LACK_INTERNET_PERMISSION, and initialized stays false, so a later start reports
            // INIT_LACK.
            if(mLocalChecker!!.lackPermission(Manifest.permission.INTERNET)){
                if (null != callback) {
                    mDetectResultCallBack = callback
                }
                statusCallback(StatusCode.LACK_INTERNET_PERMISSION.ordinal)
                msg="please check internet permission..."
            }else {
                // The flag is set before the camera and network setup, which can still throw.
                initialized = true

                if (null != callback) {
                    mDetectResultCallBack = callback
                }

                cameraManagerInit(context)

                networkTransactInit(context)


                msg = "sdk init start, version :" + version
            }
        }

        LogUtils.output(msg)
    }

    // disable
    fun disable() {
        // Only the flag is cleared; the camera manager and receivers stay in place, start reports
        // INIT_LACK, and release returns early while the flag is false.
        initialized = false
    }

    // setPreview
    internal fun setPreview(
        activity: Activity?,
        view: TextureView?,
        back: QuicmoCallBack?
    ) {
        // Without a camera manager, nothing starts; otherwise the view is set when non-null, and
        // any SdkException from start is logged rather than rethrown.
        if (mCameraManager == null) {
            LogUtils.i("CameraManager init lack...wait")
            return
        }
        view?.let { mCameraManager?.setPreview(it) }

        try {
            start(back)
        } catch (e: SdkException) {
            LogUtils.printStackTrace(e)
        }
    }

    // release
    fun release(context: Context) {
        if (!initialized) {
            return
        }
        // The flag is cleared first, so a second release call returns immediately.
        initialized = false

        var mLoger = LogManager.instance
        mLoger?.flushBuffer()

        if (null != mCameraManager) {
            val manager = mCameraManager

            // The callback is detached before stopAll so that stopping does not report to it; a
            // stopAll failure is only logged, so the remaining teardown still runs.
            manager?.detach()

            try {
                mCameraManager?.stopAll()
            } catch (e: SdkException) {
                LogUtils.printStackTrace(e)
            }

            manager?.release()

            mCameraManager = null
        }

        EventBus.getDefault()?.unregister(this)

        LogManager.instance?.release()

        NetStateChangeReceiver.unRegisterReceiver(context)

        JniUtil.release()

        // Clearing the singleton makes the next engine access build a fresh instance, whose init
        // block registers with EventBus again.
        mLightEngine = null
    }

    // start
    @Throws(SdkException::class)
    fun start(callback: QuicmoCallBack?) {
        // The callback is stored before any check so that every statusCallback below reaches it.
        mDetectResultCallBack = callback

        //check device support
        networkTransact?.let{
            // Only an explicit false rejects the device; a null deviceStatus lets start continue.
            if(it.deviceStatus!=null && (it.deviceStatus==false)){
                callback?.result(StatusCode.NO_SUPPORT_DEVICE.ordinal,null)
                return
            }
        }

        val msg:String
        if (!initialized) {
            msg = "please init quicmo first..."

            statusCallback(StatusCode.INIT_LACK.ordinal)
        } else if (mStatus == Status.START) {
            msg = "please call stop first..."
        } else {
            // The camera permission is checked only when the checker exists.
            if(mLocalChecker!=null && mLocalChecker!!.lackPermission(Manifest.permission.CAMERA)) {
                statusCallback(StatusCode.LACK_CAMERA_PERMISSION.ordinal)
                msg = "please check camera permission..."
            }else{
                networkTransact?.checkConfigBuffer()
                if (mCameraManager != null) {
                    // The device id is fetched again when it is empty.
                    if (GetDeviceId.getDeviceId().isNullOrEmpty()) {
                        initDeviceId()
                    }

                    callback?.let{
                        mCameraManager?.attach(it)
                    }
                    mCameraManager?.init()
                    mStatus = Status.START

                    LogUtils.output("Quicmo start...")

                    // This is checked after the camera has started and mStatus is START, so the
                    // caller gets INTERNET_ANOMALY while the camera keeps running.
                    if (!NetUtil.getInstance().isConnected()) {
                        throw SdkException(StatusCode.INTERNET_ANOMALY.ordinal)
                    }
                    return
                } else {
                    msg = "CameraManager init lack...wait"
                }
            }
        }

        LogUtils.output(msg)
    }

    // stop detect
    @Throws(SdkException::class)
    fun stopDetect(){
        val msg:String
        // When already stopped, this only logs; when START but no camera manager exists, it throws
        // INIT_LACK.
        if (mStatus == Status.STOP) {
            msg = "please call start first..."
        } else {
            sSdkStatus = StatusCode.CORRECT.ordinal
            if (null == mCameraManager) {
                throw SdkException(StatusCode.INIT_LACK.ordinal)
            } else {
                // Order: flush logs, detach the callback, stop the camera, release gRPC, then mark
                // STOP; if stopAll throws, mStatus stays START.
                val mLoger = LogManager.instance
                mLoger?.flushBuffer()
                mCameraManager?.detach()
                mCameraManager?.stopAll()
                releaseGrpc()
                mStatus = Status.STOP
                msg = "Quicmo stop..."
            }
        }
        LogUtils.output(msg)
    }


    // release grpc
    private fun releaseGrpc() {
        GrpcManager.sharedInstance().release()
    }


    //設定property
    fun<T> setProperty(key:String?,info:T) {
        // A null key and any unlisted key are ignored.
        key?.let{
            when(key) {
                "IDENTITY" ->{
                    var str: String
                    if (info is String) {
                        str = info
                    } else {
                        LogUtils.output("IDENTITY value need String.class...")
                        return
                    }

                    // The limit is measured in encoded bytes, not characters; for example, 43
                    // characters that each take three bytes give 129 bytes and are rejected.
                    if (str.toByteArray().size <= 128) {
                        val mLoger = LogManager.instance
                        mLoger?.setAppUserID(str)
                    } else {
                        LogUtils.output("IDENTITY max length : 128")
                    }
                }//end of IDENTITY

                "upload_log" ->{
                    var string: String
                    if (info is String) {
                        string = info
                    } else {
                        return
                    }
                    // Writes the string as a level 3 log entry, then tries to upload the run log.
                    LogManager.e(3, string)
                    LogManager.instance?.tryUploadRunLog()
                }

                "DEBUG_QCM_DO_LOG_LEVEL" ->{
                    var debugCommand: String
                    // Accepted only while no debug collection is running; CMD_TRIG turns on debug
                    // logging for one frame.
                    if (!Camera2Controller.sIsPerforming && (info is String)) {
                        debugCommand = info
                        if (debugCommand == "CMD_TRIG") {
                            Camera2Controller.sIsDebugLog = true
                            Camera2Controller.sDebugFrameCounts = 1
                        } else {
                            LogUtils.i("DEBUG_QCM_DO_LOG_LEVEL check input value...")
                        }
                    } else {
                        LogUtils.i("DEBUG_QCM_DO_LOG_LEVEL value instance is wrong or log is collecting...")
                    }
                }

                "DEBUG_QCM_DO_CAPTURE" ->{
                    var command: String
                    if (!Camera2Controller.sIsPerforming && (info is String)) {
                        // Each rejection path below calls uploadFailed, which reports false to a
                        // pending upload callback.
                        var logConfig = EngineDataProvider.getProvider().logConfig
                        if(logConfig==null){
                            uploadFailed()
                            LogUtils.i("DEBUG_QCM_DO_CAPTURE logConfig is null...")
                            return
                        }

                        // without a configured daily limit nothing is triggered
                        val thresholdDebugPicDayMax = logConfig.thresholdDebugPicDayMax ?: return
                        val size = thresholdDebugPicDayMax[1]?.toLong() ?: return

                        val totalPhotoSize:Long = SharedPreferencesUtil.get("Manual_CAPTURE_SIZE", 0L) as Long
                        // The limit is configured in MB and the counter is kept in bytes; for
                        // example, an entry of 20 gives 20 × 1,048,576 = 20,971,520, and a counter
                        // at or above that value is over the limit.
                        val MB = 1024L*1024L
                        val overLimit = (totalPhotoSize>=size * MB)

                        command = info
                        if (command == "CMD_TRIG" && !overLimit) {
                            // This asks Camera2Controller to capture a single debug frame.
                            Camera2Controller.sIsCapturePicture = true
                            Camera2Controller.sDebugFrameCounts = 1
                        } else {
                            uploadFailed()
                            LogUtils.i("DEBUG_QCM_DO_CAPTURE check input value...")
                        }
                    } else {
                        uploadFailed()
                        LogUtils.i("DEBUG_QCM_DO_CAPTURE value instance is wrong or log is collecting...")
                    }
                }

                else -> {}
            }
        }
    }

    //get property
    fun queryProperty(key: String?):String {
        // A null or unknown key yields an empty string.
        key?.let{
            when (key) {
                "QUICMO_UUID" -> return uuid

                "VERSION" -> return version

                "DEBUG_QCM_GET_INFO" -> return debugQCMInfo

                else -> {}
            }
        }

        return ""
    }

    //clear all cached data
    @Throws(SdkException::class)
    fun clearCacheData(context: Context) {
        // Caches are cleared only after stopDetect has set STOP.
        if (mStatus != Status.STOP) {
            LogUtils.output("please call stop first...")
            return
        }

        var acquired = false
        try {
            mSemaphore.acquire()
            // The acquired flag ensures the permit is released only if it was taken; an
            // interrupted acquire is logged and clears nothing.
            acquired = true

            clearCameraOptions()

            clearLogCacheFile()

            clearAlgorithmConfig()
        } catch (e: InterruptedException) {
            LogManager.e(6, "Interrupted resetSDKConfigFile while trying to: $e")
        } finally {
            if (acquired) {
                mSemaphore.release()
            }
        }
    }

    //清除相机参数缓存
    private fun clearCameraOptions() {
        LogUtils.i("clearCacheData:clearCameraOptions")
        SharedPreferencesUtil.remove(Constant.SPKey.CAMERA_INTRINSICS)
    }

    //end of clearCameraOptions

    //清除log的cache
    private fun clearLogCacheFile() {
        val instance = LogManager.instance ?: return

        instance.clearLogCacheFiles()
    }

    //end of clearLogCacheFile

    //清除算法模型缓存
    private fun clearAlgorithmConfig() {
        // Algorithm config is cleared only in builds that do not use local detection.
        if (networkTransact != null && !BuildConfig.DETECT_LOCAL) {
            networkTransact?.clearLibConfig()
        }
    }

    //end of clearAlgorithmConfig

    //setCameraOptions
    fun setCameraOptions(fx: Int, fy: Int, cx: Int, cy: Int): Int {
        // The intrinsics are pushed to the native layer as floats and persisted under
        // CAMERA_INTRINSICS, which clearCameraOptions removes; the return value is 0 in every
        // case.
        JniUtil.setCameraOptimization(fx.toFloat(), fy.toFloat(), cx.toFloat(), cy.toFloat())

        val cameraIntrinsics = CameraIntrinsics(fx, fy, cx, cy)

        SharedPreferencesUtil.post(Constant.SPKey.CAMERA_INTRINSICS, cameraIntrinsics)

        return 0
    }

    private val version: String
        get() = "quicmo-sdk-android-5.0.0"

    private val uuid: String
        get() = GetDeviceId.getDeviceId()


    /**
     * get debug dump infomation
     *
     * @return String
     */
    private val debugQCMInfo: String
        get() {
            // Builds a JSON snapshot of the capture flag, version, log level, frame index, frame
            // interval and device id.
            val QCM = QCMInfo()
            QCM.setCapturePictureState(if (Camera2Controller.sIsCapturePicture) "yes" else "no")
            QCM.setversion(version)

            val mLoger = LogManager.instance
            QCM.setlogLevel(mLoger?.logLevel.toString())
            QCM.setframeIndex("" + Camera2Controller.sFrameIndex)
            QCM.setframeInterval("" + Camera2Controller.sFrameDuration + "ms")
            QCM.setUUID(GetDeviceId.getDeviceId())

            return Gson().toJson(QCM, QCMInfo::class.java)
        }

    fun uploadCEIPData(mUploadStatusCallback: UploadStatusCallback?){
        // The callback is stored before triggering so that every failure in the
        // DEBUG_QCM_DO_CAPTURE path can report false to it.
        this.mUploadStatusCallback=mUploadStatusCallback
        isManualCapture=true

        //Manual Capture Trig
        setProperty("DEBUG_QCM_DO_CAPTURE","CMD_TRIG" )
    }

    private fun uploadFailed(){
        // Acts only when an upload callback is set, clearing isManualCapture before reporting
        // false.
        mUploadStatusCallback?.let{
            isManualCapture=false
            it.upload(false)
        }
    }

    fun isSDKSupport(callback: SupportCallback){
        // networkTransact exists only after init, so before that this only logs.
        if(networkTransact==null){
            LogUtils.output("please init quicmo first...")
            return
        }

        networkTransact?.let{
            it.isSDKSupport(callback)
        }
    }

    companion object {
        @Volatile
        private var mLightEngine: LightLibEngine? = null

        /**
         * Holds the latest status code and returns to CORRECT after each statusCallback.
         */
        @JvmField
        @Volatile
        var sSdkStatus = StatusCode.CORRECT.ordinal

        @JvmStatic
        val engine: LightLibEngine?
            get() {
                // Double-checked locking: the volatile field lets the unsynchronized first check
                // skip the lock once an instance exists.
                if (null == mLightEngine) {
                    synchronized(LightLibEngine::class.java) {
                        if (null == mLightEngine) {
                            mLightEngine = LightLibEngine()
                        }
                    }
                }

                return mLightEngine
            }
    }

}
