/*
 * Shows the member's achievements as rows inflated from Layouts.myAchievementItem on
 * RecyclerViewBaseAdapter, which calls setViewHolder to create a row and onBindData to fill it
 * with one MyAchievementListData. The title color comes from the app configuration once per
 * created holder, while the title text and image are set on every bind. A row tap is forwarded
 * through onItemClick to the listener if one is set.
 */
package adapter;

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
import com.ixvovo.mmrmmission.model.local.MyAchievementListData;

/**
 * The member's achievement badges: image and title. A tap hands the badge to the listener.
 */
public class MyAchievementAdapter extends RecyclerViewBaseAdapter<MyAchievementListData> {

    public interface OnItemClickListener {
        void onItemClick(MyAchievementListData data);
    }

    private OnItemClickListener itemClickListener;

    public MyAchievementAdapter(Context context) {
        super(context);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(Layouts.myAchievementItem, parent, false);
        AchievementViewHolder holder = new AchievementViewHolder(view);
        // Applied at creation rather than on each bind, since the configured color is the same for
        // every row and stays on a recycled view.
        holder.title.setTextColor(AppConfigManager.getInstance().getColor("common_list_main_text"));
        return holder;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder recyclerHolder, MyAchievementListData data, int viewType) {
        AchievementViewHolder holder = (AchievementViewHolder) recyclerHolder;
        holder.title.setText(data.getTitle());
        // The image is loaded on every bind, so a recycled row is given the new item's image URL.
        ImageHelper.loadImage(mContext, holder.image, data.getImageUrl());
        holder.itemView.setOnClickListener(view -> onItemClick(data));
    }

    private void onItemClick(MyAchievementListData data) {
        // With no listener set, taps are ignored.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(data);
        }
    }

    static class AchievementViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        AchievementViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(Ids.myAchievementImage);
            title = itemView.findViewById(Ids.myAchievementTitle);
        }
    }
}
