/*
 * Holds one process-wide OkHttp client, with a 10 MiB disk cache and the two caching interceptors,
 * and hands out Retrofit APIService proxies bound to a fixed base URL. getInstance creates the
 * single instance lazily. The constructor builds the client and then posts a CNAME_INIT message on
 * the default EventBus, so that event is posted once, on the first getInstance call. getServer
 * builds a new Retrofit object on every call but reuses the shared client and cache.
 */
package tw.com.renritia.sdk.algo.network.retrofit

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import org.greenrobot.eventbus.EventBus
import tw.com.renritia.sdk.algo.eventbus.EventMessage
import tw.com.renritia.sdk.algo.utils.FileUtils
import tw.com.renritia.sdk.algo.utils.LogUtils

class RetrofitService private constructor(baseurl: String) {

    private var baseurl: String? = null
    private var okHttpClient: OkHttpClient? = null

    init {
        this.baseurl = baseurl
        initOkHttp()
        //执行cName任务
        EventBus.getDefault()?.post(EventMessage(EventMessage.ASYN_EVENT.CNAME_INIT))
        LogUtils.i("onEventMessage post")
    }

    /**
     * 初始化okHttp的配置
     */
    private fun initOkHttp() {
        if (okHttpClient == null) {
            val cacheFile = File(FileUtils.getInstance().externalCacheDir, "whCache")
            // The cache size is 1024 * 1024 * 10 bytes, that is 10 MiB, kept in the whCache
            // directory.
            val cache = Cache(cacheFile, 1024 * 1024 * 10L)
            val builder = OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(NoNetInterceptor())
                .addNetworkInterceptor(NetInterceptor())
            okHttpClient = builder
                .connectTimeout(2, TimeUnit.SECONDS)  // 设置连接超时
                .readTimeout(20, TimeUnit.SECONDS)     // 设置读取超时
                .writeTimeout(20, TimeUnit.SECONDS)    // 设置写超时
                .retryOnConnectionFailure(true)
                .build()
        }
    }

    fun getServer(): APIService? {

        if (okHttpClient == null) initOkHttp()
        if (okHttpClient == null || baseurl == null) return null
        val retrofit = Retrofit.Builder()
            .baseUrl(baseurl!!)
            .client(okHttpClient!!)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        return retrofit.create(APIService::class.java)
    }

    companion object {

        private var _instance: RetrofitService? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): RetrofitService {
            // 单例模式
            if (_instance == null) {
                _instance = RetrofitService("https://d.service.example/")
            }
            return _instance!!
        }
    }
}
