/*
 * Lists CMS pages as a RecyclerView of section headers and rows that show a page number and a
 * thumbnail image. The base adapter gets each position's type from getContentItemViewType, creates
 * holders in setViewHolder, and binds them through onBindData and bindItem. Row colors come from
 * AppConfigManager when a holder is made, while the image is loaded on each bind through
 * ImageHelper. Tapping a row hands its CMSListData to the listener, if one is set.
 */
package app.cms.ui;

import app.cms.IdIds;
import app.cms.LayoutIds;
import config.AppConfigManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.SectionHeaderViewHolder;
import com.ixvovo.mmrmcms.model.local.CMSListData;

public class CmsListAdapter extends RecyclerViewBaseAdapter {

    /**
     * Stays null until set; notifyItemClicked ignores clicks while it is null.
     */
    private CmsListItemClickListener itemClickListener;

    public CmsListAdapter(Context context) {
        super(context);
    }

    private void notifyItemClicked(CMSListData data, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(data);
        }
    }

    /**
     * Types 10 and 12 are cast to the holder that setViewHolder makes for them. The page number is
     * an int, so String.valueOf keeps setText from treating it as a resource id.
     */
    public void bindItem(RecyclerView.ViewHolder holder, CMSListData data, int position){
        if (data.getItemType() == 10) {
            ((SectionHeaderViewHolder) holder).mSectionHeader.setText(data.getChapterTitle());
        }
        if (data.getItemType() == 12) {
            CmsListViewHolder pageVh = (CmsListViewHolder) holder;

            pageVh.pageNumber.setText(String.valueOf(data.getPageNumber()));
            // Called on every bind with the current entry's URL, since recycled rows reuse the
            // same ImageView.
            ImageHelper.loadImage(mContext, pageVh.thumbnail, data.getPageImageUrl());
            pageVh.container.setOnClickListener((view) -> {
                notifyItemClicked(data, view);
            });
        }
    }

    public void setItemClickListener(CmsListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected int getContentItemViewType(int position) {
        // An empty list yields type 0, which setViewHolder handles as a page row.
        if (getDataList().isEmpty()) {
            return 0;
        }
        CMSListData item = (CMSListData) getData(position);
        return item.getItemType();
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, Object data, int position) {
        bindItem(holder, (CMSListData) data, position);
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 10) {
            View view = LayoutInflater.from(mContext).inflate(LayoutIds.sectionHeader, parent, false);
            return new SectionHeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(LayoutIds.pageListItem, parent, false);
            // Colors are applied once per created row, not per bind, because they do not depend on
            // the entry.
            view.setBackgroundColor(AppConfigManager.getInstance().getColor("background_main"));
            CmsListViewHolder viewHolder = new CmsListViewHolder(view);
            viewHolder.pageNumber.setTextColor(AppConfigManager.getInstance().getColor("background_text_second"));
            return viewHolder;
        }
    }

    public static class CmsListViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout container;
        ImageView thumbnail;
        TextView pageNumber;

        public CmsListViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(IdIds.itemContainer);
            thumbnail = itemView.findViewById(IdIds.itemImage);
            pageNumber = itemView.findViewById(IdIds.pageNumber);
        }
    }

    public interface CmsListItemClickListener{
        void onItemClick(CMSListData cmsListData);
    }
}
