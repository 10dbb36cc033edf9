/*
 * Buffers SDK run logs and scan results in memory, persists them as CSV files in two directories
 * under the external cache, and uploads them over a Retrofit endpoint or gRPC. New entries go into
 * a record list while an upload list is sent, and when the record list fills, the two references
 * swap roles. A HandlerThread timer checks every 10 seconds and uploads any pending run-log or
 * scan entries. Without a network connection, or after a failed in-memory upload, entries are
 * written to the newest file in a directory that is capped by both size and file count. Disk
 * batches are drained oldest-first, one file per request, and volatile flags skip a new start on a
 * path while that path is already running.
 */
package tw.com.renritia.sdk.algo.log

import android.os.Build
import android.os.Handler
import android.os.HandlerThread

import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.LinkedList

import lig.sdk.DetectLogModel
import lig.sdk.DetectLogModelRequest
import lig.sdk.DeviceLogModel
import lig.sdk.ScanModelRequest

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tw.com.renritia.sdk.algo.camera.EngineDataProvider
import tw.com.renritia.sdk.algo.camera.LightLibEngine
import tw.com.renritia.sdk.algo.deviceInfo.GetDeviceId
import tw.com.renritia.sdk.algo.engine.SdkException
import org.greenrobot.eventbus.EventBus
import tw.com.renritia.sdk.algo.eventbus.EventMessage
import tw.com.renritia.sdk.algo.jni.BaseQuicmoInfo
import tw.com.renritia.sdk.algo.jni.JniUtil
import tw.com.renritia.sdk.algo.network.grpc.GrpcManager
import tw.com.renritia.sdk.algo.network.grpc.IAlgLogCallbackListener
import tw.com.renritia.sdk.algo.network.retrofit.RetrofitService
import tw.com.renritia.sdk.algo.network.retrofit.model.ResponseModel
import tw.com.renritia.sdk.algo.network.retrofit.model.SDKRunLogRequestBody
import tw.com.renritia.sdk.algo.network.retrofit.model.UserRequestBody
import tw.com.renritia.sdk.algo.utils.CSVUtils
import tw.com.renritia.sdk.algo.utils.DateUtil
import tw.com.renritia.sdk.algo.utils.DeviceUtil
import tw.com.renritia.sdk.algo.utils.FileUtils
import tw.com.renritia.sdk.algo.utils.LogUtils
import tw.com.renritia.sdk.algo.utils.NetUtil
import tw.com.renritia.sdk.algo.utils.ThreadPoolManager

/**
 * Singleton reached only through instance; constructing it creates both log directories, starts
 * the timer thread and registers the native log listener, so the first access carries those side
 * effects.
 */
class LogManager private constructor() {
    companion object {
        /**
         * Thresholds compared against mLogLevel by e/w/i/d/v; a call passes when mLogLevel is at
         * or below its level.
         */
        const val VERBOSE = 2
        const val DEBUG = 3
        const val INFO = 4
        const val WARN = 5
        const val ERROR = 6

        /**
         * Source tags passed as the first argument of e/w/i/d/v.
         */
        const val FROM_ALG = 1
        const val FROM_CAMERA = 2
        const val FROM_STATISTICS = 3
        const val FROM_PICS = 4
        const val FROM_ADAPTOR = 5
        const val FROM_ERROR = 6

        private const val S_SCAN_FILE_NAME = "scanlog"
        private const val S_RUN_FILE_NAME_PREFIX = "runlog"

        /**
         * Caps how many files each log directory keeps: once 10 exist, the oldest is deleted
         * before a file to write is chosen.
         */
        private const val MAX_TOTAL_FILE_SIZE = 10L
        /**
         * Retry limit checked with <= against the shared counter, so up to 11 retries run before
         * the server-anomaly event is posted.
         */
        private const val NETWORK_REQUEST_NUM = 10
        /**
         * Run-log entries held in the record list before it is swapped out for upload.
         */
        private const val MAX_CACHE_LENGTH: Long = 20
        /**
         * 1 MiB limit a log file may reach before a new file is started.
         */
        private const val MAX_CACHE_SIZE: Long = 1024 * 1024

        /**
         * Timer period in milliseconds (10 s) between checkLogStatus runs.
         */
        private const val MAX_TIME_INTERVAL = 10 * 1000
        /**
         * Scan results collected before the detect lists swap and an upload starts.
         */
        private const val MAX_SCAN_RESULT_SIZE = 5
        /**
         * Maximum native log strings kept in mAlgLogCache; beyond it the oldest is dropped.
         */
        private const val MAX_LOGCACHE_SIZE = 32

        private var sLogManager: LogManager? = null
        /**
         * Shared threshold for every level call; 0 lets all five levels through until setLogLevel
         * changes it.
         */
        private var mLogLevel = 0

        /**
         * Lazily creates the singleton under the companion lock; after the getter runs,
         * sLogManager is always non-null even though the type is nullable.
         */
        @JvmStatic
        val instance: LogManager?
            @Synchronized get() {
                if (sLogManager == null) {
                    sLogManager = LogManager()
                }
                return sLogManager
            }

        /**
         * The level functions do nothing until instance has been read once, because they check
         * sLogManager without creating it. Example: with mLogLevel 4 (INFO), e, w and i pass,
         * while d and v are dropped.
         */
        @JvmStatic
        fun e(from: Int, message: String) {
            if (sLogManager != null && mLogLevel <= ERROR) {
                sLogManager!!.appendRunLogBuffer(from, message)
            }
        }

        @JvmStatic
        fun w(from: Int, message: String) {
            if (sLogManager != null && mLogLevel <= WARN) {
                sLogManager!!.appendRunLogBuffer(from, message)
            }
        }

        fun i(from: Int, message: String) {
            if (sLogManager != null && mLogLevel <= INFO) {
                sLogManager!!.appendRunLogBuffer(from, message)
            }
        }

        fun d(from: Int, message: String) {
            if (sLogManager != null && mLogLevel <= DEBUG) {
                sLogManager!!.appendRunLogBuffer(from, message)
            }
        }

        fun v(from: Int, message: String) {
            if (sLogManager != null && mLogLevel <= VERBOSE) {
                sLogManager!!.appendRunLogBuffer(from, message)
            }
        }
    }

    /**
     * Running count of characters in run-log descriptions added since the last upload or file
     * rollover; queryLogFiles compares it with the free space left in the newest file.
     */
    @Volatile
    private var mMsgLen = 0L
    /**
     * Scratch buffer reused by mLogCallbackListener and emptied at the start of each callback.
     */
    private var mLogBuf: StringBuffer = StringBuffer()
    private var mLogManagerBackground: HandlerThread? = null
    private var mTimerHandler: Handler? = null
    private lateinit var mScanFile: File
    private lateinit var mRunLogFile: File

    private var mAppUserID: String? = null
    /**
     * Bounded FIFO of joined native log batches, drained by uploadCacheLog.
     */
    private val mAlgLogCache: ArrayList<String> = ArrayList(MAX_LOGCACHE_SIZE)

    /**
     * 现在写入日志对象
     */
    @Volatile
    private var mRunLogRecordList: MutableList<SDKRunLogRequestBody.LogsEntity>? = null

    /**备份日志**/
    @Volatile
    private var mRunLogBackupList: MutableList<SDKRunLogRequestBody.LogsEntity>? = null

    /**待上传日志**/
    @Volatile
    private var mRunLogUploadList: MutableList<SDKRunLogRequestBody.LogsEntity>? = null
    /**
     * Backing list created by addRunLog; the record and upload references point at it or at
     * mRunLogBackupList, and before the first swap all three name this same list.
     */
    @Volatile
    private var mRunLogList: MutableList<SDKRunLogRequestBody.LogsEntity>? = null

    /**
     * 现在需要写入日志对象
     */
    private var mDetectResultRecordList: LinkedList<UserRequestBody.LogsEntity>? = null

    /**
     * 探测结果待上传对象
     */
    private var mDetectResultUPloadList: LinkedList<UserRequestBody.LogsEntity>? = null

    /**
     * Single-flight flag for the run-log path, set by tryUploadRunLog or uploadSDKRunLog and
     * cleared when a request ends or nothing is left to send.
     */
    @Volatile
    private var isRunLogUploading = false

    @Volatile
    private var isScanLogUploading = false

    @Volatile
    private var isExceptionLogUploading = false

    /**
     * Retry count shared by the run, scan and exception upload paths; this class only ever
     * increments it.
     */
    private var mNetworkRequestTimes = 0

    /**
     * Joins one callback's strings with no separator into a single entry, skips an empty result,
     * and evicts the oldest entry when 32 are already cached.
     */
    private val mLogCallbackListener = object: IAlgLogCallbackListener {
        override fun onLogsCallback(logList: MutableList<String>) {
            if (logList != null && logList.isNotEmpty()) {
                mLogBuf.setLength(0)
                logList.forEach { log ->
                    mLogBuf.append(log)
                }
                val logStr = mLogBuf.toString()
                if (logStr.isNotEmpty()) {
                    if (mAlgLogCache.size >= MAX_LOGCACHE_SIZE) {
                        mAlgLogCache.removeAt(0)
                    }
                    mAlgLogCache.add(logStr)
                }
            }
        }
    }

    /**
     * Reposts itself after each check, so checks repeat every 10 seconds on the background looper
     * until stopTimerThread removes the callbacks.
     */
    private val mTimerRunnable = object : Runnable {
        override fun run() {
            checkLogStatus()
            mTimerHandler!!.postDelayed(this, MAX_TIME_INTERVAL.toLong())
        }
    }

    /**
     * Fixed pair of lists that recordDetect alternates between as record and upload targets.
     */
    private val mDetectResultList = LinkedList<UserRequestBody.LogsEntity>()
    private val mDetectResultCacheList = LinkedList<UserRequestBody.LogsEntity>()

    /**
     * Both directories are created under the external cache dir, and the timer's first check runs
     * 10 s after construction.
     */
    init {
        val externalFile = FileUtils.getInstance().externalCacheDir
        LogUtils.e("externalFile：${externalFile?.path}")
        mScanFile = File(externalFile, S_SCAN_FILE_NAME)
        if (!mScanFile.exists()) {
            mScanFile.mkdirs()
        }
        mRunLogFile = File(externalFile, S_RUN_FILE_NAME_PREFIX)
        if (!mRunLogFile.exists()) {
            mRunLogFile.mkdirs()
        }
        e(DEBUG, "cpu:${Build.HARDWARE}")
        startTimerThread()
        JniUtil.addLogListener(mLogCallbackListener)
    }

    private fun appendRunLogBuffer(errorType: Int, message: String) {
    }

    /**
     * 定时检测：有待上传的运行日志或探测结果时尝试上传
     */
    private fun checkLogStatus() {
        // Only a non-empty record list triggers an upload; each try method then sends its upload
        // list, which before the first swap is the same list.
        if (mRunLogRecordList != null && !mRunLogRecordList!!.isEmpty()) {
            tryUploadRunLog()
        }
        if (mDetectResultRecordList != null && !mDetectResultRecordList!!.isEmpty()) {
            tryUploadDetectLog()
        }
    }

    /**
     * 追加运行日志 error
     * */
    private fun addRunLog(errorType: Int, errorDesc: String?, recordDate: String, latitude: Double,
                          longitude: Double, lidLogModel: Int) {
        // Null or empty descriptions are ignored. The first accepted entry creates the shared list
        // and points all three references at it.
        if (errorDesc == null || errorDesc.isEmpty()) {
            return
        }
        if (mRunLogList == null) {
            mRunLogList = ArrayList()
            mRunLogRecordList = mRunLogList
            mRunLogUploadList = mRunLogList
        }
        val logsEntity = SDKRunLogRequestBody.LogsEntity()
        logsEntity.errorType = errorType
        logsEntity.errorDesc = errorDesc.trim { it <= ' ' }
        // Counts characters of the trimmed text, not bytes.
        mMsgLen += logsEntity.errorDesc.length
        LogUtils.e("mMsgLen:$mMsgLen")
        logsEntity.recordDate = recordDate
        logsEntity.latitude = latitude
        logsEntity.longitude = longitude
        logsEntity.lidLogModel = lidLogModel
        mRunLogRecordList!!.add(logsEntity)
        LogUtils.i("writeRunLogList:${mRunLogRecordList!!.size} status:${isRunLogUploading}")
        // At 20 entries, if no run-log upload is in flight, the roles swap: the full list becomes
        // the upload list and the other list receives new entries. Example: after 20 adds to
        // mRunLogList, uploads target mRunLogList and records go to the backup, and the next swap
        // reverses this. No upload starts here; the timer picks it up.
        if (mRunLogRecordList!!.size >= MAX_CACHE_LENGTH && !isRunLogUploading) {
            if (mRunLogBackupList == null) {
                mRunLogBackupList = ArrayList()
            }
            if (mRunLogRecordList === mRunLogList) {
                mRunLogUploadList = mRunLogList
                mRunLogRecordList = mRunLogBackupList
            } else {
                mRunLogUploadList = mRunLogBackupList
                mRunLogRecordList = mRunLogList
            }
        }
    }

    /**
     * Builds the Retrofit body with device identity fields, setting IMEI and IMSI only when they
     * are non-empty. The engine must exist because its VERSION is read through engine!!. A null
     * mAppUserID becomes the text "null" through string concatenation.
     */
    private fun builderRunLogRequestBody(logList: List<SDKRunLogRequestBody.LogsEntity>?): SDKRunLogRequestBody {
        val requestBody = SDKRunLogRequestBody()
        requestBody.deviceUuid = GetDeviceId.getDeviceId()
        var imei = DeviceUtil.getIMEI()
        if (!imei.isEmpty()) {
            requestBody.deviceImei = imei
        }
        var imsi = DeviceUtil.getIMSI()
        if (!imsi.isEmpty()) {
            requestBody.deviceImsi = imsi
        }
        requestBody.deviceIdfa = ""
        requestBody.deviceIdfv = ""
        requestBody.lidVersion = LightLibEngine.engine!!.queryProperty("VERSION")
        requestBody.deviceModel = DeviceUtil.getDeviceBrand()
        requestBody.osVersion="" + DeviceUtil.getOSVersion()
        requestBody.appVersion = ""
        requestBody.platform = "android"
        requestBody.appUserId= "" + mAppUserID
        requestBody.logs = logList
        requestBody.lidNonce = ""
        requestBody.logsLevel = EngineDataProvider.getProvider().logLevel
        return requestBody
    }

    /**
     * gRPC counterpart of builderRunLogRequestBody with the same device fields; each entry keeps
     * only its error type, description, date and lidLogModel (as text), and latitude and longitude
     * are not carried.
     */
    private fun buildDetectLogModel(logList: List<SDKRunLogRequestBody.LogsEntity>?): DetectLogModelRequest {
        val detectModelRequest = DetectLogModelRequest.newBuilder()
        detectModelRequest.setDeviceUuid(GetDeviceId.getDeviceId())
        val imei = DeviceUtil.getIMEI()
        if (imei.isNotEmpty()) {
            detectModelRequest.setDeviceImei(imei)
        }
        val imsi = DeviceUtil.getIMSI()
        if (imsi.isNotEmpty()) {
            detectModelRequest.setDeviceImsi(imsi)
        }
        detectModelRequest.setDeviceIdfa("")
        detectModelRequest.setDeviceIdfv("")
        detectModelRequest.setLidVersion(LightLibEngine.engine!!.queryProperty("VERSION"))
        detectModelRequest.setDeviceModel(DeviceUtil.getDeviceBrand())
        detectModelRequest.setOsVersion("" + DeviceUtil.getOSVersion())
        detectModelRequest.setAppVersion("")
        detectModelRequest.setPlatform("android")
        detectModelRequest.setAppUserId("" + mAppUserID)
        detectModelRequest.setLidNonce("")
        detectModelRequest.setLogsLevel(EngineDataProvider.getProvider().logLevel)

        logList?.forEach{ log ->
            DetectLogModel.newBuilder().also {
                it.errorType = log.errorType
                it.errorDesc = log.errorDesc
                it.recordDate = log.recordDate
                it.lidLogModel = log.lidLogModel.toString()
                detectModelRequest.addLogs(it.build())
            }
        }
        return detectModelRequest.build()
    }

    /**
     * Builds the gRPC scan request with one DeviceLogModel per entry, holding coordinates, lid as
     * Int and date; unlike the other two builders it sets neither an app user ID nor a log level.
     */
    private fun buildScanLogModelRequest(logList: List<UserRequestBody.LogsEntity>): ScanModelRequest {
        val scanModelRequest = ScanModelRequest.newBuilder()
        scanModelRequest.setDeviceUuid(GetDeviceId.getDeviceId())
        val imei = DeviceUtil.getIMEI()
        if (imei.isNotEmpty()) {
            scanModelRequest.setDeviceImei(imei)
        }
        val imsi = DeviceUtil.getIMSI()
        if (imsi.isNotEmpty()) {
            scanModelRequest.setDeviceImsi(imsi)
        }
        scanModelRequest.setDeviceIdfa("")
        scanModelRequest.setDeviceIdfv("")
        scanModelRequest.setLidVersion(LightLibEngine.engine!!.queryProperty("VERSION"))
        scanModelRequest.setDeviceModel(DeviceUtil.getDeviceBrand())
        scanModelRequest.setOsVersion("" + DeviceUtil.getOSVersion())
        scanModelRequest.setAppVersion("")
        scanModelRequest.setPlatform("android")
        scanModelRequest.setLidNonce("")

        LogUtils.i("writeRunLogList: times:${logList.size}")
        logList.forEach { log ->
            DeviceLogModel.newBuilder().also {
                it.setLocationX(log.locationX)
                it.setLocationY(log.locationY)
                it.setLocationZ(log.locationZ)
                it.setLid(log.lid.toInt())
                it.setRecordDate(log.recordDate)
                scanModelRequest.addLogs(it.build())
            }
        }
        return scanModelRequest.build()
    }

    /**
     * 上传运行期间Log
     */
    @Synchronized
    private fun requestUpload() {
        // Sends the oldest run-log file on disk; when no file is left the flag is cleared, which
        // ends the chain started by uploadSDKRunLog.
        val logList = instance!!.sDKRunLogDiskCache
        if (logList == null || logList.isEmpty()) {
            LogUtils.e("logDirCache is null or empty....")
            isRunLogUploading = false
        } else {
            LogUtils.i("logDirCache:" + logList.size)
            val requestBody = builderRunLogRequestBody(logList)
            val server = RetrofitService.getInstance().getServer() ?: return
            server.uploadSDKRunLog(requestBody).enqueue(object : Callback<ResponseModel> {
                override fun onResponse(responseModelCall: Call<ResponseModel>,
                                        responseModelResponse: Response<ResponseModel>) {
                    // A reply of any HTTP status counts as done: the oldest file is deleted and
                    // the next one is requested.
                    isRunLogUploading = false
                    val responseModel = responseModelResponse.body()
                    LogUtils.i("writeRun requestUpload onResponse:$responseModelResponse")
                    if (responseModel != null) {
                        LogUtils.i("upload SDK Run log success...$responseModel")
                    }
                    deleteSDKRunLogCache()
                }

                override fun onFailure(responseModelCall: Call<ResponseModel>, t: Throwable) {
                    LogUtils.i("writeRun requestUpload upload SDK Run log failed:$t")
                    isRunLogUploading = false
                    // Retries while the shared counter is at most 10; after that a SERVER_ANOMALY
                    // status is posted instead.
                    if (mNetworkRequestTimes <= NETWORK_REQUEST_NUM) {
                        mNetworkRequestTimes++
                        requestScanResultUpload()
                    } else {
                        val message = EventMessage()
                        message.statusCode = SdkException.StatusCode.SERVER_ANOMALY.ordinal
                        EventBus.getDefault()?.post(message)
                    }
                }
            })
        }
    }
    /**
     * Deletes the oldest run-log file, which is the one requestUpload just sent, then restarts the
     * upload so the next file goes out; isRunLogUploading is already cleared, so the guard lets
     * the restart through.
     */
    private fun deleteSDKRunLogCache() {
        LogUtils.i("requestUpload deleteSDKRunLogCache...")
        clearLogCacheFiles()
        // 当前结果上传完成后再次请求上传数据
        uploadSDKRunLog()
    }

    /**
     * Names the file by the current millisecond so that names sort by creation time; a second call
     * within the same millisecond returns the existing file, and a creation failure is only
     * logged.
     */
    private fun createNewFile(fileName: File): File {
        val filePath = File(fileName, "" + System.currentTimeMillis())
        if (!filePath.exists()) {
            try {
                filePath.createNewFile()
            } catch (e: IOException) {
                LogUtils.printStackTrace(e)
            }
        }
        LogUtils.i("runlog createNewFile:${filePath.path}")
        return filePath
    }

    /**
     * Same millisecond naming as createNewFile, for the scan directory and without logging the
     * path.
     */
    private fun createDetectFile(fileName: File): File {
        val filePath = File(fileName, "" + System.currentTimeMillis())
        if (!filePath.exists()) {
            try {
                filePath.createNewFile()
            } catch (e: IOException) {
                LogUtils.printStackTrace(e)
            }
        }
        return filePath
    }

    /**
     * Chooses the run-log file to append to. At 10 or more files, the oldest is deleted. The
     * newest file is reused while mMsgLen fits its free space; otherwise mMsgLen resets and a new
     * file is created. Example: a newest file of 1,000,000 bytes leaves 48,576, which is less than
     * an mMsgLen of 50,000, so a new file is made.
     */
    private fun queryLogFiles(): File {
        if (!mRunLogFile.exists()) {
            mRunLogFile.mkdirs()
        }
        var timeDimFiles = getLogSortFilesName(mRunLogFile)
        val fileNameLen = timeDimFiles.size
        var file : File
        if (fileNameLen  >= MAX_TOTAL_FILE_SIZE) {
            //删除最久的文件
            val filePath = timeDimFiles[0]
            file = File(mRunLogFile, filePath)
            FileUtils.deleteFile(file)
        }
        // timeDimFiles was listed before the delete, so index fileNameLen - 1 still names the
        // newest file.
        if (fileNameLen  >= 1) {
            val filePath = timeDimFiles[fileNameLen - 1]
            file =  File(mRunLogFile, filePath)
            val fileSize: Long = FileUtils.getFileSize(file.path)
            LogUtils.i("runlog lastFilePath:$file")
            if (mMsgLen <= (MAX_CACHE_SIZE - fileSize)) {
                return file
            } else {
                mMsgLen = 0
            }
        }
        return createNewFile(mRunLogFile)
    }

    /**
     * Drains scan files oldest-first, one gRPC request per file; each success deletes that file
     * and recurses, and isScanLogUploading stays set until no file remains.
     */
    private fun requestScanResultUpload() {
        // 读取文件
        val logList = readDetectResult()
        if (logList == null) {
            LogUtils.i("requestScanResultUpload detect log null...")
            isScanLogUploading = false
            return
        }
        LogUtils.i("requestScanResultUpload detect logs size:${logList.size}")
        val scanModelRequest = buildScanLogModelRequest(logList)
        LogUtils.i("lid-logs start request...")
        GrpcManager.sharedInstance()
            .logScan(scanModelRequest, {
                    LogUtils.i("requestScanResultUpload scan result success message:${it}")
                    val oldestRecordFile = getOldestRecordFile(mScanFile)
                    FileUtils.deleteFile(oldestRecordFile)
                    // 当前结果上传完成后再次请求上传数据
                    requestScanResultUpload()
            },{
                LogUtils.e("requestScanResultUpload lid-logs/user-logs-version failed:${it.message}")
                isScanLogUploading = false
                // Retries while the shared counter is at most 10, then posts SERVER_ANOMALY
                // instead.
                if (mNetworkRequestTimes <= NETWORK_REQUEST_NUM) {
                    mNetworkRequestTimes++
                    requestScanResultUpload()
                } else {
                    val message = EventMessage()
                    message.statusCode = SdkException.StatusCode.SERVER_ANOMALY.ordinal
                    EventBus.getDefault()?.post(message)
                }
            })
    }

    /**
     * Null when the scan directory has no file or when CSV parsing yields null.
     */
    private fun readDetectResult(): MutableList<UserRequestBody.LogsEntity>? {
        val file = getOldestRecordFile(mScanFile)
        return if (file != null) {
            CSVUtils.readListFromFile<UserRequestBody.LogsEntity>(file)?.toMutableList()
        } else {
            null
        }
    }

    /**
     * Sends one placeholder entry stamped with the current time (type 0, lidLogModel 6) through
     * gRPC logDetect; the flag is cleared before a retry so that uploadExceptionLog's guard lets
     * it through.
     */
    private fun read2UploadExceptionLog() {
        val logList = ArrayList<SDKRunLogRequestBody.LogsEntity>()
        val log = SDKRunLogRequestBody.LogsEntity()
        log.errorDesc = "EMPTY (old: CrashHandler readLogs())"
        log.errorType = 0
        log.recordDate = DateUtil.getDateTimeFromMillis(System.currentTimeMillis())
        log.lidLogModel = 6
        logList.add(log)
        LogUtils.i("logDirCache:$log")
        GrpcManager.sharedInstance().logDetect(buildDetectLogModel(logList), {
            isExceptionLogUploading = false
            LogUtils.i("upload SDK Run log success..." + it)
        }, {
            isExceptionLogUploading = false
            LogUtils.i("writeRun requestUpload upload SDK Run log failed:$it")
            if (mNetworkRequestTimes <= NETWORK_REQUEST_NUM) {
                mNetworkRequestTimes++
                uploadExceptionLog()
            } else {
                val message = EventMessage()
                message.statusCode = SdkException.StatusCode.SERVER_ANOMALY.ordinal
                EventBus.getDefault()?.post(message)
            }
        })
    }

    /**
     * Returns the file with the smallest numeric name, which is the earliest created, or null if
     * the directory is empty.
     */
    private fun getOldestRecordFile(fileList: File): File? {
        val logFiles = getLogSortFilesName(fileList)
        if (logFiles.isEmpty()) {
            return null
        }
        val filePath = logFiles[0]
        val dstFile = File(fileList.path, filePath)
        LogUtils.i("getOldestRecordFile:${dstFile.path}")
        return dstFile
    }

    /**
     * Sorts names in ascending numeric order; every name must parse as a Long, or Long.valueOf
     * throws NumberFormatException. Example: "900" sorts before "1000", though text order would
     * put it after.
     */
    private fun getLogSortFilesName(logFileList: File): List<String> {
        val dirList: List<String> = FileUtils.getFileNameList(logFileList.path)
        Collections.sort(dirList, object : Comparator<String?> {
            override fun compare(name1: String?, name2: String?): Int {
                val t1 = java.lang.Long.valueOf(name1)
                val t2 = java.lang.Long.valueOf(name2)
                return if (t1 < t2) {
                    -1
                } else {
                    1
                }
            }
        })
        return dirList
    }

    /**
     * Appends the list to the file chosen by queryLogFiles, then clears that same list object, so
     * every reference to it sees it empty.
     */
    private fun writeBuffer2File(logList: MutableList<SDKRunLogRequestBody.LogsEntity>?) {
        LogUtils.i("flushBuffer writeBuffer2File........")
        if (logList == null || logList.isEmpty()) {
            return
        }
        val file = queryLogFiles()
        CSVUtils.writeListToFile(file, logList)
        LogUtils.i("flushBuffer ........${file.path}")
        logList.clear()
    }

    /**
     * Scan counterpart of writeBuffer2File, which also clears the list after writing.
     */
    private fun writeDetectBuffer2File(detectList: LinkedList<UserRequestBody.LogsEntity>?) {
        if (detectList == null || detectList.isEmpty()) {
            return
        }
        val file = getDetectLogFile()
        CSVUtils.writeListToFile(file, detectList)
        LogUtils.i("flushBuffer ........${file}")
        detectList.clear()
    }

    /**
     * Works like queryLogFiles, but reuses the newest scan file while its size on disk stays under
     * 1 MiB, without using mMsgLen.
     */
    private fun getDetectLogFile(): File {
        val timeDimFiles = getLogSortFilesName(mScanFile)
        val fileNameLen = timeDimFiles.size
        var file: File
        if (fileNameLen >= MAX_TOTAL_FILE_SIZE) {
            //删除最久的文件
            val filePath = timeDimFiles[0]
            file = File(mScanFile, filePath)
            FileUtils.deleteFile(file)
        }
        if (fileNameLen >= 1) {
            val filePath = timeDimFiles[fileNameLen - 1]
            file =  File(mScanFile, filePath)
            val fileSize: Long = FileUtils.getFileSize(file.path)
            LogUtils.i("runlog lastFilePath:$file")
            if (fileSize < MAX_CACHE_SIZE) {
                return file
            }
        }
        return createDetectFile(mScanFile)
    }

    /**
     * Deletes the oldest run-log file and returns FileUtils.deleteFile's result.
     */
    fun clearLogCacheFiles(): Boolean {
        LogUtils.i("clearLogCacheFiles~")
        return FileUtils.deleteFile(getOldestRecordFile(mRunLogFile))
    }

    /**
     * Persists all four in-memory lists on a pool thread; when the record and upload references
     * share one list, the second write finds it cleared and returns early.
     */
    fun flushBuffer() {
        ThreadPoolManager.getInstance()?.execute {
            writeBuffer2File(mRunLogUploadList)
            writeBuffer2File(mRunLogRecordList)
            writeDetectBuffer2File(mDetectResultRecordList)
            writeDetectBuffer2File(mDetectResultUPloadList)
        }
    }

    /**
     * Runs recordDetect off the caller's thread.
     */
    fun insertLogCache(infoList: BaseQuicmoInfo) {
        ThreadPoolManager.getInstance()?.execute { recordDetect(infoList) }
    }

    fun setAppUserID(userID: String?) {
        mAppUserID = userID
    }

    /**
     * Stores the shared threshold and passes the same value to the native algorithm.
     */
    fun setLogLevel(logLevel: Int) {
        mLogLevel = logLevel
        JniUtil.setAlgLogLevel(logLevel)
    }

    /**
     * Routes the native log text through e, so it is kept only when the level allows ERROR.
     */
    fun queryLog() {
        val log = JniUtil.queryLog()
        LogUtils.i("uploadCacheLog queryLog :$log")
        e(FROM_ALG, log)
    }

    /**
     * Works on a copy, so e never iterates the cache itself; the cache is emptied before each
     * copied entry is passed to e with FROM_ALG.
     */
    fun uploadCacheLog() {
        val logList = ArrayList(mAlgLogCache)
        mAlgLogCache.clear()
        logList.forEach {log ->
            LogUtils.i("uploadCacheLog size :${logList.size} info:${log}")
            e(FROM_ALG, log)
        }
    }

    val logLevel: Int
        get() = mLogLevel

    /**
     * Starts a run-log upload unless one is in flight. With a connection, the upload list goes
     * over Retrofit; without one, it is written to disk and the flag is cleared, leaving those
     * entries for the disk drain.
     */
    fun tryUploadRunLog() {
        LogUtils.v("tryUploadRunLog ...")
        if (isRunLogUploading) {
            return
        }
        isRunLogUploading = true
        ThreadPoolManager.getInstance()?.execute {
            if (NetUtil.getInstance().isConnected()) uploadSDKRunLogByCache()
            else {
                LogUtils.i("tryUploadRunLog:writeBuffer2File ")
                writeBuffer2File(mRunLogUploadList)
                isRunLogUploading = false
            }
        }
    }

    /**
     * An empty upload list clears the flag and returns. The batch size is captured before sending
     * so that the reply removes only those entries.
     */
    private fun uploadSDKRunLogByCache() {
        if (mRunLogUploadList == null) {
            return
        }
        if ((mRunLogUploadList as MutableList<SDKRunLogRequestBody.LogsEntity>).isEmpty()) {
            isRunLogUploading = false
            return
        }
        LogUtils.i("runlog waiting http request ")
        val sent = mRunLogUploadList!!.size
        val requestBody = builderRunLogRequestBody(mRunLogUploadList)
        val server = RetrofitService.getInstance().getServer() ?: return
        server.uploadSDKRunLog(requestBody).enqueue(object : Callback<ResponseModel> {
            override fun onResponse(responseModelCall: Call<ResponseModel>, response: Response<ResponseModel>) {
                isRunLogUploading = false
                val responseModel = response.body()
                LogUtils.i("writeRunLogList runlog requestUpload onResponse:$response")
                if (responseModel != null) {
                    LogUtils.i("upload SDK Run log success...$responseModel")
                }
                // On success the entries sent are dropped (before the first swap this is also the
                // record list, which may have grown meanwhile) and the character counter restarts.
                // uploadSDKRunLog then sends any batches persisted to disk earlier.
                mRunLogUploadList!!.subList(0, minOf(sent, mRunLogUploadList!!.size)).clear()
                mMsgLen = 0
                uploadSDKRunLog()
            }

            override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
                LogUtils.i("writeRunLogList runlog requestUpload upload SDK Run log failed:$t")
                isRunLogUploading = false
                // On failure the batch is persisted to disk and cleared from memory, to be sent
                // later by the disk drain.
                writeBuffer2File(mRunLogUploadList)
            }
        })
    }

    /**
     * Reads the oldest run-log file as entries; null when no file exists or parsing yields null.
     */
    val sDKRunLogDiskCache: MutableList<SDKRunLogRequestBody.LogsEntity>?
        get() {
            val file = getOldestRecordFile(mRunLogFile) ?:  return null
            return CSVUtils.readListFromFile<SDKRunLogRequestBody.LogsEntity>(file)?.toMutableList()
        }

    /**
     * Creates the looper thread once; repeated calls do nothing while it exists.
     */
    private fun startTimerThread() {
        if (mLogManagerBackground == null) {
            mLogManagerBackground = HandlerThread("LogManager Background")
            mLogManagerBackground!!.start()
            mTimerHandler = Handler(mLogManagerBackground!!.looper)
            mTimerHandler!!.postDelayed(mTimerRunnable, MAX_TIME_INTERVAL.toLong())
        }
    }

    /**
     * Drops pending timer posts before quitting and waits for the thread to end; the fields are
     * reset only when join finishes without interruption, which lets startTimerThread run again
     * later.
     */
    private fun stopTimerThread() {
        if (mLogManagerBackground != null) {
            if (mTimerHandler != null) {
                mTimerHandler!!.removeCallbacksAndMessages(null)
            }
            mLogManagerBackground!!.quitSafely()
            try {
                mLogManagerBackground!!.join()
                mLogManagerBackground = null
                mTimerHandler = null
            } catch (e: InterruptedException) {
                LogUtils.printStackTrace(e)
            }
        }
    }

    /**
     * Appends one scan result timestamped now, and the first call points both references at
     * mDetectResultList. At 5 entries with no scan upload in flight, the roles swap and an upload
     * starts at once. Example: 5 results in mDetectResultList make it the upload list while new
     * results go to mDetectResultCacheList.
     */
    fun recordDetect(infoList: BaseQuicmoInfo) {
        LogUtils.i("recordDetect  size ...")
        if (mDetectResultRecordList == null) {
            mDetectResultRecordList = mDetectResultList
            mDetectResultUPloadList = mDetectResultList
        }

        val logsEntity = UserRequestBody.LogsEntity()
        logsEntity.locationX = infoList.x.toDouble()
        logsEntity.locationY = infoList.y.toDouble()
        logsEntity.locationZ = infoList.z.toDouble()
        logsEntity.lid = infoList.quicmo
        logsEntity.recordDate = DateUtil.getDateTimeFromMillis(System.currentTimeMillis())
        mDetectResultRecordList!!.add(logsEntity)
        if (mDetectResultRecordList!!.size >= MAX_SCAN_RESULT_SIZE && !isScanLogUploading) {
            if (mDetectResultRecordList === mDetectResultList) {
                mDetectResultUPloadList = mDetectResultList
                mDetectResultRecordList = mDetectResultCacheList
            } else {
                mDetectResultRecordList = mDetectResultList
                mDetectResultUPloadList = mDetectResultCacheList
            }
            tryUploadDetectLog()
        }
    }

    /**
     * Same single-flight pattern as tryUploadRunLog, for scan results: send when connected,
     * otherwise write the upload list to disk.
     */
    private fun tryUploadDetectLog() {
        if (isScanLogUploading) {
            return
        }
        isScanLogUploading = true
        ThreadPoolManager.getInstance()?.execute {
            if (NetUtil.getInstance().isConnected()) uploadSDKDetectLogByCache()
            else{
                writeDetectBuffer2File(mDetectResultUPloadList)
                isScanLogUploading = false
            }
        }
    }

    /**
     * A null list clears the flag; otherwise the whole upload list is sent in a single gRPC
     * request.
     */
    private fun uploadSDKDetectLogByCache() {
        if (mDetectResultUPloadList == null) {
            LogUtils.i("read detect log null...")
            isScanLogUploading = false
            return
        }
        LogUtils.i("writeRunLogList: times:${mDetectResultUPloadList!!.size}")
        val scanModelRequest = buildScanLogModelRequest(mDetectResultUPloadList!!)
        GrpcManager.sharedInstance()
            .logScan(scanModelRequest, {
                LogUtils.i("writeRunLogList upload scan result success message:${it}")
                // Only the entries sent are dropped: before the first swap this is also the record
                // list, which may have grown while the request was in flight.
                repeat(scanModelRequest.logsCount) { mDetectResultUPloadList?.pollFirst() }
                isScanLogUploading = false
            }, {
                LogUtils.e("writeRunLogList lid-logs/user-logs-version failed:${it.message}")
                // On failure the upload list is written to disk and cleared, to be sent later by
                // requestScanResultUpload.
                writeDetectBuffer2File(mDetectResultUPloadList)
                isScanLogUploading = false
            })
    }

    /**
     * Only stops the timer thread; the singleton and its buffers remain.
     */
    fun release() {
        stopTimerThread()
    }

    /**
     * Entry point of the run-log disk drain; requestUpload runs on a pool thread, and the flag
     * stays set until the files run out or a request fails.
     */
    fun uploadSDKRunLog() {
        if (isRunLogUploading) {
            return
        }
        isRunLogUploading = true
        ThreadPoolManager.getInstance()?.execute{ requestUpload() }
    }

    /**
     * Single-flight start of the exception upload on a pool thread.
     */
    fun uploadExceptionLog() {
        if (isExceptionLogUploading) {
            return
        }
        isExceptionLogUploading = true
        ThreadPoolManager.getInstance()?.execute{ read2UploadExceptionLog() }
    }

    /**
     * Single-flight start of draining scan files oldest-first.
     */
    fun uploadScanResultLog() {
        if (isScanLogUploading) {
            return
        }
        isScanLogUploading = true
        ThreadPoolManager.getInstance()?.execute{ requestScanResultUpload() }
    }
}
