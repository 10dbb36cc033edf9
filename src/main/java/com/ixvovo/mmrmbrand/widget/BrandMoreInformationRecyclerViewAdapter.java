/*
 * Adapter that turns CMS search items into rows with a photo, title and subtitle on top of
 * RecyclerViewBaseAdapter. setViewHolder inflates a row and applies the configured background and
 * text colors once per holder. onBindData then fills that holder with the bean at the given
 * position. Colors come from AppConfigManager by name, so they follow the app's current
 * configuration when each holder is created.
 */
package com.ixvovo.mmrmbrand.widget;

import config.AppConfigManager;

import res.LayoutIds;
import res.ViewIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;

public class BrandMoreInformationRecyclerViewAdapter extends RecyclerViewBaseAdapter<CMSSearchListItemBean> {
    private Context mContext;
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(CMSSearchListItemBean object);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
    
    public BrandMoreInformationRecyclerViewAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Colors are set here rather than on bind, so recycled holders keep them and binding only
     * changes content.
     */
    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        View information_view = LayoutInflater.from(mContext).inflate(LayoutIds.ticket_list_item, parent, false);
        InformationViewHolder holder = new InformationViewHolder(information_view);

        holder.mInfoLayout.setBackgroundColor(AppConfigManager.getInstance().getColor("common_list_background"));

        // changeStyle
        holder.mTitle.setTextColor(AppConfigManager.getInstance().getColor("common_list_main_text").intValue());
        holder.subTitle.setTextColor(AppConfigManager.getInstance().getColor("common_list_second_text").intValue());

        return holder;
    }

    /**
     * The holder is always cast to InformationViewHolder, which holds because setViewHolder
     * creates only that type; bean must have a non-null feature image or the URL lookup throws.
     */
    @Override
    public void onBindData(RecyclerView.ViewHolder holder, CMSSearchListItemBean bean, int position) {
        InformationViewHolder viewHolder = (InformationViewHolder) holder;
        ImageHelper.loadImage(mContext, viewHolder.mPhoto, bean.getFeature_image().getUrl());
        viewHolder.mTitle.setText(bean.getTitle());
        viewHolder.subTitle.setText(bean.getSub_title());
    }

    /**
     * Looks up the four child views once so binding avoids repeated findViewById calls.
     */
    public static class InformationViewHolder extends RecyclerView.ViewHolder {
        ImageView mPhoto;
        TextView mTitle;
        TextView subTitle;
        LinearLayout mInfoLayout;

        public InformationViewHolder(View itemView) {
            super(itemView);
            mInfoLayout = itemView.findViewById(ViewIds.info_layout);
            mPhoto = (ImageView) itemView.findViewById(ViewIds.photo);
            mTitle = (TextView) itemView.findViewById(ViewIds.title);
            subTitle = (TextView) itemView.findViewById(ViewIds.sub_title);
        }
    }
    
}
