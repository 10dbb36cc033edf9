/*
 * Shows CMS list entries as a RecyclerView of section headers and tappable title cards. The base
 * adapter asks getContentItemViewType for each position's type, and setViewHolder builds a holder
 * for that type. onBindData then routes each entry to bindItem. Holders are styled once at
 * creation from AppConfigManager colors and drawables, so binding only sets text and the click
 * handler. A tapped card passes its CMSListData to the single listener set through
 * setItemClickListener.
 */
package app.cms.ui;

import app.cms.DimenIds;
import app.cms.IdIds;
import app.cms.LayoutIds;
import config.AppConfigManager;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.SectionHeaderViewHolder;
import com.ixvovo.mmrmcms.model.local.CMSListData;

public class CmsCardAdapter extends RecyclerViewBaseAdapter {

    /**
     * Null until setItemClickListener is called; notifyItemClicked drops clicks while it is null.
     */
    private CmsCardItemClickListener itemClickListener;

    public CmsCardAdapter(Context context) {
        super(context);
    }

    private void notifyItemClicked(CMSListData data, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(data);
        }
    }

    /**
     * A type 10 entry fills a SectionHeaderViewHolder with the chapter title, and a type 12 entry
     * fills a CmsCardViewHolder with the page title. Each cast relies on setViewHolder having
     * built the matching holder for that type. Other types bind nothing.
     */
    public void bindItem(RecyclerView.ViewHolder holder, CMSListData data, int position){
        if (data.getItemType() == 10) {
            ((SectionHeaderViewHolder) holder).mSectionHeader.setText(data.getChapterTitle());
        }
        if (data.getItemType() == 12) {
            CmsCardViewHolder pageVh = (CmsCardViewHolder) holder;
            pageVh.title.setText(data.getPageTitle());
            // The handler is replaced on every bind, so a recycled holder reports the entry it
            // currently shows.
            pageVh.card.setOnClickListener((view) -> {
               notifyItemClicked(data, view);
            });
        }
    }

    public void setItemClickListener(CmsCardItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Returns the entry's own item type, which setViewHolder then receives. An empty list yields
     * 0, which falls into the card branch there.
     */
    @Override
    protected int getContentItemViewType(int position) {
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
            // Both paddings come from the same dimension, so the card gets equal padding on all
            // four sides.
            int padding_vertical = mContext.getResources().getDimensionPixelSize(DimenIds.dimenEight);
            int padding_horizontal = mContext.getResources().getDimensionPixelSize(DimenIds.dimenEight);
            // Each card gets its own GradientDrawable: a rounded rectangle filled with the
            // configured form-entry background color.
            GradientDrawable cardBackground = new GradientDrawable();
            cardBackground.setShape(GradientDrawable.RECTANGLE);
            cardBackground.setCornerRadius(mContext.getResources().getDimensionPixelSize(DimenIds.dimenFour));
            cardBackground.setColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorRes("common_form_entry_background")));
            View view = LayoutInflater.from(mContext).inflate(LayoutIds.pageCardItem, parent, false);
            CmsCardViewHolder viewHolder = new CmsCardViewHolder(view);
            viewHolder.card.setBackground(cardBackground);
            viewHolder.card.setPadding(padding_horizontal, padding_vertical, padding_horizontal, padding_vertical);
            viewHolder.title.setTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorRes("common_form_entry_second_text")));
            viewHolder.arrow.setVisibility(View.VISIBLE);
            viewHolder.arrow.setImageResource(AppConfigManager.getInstance().getDrawableRes("btn_listcore_indicatorright_std_n"));
            return viewHolder;
        }
    }

    public static class CmsCardViewHolder extends RecyclerView.ViewHolder {

        FrameLayout root;
        RelativeLayout card;
        ImageView arrow;
        TextView title;

        public CmsCardViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(IdIds.itemRoot);
            card = itemView.findViewById(IdIds.itemContainer);
            arrow = itemView.findViewById(IdIds.indicatorArrow);
            title = itemView.findViewById(IdIds.cardTitle);
        }
    }

    public interface CmsCardItemClickListener{
        void onItemClick(CMSListData cmsListData);
    }
}
