/*
 * Binds a list of TransactionHistoryData items into a RecyclerView as section header rows and
 * transaction rows, plus a footer whose progress bar stays visible until setFinished(true) is
 * called. setViewHolder picks the layout by view type, getContentItemViewType reads that type from
 * each item, and onBindData fills the holder. A transaction row shows an optional icon, a title, a
 * signed amount string and a key-value form built from the item's metadata. Tapping that form
 * reports the item to the listener given to setListener.
 */
package com.ixvovo.mmrmtransaction;

import config.AppConfigManager;

import app.drawables.DrawableFactory;

import app.ui.form.BaseField;

import form.FormAdapter;

import helper.AmountHelper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.SectionHeaderViewHolder;
import com.ixvovo.mmrmtransactionapi.model.local.TransactionHistoryData;
import com.ixvovo.wmaformview.FormView;

import res.DimenRes;
import res.IdRes;
import res.LayoutRes;

public class TransactionHistoryListAdapter extends RecyclerViewBaseAdapter {

    /**
     * Used to inflate layouts, load images and resolve strings and colors on every bind.
     */
    private Context context;
    /**
     * Read only when the footer is bound, so a change shows the next time the footer row is
     * rebound.
     */
    private boolean finished = false;
    private OnTransactionClickListener listener;

    /**
     * 取得Item的樣式
     *
     * @param position 指定數據位置
     * @return 回傳進行相對應樣式的虛擬化
     */
    @Override
    protected int getContentItemViewType(int position) {
        // With no data the type falls back to 0, and setViewHolder's default branch turns that
        // into a transaction row.
        if (getDataList().isEmpty()) {
            return 0;
        }
        TransactionHistoryData transactionData = (TransactionHistoryData) getData(position);
        return transactionData.getViewType();
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, Object data, int position) {
        bindTransactionItem(holder, (TransactionHistoryData) data, position);
    }

    public void bindTransactionItem(RecyclerView.ViewHolder holder, TransactionHistoryData data, int position) {
        switch (position) {
            case TransactionHistoryData.VIEW_TYPE_SECTION_HEADER:
                ((SectionHeaderViewHolder) holder).mSectionHeader.setText(data.getTitle());
                break;
            case TransactionHistoryData.VIEW_TYPE_TRANSACTION_DATA:
                TransactionViewHolder transactionViewHolder = (TransactionViewHolder) holder;
                // A recycled holder may still show the previous row's image, so each bind sets the
                // visibility either way. GONE, unlike INVISIBLE, also removes the icon's space
                // from the layout.
                if (!TextUtils.isEmpty(data.getIconUrl())) {
                    transactionViewHolder.iconView.setVisibility(View.VISIBLE);
                    ImageHelper.loadImage(context, transactionViewHolder.iconView, data.getIconUrl());
                } else {
                    transactionViewHolder.iconView.setVisibility(View.GONE);
                }
                transactionViewHolder.titleView.setText(data.getTitle());
                // The parsed value only picks the template, and the raw amount string is what gets
                // formatted into it. Zero counts as positive, so an amount of "0" uses
                // txn_positiveamount.
                String amount = AmountHelper.parseAmount(data.getAmount()) >= 0 ?
                        context.getString(AppConfigManager.getInstance().getStringResId("txn_positiveamount"), data.getAmount()) :
                        context.getString(AppConfigManager.getInstance().getStringResId("txn_negativeamount"), data.getAmount());
                transactionViewHolder.amountView.setText(amount);
                // A new form adapter and field are built on every bind, so a recycled row never
                // keeps the previous item's key-value pairs.
                FormAdapter adapter = new FormAdapter();
                BaseField field = new KeyValueView(context)
                        .addKeyValueDataList(data.getTxMeta())
                        .setKeyValueTextColor(ContextCompat.getColor(context, AppConfigManager.getInstance().getColorResId("common_list_second_text")))
                        .setKeyValueTextSize(DimenRes.key_value_text_size)
                        .setSeparator(AppConfigManager.getInstance().getStringResId("g_colon"))
                        .build();
                adapter.addField(field);
                transactionViewHolder.formView.setAdapter(adapter);
                // The listener is attached to the form field's view, not the row root. The lambda
                // captures this bind's data, so a tap reports the item currently shown.
                field.getView().setOnClickListener(view -> notifyTransactionClicked(data, view));
                break;
        }
    }

    private void notifyTransactionClicked(TransactionHistoryData data, View view) {
        // Does nothing until a listener has been set.
        if (listener != null) {
            listener.onTransactionClick(data);
        }
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        FooterViewHolder footerItem = (FooterViewHolder) holder;
        footerItem.mFooterText.setVisibility(View.GONE);
        // The footer text is always hidden. The progress bar shows while more pages may load and
        // hides once setFinished(true) has been called.
        if (finished) {
            footerItem.mProgressBar.setVisibility(View.GONE);
        } else {
            footerItem.mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // Only the section header type has its own layout. Every other value, including the 0
        // returned for an empty list, builds a transaction row.
        switch (viewType) {
            case TransactionHistoryData.VIEW_TYPE_SECTION_HEADER:
                View sectionHeaderItem = LayoutInflater.from(context).inflate(LayoutRes.item_section_header, parent, false);
                return new SectionHeaderViewHolder(sectionHeaderItem);
            default:
                View transactionDataItem = LayoutInflater.from(context).inflate(LayoutRes.item_transaction_history, parent, false);
                TransactionViewHolder holder = new TransactionViewHolder(transactionDataItem);
                // The background and title color don't depend on the item, so they are applied
                // once when the holder is created. Per-item content is set in bindTransactionItem.
                holder.rootLayout.setBackground(DrawableFactory.getInstance().createRoundedADrawable());
                holder.titleView.setTextColor(ContextCompat.getColor(context, AppConfigManager.getInstance().getColorResId("common_brand_small_text")));
                return holder;
        }
    }

    public void setListener(OnTransactionClickListener listener) {
        this.listener = listener;
    }

    public interface OnTransactionClickListener {
        void onTransactionClick(TransactionHistoryData data);
    }

    /**
     * Looks up the transaction row's child views by id once, so binding does not repeat
     * findViewById.
     */
    public static class TransactionViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rootLayout;
        private ImageView iconView;
        private TextView titleView;
        private TextView amountView;
        private FormView formView;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(IdRes.root_layout);
            iconView = itemView.findViewById(IdRes.icon);
            titleView = itemView.findViewById(IdRes.title);
            amountView = itemView.findViewById(IdRes.amount);
            formView = itemView.findViewById(IdRes.form_view);
        }
    }

    /**
     * The context is kept for later inflation, image loading and resource lookups.
     */
    public TransactionHistoryListAdapter(Context c) {
        super(c);
        this.context = c;
    }
}
