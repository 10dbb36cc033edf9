/*
 * Runs as an application interceptor in front of the cache, and only acts when NetUtil reports no
 * connection.
 */
package tw.com.renritia.sdk.algo.network.retrofit

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

import tw.com.renritia.sdk.algo.utils.LogUtils
import tw.com.renritia.sdk.algo.utils.NetUtil

/**
 * 无网络时的拦截器
 * */
class NoNetInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response: Response

        if (!NetUtil.getInstance().isConnected()) {
            // FORCE_CACHE makes OkHttp answer only from its cache, or with a 504 response if
            // nothing is stored. The returned response is then marked as cache-only with up to
            // 3600 seconds of staleness. Online, the request passes through untouched.
            val forceCacheRequest = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
            LogUtils.i("${NoNetInterceptor::class.java.simpleName}NoNet_common")
            response = chain.proceed(forceCacheRequest).run {
                newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=3600")
                    .removeHeader("Pragma")
                    .build()
            }
        } else {
            response = chain.proceed(request)
        }
        return response
    }
}
