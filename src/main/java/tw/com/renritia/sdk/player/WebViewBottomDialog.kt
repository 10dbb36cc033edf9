/*
 * Shows a web page in a bottom sheet 90% of the screen tall, with a close button, a divider and a
 * thin loading bar above the page. The constructor runs init(), which builds the views, loads the
 * URL and hooks a BottomSheetBehavior whose callback turns collapsing into hiding and dismisses
 * the dialog once hidden. A scroll listener stores the page's vertical offset in a shared field,
 * and the sheet callback reads it to keep the sheet expanded while the page is scrolled down. Link
 * taps are filtered so that only http(s) pages and intent fallbacks load in the view.
 */
package tw.com.renritia.sdk.player

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.net.URISyntaxException

import kotlin.math.roundToInt

/**
 * urlStr is mutable because initWebView rewrites PDF links before loading them.
 */
class WebViewBottomDialog(context: Context, private var urlStr: String) :
    BottomSheetDialog(context, R.style.BottomSheetDialog) {

    private val mContext = context
    private var mDialogBehavior: BottomSheetBehavior<View>? = null

    private lateinit var webView: ObservableWebView
    private lateinit var imgCollapse: ImageView
    private lateinit var progressLoading: ProgressBar

    private fun dpToPx(dp: Int): Int {
        // Scales by the display density, e.g. 36 dp at density 3.0 gives 108 px before rounding.
        return (dp * mContext.resources.displayMetrics.density).roundToInt()
    }

    @Suppress("DEPRECATION")
    private fun getScreenHeight(): Int {
        val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Both branches return a height in pixels. API 30 and later read the current window
        // bounds, and older versions read the default display metrics.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowManager.currentWindowMetrics.bounds.height()
        } else {
            DisplayMetrics().also { windowManager.defaultDisplay.getMetrics(it) }.heightPixels
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun init() {
        window?.attributes?.windowAnimations = R.style.BottomSheetDialogAnimation

        val relWebView = LinearLayout(mContext)
        relWebView.orientation = LinearLayout.VERTICAL

        // For example, a 2400 px screen gives a 2160 px tall column.
        val cHeight = (getScreenHeight() * 0.9F).toInt()
        val cLayout = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cHeight)

        setContentView(relWebView, cLayout)
        // initTitleBar must run before initWebView. It creates progressLoading, which
        // onProgressChanged writes once loading starts, and it places the bars above the page.
        initTitleBar(relWebView)
        initWebView(relWebView)

        // The minimum height is taken from the system display metrics, independently of the column
        // height computed above.
        webView.minimumHeight = Resources.getSystem().displayMetrics.heightPixels

        val parent = relWebView.parent as View
        val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(parent)
        // -1 is the value of BottomSheetBehavior.PEEK_HEIGHT_AUTO.
        behavior.peekHeight = -1

        behavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // If a drag starts while the page is scrolled down, the sheet is set back to
                // expanded so the gesture does not pull it. A collapse becomes a hide, so the
                // sheet never rests half open, and the hidden state ends the dialog.
                if (newState == BottomSheetBehavior.STATE_DRAGGING && mCurrentWebViewScrollY > 0) {
                    mDialogBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    mDialogBehavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
                } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // do nothing.
            }
        })

        mDialogBehavior = behavior
    }

    override fun onStart() {
        super.onStart()

        // Each time the dialog starts, the sheet opens fully instead of at its peek height.
        mDialogBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun show() {
        super.show()

        // A dim amount of 0 leaves the content behind the sheet undarkened.
        window?.setDimAmount(0.0F)
    }

    /**
     * Adds three children in this order: the title bar holding the close button, a 1 dp gray
     * divider and a 1 dp horizontal progress bar.
     */
    private fun initTitleBar(linearLayout: LinearLayout) {
        val constraintLayout = ConstraintLayout(mContext)
        constraintLayout.setBackgroundResource(R.drawable.bg_button_sheet_dialog_title)

        val constraintLayoutParam = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        linearLayout.addView(constraintLayout, constraintLayoutParam)

        imgCollapse = ImageView(mContext)
        imgCollapse.setImageResource(R.drawable.ic_close)
        // Hiding goes through the behavior, so the sheet callback dismisses the dialog once the
        // hidden state is reached.
        imgCollapse.setOnClickListener {
            mDialogBehavior?.setState(
                BottomSheetBehavior.STATE_HIDDEN
            )
        }

        val dp36 = dpToPx(36)

        val layoutParam = ConstraintLayout.LayoutParams(dp36, dp36)
        // The top and bottom constraints to the parent center the button vertically, and the start
        // constraint pins it to the leading edge.
        layoutParam.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParam.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParam.startToStart = ConstraintLayout.LayoutParams.PARENT_ID

        layoutParam.marginStart = dpToPx(6)
        layoutParam.topMargin = dpToPx(8)
        layoutParam.bottomMargin = dpToPx(2)

        constraintLayout.addView(imgCollapse, layoutParam)

        val viewTemp = ImageView(mContext)
        viewTemp.setBackgroundColor(Color.GRAY)
        val lineHeight = dpToPx(1)
        linearLayout.addView(
            viewTemp,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                lineHeight
            )
        )

        progressLoading =
            ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal)

        val progressHeight = dpToPx(1)
        val progressParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, progressHeight)

        linearLayout.addView(progressLoading, progressParams)
    }

    /**
     * The page's scroll listener writes this field and the sheet callback reads it. It is declared
     * above the init block, so it is initialised before init() runs.
     */
    private var mCurrentWebViewScrollY = 0

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(linearLayout: LinearLayout) {
        webView = ObservableWebView(mContext)

        webView.settings.apply {
            builtInZoomControls = true
            setSupportZoom(true)
            useWideViewPort = true
            loadWithOverviewMode = true
        }

        webView.webChromeClient = webChromeClient
        webView.webViewClient = webViewClient

        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true

        // Any URL containing .pdf anywhere is wrapped for the online document viewer. The original
        // URL is appended as is, without encoding.
        if (urlStr.contains(".pdf")) {
            urlStr = "https://docs.google.com/viewer?url=$urlStr"
        }
        webView.loadUrl(urlStr)
        webView.onScrollChangedCallback = object : ObservableWebView.OnScrollChangeListener {
            override fun onScrollChanged(l: Int, t: Int, oldL: Int, oldT: Int) {
                // t is the new vertical scroll offset in pixels, where 0 is the top of the page.
                mCurrentWebViewScrollY = t
            }
        }
        val linearLayoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        linearLayout.addView(webView, linearLayoutParams)
    }

    private var webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            progressLoading.progress = newProgress

            // Progress runs from 0 to 100. The bar shows while the page loads and leaves the
            // layout at 100.
            progressLoading.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
        }
    }

    private var webViewClient: WebViewClient = object : WebViewClient() {
        // Returning true stops the WebView from loading the URL, and returning false lets it load.
        // A null request becomes the string "null" and is blocked.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return request?.url.toString().let {
                when {
                    it.startsWith("intent://") -> {
                        try {
                            Intent.parseUri(it, Intent.URI_INTENT_SCHEME)
                                .getStringExtra("browser_fallback_url")?.let { url ->
                                    view?.loadUrl(url)

                                    return true
                                }
                        } catch (ex: URISyntaxException) {
                            Log.e("LiGPlayerSDK", "webURLError: $ex")

                            // A malformed intent URI is logged and blocked.
                            return true
                        }
                    }

                    it.startsWith("https") || it.startsWith("http") -> {
                        return false
                    }
                }

                // Every other scheme is blocked, and so are intent links that have no fallback.
                true
            }
        }
    }

    // runs after the web clients above are set up
    init {
        // Everything is built during construction, so the page starts loading before show() is
        // called.
        init()
    }

    private fun loadUrlLocalMethod(view: WebView?, url: String?) {
        url ?: return

        Thread {
            view?.loadUrl(url)
        }
    }
}
