/*
 * Runs as an OkHttp network interceptor. When NetUtil reports a connection, it logs requests that
 * carry a body and rewrites the caching headers on each network response. Offline, the response
 * passes through unchanged.
 */
package tw.com.renritia.sdk.algo.network.retrofit

import okhttp3.Interceptor
import okhttp3.Response

import tw.com.renritia.sdk.algo.utils.LogUtils
import tw.com.renritia.sdk.algo.utils.NetUtil

/**
 * 有网络时的拦截器
 * */
class NetInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response: Response

        if (NetUtil.getInstance().isConnected()) {
            if (request.body != null) {
                LogUtils.i("${NetInterceptor::class.java.simpleName} request:$request")
            }
            val maxAge = 90 // 有网络时设置缓存超时时间90秒
            response = chain.proceed(request).run {
                newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=$maxAge")
                    .build()
            }
        } else {
            response = chain.proceed(request)
        }
        return response
    }
}
