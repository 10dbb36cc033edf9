/*
 * Shows the wallet terms fetched from the term API and keeps the confirm button disabled until the
 * user has seen the whole text. onCreate starts the request, and a successful response stores the
 * matching term and runs initViews, which sets up the button, title and web content. A height
 * comes from the web-loading callback or a one-shot layout listener and goes to
 * updateConfirmButton. That method either enables confirm at once or installs a scroll listener
 * that enables it near the bottom. Confirming saves the agreement in preferences and routes to the
 * wallet card list.
 */
package com.ixvovo.lakaffaapp.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ixvovo.lakaffaapp.prefs.PrefsHelper
import com.ixvovo.lakaffaapp.helper.WalletBundleKey
import com.ixvovo.mmrmbase.BaseActivity
import com.ixvovo.mmrmbase.common.Utility
import com.ixvovo.mmrmtermapi.model.BriefTermBody
import com.ixvovo.mmrmtermapi.model.BriefTermResponse
import com.ixvovo.mmrmtermapi.model.TermBean
import com.ixvovo.mmrmtermapi.model.TermInformationBean
import com.ixvovo.wmaapikit.network.RequestCallback
import com.ixvovo.wmaapikit.network.RequestCallbackWrapper
import databinding.WalletTermsBinding
import config.AppConfigManager
import stream.ListStream
import term.api.TermApi
import app.drawables.DrawableFactory
import ui.ViewHelper

@Route(path = "/app/WalletTermsActivity")
class WalletTermsActivity : BaseActivity() {

    /**
     * Set in getContentViewWithViewBinding, and every view access below assumes that has already
     * run.
     */
    private lateinit var binding: WalletTermsBinding
    /**
     * Stays null until a successful response contains a bean of the wallet type.
     */
    private var term: TermBean? = null

    override fun getContentViewWithViewBinding(): View {
        binding = WalletTermsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getContentView(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including recreation, so the terms are fetched again each time.
        performBriefTermRequest()
    }

    private fun performBriefTermRequest() {
        val params = BriefTermBody.Params()
        // Anonymous ArrayList subclass whose initializer adds the single term type requested.
        params.setType(object : ArrayList<String>() {
            init {
                add("Cathay-Bank-Wallet")
            }
        })
        val body = BriefTermBody(params)
        // The dialog shown here is closed in onRequestDone.
        showProgressDialog()
        TermApi.getInstance().fetchBriefTerm(body, RequestCallbackWrapper(mContext, mBriefTermRequestListener))
    }

    private val mBriefTermRequestListener: RequestCallback<BriefTermResponse> = object : RequestCallback<BriefTermResponse> {
        override fun onRequestSuccess(response: BriefTermResponse) {
            // Only the first bean whose type equals the wallet type is used, and its first term is
            // taken. If no bean matches, initViews never runs.
            ListStream.of(response.data)
                .filter { briefTermBean: TermInformationBean ->
                    TextUtils.equals("Cathay-Bank-Wallet", briefTermBean.type)
                }
                .findFirst().ifPresent { briefTermBean: TermInformationBean ->
                    term = briefTermBean.terms[0] as TermBean
                    initViews()
                }
        }

        override fun onRequestFailure(checkError: Boolean, code: String, msg: String) {
            Utility.showRequestFailureDialog(mContext, checkError, msg)
        }

        override fun onRequestDone(className: String) {
            dismissProgressDialog()
        }
    }

    private fun initViews() {
        ViewHelper.styleButton(binding.walletTermButton)
        binding.walletTermButton.setText(AppConfigManager.getInstance().getStringId("walletterms_b_ok"))
        binding.walletTermButton.setOnClickListener { v: View -> onConfirmClick(v) }
        // Starts disabled so that only the content-height and scroll checks can enable it. Empty
        // content enables it at once because there is nothing to scroll through.
        setConfirmEnabled(false)
        val term = term
        if (term != null) {
            setNavTitleText(term.title)
            if (!TextUtils.isEmpty(term.content)) {
                // The height reported here feeds the same check as the layout listener below.
                Utility.loadLocalWebContentAndGetWebViewHeight(mContext, binding.walletTermWebView, term.content) { height: Int -> onWebContentHeight(height) }
            } else {
                setConfirmEnabled(true)
            }
        }
        binding.walletTermContainer.setBackground(DrawableFactory.getInstance().createPanelSolidDrawable())

        // The close button finishes the activity without recording agreement.
        addNavLeftButtonImage(AppConfigManager.getInstance().getImage("btn_nav_close_std_n")) { v: View -> onCloseClick(v) }
        binding.walletTermButton.visibility = View.VISIBLE

        // Once the web content has a height, decide whether the user has to scroll before confirming
        binding.walletTermWebView.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val webHeight = binding.walletTermWebView.getHeight()
                if (binding.walletTermWebView.getContentHeight() > 0) {
                    // Removes itself on the first layout where the page has content, so this path
                    // calls updateConfirmButton only once. It passes the view's own height, not
                    // the content height.
                    binding.walletTermWebView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    updateConfirmButton(webHeight)
                }
            }
        })
    }

    private fun onConfirmClick(v: View?) {
        agreeToTerms()
    }

    private fun onCloseClick(v: View) {
        finish()
    }

    private fun onWebContentHeight(height: Int) {
        updateConfirmButton(height)
    }

    private fun agreeToTerms() {
        // Agreement is saved before navigating, so it persists even if the activity is closed
        // during the transition.
        PrefsHelper.setTermsAgreed(mContext, true)
        navigateToWalletCardList()
    }

    private fun navigateToWalletCardList() {
        ARouter.getInstance().build(getString(AppConfigManager.getInstance().getStringId("router_wallet_card_list")))
            .withBoolean(WalletBundleKey.TERMS_AGREE, true)
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .navigation(mContext)
    }

    private fun updateConfirmButton(height: Int) {
        // For example, with a 600px scroll view, a height of 1500 installs the scroll listener,
        // while a height of 400 enables confirm immediately.
        if (binding.walletTermScroll.height < height) {
            binding.walletTermScroll.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY) }
        } else {
            setConfirmEnabled(true)
        }
    }

    // Enables the confirm button once the scroll view is within 10px of its bottom
    private fun onScrollChanged(scrollView: NestedScrollView, scrollX: Int, scrollY: Int, lastX: Int, lastY: Int) {
        // Measures the last child of the scroll view, which is taken as the scrolled content.
        val childView = binding.walletTermScroll.getChildAt(binding.walletTermScroll.childCount - 1)
        val spacing = if (childView.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = childView.layoutParams as ViewGroup.MarginLayoutParams
            p.bottomMargin + p.topMargin
        } else {
            0
        }
        val scrollHeight = childView.height
        val bottomHeight = scrollHeight - binding.walletTermScroll.height
        // For example, a 2000px child in a 600px view gives bottomHeight 1400. With no margins,
        // scrollY 1395 gives 5 and enables the button, while scrollY 1300 gives 100 and disables
        // it again.
        val difference = bottomHeight - binding.walletTermScroll.scrollY + spacing
        if (difference <= 10) {
            setConfirmEnabled(true)
        } else {
            setConfirmEnabled(false)
        }
    }

    private fun setConfirmEnabled(enabled: Boolean) {
        binding.walletTermButton.isEnabled = enabled
    }

    companion object
}
