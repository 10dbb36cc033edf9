/*
 * Shows menu items as rows with an image, title, summary and price, all from one inflated layout,
 * and reports taps through OnItemClickListener. Colors from AppConfigManager are applied once when
 * a holder is created in setViewHolder; onBindData then fills in the item's data on each bind.
 */
package app.menu.adapter;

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
import com.ixvovo.mmrmmenu.MenuLayoutResources;
import com.ixvovo.mmrmmenu.MenuViewResources;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBean;

public class MenuItemAdapter extends RecyclerViewBaseAdapter {
    private OnItemClickListener listener;

    public MenuItemAdapter(Context context) {
        super(context);
    }

    /**
     * Caches the row's child views so binding does not search the layout each time.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout root;
        private ImageView image;
        private TextView title, summary, price;

        public ItemViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(MenuViewResources.itemRoot);
            image = itemView.findViewById(MenuViewResources.menuItemImage);
            title = itemView.findViewById(MenuViewResources.menuItemTitle);
            summary = itemView.findViewById(MenuViewResources.menuItemSummary);
            price = itemView.findViewById(MenuViewResources.menuItemPrice);
        }
    }

    public void bindItem(RecyclerView.ViewHolder holder, MenuItemInformationBean itemData, int viewType){

        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // The placeholder is set before loading so a reused row does not show its previous item's
        // image while the new URL loads.
        itemHolder.image.setImageResource(AppConfigManager.getInstance().getDrawableResId("img_common_placeholder_pic_n"));
        ImageHelper.loadImage(mContext, itemHolder.image, itemData.getFeature_image().getUrl());
        itemHolder.title.setText(itemData.getTitle());
        itemHolder.summary.setText(itemData.getSummary());
        itemHolder.price.setText(itemData.getPrice());

        // Replaced on each bind so a reused row reports the item it now shows.
        itemHolder.root.setOnClickListener(view -> onItemClick(itemData, view));

    }

    public interface OnItemClickListener {
        void onItemClick(MenuItemInformationBean item);
    }

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }

    private void onItemClick(MenuItemInformationBean itemData, View view){
        // Does nothing until a listener is set.
        if (listener != null) listener.onItemClick(itemData);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, Object itemData, int position) {
        // All rows share one holder type, so the data is cast to MenuItemInformationBean without
        // checking a view type.
        bindItem(holder, (MenuItemInformationBean) itemData, position);

    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so RecyclerView can add it later with the
        // parent's layout params.
        View view = LayoutInflater.from(mContext).inflate(MenuLayoutResources.menuItem, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);

        // Colors are set here, once per created holder, rather than on every bind, since they do
        // not depend on the item.
        itemViewHolder.root.setBackgroundColor(AppConfigManager.getInstance().getColor("common_list_background"));
        itemViewHolder.image.setBackgroundColor(AppConfigManager.getInstance().getColor("image_placeholder"));
        itemViewHolder.title.setTextColor(AppConfigManager.getInstance().getColor("common_list_main_text").intValue());
        itemViewHolder.summary.setTextColor(AppConfigManager.getInstance().getColor("common_list_second_text").intValue());
        itemViewHolder.price.setTextColor(AppConfigManager.getInstance().getColor("common_list_main_text").intValue());
        return itemViewHolder;
    }
}
