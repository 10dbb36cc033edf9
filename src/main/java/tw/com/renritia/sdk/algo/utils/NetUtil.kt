/*
 * Keeps one ConnectivityManager set by initWithContext and reports whether the active network is
 * connected; isConnected throws a NullPointerException if called first.
 */
package tw.com.renritia.sdk.algo.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

class NetUtil private constructor() {
    private var mgr: ConnectivityManager? = null
    public fun initWithContext(context: Context) {
        mgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    fun isConnected(): Boolean {
        // Null when no network is active.
        val info = mgr!!.activeNetworkInfo
        return (info != null && info.isConnected && info.state == NetworkInfo.State.CONNECTED)
    }

    companion object {
        fun getInstance(): NetUtil = mInstance
        private val mInstance = NetUtil()
    }
}
