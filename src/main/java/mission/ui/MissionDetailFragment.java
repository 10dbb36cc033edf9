/*
 * Shows one mission's detail screen from a MissionDetailData parsed from the fragment arguments as
 * JSON, under the same key that MissionInformationFragment reads. onViewCreated runs a fixed
 * order: it looks up the views, parses the arguments, then inflates and styles three section
 * layouts. Only when parsing produced data does it bind the header, the duration and meta rows,
 * the milestone tasks and the rewards, and then hand the sections to the ContentView. Taps on
 * tasks and rewards log an event and route through ARouter with ids as extras. A picked milestone
 * overview routes with the milestone serialized to JSON.
 */
package mission.ui;

import stream.ListStream;

import config.AppConfigManager;

import ui.ViewHelper;

import form.FormAdapter;

import app.ui.form.DividerField;

import item.MissionRewardItemView;
import item.MissionTaskItemView;

import missionconfig.MissionModuleConfig;

import app.ui.util.WebContentLoader;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmmission.helper.MissionModuleEventHelper;
import com.ixvovo.mmrmmission.model.local.MissionDetailData;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneOverviewData;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneProgressData;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneTaskData;
import com.ixvovo.mmrmmission.widget.MissionDetailMilestoneProgressView;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmaformview.FormView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import cynofen.BoolIds;
import cynofen.DimenIds;
import cynofen.IdIds;
import cynofen.IntegerIds;
import cynofen.StyleIds;

@Route(path = "/mission/MissionDetailFragment")
public class MissionDetailFragment extends BaseFragment {

    private TicketImageView headerImage;
    private ContentView contentView;
    private TextView overviewButton;

    /**
     * Rebuilt by buildContentViews and cleared first, so a repeated build does not stack duplicate
     * sections.
     */
    private List<ContentViewBean> contentViews = new ArrayList<>();
    /**
     * The section views below are inflated in initViews rather than found in the fragment root,
     * and they stay null until it runs.
     */
    private RelativeLayout metaLayout;
    private FormView metaForm;
    private RelativeLayout milestoneLayout;
    private RelativeLayout rewardLayout;
    private MissionDetailMilestoneProgressView rewardProgressView;
    private FormView rewardForm;
    private TextView milestoneTitleView;
    private TextView milestoneDescView;
    private TextView milestoneProgressView;
    private FormView milestoneTasksForm;
    /**
     * Null when the arguments carry no JSON; onViewCreated then skips all binding and the overview
     * button is hidden.
     */
    private MissionDetailData missionDetail;

    @Override
    protected int getContentView() {
        return IntegerIds.fragmentMissionDetail;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews();
        // Must run before initViews, which reads missionDetail to decide whether the overview
        // button is visible.
        parseArguments();
        // initViews inflates with contentView as the layout parent, so findViews has to run first.
        initViews();
        // The bind methods dereference missionDetail without their own null checks, hence this
        // single guard.
        if (missionDetail != null) {
            bindHeaderAndMeta();
            bindMilestone();
            setupRewards();
            // Runs last so each section is already filled before the ContentView is built from
            // them.
            buildContentViews();
        }
    }

    protected void findViews() {
        headerImage = getRootView().findViewById(IdIds.missionHeaderImage);
        contentView = getRootView().findViewById(IdIds.contentView);
        overviewButton = getRootView().findViewById(IdIds.overviewButton);
    }

    /**
     * Picks the header image from the progress image list by completion ratio. With no tasks or
     * only one image it uses the first image, and with no images it uses an empty FeatureImage.
     */
    protected FeatureImage getFeatureImage() {
        List<FeatureImage> progressImages = missionDetail.getMissionProgressImages();
        // Tested first so the ratio below is never taken with a zero total.
        if (missionDetail.getMissionTaskAmount() == 0) {
            if (progressImages.size() > 0) {
                return progressImages.get(0);
            }
            return new FeatureImage();
        }
        int completeCount = missionDetail.getMissionTaskCompleteCount();
        int totalCount = missionDetail.getMissionTaskAmount();
        // Maps the ratio onto indices 0..size-1 and rounds down. With 3 images and 2 of 4 tasks
        // complete, floor(0.5 * 2) = 1 gives the middle image; all 4 complete gives index 2, the
        // last.
        if (progressImages.size() > 1) {
            return progressImages
                .get((int) Math.floor(((double) completeCount / totalCount) * (progressImages.size() - 1)));
        } else if (progressImages.size() == 1) {
            return progressImages.get(0);
        }
        return new FeatureImage();
    }

    /**
     * Loads the header image and overlays a mask with text when the status is "unopened". It then
     * prepends a duration row to the meta list and binds the list as one KeyValueView.
     */
    private void bindHeaderAndMeta() {
        ImageHelper.loadImage(mContext, headerImage.getImageView(), getFeatureImage().getUrl());
        if (TextUtils.equals(missionDetail.getMissionStatus(), "unopened")) {
            headerImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
            headerImage.setMaskColor(ContextCompat.getColor(mContext, BoolIds.maskColor));
            headerImage.setMaskTextSize(DimenIds.maskTextSize);
            headerImage.setMaskTextColor(ContextCompat.getColor(mContext, BoolIds.maskTextColor));
            headerImage.setMaskText(AppConfigManager.getInstance().getStringId("missiondetail_unopened"));
        }
        // The list from getMeta is changed in place; the duration row goes to index 0 so it
        // appears above the other meta rows.
        List<KeyValueBean> meta = missionDetail.getMeta();
        // Built once from a configured pattern string and shared by both date conversions below.
        SimpleDateFormat format =
            new SimpleDateFormat(getString(AppConfigManager.getInstance().getStringId("missiondetail_durationformat")));
        KeyValueBean keyValueBean = new KeyValueBean();
        keyValueBean.setKey(getString(AppConfigManager.getInstance().getStringId("missiondetail_durationtitle")));
        // The duration string resource takes two format arguments, start date first and end date
        // second.
        keyValueBean.setValue(
            getString(AppConfigManager.getInstance().getStringId("missiondetail_duration"),
                Utility.getDisplayDateFromResponse(mContext, missionDetail.getStartDatetime(), format),
                Utility.getDisplayDateFromResponse(mContext, missionDetail.getEndDatetime(), format)));
        meta.add(0, keyValueBean);

        FormAdapter adapter = new FormAdapter();
        adapter.addItem(new KeyValueView(mContext)
            .setKeyValueTextSize(DimenIds.keyValueTextSize)
            .setKeyValueTextColor(ContextCompat.getColor(mContext,
                AppConfigManager.getInstance().getColorId("common_detail_content_foreground_second_text")))
            .setSeparator(AppConfigManager.getInstance().getStringId("g_colon"))
            .addKeyValueDataList(meta)
            .build());
        metaForm.setAdapter(adapter);
    }

    /**
     * Fills the milestone title, description and progress text, then adds one task row per
     * milestone task with dividers between them.
     */
    private void bindMilestone() {
        milestoneTitleView.setText(missionDetail.getMilestoneData().getMilestoneTitle());
        milestoneDescView.setText(missionDetail.getMilestoneData().getMilestoneDescription());
        // The arguments follow the resource's order: progress count first, then complete amount.
        milestoneProgressView.setText(getString(AppConfigManager.getInstance().getStringId("g_mission_progressformat"),
            missionDetail.getMilestoneData().getMilestoneTaskProgressCount(),
            missionDetail.getMilestoneData().getMilestoneTaskCompleteAmount()));
        int padding = getResources().getDimensionPixelSize(DimenIds.dividerPadding);
        FormAdapter adapter = new FormAdapter();
        ListStream
            .of(missionDetail.getMilestoneData().getMilestoneTasks())
            .forEachIndexed((index, task) -> addTaskItem(adapter, padding, index, task));
        milestoneTasksForm.setAdapter(adapter);
    }

    /**
     * Adds the sections in the order meta, milestone, reward. The reward layout is added even when
     * setupRewards has set it GONE.
     */
    private void buildContentViews() {
        contentViews.clear();
        ContentViewBean viewBeanMeta = new ContentViewBean(metaLayout, 102);

        contentViews.add(viewBeanMeta);
        ContentViewBean viewBeanSummary = new ContentViewBean(milestoneLayout, 101);
        contentViews.add(viewBeanSummary);

        ContentViewBean viewBeanReward = new ContentViewBean(rewardLayout, 101);
        contentViews.add(viewBeanReward);
        contentView.setContentViewList(contentViews);
        contentView.build();
    }

    /**
     * With no reward progress entries the reward section is hidden and nothing else here runs.
     * Otherwise the reward rows, the progress view and the form are bound.
     */
    private void setupRewards() {
        if (missionDetail.getRewardProgressDataList().isEmpty()) {
            rewardLayout.setVisibility(View.GONE);
        } else {
            int padding = getResources().getDimensionPixelSize(DimenIds.dividerPadding);
            FormAdapter adapter = new FormAdapter();
            ListStream
                .of(missionDetail.getRewardProgressDataList())
                .forEachIndexed((index, reward) -> addRewardItem(adapter, padding, index, reward));
            // The configured padding is split evenly, half above and half below the progress view.
            rewardProgressView.setPaddingTop(getResources().getDimensionPixelSize(DimenIds.rewardProgressPadding) / 2);
            rewardProgressView.setPaddingBottom(getResources().getDimensionPixelSize(DimenIds.rewardProgressPadding) / 2);
            // The arguments are progress count then complete amount, the same order as the
            // milestone progress text.
            rewardProgressView.setProgress(missionDetail.getMilestoneRewardProgressCount(), missionDetail.getMilestoneRewardCompleteAmount());
            rewardForm.setAdapter(adapter);
        }
    }

    /**
     * Builds one reward row whose text comes from WebContentLoader.highlight, given the emphasize
     * color, the complete count and the formatted progress string. Tapping the row calls
     * onRewardClick.
     */
    private void addRewardItem(FormAdapter adapter, int padding, int index, MissionDetailMilestoneProgressData reward) {
        MissionRewardItemView rewardItem = new MissionRewardItemView(mContext)
            .setRewardText(WebContentLoader.highlight(
                ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("common_list_emphasize_text")),
                reward.getCompleteCount(),
                getString(AppConfigManager.getInstance().getStringId("missiondetail_milestonerewardprogress"),
                    reward.getCompleteCount()),
                false));
        rewardItem.setStatusImage(reward.getMilestoneRewardStatusImage());
        rewardItem.setOnRewardClickListener(v -> onRewardClick(reward, v));
        adapter.addItem(rewardItem);
        // A divider follows every row except the last: three rewards yield row, divider, row,
        // divider, row.
        if (index != missionDetail.getRewardProgressDataList().size() - 1) {
            adapter.addItem(new DividerField(mContext).setDividerPadding(padding));
        }
    }

    /**
     * Builds one task row with a square image of the configured size, a title, a description and
     * progress. It loads the feature image with left-side rounded corners and routes taps to
     * onTaskClick.
     */
    private void addTaskItem(FormAdapter adapter, int padding, int index, MissionDetailMilestoneTaskData task) {
        MissionTaskItemView taskItem = new MissionTaskItemView(mContext)
            .setImageSize(getResources().getDimensionPixelSize(DimenIds.taskImageSize), getResources().getDimensionPixelSize(DimenIds.taskImageSize))
            .setTitle(task.getTaskTitle())
            .setDescription(task.getTaskDescription())
            .setProgress(task.getTaskProgress(), task.getTaskComplete());
        taskItem.setItemClickListener(v -> onTaskClick(task, v));
        ImageHelper.loadImageWithCorner(mContext, taskItem.getTicketImageView().getImageView(),
            task.getTaskFeatureImage().getUrl(), RoundedCornersTransformation.CornerType.LEFT);
        adapter.addItem(taskItem);
        // Same divider rule as addRewardItem: no divider after the last task.
        if (index != missionDetail.getMilestoneData().getMilestoneTasks().size() - 1) {
            adapter.addItem(new DividerField(mContext).setDividerPadding(padding));
        }
    }

    /**
     * Logs the task click against the mission, then opens the task detail route with only the task
     * id as an extra.
     */
    private void onTaskClick(MissionDetailMilestoneTaskData task, View view) {
        MissionModuleEventHelper.getInstance().missionClickTask(missionDetail, task.getTaskId());
        ARouter.getInstance()
            .build(getString(StyleIds.routeTaskDetail))
            .withInt("task_detail_task_id", task.getTaskId())
            .navigation(mContext);
    }

    /**
     * Inflates the meta, milestone and reward sections with contentView as parent but not
     * attached, looks up their child views and applies configured text colors. It also styles and
     * labels the overview button.
     */
    private void initViews() {
        metaLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(IntegerIds.itemMissionMeta, contentView, false);
        metaForm = metaLayout.findViewById(IdIds.missionMetaForm);
        milestoneLayout = (RelativeLayout) LayoutInflater.from(mContext)
            .inflate(IntegerIds.itemMissionMilestone, contentView, false);
        milestoneTitleView = milestoneLayout.findViewById(IdIds.milestoneTitle);
        milestoneDescView = milestoneLayout.findViewById(IdIds.milestoneDescription);
        milestoneProgressView = milestoneLayout.findViewById(IdIds.milestoneProgress);
        milestoneTasksForm = milestoneLayout.findViewById(IdIds.milestoneTaskForm);
        milestoneTitleView.setTextColor(AppConfigManager.getInstance().getColor("common_detail_content_background_main_text"));
        milestoneProgressView.setTextColor(AppConfigManager.getInstance().getColor("common_detail_content_background_second_text"));
        milestoneDescView.setTextColor(AppConfigManager.getInstance().getColor("common_detail_content_background_second_text"));
        rewardLayout =
            (RelativeLayout) LayoutInflater.from(mContext).inflate(IntegerIds.itemMissionReward, contentView, false);
        rewardProgressView = rewardLayout.findViewById(IdIds.rewardProgressView);
        rewardForm = rewardLayout.findViewById(IdIds.rewardForm);
        TextView title = rewardLayout.findViewById(IdIds.rewardTitle);
        title.setTextColor(AppConfigManager.getInstance().getColor("common_detail_content_background_main_text"));
        title.setText(AppConfigManager.getInstance().getStringId("missiondetail_milestonetitle"));

        ViewHelper.styleButton(overviewButton);
        overviewButton.setText(MissionModuleConfig.getInstance().getOverviewButtonText());
        overviewButton.setOnClickListener(this::onOverviewClick);
        // The overview button only appears when there is more than one milestone overview to
        // choose from; a null missionDetail hides it.
        if (missionDetail != null && missionDetail.getMilestoneOverviewData().size() > 1) {
            overviewButton.setVisibility(View.VISIBLE);
        } else {
            overviewButton.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves missionDetail null when the arguments are absent or the JSON string is null or empty.
     */
    private void parseArguments() {
        if (getArguments() != null) {
            String jsonString = getArguments().getString("mission_detail_mission_information");
            if (!TextUtils.isEmpty(jsonString)) {
                missionDetail = new Gson().fromJson(jsonString, MissionDetailData.class);
            }
        }
    }

    /**
     * Reachable only while the button is visible, which requires missionDetail to be non-null.
     */
    private void onOverviewClick(View view) {
        showOverviewDialog(missionDetail.getMilestoneOverviewData());
    }

    /**
     * Shows a popup listing the milestones, and a picked one goes to openMilestoneOverview.
     * Nothing is shown when WebContentLoader.isInvalidContext returns true for mContext.
     */
    private void showOverviewDialog(List<MissionDetailMilestoneOverviewData> overviews) {
        if (!WebContentLoader.isInvalidContext(mContext)) {
            new MissionMilestonePopupView(mContext)
                .setMilestones(overviews)
                .setOnMilestoneClickListener(this::openMilestoneOverview)
                .show();
        }
    }

    /**
     * Passes the whole milestone as JSON and navigates with request code 0. mContext must be an
     * Activity here because it is cast.
     */
    private void openMilestoneOverview(MissionDetailMilestoneOverviewData data) {
        ARouter
            .getInstance()
            .build(getString(StyleIds.routeMilestoneOverview))
            .withString("mission_progress_detail_milestone_data",
                new Gson().toJson(data))
            .navigation((Activity) mContext, 0);
    }

    /**
     * Logs the click with the milestone and reward ids, then opens the progress reward route with
     * the mission, milestone and reward ids as int extras.
     */
    private void onRewardClick(MissionDetailMilestoneProgressData reward, View v) {
        MissionModuleEventHelper.getInstance()
            .missionClickProgressReward(missionDetail, missionDetail.getMilestoneData().getMilestoneId(),
                reward.getMilestoneRewardId());
        ARouter.getInstance()
            .build(getString(StyleIds.routeProgressReward))
            .withInt("mission_progress_reward_mission_id",
                missionDetail.getMissionId())
            .withInt("mission_progress_reward_milestone_id",
                missionDetail.getMilestoneData().getMilestoneId())
            .withInt("mission_progress_reward_milestone_reward_id",
                reward.getMilestoneRewardId())
            .navigation(mContext);
    }
}
