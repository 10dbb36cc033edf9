/*
 * Shows mission rows for any MissionListData subtype on RecyclerViewBaseAdapter: setViewHolder
 * inflates Layouts.missionListItem, asks newViewHolder for the holder and colors its texts, and
 * onBindData fills the title, duration and image. A subclass changes the holder type by overriding
 * newViewHolder and extends binding by calling super.onBindData first; MyMissionListAdapter does
 * both. The type parameter keeps the click listener typed to the row data.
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
import com.ixvovo.mmrmmission.model.local.MissionListData;

/**
 * Mission rows: feature image, title and duration. A tap hands the row's data to the listener.
 * The member's mission rows extend it.
 */
public class MissionListAdapter<T extends MissionListData> extends RecyclerViewBaseAdapter<T> {

    public interface OnItemClickListener<T extends MissionListData> {
        void onItemClick(T data);
    }

    /**
     * Typed by T, so the listener receives the subclass's row data without a cast.
     */
    private OnItemClickListener<T> onItemClickListener;

    public MissionListAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(Layouts.missionListItem, parent, false);
        // Going through newViewHolder lets a subclass return its own holder type from this same
        // inflation.
        MissionViewHolder holder = newViewHolder(view);
        // Colors are applied once at creation, since they are the same for every row.
        holder.title.setTextColor(AppConfigManager.getInstance().getColor("common_list_main_text"));
        holder.duration.setTextColor(AppConfigManager.getInstance().getColor("common_list_second_text"));
        return holder;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder recyclerHolder, T data, int viewType) {
        // The cast holds for any holder from newViewHolder, since an override must still return a
        // MissionViewHolder.
        MissionViewHolder holder = (MissionViewHolder) recyclerHolder;
        holder.title.setText(data.getMissionTitle());
        holder.duration.setText(data.getMissionDuration());
        ImageHelper.loadImage(mContext, holder.image, data.getMissionImageUrl());
        holder.itemView.setOnClickListener(view -> onItemClick(data));
    }

    /**
     * With no listener set, taps are ignored.
     */
    private void onItemClick(T data) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(data);
        }
    }

    /**
     * An override must return a MissionViewHolder built from the given view, because setViewHolder
     * and onBindData use its title, duration and image.
     */
    protected MissionViewHolder newViewHolder(View view) {
        return new MissionViewHolder(view);
    }

    /** A mission row's views; the member's mission rows add their progress to it. */
    public static class MissionViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView duration;

        public MissionViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(Ids.missionItemImage);
            title = itemView.findViewById(Ids.missionItemTitle);
            duration = itemView.findViewById(Ids.missionItemDuration);
        }
    }
}
