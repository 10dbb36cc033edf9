/*
 * Turns a detected symbol buffer into a protobuf decode request and sends it over gRPC to the
 * active server. Replies go to the observer passed in at construction. Construction starts a
 * background connect and registers for network changes, so a channel is built when the network
 * returns and none exists yet. A send rebuilds the channel if it finds it shut down or terminated.
 * onDetectNext checks the buffer, packs it with a header that is built once and then reused, and
 * skips an equal request for the same inner index until the cached one is at least 500 ms old.
 */
package tw.com.renritia.sdk.algo.network.grpc

import android.util.LruCache

import io.grpc.ManagedChannel
import io.grpc.okhttp.OkHttpChannelBuilder
import io.grpc.stub.StreamObserver

import java.security.KeyStore
import java.security.SecureRandom
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory

import lig.sdk.Decode
import lig.sdk.DecodeBody
import lig.sdk.DecodeHead
import lig.sdk.DecodeRet
import lig.sdk.DecodeServiceGrpc
import lig.sdk.DeviceInfo
import lig.sdk.LidSecret
import lig.sdk.OsInfo
import lig.sdk.UUID
import lig.sdk.Uint32Arr

import tw.com.renritia.sdk.algo.broadcast.NetStateChangeReceiver
import tw.com.renritia.sdk.algo.camera.LightLibEngine
import tw.com.renritia.sdk.algo.configuration.Constant
import tw.com.renritia.sdk.algo.deviceInfo.GetDeviceId
import tw.com.renritia.sdk.algo.engine.QuicmoStatus
import tw.com.renritia.sdk.algo.jni.BaseQuicmoInfo
import tw.com.renritia.sdk.algo.log.LogManager
import tw.com.renritia.sdk.algo.utils.DeviceUtil
import tw.com.renritia.sdk.algo.utils.LogUtils
import tw.com.renritia.sdk.algo.utils.StringUtil
import tw.com.renritia.sdk.algo.utils.ThreadPoolManager

/**
 * Implements StreamObserver only nominally: its onNext, onCompleted and onError do nothing, and
 * callers send through onDetectNext instead.
 */
class GrpcClient(private val mActiveServer: String?, listener: StreamObserver<DecodeRet>)
    : StreamObserver<BaseQuicmoInfo> {

    /**
     * Age in milliseconds after which a cached, identical request for the same inner index may be
     * sent again.
     */
    private val MAX_TIME_OUT = 500L
    /**
     * Filled on the first call to getDecodeHeader; every later request reuses this same builder.
     */
    private var mDecodeHeader: DecodeHead.Builder? = null

    private var mChannel: ManagedChannel? = null
    /**
     * Null until the first background connect finishes; createStub replaces it on every
     * grpcConnect, and onDetectNext drops requests while it is null.
     */
    var mGrpcServiceStub: DecodeServiceGrpc.DecodeServiceStub? = null
    /**
     * clearRequestMap replaces this cache as a whole rather than emptying it; it holds 100 entries
     * and evicts the least recently used.
     */
    @Volatile
    /**
     * requests already sent, by inner index
     */
    private var mRequestMap = LruCache<Int, Decode>(100)
    private val mResponseObserver: StreamObserver<DecodeRet> = listener

    /**
     * Reconnects only when no channel has ever been created; a shut down channel is left for
     * onDetectNext to rebuild.
     */
    private val mNetStateListener = object : NetStateChangeReceiver.NetStateListener {
        override fun onConnect() {

            if (mChannel == null) {
                requestConnect()
            }
        }

        override fun disConnect() {}
    }

    /**
     * The connect runs on the thread pool, so the stub may still be null right after construction.
     */
    init {
        LogUtils.i("lid-dns grpc active server :$mActiveServer")
        requestConnect()
        NetStateChangeReceiver.registerObserver(mNetStateListener)
    }

    /**
     * Counts sent requests in the companion counter and logs the count with the inner index.
     */
    private fun calcRequestTimes(info: BaseQuicmoInfo) {
        ++netDecodeCounts
        val status = StringUtil.format(
                "statistics: net decode request index=%1\$d inner index=%2\$d", netDecodeCounts, info.innerIndex)

        LogUtils.i("activeCount:$status")
        LogManager.e(3, status)
    }

    private fun createStub() {
        mGrpcServiceStub = DecodeServiceGrpc.newStub(mChannel)
    }

    /**
     * Builds the header lazily from the engine's VERSION property, the IMEI and IMSI (each only
     * when non-empty), the device id as UUID, the brand and the OS version; the !! throws if
     * LightLibEngine.engine is null.
     */
    private fun getDecodeHeader(): DecodeHead.Builder? {

        if (mDecodeHeader != null) {
            return mDecodeHeader
        }
        mDecodeHeader = DecodeHead.newBuilder()

        val lidSecret = LidSecret.newBuilder()
        lidSecret.setLidvertion(LightLibEngine.engine!!.queryProperty("VERSION"))

        val deviceInfo = DeviceInfo.newBuilder()
        val IMEI = DeviceUtil.getIMEI()
        if (IMEI != null && IMEI.isNotEmpty()) {
            deviceInfo.setDeviceimei(IMEI)
        }
        val IMSI = DeviceUtil.getIMSI()
        if (IMSI != null && IMSI.isNotEmpty()) {
            deviceInfo.setDeviceimsi(IMSI)
        }
        val uuid = UUID.newBuilder()
        uuid.value = GetDeviceId.getDeviceId()
        deviceInfo.setDeviceuuid(uuid.build())
        // Concatenating onto an empty string turns a null brand into the text "null" rather than
        // failing.
        deviceInfo.setDeviceModel("" + DeviceUtil.getDeviceBrand())

        val osInfo = OsInfo.newBuilder()
        osInfo.setOsVersion("" + DeviceUtil.getOSVersion())
        osInfo.setPlatform("android")

        mDecodeHeader?.deviceinfo = deviceInfo.build()
        mDecodeHeader?.lidsecret = lidSecret.build()

        LogUtils.i("grpc head:" + lidSecret.build().toString())
        LogUtils.i("grpc head:$lidSecret")
        mDecodeHeader?.osinfo = osInfo.build()
        return mDecodeHeader
    }

    /**
     * Returns the uppercased MD5 result of the timestamp followed by the data, or an empty string
     * when MD5 returns null.
     */
    private fun getSignature(timestamp: String, jsonData: String): String {

        val md5Sign = StringUtil.MD5("$timestamp$jsonData")
        return md5Sign?.toUpperCase(Locale.getDefault()) ?: ""
    }

    /**
     * Uses the same scheme with nonce, index and nick appended in that order; the Long index is
     * written in decimal, so index 7 adds "7".
     */
    private fun getSignatureWithNonce(timestamp: String, data: String, nonce: String, index: Long, nick: String): String {

        val md5Sign = StringUtil.MD5(timestamp + data + nonce + index + nick)
        return md5Sign?.toUpperCase(Locale.getDefault()) ?: ""
    }

    /**
     * grpcConnect catches any exception from here and goes on with a null factory.
     */
    private fun getSslSocketFactory(cerFile: String): SSLSocketFactory {

        // trusts the certificates the platform trusts
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)

        // Create an SSLContext that uses the platform's TrustManager
        val context = SSLContext.getInstance("SSL")
        context.init(null, trustManagerFactory.trustManagers, SecureRandom())

        return context.socketFactory
    }

    /**
     * Clears the request cache first, so nothing sent on an old channel blocks a resend. Keeps the
     * existing channel unless it is missing, shut down or terminated, and always builds a fresh
     * stub.
     */
    private fun grpcConnect() {

        LogUtils.e("lid-dns grpc on jwt ok and  then grpcConnect... ")
        clearRequestMap()
        var sslSocketFactory: SSLSocketFactory? = null
        try {
            sslSocketFactory = getSslSocketFactory("lig.pem")
        } catch (e: Exception) {
            LogUtils.e("getSslSocketFactory:$e")
            LogUtils.printStackTrace(e)
        }

        if (mChannel == null || mChannel!!.isShutdown || mChannel!!.isTerminated) {

            LogUtils.e("grpc test recreate channel")
            // Sends keepalive pings every 10 seconds even with no active calls, idles out after 24
            // hours and has retries enabled.
            mChannel = OkHttpChannelBuilder
                    .forAddress(mActiveServer, Constant.GRPC.PORT)
                    .sslSocketFactory(sslSocketFactory)
                    .keepAliveTime(10, TimeUnit.SECONDS)
                    .keepAliveTimeout(100, TimeUnit.MINUTES)
                    .keepAliveWithoutCalls(true)
                    .idleTimeout(24, TimeUnit.HOURS)
                    .enableRetry()
                    .userAgent("lig-algo-sdk-android-5.0.0")
                    .build()
        }
        createStub()
    }

    /**
     * Serialises callers, which also guards the lazy header build inside getDecodeHeader.
     */
    @Synchronized
    private fun pack(message: IntArray, innerIndex: Int): Decode {
        val header = getDecodeHeader()

        val decode = Decode.newBuilder()
        val body = DecodeBody.newBuilder()

        // Each symbol becomes one Uint32Arr at its position, so the buffer [2,0,3] yields three
        // values in that order.
        for (i in 0..message.size - 1) {
            val value = Uint32Arr.newBuilder()
            value.setValue(message[i])
            body.addDecodevalue(i, value.build())
        }

        body.setDecodeindex(innerIndex.toLong())
        val build = body.build()

        decode.setHead(header)
        decode.body = build

        return decode.build()
    }

    /**
     * Swaps in a new empty cache of capacity 100; the companion start times are kept.
     */
    fun clearRequestMap() {
        mRequestMap = LruCache(100)
    }

    override fun onNext(info: BaseQuicmoInfo) {

    }

    /**
     * Returns true only when a request was handed to the stub. Returns false for an invalid
     * buffer, a cached duplicate (even when it was resent) or a missing stub, and throws if
     * info.buf is null.
     */
    fun onDetectNext(info: BaseQuicmoInfo): Boolean {
        // Set before any check, so a rejected buffer is still marked not decoded.
        info.quicmoStatus = QuicmoStatus.NOT_DECODED

        val message = info.buf
        val innerIndex = info.innerIndex
        val sb = StringBuffer()
        //check
        for (i in message!!.indices) {
            // Only symbols 0 to 3 pass; the first value outside that range, such as 4 or -1,
            // rejects the whole buffer.
            if (message[i] < 0 || message[i] > 3) {
                LogUtils.i("grpc onnext local id = " + info.quicmo + ",message[i]:" + message[i])
                return false
            }
            sb.append(message[i])
        }
        LogUtils.i("grpc onNext java package :$sb")
        //filter
        val pack = pack(message, innerIndex)
        LogUtils.i("grpc onNext java RequestMap size1:" + mRequestMap.size())

        var requestEntity = mRequestMap.get(innerIndex)

        // A duplicate needs the same inner index and an equal protobuf message, which includes the
        // header and every symbol.
        if (requestEntity != null && requestEntity == pack) {
            LogUtils.i("grpc onNext java package codes has same cache...")
            // resend once the cached request has timed out
            if (sRequestTimeUsedMap.get(innerIndex) != null) {

                val time1 = sRequestTimeUsedMap.get(innerIndex)
                val time2 = System.nanoTime()
                // Converts nanoseconds to milliseconds: 750,000,000 ns gives 750 ms, which passes
                // the 500 ms limit.
                val timeUsed = (time2 - time1) / 1000 / 1000
                LogUtils.i("grpc onNext java package codes has same cache...timeUsed:$timeUsed")
                if (timeUsed >= MAX_TIME_OUT) {
                    mRequestMap.remove(innerIndex)
                    sRequestTimeUsedMap.remove(innerIndex)
                    LogUtils.i("grpc onNext this is requested...< request server id >remove....")
                    // With both entries removed, the recursive call takes the send branch, yet
                    // this call still returns false.
                    onDetectNext(info)
                    LogUtils.i("grpc onNext java package codes has same cache...but time out >$MAX_TIME_OUT")
                }
            }
            return false
        } else {
            //send request
            mRequestMap.put(innerIndex, pack)
            if (mChannel != null) {
                // Reconnects synchronously only for a terminated or shut down channel; a null
                // channel is just logged and the stub is left as it is.
                if (mChannel!!.isTerminated) {
                    LogUtils.i("grpc recreate Stub...")
                    grpcConnect()
                } else if (mChannel!!.isShutdown) {
                    LogUtils.i("grpc recreate Stub...")
                    grpcConnect()
                }
            } else {
                LogUtils.i("grpc onNext mChannel is null ")
            }
            // record when the request was first sent
            if (sRequestTimeUsedMap.get(innerIndex) == null) {
                sRequestTimeUsedMap.put(innerIndex, System.nanoTime())
            }
            val stub = mGrpcServiceStub
            // Undoes both entries so the next identical buffer is tried again rather than treated
            // as a duplicate.
            if (stub == null) {
                mRequestMap.remove(innerIndex)
                sRequestTimeUsedMap.remove(innerIndex)
                return false
            }
            // Each request opens a new client stream on the stub, sends one message and closes the
            // stream; replies go to the listener from the constructor.
            val requestObserver = stub.decode(mResponseObserver)
            requestObserver.onNext(pack)
            requestObserver.onCompleted()
            //count
            calcRequestTimes(info)
            LogUtils.i("grpc onNext this is requested...< request server id >" + (mRequestMap.get(innerIndex) == null) + " use:" + innerIndex)
        }
        return true
    }

    override fun onCompleted() {

    }

    override fun onError(t: Throwable) {

    }

    /**
     * Only unregisters the network listener; the channel stays open until shutdown is called.
     */
    fun release() {

        NetStateChangeReceiver.unRegisterObserver(mNetStateListener)
    }

    /**
     * Drops only the cached request, so the next identical buffer is sent while its start time
     * stays.
     */
    fun removeAllCodes(innerIndex: Int) {

        mRequestMap.remove(innerIndex)
    }

    /**
     * Connects on a pool thread; if ThreadPoolManager.getInstance() returns null, nothing runs.
     */
    fun requestConnect() {

        ThreadPoolManager.getInstance()?.execute {
            if (mActiveServer == null) {
                LogUtils.e("lid-dns grpc ActiveServer null... ")
            } else {

                grpcConnect()

            }
        }
    }

    /**
     * Starts an orderly shutdown and waits at most 5 ms for termination; a later onDetectNext sees
     * the shut down channel and reconnects.
     */
    fun shutdown() {

        if (mChannel != null && !mChannel!!.isShutdown) {

            LogUtils.e("grpc channel is to be shutdown...")
            mChannel!!.shutdown().awaitTermination(5, TimeUnit.MILLISECONDS)

        }
    }

    /**
     * Shared by every instance, so clients using the same inner index share their start times and
     * the request count.
     */
    companion object {
        /**
         * count of decode requests sent
         */
        @Volatile
        var netDecodeCounts: Int = 0
        /**
         * start time of each request, by inner index
         */
        @Volatile
        var sRequestTimeUsedMap :LruCache<Int,Long> = LruCache(100 )
    }
}
