/*
 * Turns a list of TransactionHistoryData into RecyclerView rows of two kinds: month section
 * headers (view type 10) and history rows (view type 12), with a footer row supplied by the base
 * adapter. The base class owns the data list and asks getContentItemViewType for each position's
 * type. setViewHolder inflates a layout for that type, and onBindData casts the item and passes it
 * to bindItem, which fills the widgets. footerState, set through setFooterState2, decides whether
 * the footer shows a spinner or a text. A tap on a history row's key-value block goes to the
 * registered OnHistoryClickListener.
 */
package com.ixvovo.mmrmtransaction;

import config.AppConfigManager;
import com.ixvovo.mmrmbase.R;
import app.drawables.DrawableFactory;
import form.FormAdapter;

import app.ui.form.BaseField;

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

public class TransactionHistoryAdapter extends RecyclerViewBaseAdapter {

    /**
     * When true the footer shows text and hides the spinner; when false it shows only the spinner.
     * setFooterState2 only stores the flag, and it is read the next time the footer is bound.
     */
    private boolean footerState = false;
    private Context context;
    /**
     * May stay null, in which case row taps do nothing because notifyItemClicked checks for null.
     */
    private OnHistoryClickListener listener;


    //RecycleView 內每個item的view，設定progressbar與footer的text顯示與否
    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes the base adapter created a FooterViewHolder for the footer position.
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;

        if (footerState) {
            footerViewHolder.mProgressBar.setVisibility(View.GONE);
            footerViewHolder.mFooterText.setVisibility(View.VISIBLE);
            footerViewHolder.mFooterText.setText(AppConfigManager.getInstance().getStringId("txnhistory_footer"));
        } else {
            footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
            footerViewHolder.mFooterText.setVisibility(View.GONE);
        }
    }

    public TransactionHistoryAdapter(Context context) {
        super(context);
        this.context = context;
    }

    //設定footer的值
    public void setFooterState2(boolean footerState) {
        this.footerState = footerState;
    }

    public void setListener(OnHistoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getContentItemViewType(int position) {
        // return empty state view while no data
        if (getDataList().isEmpty()) {
            // With no data the base class still asks for a type, and 0 is returned. Type 0 matches
            // no case in setViewHolder and falls into its default branch, while bindItem binds
            // nothing for it.
            return 0;
        }
        // Every item in the list must be a TransactionHistoryData, or this cast throws
        // ClassCastException. The stored view type (10 or 12) chooses the layout and the bind
        // branch.
        return ((TransactionHistoryData) getData(position)).getViewType();
    }

    //設定item的view:header與交易紀錄display
    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int itemType) {
        switch (itemType) {
            case 10: // section header
                View mContexts = LayoutInflater.from(context).inflate(R.layout.item_card_cluster_header, parent, false);
                return new SectionHeaderViewHolder(mContexts);
            // Case 12 falls through to default, so every type other than 10 gets the history-row
            // layout.
            case 12: // history item
            default:
                View viewItem = LayoutInflater.from(context).inflate(R.layout.item_transaction_history, parent, false);
                TransactionHistoryViewHolder viewHolder = new TransactionHistoryViewHolder(viewItem);
                // The background and title colour are set once here, when the holder is created,
                // rather than on every bind.
                viewHolder.container.setBackground(DrawableFactory.getInstance().createRoundedADrawable());
                viewHolder.titleView.setTextColor(ContextCompat.getColor(context, AppConfigManager.getInstance().getColorId("common_brand_small_text")));
                return viewHolder;
        }
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, Object item, int type) {
        // type is the view type the base class resolved for this position, so it matches the
        // holder that setViewHolder built.
        bindItem(holder, (TransactionHistoryData) item, type);
    }

    /**
     * Open detail by clicking in item view
     */
    private void notifyItemClicked(TransactionHistoryData transactionHistoryData, View view) {
        if (listener != null) {
            listener.onItemClick(transactionHistoryData);
        }
    }

    //透過Type，將RecycleView的數據套用至ViewHolder
    public void bindItem(RecyclerView.ViewHolder holder, TransactionHistoryData data, int type) {
        switch (type) {
            case 10: // section header
                ((SectionHeaderViewHolder) holder).mSectionHeader.setText(data.getTitle());
                break;
            case 12: // history item
                TransactionHistoryAdapter.TransactionHistoryViewHolder historyViewHolder = (TransactionHistoryAdapter.TransactionHistoryViewHolder) holder;
                // A recycled holder may still show the previous row's icon, so the drawable is
                // cleared and the view hidden when there is no URL. TextUtils.isEmpty treats both
                // null and "" as missing.
                if (!TextUtils.isEmpty(data.getIconUrl())) {
                    historyViewHolder.iconView.setVisibility(View.VISIBLE);
                    ImageHelper.loadImage(context, historyViewHolder.iconView, data.getIconUrl());
                } else {
                    historyViewHolder.iconView.setImageDrawable(null);
                    historyViewHolder.iconView.setVisibility(View.GONE);
                }
                historyViewHolder.titleView.setText(data.getTitle());
                historyViewHolder.amountView.setText(data.getAmount());


                //交易紀錄item的文字顏色
                FormAdapter formAdapter = new FormAdapter();
                // A new FormAdapter and KeyValueView are built on every bind and replace the
                // metaForm's previous adapter, so no meta rows carry over from an earlier binding
                // of the holder.
                BaseField txMetaInfoField = new KeyValueView(context)
                        .addKeyValueDataList(data.getTxMeta())
                        .setKeyValueTextColor(ContextCompat.getColor(context, AppConfigManager.getInstance().getColorId("common_list_second_text")))
                        .setKeyTextSize(R.dimen.text_body_m_16sp)

                        .setValueTextSize(R.dimen.text_body_m_16sp)
                        .setSeparator(AppConfigManager.getInstance().getStringId("g_colon"))
                        .setSeparatorTextSize(R.dimen.text_body_m_16sp)
                        .build();
                formAdapter.addItem(txMetaInfoField);

                historyViewHolder.metaForm.setAdapter(formAdapter);
                //當click交易紀錄的item，跳到交易紀錄詳細頁面
                txMetaInfoField.getView().setOnClickListener(v -> {
                    notifyItemClicked(data, v);
                });
                break;
        }
    }

    //當click item view
    public interface OnHistoryClickListener {
        /**
         * Receives the bound TransactionHistoryData, which was cast from the row's item, when its
         * meta block is tapped.
         */
        void onItemClick(TransactionHistoryData transactionHistoryData);
    }

    //定義交易紀錄的每筆item之入口view與型態
    public static class TransactionHistoryViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout container; //整個item的最外層view
        private ImageView iconView; //交易紀錄item的icon
        private TextView titleView; //交易紀錄item的title
        private TextView amountView; //交易紀錄item的amount
        private FormView metaForm; //交易紀錄item的metaForm

        /**
         * All five views are looked up once, and the ids must exist in item_transaction_history
         * for bindItem to work.
         */
        public TransactionHistoryViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.item_transaction_history_form_container);
            iconView = (ImageView) itemView.findViewById(R.id.item_transaction_history_img_view);
            titleView = (TextView) itemView.findViewById(R.id.item_transaction_history_title_text_view);
            amountView = (TextView) itemView.findViewById(R.id.item_transaction_history_amount_text_view);
            metaForm = (FormView) itemView.findViewById(R.id.item_transaction_history_form_view);
        }
    }
}
