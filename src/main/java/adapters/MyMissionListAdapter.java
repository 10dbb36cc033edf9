package adapters;

import config.AppConfigManager;

import res.Ids;
import res.Layouts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmmission.model.local.MyMissionListData;

/**
 * The member's mission rows: a mission row with a bar and a "progress/complete" count.
 */
public class MyMissionListAdapter extends RecyclerViewBaseAdapter<MyMissionListData> {

    public interface OnItemClickListener {
        void onItemClick(MyMissionListData data);
    }

    private OnItemClickListener onItemClickListener;

    public MyMissionListAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(Layouts.missionListItem, parent, false);
        MyMissionViewHolder holder = new MyMissionViewHolder(view);
        holder.title.setTextColor(AppConfigManager.getInstance().getColor("common_list_main_text"));
        holder.duration.setTextColor(AppConfigManager.getInstance().getColor("common_list_second_text"));
        holder.progressText.setTextColor(AppConfigManager.getInstance().getColor("common_list_second_text"));
        return holder;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder recyclerHolder, MyMissionListData data, int viewType) {
        MyMissionViewHolder holder = (MyMissionViewHolder) recyclerHolder;
        holder.title.setText(data.getMissionTitle());
        holder.duration.setText(data.getMissionDuration());
        ImageHelper.loadImage(mContext, holder.image, data.getMissionImageUrl());
        holder.progressLayout.setVisibility(View.VISIBLE);
        holder.progressBar.setMax(data.getComplete());
        holder.progressBar.setProgress(data.getProgress());
        holder.progressText.setText(mContext.getString(AppConfigManager.getInstance().getStringId("mymission_progress"),
                data.getProgress(), data.getComplete()));
        holder.itemView.setOnClickListener(view -> onItemClick(data));
    }

    private void onItemClick(MyMissionListData data) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(data);
        }
    }

    static class MyMissionViewHolder extends MissionListAdapter.MissionViewHolder {
        final View progressLayout;
        final ProgressBar progressBar;
        final TextView progressText;

        MyMissionViewHolder(View itemView) {
            super(itemView);
            progressLayout = itemView.findViewById(Ids.missionItemProgressLayout);
            progressBar = itemView.findViewById(Ids.missionItemProgressBar);
            progressText = itemView.findViewById(Ids.missionItemProgressText);
        }
    }
}
