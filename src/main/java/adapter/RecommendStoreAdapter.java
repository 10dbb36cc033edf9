/*
 * Shows RecommendStoreListData rows by reusing StoreListAdapter's StoreViewHolder and its bind
 * method over a layout that also holds a check image. setViewHolder gives the check image its
 * drawable once per holder, and onBindData decides per row which images show and whether the check
 * is visible. A row tap goes to the listener if one is set.
 */
package adapter;

import config.AppConfigManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.drawables.DrawableFactory;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmstore.model.local.RecommendStoreListData;

/**
 * Rows of the recommend-store list, laid out as the store list's rows, plus a check mark on the
 * checked store when the list is checkable.
 */
public class RecommendStoreAdapter extends RecyclerViewBaseAdapter<RecommendStoreListData> {

    /**
     * Read on each bind; the setter does not notify, so a change only affects rows bound
     * afterwards.
     */
    private boolean checkable;
    private OnItemClickListener onItemClickListener;

    public RecommendStoreAdapter(Context context) {
        super(context);
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // The holder looks up the same view ids as the store list row, so this layout must define
        // all of them as well as the check image.
        StoreListAdapter.StoreViewHolder holder = new StoreListAdapter.StoreViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_recommend_store, parent, false));
        ((ImageView) holder.itemView.findViewById(R.id.store_item_check)).setImageDrawable(DrawableFactory.getInstance().createCheckmarkDrawable());
        return holder;
    }

    /**
     * The store image shows unless the image type is "none": type "store" in a multi-brand app
     * shows both images, while type "none" shows neither, since it is not "store" either.
     */
    @Override
    public void onBindData(RecyclerView.ViewHolder holder, RecommendStoreListData item, int viewType) {
        // The store image follows the row's image type; the brand image shows for the "store" type
        // of a multi-brand app.
        boolean showBrandImage = !AppConfigManager.getInstance().getAppConfig().isSingleBrand() && "store".equals(item.getStoreImageType());
        ((StoreListAdapter.StoreViewHolder) holder).bind(mContext, item.getStoreName(), item.getStoreAddress(), item.getStoreTel(),
                item.getDistanceText(mContext), item.getDisplayImageUrl(), !"none".equals(item.getStoreImageType()),
                item.getBrandImageUrl(), showBrandImage);
        // INVISIBLE rather than GONE keeps the check's space in the layout, so it shows only when
        // the list is checkable and the item is checked.
        holder.itemView.findViewById(R.id.store_item_check).setVisibility(checkable && item.isChecked() ? View.VISIBLE : View.INVISIBLE);
        // With no listener set, taps are ignored.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(RecommendStoreListData data);
    }
}
