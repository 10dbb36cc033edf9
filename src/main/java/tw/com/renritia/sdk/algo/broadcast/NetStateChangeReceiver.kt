/*
 * Listens for system connectivity broadcasts through one shared receiver instance and passes each
 * change on to registered listeners. The companion registers that instance with a Context and
 * manages its observer list, and no broadcasts arrive until registerReceiver has run. On each
 * broadcast the receiver refreshes the shared isConnect flag, posts an internet-anomaly event when
 * offline, then calls onConnect or disConnect on every listener.
 */
package tw.com.renritia.sdk.algo.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import tw.com.renritia.sdk.algo.engine.SdkException
import org.greenrobot.eventbus.EventBus
import tw.com.renritia.sdk.algo.eventbus.EventMessage
import tw.com.renritia.sdk.algo.utils.LogUtils
import tw.com.renritia.sdk.algo.utils.NetUtil

class NetStateChangeReceiver : BroadcastReceiver() {
    /**
     * Held by the shared instance; registerObserver keeps duplicates out, so each listener is
     * notified once per broadcast.
     */
    private val mObservers: MutableList<NetStateListener> = ArrayList()

    companion object {
        // Last connectivity result recorded by onReceive; stays false until the first broadcast
        // arrives.
        var isConnect = false

        fun registerObserver(observer: NetStateListener?) {
            if (observer == null) {
                return
            }
            // Uses the holder's instance, so observers attach to the same receiver that
            // registerReceiver hands to Android.
            with(InstanceHolder.INSTANCE) {
                if (!this.mObservers.contains(observer)) {
                    mObservers.add(observer)
                }
            }
        }

        fun unRegisterObserver(observer: NetStateListener?) {
            if (observer == null) {
                return
            }
            if (InstanceHolder.INSTANCE.mObservers == null) {
                return
            }
            InstanceHolder.INSTANCE.mObservers.remove(observer)
        }

        fun registerReceiver(context: Context) {
            val filter = IntentFilter()
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            context.registerReceiver(InstanceHolder.INSTANCE, filter)
        }

        fun unRegisterReceiver(context: Context) {
            context.unregisterReceiver(InstanceHolder.INSTANCE)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
            // Connectivity is read once per broadcast; isConnect is updated and the event is posted
            // even when no observers are registered.
            isConnect = NetUtil.getInstance().isConnected()
            if (!isConnect) {
                // The event payload is the enum's ordinal, so reordering StatusCode changes the
                // number subscribers receive.
                EventBus.getDefault()!!.post(EventMessage(SdkException.StatusCode.INTERNET_ANOMALY.ordinal))
            }
            for (observer in mObservers) {
                if (isConnect) {
                    LogUtils.i("whnetwork is ok")
                    observer.onConnect()
                } else {
                    LogUtils.i("whnetwork is not ok")
                    observer.disConnect()
                }
            }
        }
    }


    interface NetStateListener {
        fun onConnect()
        fun disConnect()
    }

    private object InstanceHolder {
        /**
         * Created on first access to the holder, giving a single receiver for all companion calls.
         */
        val INSTANCE =
            NetStateChangeReceiver()
    }
}
