/*
 * Lists CMS pages as a RecyclerView of section headers and rows with a left-rounded thumbnail, a
 * title and page-number text, plus a footer that shows a fixed message. The base adapter takes
 * types from getContentItemViewType, holders from setViewHolder and the footer holder from
 * onCreateFooterItemViewHolder. Entries are bound through onBindData and bindItem. Colors and the
 * row background are set when a holder is made, while text, image and click handler are set on
 * each bind. Clicks pass the entry's CMSListData to the listener set via setItemClickListener.
 */
package app.cms.ui;

import app.cms.IdIds;
import app.cms.LayoutIds;
import config.AppConfigManager;
import app.drawables.DrawableFactory;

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

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CmsThumbnailAdapter extends RecyclerViewBaseAdapter {

    private CmsThumbnailItemClickListener itemClickListener;

    public CmsThumbnailAdapter(Context context) {
        super(context);
    }

    private void notifyItemClicked(CMSListData data, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(data);
        }
    }

    /**
     * Type 10 fills a section header with the chapter title. Type 12 fills a thumbnail row, using
     * the Context to build the page-number text and rounding only the image's left corners.
     */
    public void bindItem(RecyclerView.ViewHolder holder, CMSListData data, int position){
        if (data.getItemType() == 10) {
            ((SectionHeaderViewHolder) holder).mSectionHeader.setText(data.getChapterTitle());
        }
        if (data.getItemType() == 12) {
            CmsThumbnailViewHolder pageVh = (CmsThumbnailViewHolder) holder;
            pageVh.titleText.setText(data.getPageTitle());
            pageVh.numberText.setText(data.getPageNumberText(mContext));
            ImageHelper.loadImageWithCorner(mContext, pageVh.thumbnail, data.getPageImageUrl(), RoundedCornersTransformation.CornerType.LEFT);
            // Rebinding replaces the handler, so a recycled row reports the entry it now shows.
            pageVh.container.setOnClickListener((view) -> {
                notifyItemClicked(data, view);
            });
        }
    }

    public void setItemClickListener(CmsThumbnailItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected int getContentItemViewType(int position) {
        // With no data, every position reports type 0, which setViewHolder builds as a thumbnail
        // row.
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

    /**
     * Reuses the base footer holder and turns it into a static label: the configured footer string
     * is shown and the progress bar is hidden. The cast assumes the base class returns a
     * FooterViewHolder.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) super.onCreateFooterItemViewHolder(parent, viewType);
        footerViewHolder.mFooterText.setVisibility(View.VISIBLE);
        footerViewHolder.mFooterText.setText(AppConfigManager.getInstance().getString("stdstylecmspagelist_footer"));
        footerViewHolder.mProgressBar.setVisibility(View.GONE);
        return footerViewHolder;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 10) {
            View view = LayoutInflater.from(mContext).inflate(LayoutIds.sectionHeader, parent, false);
            return new SectionHeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(LayoutIds.pageThumbnailItem, parent, false);
            CmsThumbnailViewHolder vh = new CmsThumbnailViewHolder(view);
            // Background, title color and number color are fixed per holder, so bindItem does not
            // need to touch them.
            vh.container.setBackground(DrawableFactory.getInstance().createRoundedADrawable());
            vh.titleText.setTextColor(AppConfigManager.getInstance().getColor("common_list_main_text"));
            vh.numberText.setTextColor(AppConfigManager.getInstance().getColor("common_list_second_text"));
            return vh;
        }
    }

    public static class CmsThumbnailViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout container;
        ImageView thumbnail;
        TextView titleText;
        TextView numberText;

        public CmsThumbnailViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(IdIds.itemContainer);
            thumbnail = itemView.findViewById(IdIds.itemImage);
            titleText = itemView.findViewById(IdIds.pageTitle);
            numberText = itemView.findViewById(IdIds.pageNumber);
        }
    }

    public interface CmsThumbnailItemClickListener{
        void onItemClick(CMSListData cmsListData);
    }
}
