/*
 * A WebView that forwards each scroll-offset change to an optional listener, so its owner can
 * track the current scroll position.
 */
package tw.com.renritia.sdk.player

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class ObservableWebView : WebView {
    interface OnScrollChangeListener {
        fun onScrollChanged(l: Int, t: Int, oldL: Int, oldT: Int)
    }

    var onScrollChangedCallback: OnScrollChangeListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle)

    /**
     * super runs first, so the listener sees offsets after WebView's own handling. When no
     * listener is set, nothing is forwarded.
     */
    override fun onScrollChanged(l: Int, t: Int, oldL: Int, oldT: Int) {
        super.onScrollChanged(l, t, oldL, oldT)
        onScrollChangedCallback?.onScrollChanged(l, t, oldL, oldT)
    }
}
