/*
 * Extends MissionListAdapter for MyMissionListData. It supplies MyMissionViewHolder through
 * newViewHolder, so the parent's setViewHolder builds it, and then adds the progress text color.
 * Binding runs the parent's bind first and then fills the progress layout, bar and count.
 */
package adapters;

import config.AppConfigManager;

import res.Ids;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmmission.model.local.MyMissionListData;

/**
 * The member's mission rows: a mission row with a bar and a "progress/complete" count.
 */
public class MyMissionListAdapter extends MissionListAdapter<MyMissionListData> {

    public MyMissionListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // The cast holds because newViewHolder below always returns a MyMissionViewHolder.
        MyMissionViewHolder holder = (MyMissionViewHolder) super.setViewHolder(parent, viewType);
        holder.progressText.setTextColor(AppConfigManager.getInstance().getColor("common_list_second_text"));
        return holder;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder recyclerHolder, MyMissionListData data, int viewType) {
        // The parent fills title, duration, image and the click handler before the progress views
        // are set.
        super.onBindData(recyclerHolder, data, viewType);
        MyMissionViewHolder holder = (MyMissionViewHolder) recyclerHolder;
        holder.progressLayout.setVisibility(View.VISIBLE);
        // The max is set before the progress because ProgressBar clamps progress to the current
        // max; e.g. complete 10 and progress 4 fill 40% of the bar.
        holder.progressBar.setMax(data.getComplete());
        holder.progressBar.setProgress(data.getProgress());
        // The configured string gets the progress then the completion count, e.g. "4/10" for a
        // format "%1$d/%2$d".
        holder.progressText.setText(mContext.getString(AppConfigManager.getInstance().getStringId("mymission_progress"),
                data.getProgress(), data.getComplete()));
    }

    @Override
    protected MissionViewHolder newViewHolder(View view) {
        return new MyMissionViewHolder(view);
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
