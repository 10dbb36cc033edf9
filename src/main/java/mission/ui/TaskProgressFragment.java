/*
 * Shows a task's progress bar followed by its completion history, built from two JSON strings in
 * the fragment arguments. onViewCreated resets the list of content beans, finds the content view,
 * parses the arguments with Gson and inflates the progress block; if no task information was
 * parsed it stops and builds nothing. Otherwise it appends the progress block, then history rows
 * or an empty-state view, and hands the list to the content view to build.
 */
package mission.ui;

import stream.ListStream;

import config.AppConfigManager;

import ui.ViewHelper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmmission.model.backend.MyTaskHistoryBean;
import com.ixvovo.mmrmmission.model.backend.MyTaskHistoryResponse;
import com.ixvovo.mmrmmission.widget.MissionProgressView;

import java.util.ArrayList;
import java.util.List;

import cynofen.IdIds;
import cynofen.IntegerIds;

/**
 * Registered with ARouter under this path, so the fragment can be created by path lookup.
 */
@Route(path = "/mission/TaskProgressFragment")
public class TaskProgressFragment extends BaseFragment {

    /**
     * Null until parseArguments finds a non-empty task string; onViewCreated stops early while it
     * is null.
     */
    private TaskInformationBean taskInformation;
    /**
     * Set to an empty Results when the history string is absent or empty; if the arguments bundle
     * is missing it stays null, but so does taskInformation, and onViewCreated returns before
     * either is read.
     */
    private MyTaskHistoryResponse.Results myTaskHistory;
    /**
     * Holds the blocks in the order they are handed to the content view; cleared at each
     * onViewCreated so a recreated view doesn't repeat earlier blocks.
     */
    private List<ContentViewBean> contentViewBeans = new ArrayList<>();


    private ContentView contentView;
    private LinearLayout progressContainer;
    private MissionProgressView progressView;

    @Override
    protected int getContentView() {
        return IntegerIds.layoutTaskProgress;
    }

    protected void initContentView() {
        contentView = (ContentView) getRootView().findViewById(IdIds.contentView);
    }

    private View createRow(String key, String value) {
        // The content view is passed only for layout parameters; attachToRoot false leaves the row
        // unattached, and callers wrap it in a ContentViewBean instead.
        View rowView = LayoutInflater.from(mContext).inflate(IntegerIds.layoutDetailRow, contentView, false);
        TextView tvKey = rowView.findViewById(IdIds.titleText);
        TextView tvValue = rowView.findViewById(IdIds.valueText);
        tvKey.setTextColor(AppConfigManager.getInstance()
                .getColor("common_detail_content_foreground_main_text"));
        tvValue.setTextColor(AppConfigManager.getInstance()
                .getColor("common_detail_content_foreground_second_text"));

        tvKey.setText(key);
        tvValue.setText(value);
        return rowView;
    }

    private void parseArguments() {
        if (getArguments() == null) return;

        String strTaskInfo = getArguments().getString("task_detail_task_information");
        String strMyTaskHistory = getArguments().getString("task_detail_my_task_history");

        if (!TextUtils.isEmpty(strTaskInfo)) {
            taskInformation = new Gson().fromJson(strTaskInfo, TaskInformationBean.class);
        }
        if (!TextUtils.isEmpty(strMyTaskHistory)) {
            myTaskHistory = new Gson().fromJson(strMyTaskHistory, MyTaskHistoryResponse.Results.class);
        } else {
            myTaskHistory = new MyTaskHistoryResponse.Results();
        }
    }

    private void initProgressView() {
        // Inflated on every onViewCreated, before the task-information check, so progressView is
        // never null when addProgressSection runs.
        progressContainer = (LinearLayout) LayoutInflater.from(mContext).inflate(IntegerIds.layoutProgress, contentView, false);
        progressView = progressContainer.findViewById(IdIds.progressView);
        TextView tvTitle = progressContainer.findViewById(IdIds.titleText);
        tvTitle.setText(AppConfigManager.getInstance()
                .getStringId("taskdetail_progresstitle"));
        tvTitle.setTextColor(AppConfigManager.getInstance()
                .getColor("common_detail_content_background_main_text"));
    }

    /** 添加历史记录项 */
    private void addHistoryItem(int index, MyTaskHistoryBean history) {
        // The label uses the 1-based position, so the entry at index 0 is labeled with 1 and the
        // third with 3; the value is that entry's completion time.
        View item = createRow(getString(AppConfigManager.getInstance()
                .getStringId("taskdetail_progressformat"), (index + 1)), history.getComplete_datetime());
        // Rows use type 102, while the progress block and empty view use 101.
        ContentViewBean contentViewBean = new ContentViewBean(item, 102);
        contentViewBeans.add(contentViewBean);
    }

    /** 构建内容视图 */
    private void buildContent() {
        contentView.setContentViewList(contentViewBeans);
        contentView.build();
    }

    /** 添加任务历史部分 */
    private void addHistorySection() {
        // Exactly one branch runs: an empty-state view when there is no history, a single done row
        // when the task allows one completion, otherwise one numbered row per entry in list order.
        if (myTaskHistory.getMy_task_history().isEmpty()) {
            // 无历史记录
            View emptyView = LayoutInflater.from(mContext).inflate(IntegerIds.layoutEmpty, contentView, false);
            ImageView iv = emptyView.findViewById(IdIds.emptyImage);
            TextView tv = emptyView.findViewById(IdIds.emptyText);

            emptyView.setBackgroundColor(AppConfigManager.getInstance().getColorScheme().getBackgroundColor());
            iv.setImageResource(AppConfigManager.getInstance().getDrawableId("img_mission_submission_progress_empty"));
            tv.setText(getString(AppConfigManager.getInstance().getStringId("taskdetail_progressempty")));
            ViewHelper.applyTextStyle(tv);
            emptyView.setVisibility(View.VISIBLE);

            ContentViewBean contentViewBean = new ContentViewBean(emptyView, 101);
            contentViewBeans.add(contentViewBean);
        } else if (taskInformation.getMaxCompleteAmountNumeric() == 1) {
            // 仅完成一次
            if (myTaskHistory.getMy_task_history().size() == 1) {
                // Added only for exactly one entry; with a maximum of 1 and two or more entries,
                // no history row is added.
                View item = createRow(getString(AppConfigManager.getInstance()
                        .getStringId("taskdetail_progressdone")), myTaskHistory.getMy_task_history().get(0).getComplete_datetime());
                ContentViewBean contentViewBean = new ContentViewBean(item, 102);
                contentViewBeans.add(contentViewBean);
            }
        } else {
            // 遍历历史记录
            ListStream.of(myTaskHistory.getMy_task_history())
                    .forEachIndexed((index, current) -> addHistoryItem(index, current));
        }
    }

    /** 添加进度部分 */
    private void addProgressSection() {
        progressView.setTextChangeWithProgress(false);
        // A null progress mode makes this string switch throw NullPointerException, so the parsed
        // task must carry a mode.
        switch (taskInformation.getProgress_mode()) {
            // every mode other than "accumulatively" counts the completed history entries
            case "once":
            default:
                // Counts history entries against the maximum number of completions; with 2 entries
                // and a maximum of 5 the bar gets 2 of 5 and the text is formatted with 2 and 5.
                int progressNum = myTaskHistory.getMy_task_history().size();
                int maxProgressNum = taskInformation.getMaxCompleteAmountNumeric();
                progressView.updateProgress(progressNum, maxProgressNum);
                progressView.setProgressText(getString(AppConfigManager.getInstance()
                                .getStringId( "g_mission_progressformat"),
                        progressNum, maxProgressNum));
                break;
            case "accumulatively":
                // Uses the history response's progress amount against the task's maximum progress
                // amount, not the entry count.
                int amount = myTaskHistory.getProgressAmountNumeric();
                int complete = taskInformation.getMaxProgressAmountNumeric();
                progressView.updateProgress(amount, complete);
                progressView.setProgressText(getString(AppConfigManager.getInstance()
                                .getStringId( "g_mission_progressformat"),
                        amount, complete));
                break;
        }

        ContentViewBean contentViewBean = new ContentViewBean(progressContainer, 101);
        contentViewBeans.add(contentViewBean);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentViewBeans.clear();
        initContentView();
        parseArguments();
        initProgressView();

        // Returning here leaves the content view unbuilt; the inflated progress block is never
        // added.
        if (taskInformation == null) {
            return;
        }

        // Progress goes before history, and both before buildContent, which hands over the list as
        // it stands.
        addProgressSection();
        addHistorySection();
        buildContent();
    }
}
