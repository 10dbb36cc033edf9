/*
 * Shows NewsListData on RecyclerViewBaseAdapter in a mode-dependent layout. getContentItemViewType
 * returns the current view mode as the view type, setViewHolder picks the layout from that type,
 * and onBindData fills the shared NewsViewHolder. Both layouts hold the same view ids, so one
 * holder class and one bind serve both modes. The showBrand flag is read on each bind, while
 * setViewMode rebuilds the rows at once.
 */
package adapters;

import config.AppConfigManager;

import res.Ids;
import res.Layouts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmnews.model.local.NewsListData;

/**
 * News rows in one of two view modes: 103 shows each item as a card with a large image, 104 as a
 * list row with a small image. Brand name and icon are shown only when setShowBrand(true).
 */
public class NewsAdapter extends RecyclerViewBaseAdapter<NewsListData> {

    public interface OnItemClickListener {
        void onItemClick(NewsListData newsData);
    }

    /**
     * Starts in card mode; any value other than 104 also inflates the card layout.
     */
    private int viewMode = 103;
    private boolean showBrand;
    private OnItemClickListener onItemClickListener;

    public NewsAdapter(Context context) {
        super(context);
    }

    /**
     * Rebuilds every row, because the two modes use different layouts.
     */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so only rows bound afterwards pick up the change.
     */
    public void setShowBrand(boolean showBrand) {
        this.showBrand = showBrand;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getContentItemViewType(int position) {
        // An empty list keeps the base adapter's empty row.
        if (getDataList().isEmpty()) {
            return VIEW_TYPE_EMPTY;
        }
        // Every content row gets the same type, so one mode's holders are never reused for the
        // other's layout.
        return viewMode;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // The type is the mode returned above, e.g. 104 inflates the list row and 103 or any other
        // value the card.
        int layout = viewType == 104 ? Layouts.newsListItem : Layouts.newsCardItem;
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        NewsViewHolder holder = new NewsViewHolder(view);
        // Colors are fixed per holder at creation, the brand name's included even while brands are
        // hidden.
        holder.title.setTextColor(AppConfigManager.getInstance().getColor("common_list_main_text"));
        holder.subtitle.setTextColor(AppConfigManager.getInstance().getColor("common_list_second_text"));
        holder.brandName.setTextColor(AppConfigManager.getInstance().getColor("common_brand_small_text"));
        return holder;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder recyclerHolder, NewsListData data, int viewType) {
        NewsViewHolder holder = (NewsViewHolder) recyclerHolder;
        holder.title.setText(data.getNewsTitle());
        holder.subtitle.setText(data.getNewsSubtitle());
        // The image is reloaded on every bind, so a recycled holder shows the new item's image.
        ImageHelper.loadImage(mContext, holder.image, data.getNewsImageUrl());
        // Set in both branches, because recycled holders keep the previous item's state.
        if (showBrand) {
            holder.brandLayout.setVisibility(View.VISIBLE);
            holder.brandName.setText(data.getBrandName());
            // The brand icon is loaded only while brands show; a hidden brand layout loads
            // nothing.
            ImageHelper.loadImage(mContext, holder.brandImage, data.getBrandImageUrl());
        } else {
            holder.brandLayout.setVisibility(View.GONE);
        }
        // The click handler is replaced on each bind, so a recycled row reports its current item.
        holder.itemView.setOnClickListener(view -> onItemClick(data));
    }

    /**
     * With no listener set, taps are ignored.
     */
    private void onItemClick(NewsListData data) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(data);
        }
    }

    static class NewsViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView subtitle;
        final View brandLayout;
        final ImageView brandImage;
        final TextView brandName;

        /**
         * Both layouts must define all six ids, because every view is used in setViewHolder or
         * onBindData.
         */
        NewsViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(Ids.newsImage);
            title = itemView.findViewById(Ids.newsTitle);
            subtitle = itemView.findViewById(Ids.newsSubtitle);
            brandLayout = itemView.findViewById(Ids.newsBrandLayout);
            brandImage = itemView.findViewById(Ids.newsBrandImage);
            brandName = itemView.findViewById(Ids.newsBrandName);
        }
    }
}
