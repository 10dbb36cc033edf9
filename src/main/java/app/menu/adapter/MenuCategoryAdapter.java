/*
 * Shows menu categories in a RecyclerView with one title header row above the content. Each item
 * is either a section heading (view type 10) or a category row whose type is set by
 * setContentViewType; type 104 builds an image row with the category picture and name.
 * setViewHolder and bindItem both branch on the same view type, so the holder created for a row is
 * the one bind casts to. A click on a category row is reported through OnCategoryClickListener.
 */
package app.menu.adapter;

import config.AppConfigManager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.view.ImageItemView;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.SectionHeaderViewHolder;
import com.ixvovo.mmrmmenu.MenuLayoutResources;
import com.ixvovo.mmrmmenu.MenuViewResources;
import com.ixvovo.mmrmmenu.model.local.MenuCategoryListData;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MenuCategoryAdapter extends RecyclerViewBaseAdapter {
    /**
     * View type given to every item that is not a section heading; it stays 0 until
     * setContentViewType is called.
     */
    private int contentViewType;
    private String title;
    private OnCategoryClickListener listener;

    public MenuCategoryAdapter(Context context){
        super(context);
    }

    @Override
    protected int getHeaderItemCount() {
        // The title header appears only when there is at least one item, so an empty list shows no
        // header.
        if (getDataList().isEmpty()){
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    protected int getContentItemViewType(int position) {
        if (getDataList().isEmpty()){
            return 0;
        } else {
            MenuCategoryListData itemData = (MenuCategoryListData) getDataList().get(position);
            // Example: with contentViewType 104, an item whose own type is 10 stays a section
            // heading and every other item becomes 104.
            if (itemData.getViewType() == 10){
                return 10;
            } else {
                return contentViewType;
            }
        }
    }

    public void setTitle(String title){
        this.title = title;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(MenuViewResources.headerTitle);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(MenuLayoutResources.listHeader, parent, false);
        HeaderViewHolder headerViewHolder = new HeaderViewHolder(view);
        headerViewHolder.titleView.setTextColor(AppConfigManager.getInstance().getColor("background_text_second").intValue());
        return headerViewHolder;
    }

    @Override
    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int headerPosition) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        if (!TextUtils.isEmpty(title)){
            headerHolder.titleView.setText(title);
        } else {
            // Clears the text on a null or empty title so a reused header does not keep an old
            // one.
            headerHolder.titleView.setText("");
        }
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 104){
            // The row view is built in code without a parent, so match-parent width and
            // wrap-content height are set on its root before the holder wraps it.
            ImageItemView view = new ImageItemView(mContext);
            view.setIndicatorVisibility(true);
            view.setImageResource(AppConfigManager.getInstance().getDrawableResId("img_common_placeholder_pic_n"));

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.getRootLayout().setLayoutParams(params);
            return new CategoryViewHolder(view.getRootLayout());
        }else if (viewType == 10){
            View sectionHeaderView = LayoutInflater.from(mContext).inflate(MenuLayoutResources.sectionHeader, parent, false);
            return new SectionHeaderViewHolder(sectionHeaderView);
        }
        return null;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, Object itemData, int position) {
        // Uses the holder's own view type rather than recomputing it, so bindItem casts to the
        // holder type that setViewHolder made.
        bindItem(holder, (MenuCategoryListData) itemData, holder.getItemViewType());
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout root;
        ImageView image;
        TextView name;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(MenuViewResources.itemRoot);
            image = itemView.findViewById(MenuViewResources.itemImage);
            name = itemView.findViewById(MenuViewResources.itemTitle);
        }
    }

    public void bindItem(RecyclerView.ViewHolder holder, MenuCategoryListData itemData, int viewType){
        if (viewType == 10) {
            SectionHeaderViewHolder sectionHeaderViewHolder = (SectionHeaderViewHolder) holder;
            sectionHeaderViewHolder.mSectionHeader.setText(itemData.getTitle());
        }
        if (viewType == 104){
            CategoryViewHolder itemHolder = (CategoryViewHolder) holder;
            // The placeholder goes in first so a recycled row does not show the previous image
            // while the new one loads with its left corners rounded.
            itemHolder.image.setImageResource(AppConfigManager.getInstance().getDrawableResId("img_common_placeholder_pic_n"));
            ImageHelper.loadImageWithCorner(mContext, itemHolder.image, itemData.getFeatureImage().getUrl(), RoundedCornersTransformation.CornerType.LEFT);
            itemHolder.name.setText(itemData.getTitle());

            // Set on every bind so the click reports the item currently shown in this reused row.
            itemHolder.root.setOnClickListener(view -> onItemClick(itemData, view));
        }
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(MenuCategoryListData item);
    }

    public void setListener(OnCategoryClickListener listener){
        this.listener = listener;
    }

    private void onItemClick(MenuCategoryListData itemData, View view){
        if (listener != null) listener.onCategoryClick(itemData);
    }

    public void setContentViewType(int viewType) {
        this.contentViewType = viewType;
        // Every row's type may change, so the whole list is rebound.
        notifyDataSetChanged();
    }
}
