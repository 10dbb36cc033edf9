/*
 * Binds reward items to card views for the reward list. Each card shows a title, a subtitle and a
 * key-value form of the item's meta data, plus an action button whose label, enabled state and
 * click handler depend on the item's status. Clicks go to the DetailClickListener and
 * RedeemClickListener set by the owning screen, and nothing happens while a listener is unset.
 * setViewHolder styles a card once when it is created, bindItem fills it on each bind, and the
 * footerLoading flag decides whether the list footer shows its text or its progress bar.
 */
package com.ixvovo.mmrmreward;

import config.AppConfigManager;

import rewardres.DimenIds;
import rewardres.LayoutIds;
import rewardres.ViewIds;

import ui.ViewHelper;

import form.FormAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmreward.model.backend.MyRewardListBean;
import com.ixvovo.wmaformview.FormView;

public class MyRewardListAdapter extends RecyclerViewBaseAdapter {

    /**
     * When true, the footer shows its text instead of the progress bar; the activity sets it once
     * paging has ended.
     */
    private boolean footerLoading;
    private DetailClickListener detailListener;
    private RedeemClickListener redeemListener;

    public MyRewardListAdapter(Context context) {
        super(context);
    }

    private void onCardClick(MyRewardListBean bean, View view) {
        if (detailListener != null) {
            detailListener.onDetailClick(bean);
        }
    }

    private void onRedeemButtonClick(MyRewardListBean bean, View view) {
        if (redeemListener != null) {
            redeemListener.onRedeemClick(bean);
        }
    }

    private void onDetailButtonClick(MyRewardListBean bean, View view) {
        if (detailListener != null) {
            detailListener.onDetailClick(bean);
        }
    }

    /**
     * Runs for every bind of a possibly recycled holder, so each status branch sets the text, the
     * enabled state and the listener. A new FormAdapter is built each time so that the meta rows
     * match this bean.
     */
    public void bindItem(RecyclerView.ViewHolder viewHolder, MyRewardListBean bean, int position) {
        RewardViewHolder holder = (RewardViewHolder) viewHolder;
        holder.titleText.setText(bean.getTitle());
        holder.subtitleText.setText(bean.getSubtitle());
        FormAdapter adapter = new FormAdapter();
        adapter.addItem(new KeyValueView(mContext)
                .setKeyValueTextSize(DimenIds.metaTextSize)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorRes("common_list_second_text")))
                .setSeparator(AppConfigManager.getInstance().getStringRes("g_colon"))
                .addKeyValueDataList(bean.getMeta())
                .setKeyTextWidthByTextLength(0)
                .build());
        holder.metaForm.setAdapter(adapter);
        // The card itself always opens the detail, whatever the status.
        holder.cardView.setOnClickListener(view -> onCardClick(bean, view));
        // Only available items get a redeem action, and refund items open the detail. Redeemed and
        // unknown statuses are disabled and drop their listener, so a recycled button cannot still
        // act on an earlier item.
        switch (bean.getStatus()) {
            case "available":
                holder.actionButton.setText(AppConfigManager.getInstance().getStringRes("myrewardlist_b_redeem"));
                holder.actionButton.setEnabled(true);
                holder.actionButton.setOnClickListener(view -> onRedeemButtonClick(bean, view));
                break;
            case "refund":
                holder.actionButton.setText(AppConfigManager.getInstance().getStringRes("myrewardlist_b_detail"));
                holder.actionButton.setEnabled(true);
                holder.actionButton.setOnClickListener(view -> onDetailButtonClick(bean, view));
                break;
            case "redeemed":
                holder.actionButton.setOnClickListener(null);
                holder.actionButton.setText(AppConfigManager.getInstance().getStringRes("myrewardlist_b_redeemed"));
                holder.actionButton.setEnabled(false);
                break;
            default:
                holder.actionButton.setOnClickListener(null);
                holder.actionButton.setText("");
                holder.actionButton.setEnabled(false);
                break;
        }
    }

    /**
     * Takes effect the next time the footer is bound.
     */
    public void setFooterLoading(boolean footerLoading) {
        this.footerLoading = footerLoading;
    }

    public void setDetailListener(DetailClickListener detailListener) {
        this.detailListener = detailListener;
    }

    public void setRedeemListener(RedeemClickListener redeemListener) {
        this.redeemListener = redeemListener;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder viewHolder, Object data, int cursor) {
        bindItem(viewHolder, (MyRewardListBean) data, cursor);
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FooterViewHolder holder = (FooterViewHolder) viewHolder;
        if (footerLoading) {
            holder.mProgressBar.setVisibility(View.GONE);
            holder.mFooterText.setVisibility(View.VISIBLE);
        } else {
            holder.mProgressBar.setVisibility(View.VISIBLE);
            holder.mFooterText.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // Colors from AppConfigManager are applied once per created holder, not on each bind.
        View view = LayoutInflater.from(mContext).inflate(LayoutIds.itemMyReward, parent, false);
        RewardViewHolder holder = new RewardViewHolder(view);
        holder.cardView.setCardBackgroundColor(AppConfigManager.getInstance().getColor("common_list_background"));
        holder.titleText.setTextColor(AppConfigManager.getInstance().getColor("common_list_main_text"));
        holder.subtitleText.setTextColor(AppConfigManager.getInstance().getColor("common_list_main_text"));
        ViewHelper.styleButton(holder.actionButton);
        return holder;
    }

    /**
     * Looks up the card's views once, so binds avoid repeated findViewById calls.
     */
    public static class RewardViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView titleText;
        TextView subtitleText;
        FormView metaForm;
        TextView actionButton;

        public RewardViewHolder(View view) {
            super(view);
            cardView = view.findViewById(ViewIds.rewardCard);
            titleText = view.findViewById(ViewIds.rewardTitle);
            subtitleText = view.findViewById(ViewIds.rewardSubtitle);
            metaForm = view.findViewById(ViewIds.rewardMetaForm);
            actionButton = view.findViewById(ViewIds.rewardActionButton);
        }
    }

    public interface DetailClickListener {
        void onDetailClick(MyRewardListBean bean);
    }

    public interface RedeemClickListener {
        void onRedeemClick(MyRewardListBean bean);
    }
}
