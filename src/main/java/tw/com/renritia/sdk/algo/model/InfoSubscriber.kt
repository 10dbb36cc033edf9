/*
 * A process-wide broadcaster that hands each posted Info value, an ISO and a frame duration, to
 * every registered listener in registration order, on the caller's thread.
 */
package tw.com.renritia.sdk.algo.model

class InfoSubscriber private constructor() {

    class Info(@JvmField var iso: Int, @JvmField var frameDuration: Long) {
        override fun toString(): String {
            return "SensorInfo{" +
                "iso=" + iso +
                ", frameDuration=" + frameDuration +
                '}'
        }
    }

    interface Listener {
        fun update(info: Info?)
    }

    private val mListenerList: MutableList<Listener> = ArrayList()

    fun register(listener: Listener) {
        // Duplicate registrations are ignored, so each listener gets an update at most once per
        // call.
        if (!mListenerList.contains(listener)) {
            mListenerList.add(listener)
        }
    }

    fun unregister(listener: Listener) {
        mListenerList.remove(listener)
    }

    fun updateData(info: Info?) {
        for (listener in mListenerList) {
            // A null info is passed through unchanged to each listener.
            listener.update(info)
        }
    }

    companion object {
        private var infoSubscriber: InfoSubscriber? = null

        @JvmStatic
        fun getInstance(): InfoSubscriber = synchronized(InfoSubscriber::class.java) {
            if (infoSubscriber == null) {
                infoSubscriber = InfoSubscriber()
            }
            infoSubscriber!!
        }
    }
}
