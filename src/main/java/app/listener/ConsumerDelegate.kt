package app.listener

import androidx.core.util.Consumer

/**
 * A [Consumer] that delegates the actual [accept] to an inner listener, allowing the
 * listener to be set (and replaced) after construction.
 */
open class ConsumerDelegate<T> : Consumer<T> {
    private var consumer: Consumer<T>? = null

    fun setConsumer(consumer: Consumer<T>?) {
        this.consumer = consumer
    }

    override fun accept(t: T) {
        // Calling accept before a consumer is set, or after setConsumer(null), throws instead of
        // silently dropping the value.
        if (consumer == null) throw NullPointerException("Listener is not set.")
        consumer!!.accept(t)
    }
}
