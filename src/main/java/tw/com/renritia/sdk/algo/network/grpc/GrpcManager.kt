/*
 * Sends per-frame light-code detections to a remote gRPC decode service and keeps a cache of
 * BaseQuicmoInfo results keyed by innerIndex. init stores the server URL and builds a GrpcClient
 * whose response observer writes each DecodeRet into the cached object for its decodeindex.
 * decodeIdByNetwork and detectIdByLocal read that cache, merge earlier results into the incoming
 * frame through updateLidInfo, and send a frame when no valid result exists. Two counters, shared
 * by the calling side and the response callbacks, post EventBus status events: SERVER_ANOMALY for
 * sends that get no reply and IMAGE_LOW_QUALITY for frames that keep arriving without an image
 * buffer. release closes the stream but keeps the URL, so decodeIdByNetwork can attach a new
 * client later.
 */
package tw.com.renritia.sdk.algo.network.grpc

import android.util.LruCache

import io.grpc.stub.StreamObserver

import lig.Common
import lig.sdk.DecodeRet
import lig.sdk.DetectLogModelRequest
import lig.sdk.DetectLogResponse
import lig.sdk.ScanModelRequest
import lig.sdk.SyncTimeResponse

import tw.com.renritia.sdk.algo.broadcast.NetStateChangeReceiver
import tw.com.renritia.sdk.algo.camera.EngineDataProvider
import tw.com.renritia.sdk.algo.camera.LightLibEngine
import tw.com.renritia.sdk.algo.engine.QCMCoordinateInfos
import tw.com.renritia.sdk.algo.engine.QCMEulerAngInfos
import tw.com.renritia.sdk.algo.engine.QuicmoStatus
import tw.com.renritia.sdk.algo.engine.SdkException
import org.greenrobot.eventbus.EventBus
import tw.com.renritia.sdk.algo.eventbus.EventMessage
import tw.com.renritia.sdk.algo.jni.BaseQuicmoInfo
import tw.com.renritia.sdk.algo.log.LogManager
import tw.com.renritia.sdk.algo.utils.LogUtils

/**
 * Instances come only from sharedInstance, and attachGrpcClient and release reach the request
 * observer through that singleton reference rather than through this.
 */
internal class GrpcManager private constructor() {
    private var mActiveServer: String? = null
    private var mGrpcClient: GrpcClient? = null
    private var mReqObserver: StreamObserver<BaseQuicmoInfo>? = null
    /**
     * Holds at most 100 packages; once full, LruCache evicts the least recently used index, and a
     * later response for an evicted index is logged and dropped.
     */
    private val mPackageAllCodesList = LruCache<Int, BaseQuicmoInfo>(MAX_CACHE_ENTRIES)
    /**
     * Counts successful sends since the last response; onNext, onError and onCompleted all reset
     * it to 0.
     */
    private var mContinuousRequestNoResponse = 0
    private val MAX_NO_PACKAGE_TIMES = 64
    /**
     * Per innerIndex, counts frames that arrived without a buffer; the entry is removed once a
     * buffered frame reaches the network or local path.
     */
    private val mNoPackageTime = hashMapOf<Int, Int>()
    /**
     * First wall-clock time each innerIndex was seen, used by queryCache to measure local
     * detection time; only the 10 most recent indices are kept.
     */
    private val detectTimeUseCache = LruCache<Int, Long>(10)

    private fun attachGrpcClient(url: String) {
        //建立客户端
        val grpcClient =
            GrpcClient(url, object : StreamObserver<DecodeRet> {
                // A finished response stream also ends the outgoing request stream and clears the
                // client's request map.
                override fun onCompleted() {
                    LogUtils.i("grpc detect2 test onCompleted:")
                    mReqObserver?.onCompleted()
                    mGrpcClient?.clearRequestMap()
                    mContinuousRequestNoResponse = 0
                }

                override fun onError(t: Throwable) {
                    mContinuousRequestNoResponse = 0
                    LogUtils.e("grpc detect2 onError:$t")

                    mReqObserver?.onError(t)

                    // Every error is forwarded to the request observer, but INTERNET_ANOMALY is
                    // posted only when NetStateChangeReceiver reports no connection.
                    if (mGrpcClient != null) {
                        if (!NetStateChangeReceiver.isConnect) {
                            EventBus.getDefault()?.post(
                                EventMessage(
                                    SdkException.StatusCode.INTERNET_ANOMALY.ordinal
                                )
                            )
                        }

                    }
                }

                override fun onNext(value: DecodeRet?) {
                    // Any response, even a null one, proves the server is answering, so the
                    // no-response counter restarts.
                    mContinuousRequestNoResponse = 0
                    if (value == null) {
                        LogUtils.i("grpc onNext DecodeRet is null.")
                        return
                    }
                    LogUtils.i("grpc detect2 function DecodeRet:" + value.decodeindex)
                    val index = value.decodeindex
                    val now = System.nanoTime()
                    // Round trip in ms, stored once per index: a send at nanoTime 1,000,000,000
                    // and a reply at 1,250,000,000 gives 250,000,000 / 1000 / 1000 = 250.
                    if (requestDetectTimeUse[index] == null) {
                        requestDetectTimeUse.put(
                            index, (now - GrpcClient.sRequestTimeUsedMap[index]) / 1000 / 1000
                        )
                    }

                    val quicmoInfo = mPackageAllCodesList[index]
                    // A lid of 0 carries no ID, and a missing entry means the index was never
                    // cached or was evicted, so neither case changes state.
                    if (quicmoInfo != null && value.lid != 0L) {
                        // Only the first response for a package records the network decode time;
                        // later responses keep it.
                        if (quicmoInfo.timeNetworkDecode == 0L) {
                            quicmoInfo.timeNetworkDecode = requestDetectTimeUse[index]!!
                            val lightstructindex = value.lightstructindex
                            val logStr = String.format(
                                "ID:%s. net decode time=%sms StructIndex=%d",
                                "" + value.lid,
                                "" + quicmoInfo.timeNetworkDecode,
                                lightstructindex.codeValue
                            )
                            LogManager.e(3, logStr)
                            LogUtils.i("quicmoInfo.decode:" + lightstructindex.codeValue)
                        }
                        // The cached object is refreshed before it is handed to the log cache, so
                        // the log entry carries the decoded ID and position.
                        refreshQuicmoData(value, quicmoInfo)
                        insertLogCache(quicmoInfo)
                    } else {
                        val errMsg = if (value.lid != 0L) "grpc detect2 cache is null"
                        else "grpc detect2 value.getLid() == 0"
                        LogUtils.i(errMsg)
                    }
                }
            })
        mGrpcClient = grpcClient

        // The GrpcClient doubles as the outgoing StreamObserver, so completion and errors from the
        // response side reach the request stream.
        mGrpcManager?.addRequestObserver(grpcClient)
    }

    /**
     * 无效识别包处理
     * @param index: 内部包编号
     */
    private fun emptyDetectPackage(index: Int) {
        var times = 0
        if (mNoPackageTime.containsKey(index)) {
            times = mNoPackageTime[index]!!
        }
        // For example, the 64th buffer-less frame for one index posts IMAGE_LOW_QUALITY and clears
        // its count, so the next warning needs another 64.
        mNoPackageTime[index] = ++times

        if (times >= MAX_NO_PACKAGE_TIMES) {
            val message = EventMessage()
            message.statusCode = SdkException.StatusCode.IMAGE_LOW_QUALITY.ordinal
            EventBus.getDefault()?.post(message)

            mNoPackageTime.remove(index)
        }
    }

    private fun insertLogCache(info: BaseQuicmoInfo) {
        LogManager.instance!!.insertLogCache(info)
    }

    private fun queryCache(info: BaseQuicmoInfo): BaseQuicmoInfo? {
        val index = info.innerIndex
        // The first call for an index only records this time; timeDetection can be set only on a
        // later call.
        val time = detectTimeUseCache[index]
        if (time == null) {
            detectTimeUseCache.put(index, System.currentTimeMillis())
        }

        val item = mPackageAllCodesList[index]
        if (item == null) {
            if (info.buf != null) {
                // If an index was first seen at 1000 ms and its first buffered frame arrives at
                // 1350 ms, timeDetection becomes 350 and the status NOT_DETECTED.
                if (time != null && info.timeDetection == 0L) {
                    info.timeDetection = System.currentTimeMillis() - time
                    val isValid = if (info.isPositioningAreaValid) 1 else 0
                    val logStr = String.format(
                        "ID:%s. local detection time=%sms areaValid=%d",
                        "" + info.quicmo,
                        "" + info.timeDetection,
                        isValid
                    )
                    info.quicmoStatus = QuicmoStatus.NOT_DETECTED
                    LogManager.e(3, logStr)

                }
                // A buffer-less frame is not cached, so the first buffered frame for an index
                // becomes the entry that network responses update.
                mPackageAllCodesList.put(index, info)
            }
            return null
        }

        val isDiff = !(info.buf contentEquals item.buf)
        val hasCache = null != item.buf
        val hasBuf = null != info.buf
        var requestSuccess = false
        // A resend happens only when both buffers exist with differing contents and
        // decodeIdByNetwork will not send it: the cached result is valid or carries no id.
        if (hasBuf && hasCache && isDiff && (item.isQuicmoValid || item.quicmo <= 0L) && mGrpcClient != null) {
            //本地没有缓存，进行网络请求
            if (info.quicmo > 0) {
                LogUtils.i("grpc onnext local id = 0,return.")
                requestSuccess = mGrpcClient!!.onDetectNext(info)
            }

            if (requestSuccess) {
                continuousRequestNoResponse(info)
            }
        }
        // Returns info, not the cached item, after copying the cached result into it.
        return updateLidInfo(info, item)
    }

    private fun queryLocalCache(info: BaseQuicmoInfo): BaseQuicmoInfo? {
        val index = info.innerIndex
        val item = mPackageAllCodesList[index]
        // A frame that already carries a quicmo gets cached with its struct index looked up from
        // the provider's lid list; the first sighting returns null.
        if (item == null && info.quicmo != 0L) {
            val dataBeanList = EngineDataProvider.getProvider().lidList
            // The whole list is scanned, so if several entries share the lightId the last one's
            // dimensionId wins.
            dataBeanList?.forEach {
                if (it.lightId.toLong() == info.quicmo) {
                    LogUtils.e("setQuicmoStructindex:" + it.dimensionId)
                    info.quicmoStructindex = it.dimensionId
                }
            }
            mPackageAllCodesList.put(index, info)
            return null
        }
        // With no cached entry and a quicmo of 0, info is returned as is and is not cached.
        var tempInfo: BaseQuicmoInfo? = info
        if (item != null) {
            tempInfo = updateLidInfo(info, item)
        }
        return tempInfo
    }

    private fun refreshQuicmoData(value: DecodeRet, quicmoInfo: BaseQuicmoInfo) {
        val structIndex = value.lightstructindex.codeValue
        val coords = quicmoInfo.coordinateInfoList
        // A struct index of -1 means the ID is not registered; a valid index still needs a valid
        // positioning area to get a reverse position.
        if (structIndex != -1) {
            if (quicmoInfo.isPositioningAreaValid) {

                // Requires coordinateInfoList to be non-null here; the first coordinate whose
                // lidSizeIndex matches is applied, and every mismatch before it is logged.
                for (coordinateInfo in coords!!) {
                    if (coordinateInfo.lidSizeIndex == structIndex) {
                        quicmoInfo.setReversePosition(coordinateInfo)
                        break
                    }
                    LogUtils.i("no support quicmo struct index! now=" + structIndex + "local struct index " + coordinateInfo.lidSizeIndex + " :" + coordinateInfo.lidSizeIndex)
                }
            } else {
                quicmoInfo.quicmoStatus = QuicmoStatus.INVALID_POSITION
            }
        } else {
            quicmoInfo.quicmoStatus = QuicmoStatus.NOT_REGISTERED
        }
        // Stored even when -1, so updateLidInfo later reports NOT_REGISTERED for frames merged
        // with this entry.
        quicmoInfo.quicmoStructindex = structIndex

        val c = value.coordinate
        val coord = QCMCoordinateInfos()

        coord.latitude = c.latitude
        coord.longitude = c.longitude
        coord.altitude = c.altitude
        coord.height = c.height
        quicmoInfo.setQuicmoPosition(coord)
        val pa = value.positionangle

        val quicmoEulerAng = QCMEulerAngInfos()
        quicmoEulerAng.roll = pa.roll
        quicmoEulerAng.pitch = pa.pitch
        quicmoEulerAng.yaw = pa.yaw
        quicmoInfo.setEulerAngInfos(quicmoEulerAng)

        // Setting isQuicmoValid is what later stops decodeIdByNetwork from sending this index
        // again.
        quicmoInfo.quicmo = value.lid
        quicmoInfo.isQuicmoValid = true

        // Reads the same object as quicmoInfo, since onNext fetched it by this decodeindex.
        LogUtils.i("grpc detect2 refreshQuicmoData:" + mPackageAllCodesList[value.decodeindex].quicmo)
    }

    /**
     * merge quicmo info.
     * @param source source object
     * @param target target object
     * @return the source object
     */
    private fun updateLidInfo(source: BaseQuicmoInfo, target: BaseQuicmoInfo): BaseQuicmoInfo {
        //新的照片并不是重复的照片
        if (source.buf != null) {
            // A new, different image replaces the cached frame data so later comparisons use the
            // newest frame; a null source buffer leaves the cached image untouched.
            if (!(source.buf contentEquals target.buf)) {
                target.buf = source.buf
                target.qcmPosX = source.qcmPosX
                target.qcmPosY = source.qcmPosY
                target.width = source.width
                target.height = source.height
                target.coordinateInfoList = source.coordinateInfoList

                target.backgroundWidth = source.backgroundWidth
                target.backgroundHeight = source.backgroundHeight
            }
        }

        // From here the decode result flows the other way, from the cached target into the
        // incoming source.
        source.quicmo = target.quicmo
        source.isQuicmoValid = target.isQuicmoValid

        val lightStructindex = target.quicmoStructindex
        LogUtils.e("lightStructindex:$lightStructindex")
        if (source.quicmo != 0L) {
            val coords = source.coordinateInfoList
            if (lightStructindex == -1) {
                source.quicmoStatus = QuicmoStatus.NOT_REGISTERED
            } else {
                // Unlike refreshQuicmoData there is no break, so when several coordinates match,
                // the last one sets the reverse position; coords must be non-null.
                coords!!.forEach {
                    LogUtils.i("coordinateInfoList lightStructindex:" + it.lidSizeIndex)
                    if (it.lidSizeIndex == lightStructindex) {
                        source.setReversePosition(it)
                    }
                }
                source.quicmoStatus =
                    if (source.isPositioningAreaValid) QuicmoStatus.READY else QuicmoStatus.INVALID_POSITION
            }
        }

        // Both timings come from the cached entry, overwriting whatever the incoming frame held.
        source.timeNetworkDecode = target.timeNetworkDecode
        source.timeDetection = target.timeDetection
        LogUtils.e("quicmoInfo.decode:${source.timeNetworkDecode}")

        return source
    }

    /**
     * 添加osbserver RequestStreamObserver
     * @param observer 需要流式发送数据的 StreamObserver
     */
    fun addRequestObserver(observer: StreamObserver<BaseQuicmoInfo>) {
        // Replaces any previous observer without completing it.
        mReqObserver = observer
    }

    /**
     * 向服务端连续无服务10次后,发送属性通知
     */
    fun continuousRequestNoResponse(info: BaseQuicmoInfo) {
        // Sends one to ten raise the counter from 0 to 10; an eleventh send with still no reply
        // posts SERVER_ANOMALY, resets it and marks that frame NOT_DECODED.
        if (mContinuousRequestNoResponse >= 10) {
            LogManager.e(
                6,
                "detect success,but Continuous Request NoResponse size >=10"
            )
            LogManager.w(
                6,
                "SdkException:SERVER_ANOMALY in grpc"
            )
            EventBus.getDefault()?.post(EventMessage(SdkException.StatusCode.SERVER_ANOMALY.ordinal))
            mContinuousRequestNoResponse = 0
            info.quicmoStatus = QuicmoStatus.NOT_DECODED

        } else {
            LogUtils.e("grpc detect success,ContinuousRequestNoResponse++")
            mContinuousRequestNoResponse++
        }
    }

    /**
     * decodeIdByNetwork
     * @param nativeLightID QuicmoInfo object
     * @return
     */
    fun decodeIdByNetwork(nativeLightID: BaseQuicmoInfo): BaseQuicmoInfo? {
        // queryCache returns either null or nativeLightID itself with the cached result merged in,
        // and it may already have resent a changed frame.
        var item = queryCache(nativeLightID)

        val cacheBuf = item?.buf
        val buf = nativeLightID.buf
        val isSame =
            if (cacheBuf != null && buf != null) cacheBuf contentEquals buf else true

        if (item == null || !item.isQuicmoValid || !isSame) {
            var requestSuccess = false
            val index = nativeLightID.innerIndex

            // After release the client is null, but the URL saved by init lets this path attach a
            // new one.
            if (mGrpcClient == null) {
                if (mActiveServer != null) {
                    attachGrpcClient(mActiveServer!!)
                }
            }

            if (mGrpcClient != null && nativeLightID.buf != null) {
                mNoPackageTime.remove(index)
                //本地没有缓存，进行网络请求
                if (nativeLightID.quicmo > 0) {
                    // The outgoing quicmo is replaced by the engine's singleID when that is
                    // positive, else 0; for example a singleID of 42 is sent as 42.
                    nativeLightID.quicmo =
                        if ((LightLibEngine.engine?.singleID ?: 0L) > 0L
                        ) LightLibEngine.engine!!.singleID else 0L
                    // Cached before sending so that onNext finds the object when the reply for
                    // this index arrives.
                    mPackageAllCodesList.put(index, nativeLightID)
                    LogUtils.i("grpc onnext local id = 0,return.")
                    requestSuccess = mGrpcClient!!.onDetectNext(nativeLightID)
                }

                if (requestSuccess) {
                    continuousRequestNoResponse(nativeLightID)
                }
            } else if (nativeLightID.buf == null) {
                emptyDetectPackage(index)
            }
            // While a request is pending or no result is valid, the caller gets null.
            item = null
        }

        return item
    }

    /**
     * detectIdByLocal
     * @param nativeLightID QuicmoInfo object
     * @return the object after decoding by local resources
     */
    fun detectIdByLocal(nativeLightID: BaseQuicmoInfo): BaseQuicmoInfo {
        // queryLocalCache returns null or nativeLightID itself, so every branch below returns
        // nativeLightID; they differ only in the empty-package bookkeeping.
        val item = queryLocalCache(nativeLightID)
        if (item == null || item.isQuicmoValid) {
            return nativeLightID
        }
        val index = nativeLightID.innerIndex
        if (nativeLightID.buf == null) {
            emptyDetectPackage(index)
        } else {
            mNoPackageTime.remove(index)
        }

        return item
    }

    /**
     * Must run before any network path can send, since it sets both the URL and the first client.
     */
    fun init(url: String) {
        mActiveServer = url
        attachGrpcClient(url)
    }

    fun logDetect(
        request: DetectLogModelRequest,
        onCompletion: ((DetectLogResponse) -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null
    ) {
        // Does nothing when no client or stub exists; onCompletion runs for each non-null
        // response, and completion itself only logs.
        mGrpcClient?.apply {
            mGrpcServiceStub?.apply {
                detectLog(request, object : StreamObserver<DetectLogResponse> {
                    override fun onNext(details: DetectLogResponse?) {
                        if (details == null) return
                        onCompletion?.invoke(details)
                    }

                    override fun onError(error: Throwable) {
                        LogUtils.i("syncTime onError")
                        onError?.invoke(error)
                    }

                    override fun onCompleted() {
                        LogUtils.i("syncTime onCompleted")
                    }
                })
            }
        }
    }

    fun logScan(
        request: ScanModelRequest,
        onCompletion: ((DetectLogResponse) -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null
    ) {
        // Works like logDetect but sends a ScanModelRequest through scanLog, with replies also
        // typed as DetectLogResponse.
        mGrpcClient?.apply {
            mGrpcServiceStub?.apply {
                scanLog(request, object : StreamObserver<DetectLogResponse> {
                    override fun onNext(details: DetectLogResponse?) {
                        if (details == null) return
                        onCompletion?.invoke(details)
                    }

                    override fun onError(error: Throwable) {
                        LogUtils.i("syncTime onError")
                        onError?.invoke(error)
                    }

                    override fun onCompleted() {
                        LogUtils.i("syncTime onCompleted")
                    }
                })
            }
        }
    }

    /**
     * 在sdk结束时进行gRPC资源的释放
     */
    fun release() {
        // Completing the request observer first ends the outgoing stream before the client is
        // released.
        mGrpcManager?.removeRequestObserver()
        mGrpcClient?.release()
        mGrpcClient = null
    }

    /**
     * 移除Request StreamObserver
     */
    fun removeRequestObserver() {
        // Completing before clearing lets the receiving side see the stream end.
        mReqObserver?.onCompleted()
        mReqObserver = null
    }

    fun syncTime(
        onCompletion: ((SyncTimeResponse) -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null
    ) {
        mGrpcClient?.apply {
            mGrpcServiceStub?.apply {
                // The request carries no data, an empty Common message; the server's reply is
                // passed to onCompletion.
                syncTime(Common.Empty.getDefaultInstance(), object : StreamObserver<SyncTimeResponse> {
                    override fun onNext(details: SyncTimeResponse?) {
                        if (details == null) return
                        onCompletion?.invoke(details)
                    }

                    override fun onError(error: Throwable) {
                        LogUtils.i("syncTime onError")
                        onError?.invoke(error)
                    }

                    override fun onCompleted() {
                        LogUtils.i("syncTime onCompleted")
                    }
                })
            }
        }
    }

    companion object {
        const val MAX_CACHE_ENTRIES = 100


        /**
         * Round-trip times in ms keyed by decodeindex, written by the response observer and read
         * when stamping timeNetworkDecode; only 10 indices are kept.
         */
        var requestDetectTimeUse = LruCache<Int, Long>(10)
        private var mGrpcManager: GrpcManager? = null

        /**
         * 获取单例GrpcManager
         * @return single GrpcManager
         */
        @JvmStatic
        @Synchronized
        fun sharedInstance(): GrpcManager {
            // Synchronized, so concurrent first calls still create a single instance.
            if (null == mGrpcManager) {
                mGrpcManager = GrpcManager()
            }

            return mGrpcManager!!
        }
    }
}
