/*
 * Shows one pay card's transaction history as a scrolling list grouped under month headers, loaded
 * through the relay API. onCreate reads the card id from the intent extras, then wires
 * pull-to-refresh, the error and empty views, and an endless-scroll listener to loadHistory.
 * loadHistory records its mode in requestState and adds a tag to pendingRequests. Its callback
 * turns each returned record into a list entry with key-value details and appends the batch.
 * finishLoading runs after every request and tears down the progress UI only once no tags remain,
 * while transactionList mirrors what the adapter holds so month grouping can compare against the
 * last shown entry.
 */
package com.ixvovo.lakaffaapp.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lakaffaapp.app.R
import com.ixvovo.lakaffaapp.model.CardTxnHistory
import com.ixvovo.lakaffaapp.model.CardTxnHistoryData
import com.ixvovo.lakaffaapp.model.CathayPayCardTxnRecordsBody
import com.ixvovo.lakaffaapp.model.CathayPayCardTxnRecordsResponse
import com.ixvovo.lakaffaapp.network.LakaffaRelayAPI
import com.ixvovo.lakaffaapp.helper.WalletBundleKey
import com.ixvovo.mmrmbase.BaseActivity
import com.ixvovo.mmrmbase.common.Utility
import com.ixvovo.mmrmnetwork.model.KeyValueBean
import com.ixvovo.wmaapikit.network.RequestCallback
import com.ixvovo.wmaapikit.network.RequestCallbackWrapper
import com.ixvovo.wmacommonkit.widget.EndlessRecyclerViewScrollListener
import databinding.ActivityWalletHistoryBinding
import stream.ListStream
import config.AppConfigManager
import app.drawables.DrawableFactory
import java.text.SimpleDateFormat

/**
 * Registered with ARouter under this path; callers are expected to pass the card id under
 * WalletBundleKey.PAY_CARD_ID.
 */
@Route(path = "/app/WalletHistoryActivity")
class WalletHistoryActivity : BaseActivity() {

    /**
     * Assigned in getContentViewWithViewBinding; any access before that runs throws, because the
     * property is lateinit.
     */
    private lateinit var binding: ActivityWalletHistoryBinding

    private lateinit var adapter: WalletHistoryAdapter
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener

    // 11: reload from the start, 12: load the next page, 13: last request succeeded
    private var requestState = 0
    /**
     * Stays empty unless the extras carry a bundle; it is sent as the only field of every request
     * body.
     */
    private var payCardId = ""

    /**
     * Holds headers and entries in display order, the same items given to the adapter; only a
     * mode-11 reload clears it.
     */
    private val transactionList = ArrayList<CardTxnHistoryData>()
    /**
     * Works as an in-flight marker: loadHistory adds one tag per request and onRequestDone removes
     * one occurrence, so a non-empty list blocks load-more and keeps the progress UI up.
     */
    private val pendingRequests = ArrayList<String>()

    /**
     * No layout resource id is given; the view comes from getContentViewWithViewBinding.
     */
    override fun getContentView(): Int {
        return 0
    }

    override fun getContentViewWithViewBinding(): View {
        binding = ActivityWalletHistoryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before initViews, so payCardId is set before any refresh, retry or scroll can send
        // a request.
        readPayCardId()
        initViews()
    }

    private fun readPayCardId() {
        intent?.extras?.let {
            payCardId = "${it.getString(WalletBundleKey.PAY_CARD_ID)}"
        }
    }

    private fun initViews() {
        setNavTitleText(
            AppConfigManager.getInstance()
                .getStringId("wallethistory_title")
        )
        setEmptyViewContent(
            AppConfigManager.getInstance()
                .getDrawableId("img_member_txnhistory_empty_n"),
            getString(
                AppConfigManager.getInstance()
                    .getStringId("txnhistroy_empty")
            )
        )
        // Tapping the error or empty view triggers a full reload from the start.
        setOnErrorViewClickListener(View.OnClickListener { loadHistory(11) })
        setOnEmptyViewClickListener(View.OnClickListener { loadHistory(11) })
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Load-more stays off during a pull-to-refresh; a successful response turns it back
            // on.
            adapter.setLoadMoreEnabled(false)
            loadHistory(11)
        }

        val layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        val divider =
            DividerItemDecoration(mContext, layoutManager.orientation)
        divider.setDrawable(DrawableFactory.getInstance().getDividerDrawable())
        adapter = WalletHistoryAdapter(mContext)
        // A page is requested only when no refresh is running, requestState is not 13 and no
        // tagged request is pending.
        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, view: RecyclerView) {
                if (!binding.swipeRefreshLayout.isRefreshing &&
                    requestState != 13 &&
                    pendingRequests.isEmpty()
                ) {
                    loadHistory(12)
                    // The footer shows as soon as the page request starts; finishLoading hides it
                    // once a load has succeeded.
                    adapter.setFooterState(true)
                }
            }
        }
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.addItemDecoration(divider)
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.addOnScrollListener(scrollListener)
    }

    private fun loadHistory(mode: Int) {
        requestState = mode
        // Mode 11 empties the adapter, resets the scroll listener's paging and clears
        // transactionList, so month grouping starts fresh. Mode 12 keeps the existing entries and
        // appends.
        if (mode == 11) {
            adapter.clear()
            scrollListener.reset()
            transactionList.clear()
        }
        showProgressDialog()
        pendingRequests.add("wallet_history")
        val request = CathayPayCardTxnRecordsBody(
            CathayPayCardTxnRecordsBody.RequestBody(
                payCardId
            )
        )
        LakaffaRelayAPI.cathayPayCardTransactionRecords(
            request,
            RequestCallbackWrapper(
                mContext,
                object :
                    RequestCallback<CathayPayCardTxnRecordsResponse?> {
                    override fun onRequestSuccess(response: CathayPayCardTxnRecordsResponse?) {
                        setErrorStatus(false)
                        // Set before the payload checks, so finishLoading, which runs later from
                        // onRequestDone, sees success and hides the footer.
                        requestState = 13
                        adapter.setLoadMoreEnabled(true)
                        // Entries are appended only when the payload exists and its sdk_response
                        // list is non-empty.
                        if (response != null && !response.isPayloadEmpty() &&
                            response.payload
                                ?.sdk_response != null && response.payload
                                ?.sdk_response?.isNotEmpty() ?: false
                        ) {
                            showEmptyState(false)
                            response.payload
                                ?.sdk_response
                                ?.let { appendHistory(it) }
                        } else if (response == null ||
                            (transactionList.isEmpty() && requestState == 13)
                        ) {
                            showEmptyState(true)
                        }
                    }

                    override fun onRequestFailure(
                        retryable: Boolean,
                        errorCode: String?,
                        message: String?
                    ) {
                        Utility.showRequestFailureDialog(mContext, retryable, message)
                        // requestState keeps 11 or 12 here, so finishLoading leaves the footer
                        // state unchanged.
                        setErrorStatus(true)
                    }

                    override fun onRequestDone(requestFlag: String) {
                        // The tag is removed whether the request succeeded or failed, which lets
                        // finishLoading and later loads proceed.
                        pendingRequests.remove("wallet_history")
                        finishLoading()
                    }
                })
        )
    }

    private fun finishLoading() {
        // Only the last in-flight request to finish clears the dialog, the refresh spinner and the
        // footer.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog()
            if (binding.swipeRefreshLayout.isRefreshing) {
                binding.swipeRefreshLayout.setRefreshing(false)
            }
            if (requestState == 13) {
                adapter.setFooterState(false)
            }
        }
    }

    private fun showEmptyState(show: Boolean) {
        setEmptyStatus(show)
    }

    // Inserts a month header before each entry that starts a new month
    private fun appendHistory(response: List<CardTxnHistory>) {
        // Collects the new page together with the headers it needs, so the adapter receives one
        // batch.
        val monthArray = arrayListOf<CardTxnHistoryData>()
        ListStream.of(response)
            .forEach { dataListBean: CardTxnHistory ->
                val data = createTxnItem(dataListBean)
                // The batch's first entry is compared with the last item already shown. For
                // example, if the previous page ended in March and this page starts in March, no
                // header is added; a later February entry gets one.
                if (monthArray.isEmpty()) {
                    if (transactionList.isEmpty() ||
                        !Utility.isSameMonth(
                            data.getDatetimeCalendar(mContext),
                            transactionList[transactionList.size - 1]
                                .getDatetimeCalendar(mContext)
                        )
                    ) {
                        monthArray.add(createDateHeader(data))
                    }
                } else {
                    // After the first entry, the last element of monthArray is always an entry
                    // just added, so each record is compared with its predecessor in this batch.
                    val calendar = data.getDatetimeCalendar(mContext)
                    if (!Utility.isSameMonth(
                            calendar,
                            monthArray[monthArray.size - 1]
                                .getDatetimeCalendar(mContext)
                        )
                    ) {
                        monthArray.add(createDateHeader(data))
                    }
                }
                monthArray.add(data)
            }
        // The same batch goes to the adapter and to transactionList, keeping positions in step for
        // the next page's month check.
        adapter.addAll(monthArray)
        transactionList.addAll(monthArray)
    }

    private fun createDateHeader(data: CardTxnHistoryData): CardTxnHistoryData {
        // The date pattern comes from a configured string, and formatting uses the default locale.
        val sdf = SimpleDateFormat(
            getString(
                AppConfigManager.getInstance()
                    .getStringId("wallethistory_sectiontitle")
            )
        )
        val header = CardTxnHistoryData()
        // view type 10: month section header
        header.viewType = CardTxnHistoryData.VIEW_TYPE_SECTION_HEADER
        header.title = sdf.format(data.getDatetimeCalendar(mContext).time)
        // The header copies the entry's datetime, so month comparisons against it return the same
        // month.
        header.datetime = data.datetime
        return header
    }

    private fun createTxnItem(item: CardTxnHistory): CardTxnHistoryData {
        val data = CardTxnHistoryData()
        // view type 12: transaction entry
        data.viewType = CardTxnHistoryData.VIEW_TYPE_HISTORY_DATA
        data.id = item.merchantTradeNo
        // Entries carry an empty title; their details travel in meta.
        data.title = ""
        data.datetime = item.merchantTradeDateTime
        data.amount = item.amount.toString()
        val meta = ArrayList<KeyValueBean>()
        val idBean = KeyValueBean()
        idBean.setKey(getString(AppConfigManager.getInstance().getStringId("wallethistory_id")))
        idBean.setValue(item.merchantTradeNo)
        val timeBean = KeyValueBean()
        timeBean.setKey(getString(AppConfigManager.getInstance().getStringId("wallethistory_time")))
        timeBean.setValue(item.merchantTradeDateTime)
        val statusBean = KeyValueBean()
        statusBean.setKey(getString(AppConfigManager.getInstance().getStringId("wallethistory_status")))
        // The status label depends on both the action and the success flag.
        statusBean.setValue(getStatusText(item.action, item.isSuccess))
        meta.add(idBean)
        meta.add(timeBean)
        meta.add(statusBean)
        data.meta = meta
        // Only the action exactly equal to "refund" is marked non-normal; charge, void and any
        // other action count as normal.
        data.transactionTypeNormal = !TextUtils.equals(item.action, "refund")
        return data
    }

    private fun getStatusText(action: String, isSuccess: Boolean): String {
        // An action outside charge, refund and void yields an empty status label.
        return when (action) {
            "charge" -> {
                if (isSuccess) {
                    getString(R.string.wallethistory_chargesuccess)
                } else {
                    getString(R.string.wallethistory_chargefail)
                }
            }

            "refund" -> {
                if (isSuccess) {
                    getString(R.string.wallethistory_refundsuccess)
                } else {
                    getString(R.string.wallethistory_refundfail)
                }
            }

            "void" -> {
                if (isSuccess) {
                    getString(R.string.wallethistory_voidsuccess)
                } else {
                    getString(R.string.wallethistory_voidfail)
                }
            }
            else -> ""
        }
    }

    /**
     * The companion object is declared empty.
     */
    companion object
}
