/*
 * Loads configuration buffers into the native layer, keeps on-disk copies of them in a WH_CONFIG
 * cache folder, and reports whether the device is supported. loadLibConfig sends each config name
 * through loadCameraParams, which first feeds any cached file to setFileBufferToAlgConfig. It then
 * asks the server for the file, passing the stored Last-Modified value, and writes any new body
 * back to disk. setFileBufferToAlgConfig keeps label, model and MTCNN flags; once all three are
 * true it applies stored intrinsics and starts the camera. Support queries park their listener in
 * mSupportCallBack, and a query made before a server exists waits for querySupport or
 * giveUpQuerySupport.
 */
package tw.com.renritia.sdk.algo.camera

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import tw.com.renritia.sdk.algo.configuration.Constant
import tw.com.renritia.sdk.algo.engine.SdkException
import org.greenrobot.eventbus.EventBus
import tw.com.renritia.sdk.algo.eventbus.EventMessage
import tw.com.renritia.sdk.algo.interfaces.SupportCallback
import tw.com.renritia.sdk.algo.jni.JniUtil
import tw.com.renritia.sdk.algo.log.LogManager
import tw.com.renritia.sdk.algo.model.CameraIntrinsics
import tw.com.renritia.sdk.algo.model.LogConfig
import tw.com.renritia.sdk.algo.network.grpc.GrpcManager
import tw.com.renritia.sdk.algo.network.retrofit.APIService
import tw.com.renritia.sdk.algo.network.retrofit.RetrofitService
import tw.com.renritia.sdk.algo.network.retrofit.model.LidListResModel
import tw.com.renritia.sdk.algo.utils.DeviceUtil
import tw.com.renritia.sdk.algo.utils.FileUtils
import tw.com.renritia.sdk.algo.utils.LogUtils
import tw.com.renritia.sdk.algo.utils.SharedPreferencesUtil
import tw.com.renritia.sdk.algo.utils.ThreadPoolManager
import tw.com.renritia.sdk.scanner.BuildConfig

class NetworkTransact {

    /**
     * Appended to every config name to form the full name, which serves as preferences key, server
     * file name and map key; dots then become hyphens for the disk file, so "parameters" gives
     * "parameters.conf.e" and the file "parameters-conf-e".
     */
    private val SUFFIX = ".conf.e"
    /**
     * MTCNN buffers keyed by file name; native loading waits until this map holds as many entries
     * as Constant.MTCNN.CONFIG_FILES, and it may hold null values.
     */
    private val binDataMap = HashMap<String, ByteArray?>()
    /**
     * Full config names mapped to bytes awaiting a disk write; a present key counts as a local
     * copy in isDeviceSupport and stops loadCameraParams from requesting that file;
     * checkConfigBuffer drains it.
     */
    private val mConfigBufferMap: MutableMap<String, ByteArray> = HashMap()
    /**
     * Makes initConfig run only once per instance.
     */
    private var configLoaded = false
    /**
     * Each of these three flags holds whether its last native load returned 0; all three must be
     * true before the camera is started.
     */
    private var isLabelLoadSuccess = false
    private var isModelLoadSuccess = false
    private var isMtcnnLoadSuccess = false
    private var mLogManager: LogManager? = null
    /**
     * Count of failed or deferred network attempts, raised by request callbacks and reset to 0 by
     * a successful time sync; it bounds the requestLogLevel retries.
     */
    @Volatile
    private var mNetworkRequestTimes = 0
    /**
     * Listener for the current support query; the reporting paths in isDeviceSupport clear it
     * after one call so it fires at most once there.
     */
    private var mSupportCallBack: SupportCallback? = null
    /**
     * Stays null until a TYPE request for a brand other than DEFAULT_CONFIG answers; it is true on
     * 200 or 304 and false on 404 or 204.
     */
    var deviceStatus: Boolean? = null

    /**
     * Set when a support query found no server; querySupport retries the query and
     * giveUpQuerySupport answers UNKNOWN.
     */
    private var waitQuerySupport = false

    init {
        initLogSystem()
    }

    /**
     * Builds the same WH_CONFIG path as getFileBytes and writeConfigFile and deletes that file,
     * falling back to the root folder when there is no external cache dir; the outcome is only
     * logged.
     */
    private fun clearCameraParams(configName: String) {
        val configFullName = configName + SUFFIX
        val fName = configFullName.replace("\\.".toRegex(), "-")

        val externalCacheDir: File = FileUtils.getInstance().externalCacheDir ?: File("/")
        val configFile = File(externalCacheDir.path + File.separator + "WH_CONFIG", fName)
        LogUtils.i(
            if (FileUtils.deleteFile(configFile)) "file:" + configFile.path + " is delete success..."
            else "file:" + configFile.path + " is delete failed..."
        )
    }

    /**
     * Takes the full name with suffix; it returns null when there is no external cache dir or the
     * read throws IOException, and callers treat null as having no local copy.
     */
    private fun getFileBytes(configFullName: String): ByteArray? {
        val fName = configFullName.replace("\\.".toRegex(), "-")

        var fileBuffer: ByteArray? = null
        val externalCacheDir: File? = FileUtils.getInstance().externalCacheDir
        if (externalCacheDir != null) {
            val file = File(externalCacheDir.path + File.separator + "WH_CONFIG", fName)
            try {
                fileBuffer = FileUtils.readToByteArray(file.path)
            } catch (e: IOException) {
                LogUtils.printStackTrace(e)
            }
        }
        return fileBuffer
    }

    private fun initGrpc(domain: String?) {
        if(domain != null) {
            GrpcManager.sharedInstance().init(domain)
        }
    }

    private fun initLogSystem() {
        mLogManager = LogManager.instance
    }

    /**
     * Answers a support query without loading anything into the native layer; a local file or
     * buffered entry means SUPPORTED at once, and in both cases the callback fires only for TYPE.
     */
    private fun isDeviceSupport(configType: APIService.ConfigType, configName: String) {
        val configFullName = configName + SUFFIX
        val fileBuffer = getFileBytes(configFullName)

        if (fileBuffer != null) {
            if (configType == APIService.ConfigType.TYPE) {
                mSupportCallBack?.isSupport(SupportCallback.Status.SUPPORTED)
                mSupportCallBack = null
            }
            return
        }
        if (mConfigBufferMap.containsKey(configFullName)) {
            if (configType == APIService.ConfigType.TYPE) {
                mSupportCallBack?.isSupport(SupportCallback.Status.SUPPORTED)
                mSupportCallBack = null
            }
            return
        }

        LogUtils.i("loadCameraParams:$configName")
        val lastModfied =
            SharedPreferencesUtil.get(configFullName, "") as String

        val server = RetrofitService.getInstance().getServer()

        // With no server yet, the query is parked: the counter rises and waitQuerySupport lets
        // querySupport repeat it later.
        if (server == null) {
            mNetworkRequestTimes ++
            waitQuerySupport = true
            return
        }

        server.loadConfigFile(configType.value, configFullName, lastModfied).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val isSuccess: Boolean = response.isSuccessful
                val code: Int = response.code()
                LogUtils.e("loadConfigFile onResponse:$isSuccess call:$response code:$code")
                val responseBody = response.body()

                // For TYPE, 200 with a body or 304 gives SUPPORTED and 404 gives UNSUPPORTED; any
                // other case, such as 500 or a 200 with null body, stays UNKNOWN, and non-TYPE
                // responses return without reporting.
                var supportStatus = SupportCallback.Status.UNKNOWN
                if (code == 200 && isSuccess && responseBody != null) {
                    if (configType == APIService.ConfigType.TYPE) {
                        supportStatus = SupportCallback.Status.SUPPORTED
                    } else {
                        return
                    }
                } else if (code == 304) {
                    if (configType == APIService.ConfigType.TYPE) {
                        supportStatus = SupportCallback.Status.SUPPORTED
                    } else {
                        return
                    }
                } else if (code == 404 && configType == APIService.ConfigType.TYPE) {
                    supportStatus = SupportCallback.Status.UNSUPPORTED
                } else {
                    if (configType != APIService.ConfigType.TYPE) {
                        return
                    }
                }

                mSupportCallBack?.isSupport(supportStatus)
                mSupportCallBack = null
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // The counter only grows while it is at most NETWORK_REQUEST_NUM, so it stops at
                // 11.
                if (mNetworkRequestTimes <= NETWORK_REQUEST_NUM) {
                    mNetworkRequestTimes++
                }

                if (configType == APIService.ConfigType.TYPE) {
                    mSupportCallBack?.isSupport(SupportCallback.Status.UNKNOWN)
                    mSupportCallBack = null
                }

                // Every failure, whatever the config type, posts SERVER_ANOMALY and records it as
                // the SDK status.
                val eventMessage = EventMessage()
                eventMessage.statusCode = SdkException.StatusCode.SERVER_ANOMALY.ordinal
                EventBus.getDefault()?.post(eventMessage)
                LightLibEngine.sSdkStatus = eventMessage.statusCode
            }
        })
    }

    /**
     * Replaces any listener still pending from an earlier query.
     */
    private fun isSupportDevice(configType: APIService.ConfigType, configName: String, callback: SupportCallback?) {
        mSupportCallBack = callback
        isDeviceSupport(configType, configName)
    }

    /**
     * Throws if the name is absent or its buffer is null; it returns the native status, where
     * loadMtcnnFile treats 0 as success.
     */
    private fun loadBinFile(binFileName: String): Int {
        val binStream = binDataMap[binFileName]!!
        return JniUtil.loadConfig(binStream, binStream.size, APIService.ConfigType.MODEL)
    }

    /**
     * A cached file is fed to the native layer before any request, so the SDK can start offline;
     * the server is still asked afterwards, with the stored Last-Modified, unless a DETECT_LOCAL
     * build already has the file.
     */
    private fun loadCameraParams(configType: APIService.ConfigType, configName: String) {
        val configFullName = configName + SUFFIX
        var fileBuffer = getFileBytes(configFullName)
        val hasLocalConfigFile = (fileBuffer != null)
        if (fileBuffer != null) {
            setFileBufferToAlgConfig(fileBuffer, configName, configType)
        } else {
            // The bytes are already buffered for writing, so no request is made.
            if (mConfigBufferMap.containsKey(configFullName)) {
                LogUtils.i("containsKey:$configName")
                return
            }

            // With no local copy the stored Last-Modified is reset to empty, so the server cannot
            // answer 304 for a file that is missing on disk.
            SharedPreferencesUtil.post(configFullName, "")
        }

        LogUtils.i("loadCameraParams:$configName")
        if (hasLocalConfigFile && BuildConfig.DETECT_LOCAL) return

        val lastModfied =
            SharedPreferencesUtil.get(configFullName, "") as String

        // A null server skips the request silently, unlike isDeviceSupport, which parks the query.
        val callback = RetrofitService.getInstance().getServer()?.loadConfigFile(configType.value, configFullName, lastModfied)

        if (callback == null) return

        callback.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val isSuccess: Boolean = response.isSuccessful

                // The header is stored for every response code before the code is checked.
                val strLastModified = response.headers()["Last-Modified"]
                SharedPreferencesUtil.post(configFullName, strLastModified)
                LogUtils.e("load response:$strLastModified")

                val code: Int = response.code()
                LogUtils.e("loadConfigFile onResponse:$isSuccess call:$response code:$code")
                val responseBody = response.body()
                if (code == 200) {
                    if (!isSuccess || responseBody == null) {
                        LogUtils.i("Last-Modified requst: $configFullName code:$code no message.")
                        return
                    }

                    try {
                        fileBuffer = responseBody.bytes()
                        // When a cached copy was already fed, a downloaded update is only written
                        // to disk and reaches the native layer on a later loadCameraParams call.
                        if (!hasLocalConfigFile) {
                            setFileBufferToAlgConfig(fileBuffer, configName, configType)
                        }
                        // The write itself runs on the thread pool, so the file may not exist yet
                        // when this callback returns.
                        writeConfigFile(fileBuffer!!, configFullName)

                        if (configType == APIService.ConfigType.TYPE) {
                            // The DEFAULT_CONFIG brand posts no event and leaves deviceStatus
                            // unchanged.
                            if (configName == DEFAULT_CONFIG) {
                                return
                            }

                            deviceStatus = true
                            EventBus.getDefault()?.post(EventMessage(SdkException.StatusCode.DEVICE_IS_SUPPORTED.ordinal))
                            return
                        }
                    } catch (e: IOException) {
                        LogUtils.printStackTrace(e)
                    }
                } else if (code == 304) {
                    LogUtils.i("Last-Modified requst: $configFullName code:$code .")
                    if (configType == APIService.ConfigType.TYPE) {
                        if (configName == DEFAULT_CONFIG) {
                            return
                        }

                        deviceStatus = true
                        EventBus.getDefault()?.post(EventMessage(SdkException.StatusCode.DEVICE_IS_SUPPORTED.ordinal))
                        return
                    }
                } else if ((code == 404 || code == 204) && configType == APIService.ConfigType.TYPE) {
                    LogUtils.i("$configName not in support devices list")
                    LogManager.e(
                        6,
                        "no support device : $configName"
                    )
                    LogManager.instance?.flushBuffer()
                    deviceStatus = false
                    EventBus.getDefault()
                        ?.post(EventMessage(SdkException.StatusCode.NO_SUPPORT_DEVICE.ordinal))

                    LightLibEngine.engine?.disable()

                    try {
                        CameraManager.instance.initCamera(false)
                    } catch (e: SdkException) {
                        LogUtils.printStackTrace(e)
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                if (mNetworkRequestTimes <= NETWORK_REQUEST_NUM) {
                    mNetworkRequestTimes++
                }

                val eventMessage = EventMessage()
                eventMessage.statusCode = SdkException.StatusCode.SERVER_ANOMALY.ordinal
                EventBus.getDefault()?.post(eventMessage)
                LightLibEngine.sSdkStatus = eventMessage.statusCode
            }
        })
    }

    /**
     * Loads nothing until one buffer per MTCNN file is stored, then loads all of them in list
     * order and stops at the first nonzero status; with three files, the first two calls return
     * early and the third loads all three. The flag is set only if every load returned 0.
     */
    private fun loadMtcnnFile(filename: String, buffer: ByteArray?) {
        binDataMap[filename] = buffer
        if (binDataMap.size != Constant.MTCNN.CONFIG_FILES.size) {
            return
        }

        for (fname in Constant.MTCNN.CONFIG_FILES) {
            val err = loadBinFile(fname)
            if (err != 0) {
                return
            }
        }

        isMtcnnLoadSuccess = true
    }

    /**
     * Sends the SDK run, scan result and exception logs held by the log manager.
     */
    private fun readLogDiskCacheAndUpload() {
        LogUtils.i("upload logs by engine init ...")
        mLogManager?.uploadSDKRunLog()
        mLogManager?.uploadScanResultLog()
        mLogManager?.uploadExceptionLog()
    }

    /**
     * On success, the server log level plus one becomes the provider level, and the time offset is
     * server seconds minus local seconds; for example a timestamp of 1000 against 995500 ms local
     * gives 1000 - 995 = 5.
     */
    private fun requestLogLevel() {
        LogUtils.i("requestLogLevel start...")
        GrpcManager.sharedInstance()
            .syncTime({ response ->
                LogUtils.i(" requestLogLevel is success :$response")
                mNetworkRequestTimes = 0

                val logLevel: Int = response.logsLevel
                val timestampOffset: Long =
                    response.timestamp - System.currentTimeMillis() / 1000

                EngineDataProvider.getProvider().logLevel = logLevel + 1
                EngineDataProvider.getProvider().setTimeOffset(timestampOffset)

                LogUtils.i("requestLogLevel level:$logLevel")
                LogUtils.i("requestLogLevel getServiceTimestamp:$timestampOffset")
            }

            ) { error ->
                LogUtils.w("requestLogLevel is failed :$error")
                // Retries recursively while the counter is at most NETWORK_REQUEST_NUM; each
                // failure, retried or not, also posts SERVER_ANOMALY.
                if (mNetworkRequestTimes <= NETWORK_REQUEST_NUM) {
                    requestLogLevel()
                    mNetworkRequestTimes++
                } else {
                    EngineDataProvider.getProvider().logLevel =
                        EngineDataProvider.getProvider().logLevel
                }

                val eventMessage =
                    EventMessage()
                eventMessage.statusCode = SdkException.StatusCode.SERVER_ANOMALY.ordinal
                EventBus.getDefault()?.post(eventMessage)
                LightLibEngine.sSdkStatus = eventMessage.statusCode
            }
    }

    /**
     * Picks a branch by name before type: the label name, then any name containing the device
     * brand, then CUSTOM (JSON parsed into LogConfig), and anything else as MTCNN. The first two
     * branches throw on a null buffer. Readiness is recomputed and published after every call.
     */
    internal fun setFileBufferToAlgConfig(fileBuffer: ByteArray?, configName: String, configType: APIService.ConfigType) {
        if(configName == APIService.ConfigType.LABEL.value) {
            isLabelLoadSuccess = JniUtil.loadConfig(fileBuffer!!, fileBuffer.size, configType) == 0
        } else if (configName.contains(DeviceUtil.getDeviceBrand())){
            isModelLoadSuccess = JniUtil.loadConfig(fileBuffer!!, fileBuffer.size, configType) == 0
        } else if(configType == APIService.ConfigType.CUSTOM) {
            if(fileBuffer != null) {
                val jsonInString = String(fileBuffer, Charset.defaultCharset())
                val config = Gson().fromJson(jsonInString, LogConfig::class.java)
                EngineDataProvider.getProvider().logConfig = config
            }
        } else {
            loadMtcnnFile(configName, fileBuffer)
        }

        val configReady = isLabelLoadSuccess && isModelLoadSuccess && isMtcnnLoadSuccess
        EngineDataProvider.getProvider().setConfigFileStatus(configReady)

        LogUtils.v("loadCameraParams isLabelLoadSuccess:$isLabelLoadSuccess isModelLoadSuccess:$isModelLoadSuccess isMtcnnLoadSuccess:$isMtcnnLoadSuccess")
        // Once all flags are true, every later call repeats camera start; initCamera(true) runs
        // even when no intrinsics are stored.
        if (configReady) {
            val cameraParamObj = SharedPreferencesUtil.get(
                Constant.SPKey.CAMERA_INTRINSICS,
                CameraIntrinsics::class.java
            )
            // The as? cast yields null when nothing is stored or the object has another type, and
            // then the intrinsics step is skipped.
            val cameraIntrinsics = cameraParamObj as? CameraIntrinsics

            if (cameraIntrinsics != null) {
                JniUtil.setCameraOptimization(
                    cameraIntrinsics.fx.toFloat(),
                    cameraIntrinsics.fy.toFloat(),
                    cameraIntrinsics.cx.toFloat(),
                    cameraIntrinsics.cy.toFloat()
                )
                LogUtils.i("Reset Camera Intrinsics...；$cameraIntrinsics")


                JniUtil.setCameraOptimization(
                    cameraIntrinsics.fx.toFloat(),
                    cameraIntrinsics.fy.toFloat(),
                    cameraIntrinsics.cx.toFloat(),
                    cameraIntrinsics.cy.toFloat()
                )
                LogUtils.i("Reset Camera Intrinsics...；$cameraIntrinsics")
                LogUtils.i("config files prepared...")

                LogManager.instance?.queryLog()
            }

            try {
                CameraManager.instance.initCamera(true)
            } catch (e: SdkException) {
                LogUtils.printStackTrace(e)
            }
        }
    }

    /**
     * Returns false when no cached string exists; otherwise it parses the cached JSON into
     * LidListResModel and passes its data to the provider, where malformed JSON makes Gson throw.
     */
    private fun updateIdListByCache(): Boolean {
        val idListStr = SharedPreferencesUtil.get(Constant.SPKey.LID_LIST, "") as String
        if (idListStr.isNotEmpty()) {
            LogUtils.i("LID_LIST:$idListStr")
            val idListModel = Gson().fromJson(idListStr, LidListResModel::class.java)
            EngineDataProvider.getProvider().setIDList(idListModel.data)
        } else {
            LogUtils.i("no LID_LIST cache ...")
            return false
        }
        return true
    }

    /** Writes buffered config files to local disk. */
    fun checkConfigBuffer() {
        // The explicit iterator lets each entry be removed while iterating, so every buffer is
        // queued for writing once and then dropped.
        if (!mConfigBufferMap.isEmpty()) {
            val iterator: MutableIterator<Map.Entry<String, ByteArray>> =
                mConfigBufferMap.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val key = entry.key
                writeConfigFile(entry.value, key)
                iterator.remove()
            }
        }
    }

    /**
     * Deletes the same files loadLibConfig requests, but leaves the load flags and stored
     * Last-Modified values in place.
     */
    fun clearLibConfig() {
        for (fileName in Constant.MTCNN.CONFIG_FILES) {
            clearCameraParams(fileName)
        }

        clearCameraParams(DeviceUtil.getDeviceBrand())
        clearCameraParams(APIService.ConfigType.LABEL.value)

        clearCameraParams("parameters")
    }

    /**
     * Reports UNKNOWN for a parked query but leaves mSupportCallBack set, so a later report can
     * reach the same listener.
     */
    fun giveUpQuerySupport() {
        if (waitQuerySupport) {
            waitQuerySupport = false
            mSupportCallBack?.isSupport(SupportCallback.Status.UNKNOWN)
        }
    }

    /**
     * Order: config loading, log-level sync, log upload, then gRPC setup, which DETECT_LOCAL
     * builds skip; the domain is read before any of these run.
     */
    fun initConfig() {
        if (configLoaded) return
        configLoaded = true

        val domain = EngineDataProvider.getProvider().serverDomain

        loadLibConfig()
        requestLogLevel()
        readLogDiskCacheAndUpload()
        if (BuildConfig.DETECT_LOCAL) return

        initGrpc(domain)
    }

    fun isSDKSupport(callback: SupportCallback?) {
        isSupportDevice(APIService.ConfigType.TYPE, DeviceUtil.getDeviceBrand(), callback)
    }

    /**
     * The parameters file comes first, then the MTCNN files, the brand file and the label file;
     * the camera starts on whichever of the last three completes the flags.
     */
    fun loadLibConfig() {
        loadCameraParams(APIService.ConfigType.CUSTOM, "parameters")

        for (fileName in Constant.MTCNN.CONFIG_FILES) {
            loadCameraParams(APIService.ConfigType.MODEL, fileName)
        }

        val deviceBrand = DeviceUtil.getDeviceBrand()
        loadCameraParams(APIService.ConfigType.TYPE, deviceBrand)
        val labelType = APIService.ConfigType.LABEL
        loadCameraParams(labelType, labelType.value)
    }

    /**
     * Repeats a parked query with the listener stored when it was parked.
     */
    fun querySupport() {
        if (waitQuerySupport) {
            waitQuerySupport = false
            isSDKSupport(mSupportCallBack)
        }
    }

    /**
     * Creates the WH_CONFIG folder on the calling thread but writes on the thread pool, and
     * nothing is written if the pool instance is null; a null cache dir gives File the relative
     * path "WH_CONFIG".
     */
    fun writeConfigFile(buffer: ByteArray, completeName: String) {

        val fileName = completeName.replace("\\.".toRegex(), "-")
        LogUtils.v("file name :$completeName")

        val externalCacheDir: File? = FileUtils.getInstance().externalCacheDir
        val fileDir = File(externalCacheDir, "WH_CONFIG")
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }

        ThreadPoolManager.getInstance()?.execute {
            FileUtils.writeFile(
                fileDir.path,
                fileName,
                buffer
            )
        }
    }

    companion object {
        private const val DEFAULT_CONFIG = "SHARP_SH-Z10"
        /**
         * Limit used by the retry counter in requestLogLevel and the request callbacks.
         */
        private const val NETWORK_REQUEST_NUM = 10
        private val sDefaultDns =
            arrayOf("8.8.8.8", "208.67.222.222", "180.76.76.76", "223.5.5.5")

    }
}
