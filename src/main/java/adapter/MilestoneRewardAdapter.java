package adapter;

import config.AppConfigManager;

import ui.RewardListAdapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmmission.model.local.MilestoneRewardListData;

/**
 * Rows of the milestone reward screen: the requirement (1), the member's progress (2), and each
 * coupon or point the reward gives (3) with its state. A tap hands a row to the listener.
 */
public class MilestoneRewardAdapter extends RewardListAdapter<MilestoneRewardListData> {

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
    public void onBindData(RecyclerView.ViewHolder recyclerHolder, MilestoneRewardListData data, int viewType) {
        super.onBindData(recyclerHolder, data, viewType);
        if (viewType == 3) {
            ((TicketViewHolder) recyclerHolder).state.setText(mContext.getString(AppConfigManager.getInstance().getStringId("missionprogressreward_state_" + data.getRewardState())));
        }
        recyclerHolder.itemView.setOnClickListener(view -> onItemClick(data));
    }

    private void onItemClick(MilestoneRewardListData data) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(data);
        }
    }
}
