/*
 * Shows one milestone's status header and its task list, starting from a milestone summary passed
 * as JSON in the launch intent. onCreate parses that summary and fills the header from it, then
 * requests the milestone through MilestoneInformationHelper. The milestone's task ids are then
 * passed to TaskInformationHelper, and each task is paired with the summary's progress entry for
 * the same id and rendered as a ticket row that routes to task detail on tap. Both chained
 * requests share pendingRequests, so the progress dialog stays up until the last outstanding one
 * reports back.
 */
package com.ixvovo.mmrmmission.view;

import stream.ListStream;

import theme.ThemeDrawables;

import drawables.DrawableResources;

import config.AppConfigManager;

import strings.StringResources;

import form.FormAdapter;

import app.ui.form.DividerField;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmmission.helper.MilestoneInformationHelper;
import com.ixvovo.mmrmmission.helper.TaskInformationHelper;
import com.ixvovo.mmrmmission.model.backend.MilestoneInformationBean;
import com.ixvovo.mmrmmission.model.backend.MyMissionTaskProgressBean;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneOverviewData;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneTaskData;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import cynofen.BoolIds;
import cynofen.DimenIds;
import cynofen.IdIds;
import cynofen.IntegerIds;
import cynofen.StyleIds;

import ticket.TicketItemBuilder;

import timber.log.Timber;

@Route(
    path = "/mission/MilestoneProgressDetailActivity"
)
public class MilestoneProgressDetailActivity extends BaseActivity {

    private TextView titleText;

    private TextView statusText;

    private ImageView statusImage;

    private FormView taskList;

    /**
     * Parsed from the intent; it stays null when the extra is missing or empty, and in that case
     * only the nav title is set and no request is made.
     */
    private MissionDetailMilestoneOverviewData milestoneOverview;

    // Names of helpers with requests in flight; the progress dialog closes once it is empty.
    private List pendingRequests = new ArrayList<>();

    /**
     * Gson's fromJson throws on a malformed string rather than returning null, so only a missing
     * or empty extra leaves milestoneOverview unset.
     */
    private void readIntentData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            String milestoneJson = getIntent().getExtras().getString(
                "mission_progress_detail_milestone_data"
            );
            if (!TextUtils.isEmpty(milestoneJson)) {
                milestoneOverview = new Gson().fromJson(
                    milestoneJson, MissionDetailMilestoneOverviewData.class
                );
            }
        }
    }

    /**
     * The nav title is set before the null check, so it appears even without a summary. A status
     * other than the three handled values leaves the status text and image as the layout defines
     * them.
     */
    private void updateStatusViews() {
        setNavTitleText(StringResources.getInstance().getMilestoneProgressTitle().intValue());

        if (milestoneOverview == null) {
            return;
        }

        titleText.setTextColor(
            AppConfigManager.getInstance().getColorConfig().getTitleColor().intValue()
        );
        titleText.setText(milestoneOverview.getMilestoneTitle());

        switch (milestoneOverview.getStatus()) {
            case "locked":
                // A locked milestone names the previous milestone in its message instead of
                // showing counts.
                statusText.setText(getString(
                    StringResources.getInstance().getLockedStatusFormat().intValue(),
                    milestoneOverview.getPreviousTitle()
                ));
                statusImage.setImageResource(
                    DrawableResources.getInstance().getLockedStatusImage()
                );
                break;

            case "in_progress":
                // The inner count string is formatted first from progress count and complete
                // amount, then inserted into the in-progress message; the finished case builds it
                // the same way under its own outer format.
                statusText.setText(getString(
                    StringResources.getInstance().getInProgressStatusFormat().intValue(),
                    getString(
                        StringResources.getInstance().getProgressCountFormat().intValue(),
                        milestoneOverview.getMilestoneTaskProgressCount(),
                        milestoneOverview.getMilestoneTaskCompleteAmount()
                    )
                ));
                // In-progress and finished share the unlocked image; only locked uses a different
                // one.
                statusImage.setImageResource(
                    DrawableResources.getInstance().getUnlockedStatusImage()
                );
                break;

            case "finished":
                statusText.setText(getString(
                    StringResources.getInstance().getFinishedStatusFormat().intValue(),
                    getString(
                        StringResources.getInstance().getProgressCountFormat().intValue(),
                        milestoneOverview.getMilestoneTaskProgressCount(),
                        milestoneOverview.getMilestoneTaskCompleteAmount()
                    )
                ));
                statusImage.setImageResource(
                    DrawableResources.getInstance().getUnlockedStatusImage()
                );
                break;
        }
    }

    /**
     * Starts the task request before removing this request's key. Both requests add the same key,
     * so the list goes to [M, M] after loadTasks, then [M] after this removal. It empties only
     * when the task callback removes the last copy, whichever order the two removals run in.
     */
    private void onMilestoneInformationLoaded(MilestoneInformationBean milestoneBean) {
        loadTasks(milestoneBean.getTasks());
        pendingRequests.remove(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
        dismissProgressIfIdle();
    }

    /**
     * On failure no task request is started, so removing the single key empties the list and the
     * dialog closes. setErrorStatus(true) hands the error display to BaseActivity.
     */
    private void onMilestoneInformationFailed(boolean showDialog, String code, String message) {
        Timber.d("", code, message);
        Utility.showRequestFailureDialog(mContext, showDialog, message);
        setErrorStatus(true);
        pendingRequests.remove(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
        dismissProgressIfIdle();
    }

    /**
     * An id passes only if the map holds a non-null bean for it, so buildTaskData never gets a
     * missing bean when called from onTaskInformationLoaded.
     */
    private static boolean containsTaskBean(
        Map taskMap, Integer taskId
    ) {
        return taskMap.get(taskId) != null;
    }

    private static boolean isSameTask(
        TaskInformationBean taskInfoBean,
        MyMissionTaskProgressBean myTaskProgressBean
    ) {
        return myTaskProgressBean.getTask_id() == taskInfoBean.getTask_id();
    }

    /**
     * Picks the progress figure in the same unit that buildTaskData picks for the goal.
     * "accumulatively" uses the accumulated amount, while "once" and any other mode use the
     * completion count, so progress 120 is shown against a max amount of 500 and never against a
     * count.
     */
    private static void applyTaskProgress(
        TaskInformationBean taskInfoBean,
        MissionDetailMilestoneTaskData completeTaskData,
        MyMissionTaskProgressBean myTaskProgressBean
    ) {
        switch (taskInfoBean.getProgress_mode()) {
            case "once":
                completeTaskData.setTaskProgress(
                    myTaskProgressBean.getCompleteCountNumeric()
                );
                break;

            case "accumulatively":
                completeTaskData.setTaskProgress(
                    myTaskProgressBean.getProgressAmountNumeric()
                );
                break;

            default:
                completeTaskData.setTaskProgress(
                    myTaskProgressBean.getCompleteCountNumeric()
                );
        }
    }

    /**
     * Builds one row's data from the task bean and the summary's progress list. If the bean is
     * missing, the returned object carries only its defaults.
     */
    private MissionDetailMilestoneTaskData buildTaskData(
        Map taskMap, Integer taskId
    ) {
        TaskInformationBean taskBean = (TaskInformationBean) taskMap.get(taskId);
        MissionDetailMilestoneTaskData taskData = new MissionDetailMilestoneTaskData();

        if (taskBean != null) {
            taskData.setTaskId(taskBean.getTask_id());
            taskData.setTaskTitle(taskBean.getTitle());
            taskData.setTaskDescription(taskBean.getDescription());

            // The goal follows the progress mode exactly as applyTaskProgress does, so progress
            // and goal are always comparable numbers.
            switch (taskBean.getProgress_mode()) {
                case "once":
                    taskData.setTaskComplete(
                        taskBean.getMaxCompleteAmountNumeric()
                    );
                    break;

                case "accumulatively":
                    taskData.setTaskComplete(
                        taskBean.getMaxProgressAmountNumeric()
                    );
                    break;

                default:
                    taskData.setTaskComplete(
                        taskBean.getMaxCompleteAmountNumeric()
                    );
            }

            taskData.setTaskFeatureImage(taskBean.getFeature_image());

            // Only the first progress entry with the same task id is applied. A task with no entry
            // keeps whatever progress MissionDetailMilestoneTaskData starts with.
            ListStream.of(milestoneOverview.getMilestoneTaskProgress())
                .filter(taskProgressBean -> isSameTask(taskBean, (MyMissionTaskProgressBean) taskProgressBean))
                .findFirst()
                .ifPresent(taskProgressBean -> applyTaskProgress(taskBean, taskData, (MyMissionTaskProgressBean) taskProgressBean));
        }

        return taskData;
    }

    /**
     * Keeps the milestone's task order and drops ids with no bean. For example, ids [7, 3, 9] with
     * beans for 3 and 7 give rows for 7, then 3.
     */
    private void onTaskInformationLoaded(
        List taskIdList, Map taskMap
    ) {
        showTaskList(
            ListStream.of(taskIdList)
                .filter(taskId -> containsTaskBean(taskMap, (Integer) taskId))
                .map(taskId -> buildTaskData(taskMap, (Integer) taskId))
                .toList()
        );
        // Clears any error state an earlier failure set, then releases the key copy left by
        // onMilestoneInformationLoaded.
        setErrorStatus(false);
        pendingRequests.remove(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
        dismissProgressIfIdle();
    }

    private void onTaskInformationFailed(boolean showDialog, String code, String message) {
        Timber.d("", code, message);
        Utility.showRequestFailureDialog(mContext, showDialog, message);
        setErrorStatus(true);
        pendingRequests.remove(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
        dismissProgressIfIdle();
    }

    /**
     * Navigates by the route held in a string resource and passes only the task id as an extra.
     */
    private void openTaskDetail(MissionDetailMilestoneTaskData taskData, View view) {
        ARouter.getInstance()
            .build(getString(
                StyleIds.routeTaskDetail
            ))
            .withInt(
                "task_detail_task_id",
                taskData.getTaskId()
            )
            .navigation(mContext);
    }

    /**
     * Builds one ticket row, with the image sized square by taskImageSize, and the task's title,
     * description and progress against its goal.
     */
    private void bindTaskItem(
        FormAdapter formAdapter,
        List taskDataList,
        int itemSpacing,
        int index,
        MissionDetailMilestoneTaskData taskData
    ) {

        TicketItemBuilder ticketItem = new TicketItemBuilder(mContext)
            .setImageSize(
                getResources().getDimensionPixelSize(DimenIds.taskImageSize),
                getResources().getDimensionPixelSize(DimenIds.taskImageSize)
            )
            .setTitle(taskData.getTaskTitle())
            .setDescription(taskData.getTaskDescription())
            .setProgress(
                taskData.getTaskProgress(),
                taskData.getTaskComplete()
            );
        // The listener captures this row's own taskData, so each row opens its own task.
        ticketItem.setItemClickListener(view -> openTaskDetail(taskData, view));

        // Only the left corners of the task image are rounded.
        ImageHelper.loadImageWithCorner(
            mContext,
            ticketItem.getTicketImageView().getImageView(),
            taskData.getTaskFeatureImage().getUrl(),
            RoundedCornersTransformation.CornerType.LEFT
        );

        // A locked milestone marks every one of its tasks as locked: a mask colour and lock image
        // over the picture, plus a lock tag icon and label.
        if (TextUtils.equals(
            milestoneOverview.getStatus(),
            "locked"
        )) {
            ticketItem.getTicketImageView().setMaskColor(
                ContextCompat.getColor(mContext, BoolIds.maskColor)
            );
            ticketItem.getTicketImageView().setMaskImage(
                DrawableResources.getInstance().getLockedMaskImage()
            );
            ticketItem.getTicketImageView().setMaskCorner(
                4,
                getResources().getDimensionPixelSize(DimenIds.smallMargin)
            );
            ticketItem.setTagIcon(
                ThemeDrawables.getInstance().getLockIcon()
            );
            ticketItem.setTagText(getString(
                StringResources.getInstance().getLockedLabel().intValue()
            ));
        }

        formAdapter.addField(ticketItem);

        // A divider of itemSpacing pixels follows every row except the last, so three tasks give
        // row, divider, row, divider, row.
        if (index != taskDataList.size() - 1) {
            formAdapter.addField(
                new DividerField(mContext)
                    .setHeight(itemSpacing)
            );
        }
    }

    /**
     * The key is added before the request, so a callback that runs immediately still finds it to
     * remove.
     */
    private void loadMilestone(int milestoneId) {
        showProgressDialog();
        pendingRequests.add(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
        MilestoneInformationHelper.getInstance()
            .getCacheInformation(
                mContext, milestoneId, false,
                this::onMilestoneInformationLoaded,
                this::onMilestoneInformationFailed
            );
    }

    /**
     * Tracked under the same MilestoneInformationHelper key as the milestone request, which is the
     * name the task callbacks remove. The lambda keeps taskIdList so rows are built in milestone
     * order.
     */
    private void loadTasks(List taskIdList) {
        showProgressDialog();
        pendingRequests.add(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
        TaskInformationHelper.getInstance()
            .getCacheInformation(
                mContext, taskIdList, false,
                tasks -> onTaskInformationLoaded(taskIdList, tasks),
                this::onTaskInformationFailed
            );
    }

    /**
     * Each call builds a fresh adapter and sets it, replacing whatever rows the form showed
     * before.
     */
    private void showTaskList(List taskDataList) {
        int itemSpacing = getResources().getDimensionPixelSize(DimenIds.smallMargin);
        FormAdapter formAdapter = new FormAdapter();
        ListStream.of(taskDataList)
            .forEachIndexed((index, taskData) -> bindTaskItem(formAdapter, taskDataList, itemSpacing, index, (MissionDetailMilestoneTaskData) taskData));
        taskList.setAdapter(formAdapter);
    }

    /**
     * Called after every removal; the dialog closes only when no request key remains.
     */
    private void dismissProgressIfIdle() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    /**
     * Must run before updateStatusViews, which writes to these views.
     */
    protected void bindViews() {
        titleText = (TextView) findViewById(IdIds.milestoneTitleText);
        statusText = (TextView) findViewById(IdIds.milestoneStatusText);
        statusImage = (ImageView) findViewById(IdIds.milestoneStatusImage);
        taskList = (FormView) findViewById(IdIds.milestoneTaskForm);
    }

    @Override
    protected int getContentView() {
        return IntegerIds.milestoneProgressDetailLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The intent is parsed first because both the header and the milestone request depend on
        // milestoneOverview.
        readIntentData();

        bindViews();
        updateStatusViews();

        if (milestoneOverview != null) {
            loadMilestone(milestoneOverview.getMilestoneId());
        }
    }
}
