/*
 * Shows a horizontally paging image banner as a form field, with a dot indicator and optional
 * auto-advance. Callers chain addItems and setOnAdClickListener, then call build, which creates
 * the adapter, hands it the stored listener and items, and links the indicator. startAutoScroll
 * ties page selection and window attach to a shared Handler that runs scrollToNext, which advances
 * one page and wraps to the first.
 */
package com.ixvovo.lakaffaapp.view

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean
import app.ui.form.BaseField
import me.relex.circleindicator.CircleIndicator3
import resources.R
import app.ui.util.ScreenUtils
import app.ui.util.WebContentLoader

class AdBannerView(private val context: Context) :
    BaseField(context) {

    /**
     * Filled by addItems and copied into the adapter only inside build, so items added after build
     * are not shown.
     */
    private val items = ArrayList<CMSSearchListItemBean>()

    private val viewPager = view.findViewById<ViewPager2>(R.id.ad_view_pager)
    private val indicator = view.findViewById<CircleIndicator3>(R.id.ad_indicator)

    private var adapter: AdPagerAdapter? = null

    /**
     * Read only in build when the adapter is created; setting it later does not reach an existing
     * adapter.
     */
    private var onAdClickListener: AdPagerAdapter.OnAdClickListener? = null

    // region banner auto scroll
    private val handler = Handler()
    private val autoScrollRunnable = Runnable { scrollToNext() }

    init {
        // 寬度為螢幕寬度扣除 40，高寬比 200:320
        viewPager.let {
            val layoutParams = it.layoutParams
            // The context must be an Activity, or this cast throws.
            val width = ScreenUtils.getScreenWidth(context as Activity) -
                    WebContentLoader.dpToPx(context, 40)
            layoutParams.width = width
            // For a 1040 px wide pager the height is 1040 * 200 / 320 = 650 px.
            layoutParams.height = width * 200 / 320
            it.layoutParams = layoutParams
        }
    }

    /**
     * Call this only once, since each call adds another callback. Scrolling starts only after a
     * page is selected or the banner is attached to a window, and every selection resets the
     * 5 s delay. Scrolling pauses while the banner is detached from its window.
     */
    fun startAutoScroll() {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                handler.removeCallbacks(autoScrollRunnable)
                handler.postDelayed(autoScrollRunnable, 5000)
            }
        })
        viewPager.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                handler.removeCallbacks(autoScrollRunnable)
                handler.postDelayed(autoScrollRunnable, 5000)
            }

            override fun onViewDetachedFromWindow(v: View) {
                handler.removeCallbacks(autoScrollRunnable)
            }
        })
    }

    private fun scrollToNext() {
        val newPosition = viewPager.currentItem + 1
        // With 3 items at position 2, newPosition 3 reaches the size and the pager jumps back to 0
        // with animation; with no items the target is always 0.
        if (newPosition >= items.size) {
            viewPager.setCurrentItem(0, true)
        } else {
            viewPager.setCurrentItem(newPosition, true)
        }
    }
    // endregion

    fun build() {
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        adapter = AdPagerAdapter(context).apply {
            setOnAdClickListener(onAdClickListener)
        }
        viewPager.offscreenPageLimit = 3
        viewPager.setPageTransformer(
            MarginPageTransformer(context.resources.getDimensionPixelSize(R.dimen.banner_viewpager_marginEnd))
        )
        viewPager.adapter = adapter
        indicator.setViewPager(viewPager)
        // Registered before addAll so that the indicator's dot count follows the data change.
        adapter?.registerAdapterDataObserver(indicator.adapterDataObserver)
        adapter?.addAll(items)

        // One item or none hides the dots.
        indicator.visibility = if (items.size < 2) View.GONE else View.VISIBLE
    }

    fun addItems(items: List<CMSSearchListItemBean>?): AdBannerView {
        this.items.addAll(items!!)
        return this
    }

    fun setOnAdClickListener(listener: AdPagerAdapter.OnAdClickListener?): AdBannerView {
        onAdClickListener = listener
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.field_ads_view
    }

    override fun getErrorMsg(): String? {
        return null
    }

}
