package adapter;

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
import com.ixvovo.mmrmmission.model.local.MilestoneRewardListData;

/**
 * Rows of the milestone reward screen: the requirement (1), the member's progress (2), and each
 * coupon or point the reward gives (3) with its state. A tap hands a row to the listener.
 */
public class MilestoneRewardAdapter extends RecyclerViewBaseAdapter<MilestoneRewardListData> {

    public interface OnItemClickListener {
        void onItemClick(MilestoneRewardListData item);
    }

    private OnItemClickListener onItemClickListener;

    public MilestoneRewardAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getContentItemViewType(int position) {
        if (getDataList().isEmpty()) {
            return VIEW_TYPE_EMPTY;
        }
        return getData(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 3) {
            View view = LayoutInflater.from(mContext).inflate(Layouts.missionRewardTicketItem, parent, false);
            TicketViewHolder holder = new TicketViewHolder(view);
            holder.title.setTextColor(AppConfigManager.getInstance().getColor("common_list_main_text"));
            holder.duration.setTextColor(AppConfigManager.getInstance().getColor("common_list_second_text"));
            holder.description.setTextColor(AppConfigManager.getInstance().getColor("common_list_second_text"));
            return holder;
        }
        View view = LayoutInflater.from(mContext).inflate(Layouts.missionRewardTextItem, parent, false);
        TextViewHolder holder = new TextViewHolder(view);
        holder.text.setTextColor(AppConfigManager.getInstance().getColor(viewType == 1 ? "common_list_main_text" : "common_list_second_text"));
        return holder;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder recyclerHolder, MilestoneRewardListData data, int viewType) {
        if (viewType == 3) {
            TicketViewHolder holder = (TicketViewHolder) recyclerHolder;
            holder.title.setText(data.getTitle());
            holder.duration.setText(data.getUsageDuration());
            holder.description.setText(data.getDescription());
            holder.brandName.setText(data.getBrandName());
            ImageHelper.loadImage(mContext, holder.image, TextUtils.isEmpty(data.getBrandImageUrl()) ? data.getImageUrl() : data.getBrandImageUrl());
            holder.state.setText(mContext.getString(AppConfigManager.getInstance().getStringId("missionprogressreward_state_" + data.getRewardState())));
        } else {
            ((TextViewHolder) recyclerHolder).text.setText(data.getTitle());
        }
        recyclerHolder.itemView.setOnClickListener(view -> onItemClick(data));
    }

    private void onItemClick(MilestoneRewardListData data) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(data);
        }
    }

    /** A row of one text; the task reward list uses it too. */
    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public TextViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(Ids.missionRewardRowText);
        }
    }

    /** A coupon or point row; the task reward list uses it too. */
    public static class TicketViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView duration;
        public final TextView description;
        public final TextView brandName;
        public final TextView state;

        public TicketViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(Ids.missionRewardTicketImage);
            title = itemView.findViewById(Ids.missionRewardTicketTitle);
            duration = itemView.findViewById(Ids.missionRewardTicketDuration);
            description = itemView.findViewById(Ids.missionRewardTicketDescription);
            brandName = itemView.findViewById(Ids.missionRewardTicketBrand);
            state = itemView.findViewById(Ids.missionRewardTicketState);
        }
    }
}
