/*
 * Builds and binds reward rows by each item's getViewType. Type 3 gets a ticket layout with an
 * image and texts, and type 4 a bare spacer view. Every other type gets a one-text layout, in the
 * main list colour for type 1 and the secondary colour otherwise. Colours are read from
 * AppConfigManager only when a holder is created, and onBindData sets only texts and the image.
 * Recycled holders therefore keep the colours they were created with.
 */
package ui;

import config.AppConfigManager;

import res.Ids;
import res.Layouts;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmmission.model.local.TaskRewardListData;

/**
 * Rows of the task reward screen: a task type's title (1), a task's description (2), a coupon or
 * point it gives (3), and a divider (4). The milestone reward screen's adapter extends it.
 */
public class RewardListAdapter<T extends TaskRewardListData> extends RecyclerViewBaseAdapter<T> {

    public RewardListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getContentItemViewType(int position) {
        // An empty list reports VIEW_TYPE_EMPTY without calling getData, since there is no item at
        // any position.
        if (getDataList().isEmpty()) {
            return VIEW_TYPE_EMPTY;
        }
        return getData(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // Ticket rows: the title takes the main text colour, and duration and description the
        // secondary one; brandName and state keep the colours from the layout.
        if (viewType == 3) {
            View view = LayoutInflater.from(mContext).inflate(Layouts.missionRewardTicketItem, parent, false);
            TicketViewHolder holder = new TicketViewHolder(view);
            holder.title.setTextColor(AppConfigManager.getInstance().getColor("common_list_main_text"));
            holder.duration.setTextColor(AppConfigManager.getInstance().getColor("common_list_second_text"));
            holder.description.setTextColor(AppConfigManager.getInstance().getColor("common_list_second_text"));
            return holder;
        }
        // The divider is a plain View, full width and as tall as the milestoneSpacing dimension;
        // ViewHolder is abstract, hence the empty anonymous subclass.
        if (viewType == 4) {
            View divider = new View(mContext);
            divider.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    mContext.getResources().getDimensionPixelSize(cynofen.DimenIds.milestoneSpacing)));
            return new RecyclerView.ViewHolder(divider) {
            };
        }
        // Types 1 and 2, and any other type, use the text layout; only type 1 gets the main
        // colour.
        View view = LayoutInflater.from(mContext).inflate(Layouts.missionRewardTextItem, parent, false);
        TextViewHolder holder = new TextViewHolder(view);
        holder.text.setTextColor(AppConfigManager.getInstance().getColor(viewType == 1 ? "common_list_main_text" : "common_list_second_text"));
        return holder;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder recyclerHolder, T data, int viewType) {
        // Binding follows the same branches as setViewHolder, so each cast matches the holder that
        // type was given.
        if (viewType == 3) {
            TicketViewHolder holder = (TicketViewHolder) recyclerHolder;
            holder.title.setText(data.getTitle());
            holder.duration.setText(data.getUsageDuration());
            holder.description.setText(data.getDescription());
            holder.brandName.setText(data.getBrandName());
            // The brand image is preferred; when its URL is null or empty, TextUtils.isEmpty sends
            // the load to the item's own image URL instead.
            ImageHelper.loadImage(mContext, holder.image, TextUtils.isEmpty(data.getBrandImageUrl()) ? data.getImageUrl() : data.getBrandImageUrl());
        } else if (viewType != 4) {
            ((TextViewHolder) recyclerHolder).text.setText(data.getTitle());
        }
    }

    /** A row of one text; the milestone reward list uses it too. */
    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public TextViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding a recycled row needs no further findViewById.
            text = itemView.findViewById(Ids.missionRewardRowText);
        }
    }

    /** A coupon or point row; the milestone reward list uses it too. */
    public static class TicketViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView duration;
        public final TextView description;
        public final TextView brandName;
        public final TextView state;

        public TicketViewHolder(View itemView) {
            super(itemView);
            // Each child view is found once here, so onBindData only sets content on the fields.
            image = itemView.findViewById(Ids.missionRewardTicketImage);
            title = itemView.findViewById(Ids.missionRewardTicketTitle);
            duration = itemView.findViewById(Ids.missionRewardTicketDuration);
            description = itemView.findViewById(Ids.missionRewardTicketDescription);
            brandName = itemView.findViewById(Ids.missionRewardTicketBrand);
            state = itemView.findViewById(Ids.missionRewardTicketState);
        }
    }
}
