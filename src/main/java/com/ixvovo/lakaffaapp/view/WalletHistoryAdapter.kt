/*
 * Fills the transaction list from CardTxnHistoryData items, and each item carries its own
 * viewType. A header item gets a section-header holder that shows its title. Any other item gets a
 * row holder with its id, amount and a form of its meta key-value rows. The footer reads the
 * stored load-more flag only when it binds, so a change to the flag shows once the footer is bound
 * again.
 */
package com.ixvovo.lakaffaapp.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvovo.lakaffaapp.model.CardTxnHistoryData
import com.ixvovo.mmrmbase.R
import com.ixvovo.mmrmbase.formitem.KeyValueView
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter
import com.ixvovo.mmrmbase.widget.SectionHeaderViewHolder
import com.ixvovo.wmaformview.FormView
import config.AppConfigManager
import form.FormAdapter

/**
 * The card's transactions: month headers (view type 10) and transaction rows (view type 12), and a
 * footer that shows a spinner while more pages may load, else the end-of-list text.
 */
class WalletHistoryAdapter(context: Context) : RecyclerViewBaseAdapter<CardTxnHistoryData>(context) {

    /**
     * Starts false, so until the screen turns loading on, the footer shows the end text.
     */
    private var isLoadMoreEnabled = false

    fun setLoadMoreEnabled(enabled: Boolean) {
        isLoadMoreEnabled = enabled
    }

    override fun onBindFooterItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val footer = holder as FooterViewHolder
        footer.mProgressBar.visibility = if (isLoadMoreEnabled) View.VISIBLE else View.GONE
        footer.mFooterText.visibility = if (isLoadMoreEnabled) View.GONE else View.VISIBLE
        // The end text is set on every bind, even while hidden, from the string id named
        // txnhistory_footer.
        footer.mFooterText.setText(AppConfigManager.getInstance().getStringId("txnhistory_footer"))
    }

    override fun getContentItemViewType(position: Int): Int {
        // With no data the type is 0. setViewHolder treats 0 like row type 12, since any type but
        // the header gets a HistoryViewHolder.
        return if (dataList.isEmpty()) 0 else getData(position).viewType
    }

    class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.item_transaction_history_title_text_view)
        val amountView: TextView = itemView.findViewById(R.id.item_transaction_history_amount_text_view)
        val metaForm: FormView = itemView.findViewById(R.id.item_transaction_history_form_view)
    }

    override fun setViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        return if (viewType == CardTxnHistoryData.VIEW_TYPE_SECTION_HEADER) {
            SectionHeaderViewHolder(inflater.inflate(R.layout.item_card_cluster_header, parent, false))
        } else {
            HistoryViewHolder(inflater.inflate(R.layout.item_transaction_history, parent, false))
        }
    }

    override fun onBindData(holder: RecyclerView.ViewHolder?, data: CardTxnHistoryData?, viewType: Int) {
        val item = data ?: return
        // A header shows only its title and returns early, so none of the row's views are touched.
        if (viewType == CardTxnHistoryData.VIEW_TYPE_SECTION_HEADER) {
            (holder as SectionHeaderViewHolder).mSectionHeader.text = item.title
            return
        }
        val history = holder as HistoryViewHolder
        history.titleView.text = item.id
        history.amountView.text = item.amount
        // A new FormAdapter and KeyValueView are built on every bind. A recycled row therefore
        // gets an adapter holding only this transaction's meta rows.
        val formAdapter = FormAdapter()
        formAdapter.addItem(
            KeyValueView(mContext)
                .addKeyValueDataList(item.meta)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("common_list_second_text")))
                .setKeyTextSize(R.dimen.text_body_m_16sp)
                .setValueTextSize(R.dimen.text_body_m_16sp)
                .setSeparator(AppConfigManager.getInstance().getStringId("g_colon"))
                .setSeparatorTextSize(R.dimen.text_body_m_16sp)
                .build()
        )
        history.metaForm.setAdapter(formAdapter)
    }
}
