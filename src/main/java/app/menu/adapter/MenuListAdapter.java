/*
 * Shows menu entries in a RecyclerView under a single title header, in one of three layouts picked
 * by view type: 10 for a section heading, 104 for a list row built in code, and any other value
 * for a card inflated from a layout. Every non-heading item takes the adapter-wide type set
 * through setContentViewType, so one call switches all entries between list and card form.
 * setViewHolder creates the holder for a type, bindItem casts back to the same class, and taps on
 * either row kind reach OnItemClickListener.
 */
package app.menu.adapter;

import config.AppConfigManager;

import app.drawables.DrawableFactory;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.view.ImageTextItemView;

import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.SectionHeaderViewHolder;
import com.ixvovo.mmrmmenu.MenuLayoutResources;
import com.ixvovo.mmrmmenu.MenuViewResources;
import com.ixvovo.mmrmmenu.model.local.MenuListData;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MenuListAdapter extends RecyclerViewBaseAdapter {
    private String title;
    /**
     * Type for all non-heading items; the default 0 falls into the card branch of setViewHolder.
     */
    private int contentViewType;
    private OnItemClickListener listener;

    public MenuListAdapter(Context context){
        super(context);
    }

    @Override
    protected int getHeaderItemCount() {
        // No header row while the list is empty, so the title is only shown above actual items.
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
            MenuListData itemData = (MenuListData) getDataList().get(position);
            // Example: contentViewType 104 makes ordinary items list rows, 0 makes them cards, and
            // items whose own type is 10 stay headings either way.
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
            // Empty text replaces a missing title so a recycled header does not keep stale text.
            headerHolder.titleView.setText("");
        }
    }

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public void setContentViewType(int viewType){
        this.contentViewType = viewType;
        // A type change affects every non-heading row, so all of them are rebound rather than one.
        notifyDataSetChanged();
    }

    private void onItemClick(MenuListData itemData, View view){
        if (listener != null) listener.onItemClick(itemData);
    }

    private void onActionClick(MenuListData itemData, View view){
        // Card taps come here and reach the same listener callback as list-row taps.
        if (listener != null) listener.onItemClick(itemData);
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 104){
            ImageContentView view = new ImageTextItemView(mContext);
            // The row is built in code with its indicator hidden, so it has no parent yet and
            // needs explicit full-width, wrap-content layout params on its root.
            view.setIndicatorVisibility(false);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.getRootLayout().setLayoutParams(params);

            return new ListViewHolder(view.getRootLayout());
        }else if (viewType == 10){
            View sectionHeaderView = LayoutInflater.from(mContext).inflate(MenuLayoutResources.sectionHeader, parent, false);
            return new SectionHeaderViewHolder(sectionHeaderView);
        } else {
            // Any type other than 104 and 10 becomes a card; colors and the rounded background are
            // fixed here once per holder, with the price in the emphasis color.
            View cardView = LayoutInflater.from(mContext).inflate(MenuLayoutResources.cardItem, parent, false);
            CardViewHolder cardViewHolder = new CardViewHolder(cardView);
            cardViewHolder.root.setBackground(DrawableFactory.getInstance().createRoundedADrawable());
            cardViewHolder.image.setBackgroundColor(AppConfigManager.getInstance().getColor("image_placeholder"));
            cardViewHolder.summary.setTextColor(AppConfigManager.getInstance().getColor("common_list_second_text").intValue());
            cardViewHolder.title.setTextColor(AppConfigManager.getInstance().getColor("common_list_main_text").intValue());
            cardViewHolder.price.setTextColor(AppConfigManager.getInstance().getColor("common_list_emphasize_text").intValue());
            return cardViewHolder;
        }
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, Object itemData, int position) {
        // The holder's own type drives bindItem, keeping each cast matched to what setViewHolder
        // built.
        bindItem(holder, (MenuListData) itemData, holder.getItemViewType());
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout root;
        private ImageView image;
        private TextView title, summary, price;

        public CardViewHolder(View itemView) {
            super(itemView);
            this.root = itemView.findViewById(MenuViewResources.itemRoot);
            // Cards look up a different image id than list rows; the text views share ids.
            image = itemView.findViewById(MenuViewResources.cardImage);
            title = itemView.findViewById(MenuViewResources.itemTitle);
            summary = itemView.findViewById(MenuViewResources.itemSummary);
            price = itemView.findViewById(MenuViewResources.itemPrice);
        }
    }

    public static class ListViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout root;
        private ImageView image;
        private TextView title, summary, price;

        public ListViewHolder(View itemView) {
            super(itemView);
            this.root = itemView.findViewById(MenuViewResources.itemRoot);
            image = itemView.findViewById(MenuViewResources.itemImage);
            title = itemView.findViewById(MenuViewResources.itemTitle);
            summary = itemView.findViewById(MenuViewResources.itemSummary);
            price = itemView.findViewById(MenuViewResources.itemPrice);
        }
    }

    public void bindItem(RecyclerView.ViewHolder holder, MenuListData itemData, int viewType){
        if (viewType == 10) {
            // Headings show only the item's title.
            SectionHeaderViewHolder sectionHeaderViewHolder = (SectionHeaderViewHolder) holder;
            sectionHeaderViewHolder.mSectionHeader.setText(itemData.getTitle());
        }

        // List rows load the picture with the left corners rounded; the placeholder goes in first
        // so a reused row does not flash its old image.
        if (viewType == 104){
            ListViewHolder itemHolder = (ListViewHolder) holder;
            itemHolder.image.setImageResource(AppConfigManager.getInstance().getDrawableResId("img_common_placeholder_pic_n"));
            ImageHelper.loadImageWithCorner(mContext, itemHolder.image, itemData.getFeatureImage().getUrl(), RoundedCornersTransformation.CornerType.LEFT);
            itemHolder.title.setText(itemData.getTitle());
            itemHolder.summary.setText(itemData.getSummary());
            itemHolder.price.setText(itemData.getPrice());

            itemHolder.root.setOnClickListener(view -> onItemClick(itemData, view));
        }
        // This test mirrors the else branch of setViewHolder, so every type that became a card is
        // bound as one.
        if (viewType != 10 && viewType != 104){
            CardViewHolder itemHolder = (CardViewHolder) holder;
            itemHolder.image.setImageResource(AppConfigManager.getInstance().getDrawableResId("img_common_placeholder_pic_n"));
            // Cards round only the top corners of the picture.
            ImageHelper.loadImageWithCorner(mContext, itemHolder.image, itemData.getFeatureImage().getUrl(), RoundedCornersTransformation.CornerType.TOP);
            itemHolder.title.setText(itemData.getTitle());
            itemHolder.summary.setText(itemData.getSummary());
            itemHolder.price.setText(itemData.getPrice());

            // The listener is replaced on every bind so it carries the item now shown.
            itemHolder.root.setOnClickListener(view -> onActionClick(itemData, view));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MenuListData item);
    }
}
