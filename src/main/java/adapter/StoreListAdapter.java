/*
 * Shows StoreListData rows inflated from item_store_list, with StoreViewHolder holding the six
 * views and bind filling them; RecommendStoreAdapter reuses the same holder and bind. The adapter
 * keeps two image flags shared by all rows, and each flag setter rebinds every row so the change
 * shows at once. onBindData passes the item's fields and both flags to bind, and a tap goes to the
 * listener if one is set.
 */
package adapter;

import config.AppConfigManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;

/**
 * Rows of the store list: store image, name, address, phone, distance and brand image. The store
 * list turns the store image column on with setLoading and the brand image with setRefreshing,
 * following the same rules as the selected-store card of the map view.
 */
public class StoreListAdapter extends RecyclerViewBaseAdapter<StoreListData> {

    /**
     * Store images show by default; brand images start hidden until setRefreshing(true).
     */
    private boolean showStoreImage = true;
    private boolean showBrandImage;
    private OnItemClickListener onItemClickListener;

    public StoreListAdapter(Context context) {
        super(context);
    }

    public void setLoading(boolean showStoreImage) {
        // The flag is read only in onBindData, so notifyDataSetChanged is what makes rows already
        // on screen pick it up.
        this.showStoreImage = showStoreImage;
        notifyDataSetChanged();
    }

    public void setRefreshing(boolean showBrandImage) {
        this.showBrandImage = showBrandImage;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        return new StoreViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_store_list, parent, false));
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, StoreListData item, int viewType) {
        StoreViewHolder storeHolder = (StoreViewHolder) holder;
        storeHolder.bind(mContext, item.getStoreName(), item.getStoreAddress(), item.getStoreTel(), item.getDistanceText(mContext),
                item.getDisplayImageUrl(), showStoreImage, item.getBrandImageUrl(), showBrandImage);
        // The listener is read at tap time, and with none set, taps are ignored.
        storeHolder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(StoreListData data);
    }

    /**
     * Package-private and static so RecommendStoreAdapter can build it over its own layout.
     */
    static class StoreViewHolder extends RecyclerView.ViewHolder {
        final ImageView storeImage;
        final TextView title;
        final TextView address;
        final TextView tel;
        final TextView distance;
        final ImageView brandImage;

        StoreViewHolder(View itemView) {
            super(itemView);
            storeImage = itemView.findViewById(R.id.store_item_image);
            title = itemView.findViewById(R.id.store_item_title);
            address = itemView.findViewById(R.id.store_item_address);
            tel = itemView.findViewById(R.id.store_item_tel);
            distance = itemView.findViewById(R.id.store_item_distance);
            brandImage = itemView.findViewById(R.id.store_item_brand_image);
        }

        /**
         * Sets every view on each call because holders are recycled; a hidden image is set to GONE
         * so it takes no space.
         */
        void bind(Context context, String name, String storeAddress, String storeTel, String distanceText,
                  String storeImageUrl, boolean showStoreImage, String brandImageUrl, boolean showBrandImage) {
            title.setText(name);
            // The color is looked up on each bind, not once per holder.
            title.setTextColor(AppConfigManager.getInstance().getColor("common_list_main_text"));
            address.setText(storeAddress);
            tel.setText(storeTel);
            distance.setText(distanceText);
            storeImage.setVisibility(showStoreImage ? View.VISIBLE : View.GONE);
            // An image is requested only when it shows, e.g. with showStoreImage false the view is
            // GONE and no load is made for storeImageUrl, so it keeps whatever it last displayed.
            if (showStoreImage) {
                ImageHelper.loadImage(context, storeImage, storeImageUrl);
            }
            brandImage.setVisibility(showBrandImage ? View.VISIBLE : View.GONE);
            if (showBrandImage) {
                ImageHelper.loadImage(context, brandImage, brandImageUrl);
            }
        }
    }
}
