/*
 * One news search result is bound to a ticket-style row. initView, run once from the constructor,
 * finds the views and applies configured list colors. onBind loads the feature image and sets the
 * title and subtitle, with no status mask.
 */
package com.ixvovo.mmrmbrand.widget;

import config.AppConfigManager;

import res.ViewIds;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.widget.TicketImageView;

public class NewsViewHolder extends BaseViewHolder<CMSSearchListItemBean, OnRecyclerItemClickListener> {
    LinearLayout mInfoLayout;
    TicketImageView mPhoto;
    TextView mTitle;
    TextView subTitle;

    public NewsViewHolder(View itemView, OnRecyclerItemClickListener listener) {
        super(itemView, listener);
        initView();
    }

    private void initView() {
        mInfoLayout = itemView.findViewById(ViewIds.info_layout);
        mPhoto = itemView.findViewById(ViewIds.photo);
        mTitle = itemView.findViewById(ViewIds.title);
        subTitle = itemView.findViewById(ViewIds.sub_title);

        mInfoLayout.setBackgroundColor(AppConfigManager.getInstance().getColor("common_list_background"));
        mTitle.setTextColor(AppConfigManager.getInstance().getColor("common_list_main_text"));
        subTitle.setTextColor(AppConfigManager.getInstance().getColor("common_list_second_text"));

        // With no listener the row gets no click handler; otherwise a click reports the holder's
        // adapter position at click time.
        if (getListener() != null) {
            itemView.setOnClickListener(view -> getListener().onItemClick(getAdapterPosition()));
        }
    }

    @Override
    public void onBind(CMSSearchListItemBean dataBean) {
        // getFeature_image() is dereferenced directly, so a bean without a feature image fails
        // here.
        ImageHelper.loadImage(itemView.getContext(), mPhoto.getImageView(), dataBean.getFeature_image().getUrl());
        mTitle.setText(dataBean.getTitle());
        subTitle.setText(dataBean.getSub_title());
    }
}
