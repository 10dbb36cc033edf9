/*
 * Loads everything about one mission and shows it in two tabs, each backed by a fragment. On
 * creation the activity reads the mission id, adds the tabs and checks login. A logged-in user
 * first gets their own progress entry for the mission; after that every user gets the mission
 * information and, when the mission has milestones, the current milestone's information, its task
 * information and, for logged-in users only, its reward redeem statuses. Each step is started from
 * the previous step's success callback, and all results go into one shared MissionDetailData.
 * Every outstanding request is tracked by a string key in pendingRequests; when that list empties,
 * the progress dialog closes and, unless an error was flagged, the selected tab's fragment is
 * rebuilt from that data serialized as JSON.
 */
package com.ixvovo.mmrmmission.view;

import stream.ListStream;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmmission.helper.MilestoneInformationHelper;
import com.ixvovo.mmrmmission.helper.MissionInformationHelper;
import com.ixvovo.mmrmmission.helper.MissionModuleEventHelper;
import com.ixvovo.mmrmmission.helper.TaskInformationHelper;
import com.ixvovo.mmrmmission.model.backend.MilestoneInformationBean;
import com.ixvovo.mmrmmission.model.backend.MilestoneRewardBean;
import com.ixvovo.mmrmmission.model.backend.MilestoneSummaryInfoBean;
import com.ixvovo.mmrmmission.model.backend.MissionInformationBean;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationBean;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationBody;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationResponse;
import com.ixvovo.mmrmmission.model.backend.MyMissionMilestoneBean;
import com.ixvovo.mmrmmission.model.backend.MyMissionTaskProgressBean;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemInfoBean;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemStatusBean;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemStatusBody;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemStatusResponse;
import com.ixvovo.mmrmmission.model.local.MissionDetailData;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneData;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneOverviewData;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneProgressData;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneTaskData;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import helper.AmountHelper;
import config.AppConfigManager;
import res.R;
import timber.log.Timber;
import app.ui.util.WebContentLoader;
import ui.ViewHelper;

/**
 * Registered under this router path so it can be opened through ARouter; the caller is expected to
 * pass the mission id as an int extra under "mission_detail_mission_id", read in initTabs.
 */
@Route(path = "/mission/MissionDetailActivity")
public class MissionDetailActivity extends BaseActivity {

    private TabLayout tabLayout;
    private FrameLayout fragmentContainer;

    /**
     * Index of the tab to render: 0 is the detail tab and 1 is the information tab, as tested in
     * showTabContent.
     */
    private int selectedTab;
    /**
     * Maps each tab's label text to its index, because the selection listener only has the tab's
     * label to go on.
     */
    private Map tabIndexes = new HashMap<String, Integer>();

    /**
     * Stays 0 when the intent carries no extras, because nothing else assigns it.
     */
    int missionId;
    /**
     * The logged-in user's own entry for this mission, or null when not logged in or when the
     * response holds no entry for missionId; every later step checks it and falls back to zero
     * progress when it is null.
     */
    MyMissionInformationBean missionInformation;
    /**
     * Created in initTabs before any request starts, and filled in piece by piece by each
     * callback; the fragments receive it as JSON.
     */
    MissionDetailData missionDetail;

    /**
     * Keys of requests still running; the same key may appear more than once, and List.remove
     * drops only one occurrence per call, so each add needs its own remove before loading counts
     * as done.
     */
    List pendingRequests = new ArrayList<String>();

    /**
     * One shared instance for the [My Mission Information] request; its class name doubles as that
     * request's pending key.
     */
    private RequestCallback requestCallback = new MissionInformationCallback(this);

    @Override
    protected int getContentView() {
        return R.layout.g_activity_tab;
    }

    /**
     * Bind views.
     */
    protected void bindViews() {
        tabLayout = findViewById(R.id.activity_tab_tl_tab);
        fragmentContainer = findViewById(R.id.activity_tab_fl_tab_container);
    }

    /**
     * <p>Description: Set up the share button and the tab selection listener. </p>
     */
    private void setupListeners() {
        ViewHelper.styleTabLayout(tabLayout);
        // The share button is added only when the configuration does not hide mission sharing;
        // otherwise the right navigation container is left as it is.
        if (!AppConfigManager.getInstance().getConfig().getMissionSharedHidden()) {
            addNavRightButton(AppConfigManager.getInstance().getDrawableResId("btn_nav_share_std_n"), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareMission();
                }
            });
            setNavRightButtonContainerVisibility(true);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The label is looked up in tabIndexes; a tab with an empty label or a label that
                // is not a key there is ignored, so selection leaves the current content as it is.
                if (!TextUtils.isEmpty(tab.getText())) {
                    String label = (String) tab.getText();
                    Integer index = (Integer) tabIndexes.get(label);
                    if (index != null) {
                        selectedTab = index.intValue();
                        showTabContent();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

    }

    private void initTabs() {
        // Bundle.getInt returns 0 when the key is missing, so a missing id also gives 0.
        if (getIntent() != null && getIntent().getExtras() != null) {
            missionId = getIntent().getExtras().getInt("mission_detail_mission_id");
        }
        // for tab to use
        missionDetail = new MissionDetailData();
        missionDetail.setMissionId(missionId);

        selectedTab = 0;
        // Labels serve as map keys, so the two tab labels must differ, or the second put would
        // overwrite the first tab's index.
        tabIndexes.put(getString(AppConfigManager.getInstance().getStringResId("missiondetail_optiondetail")), 0);
        tabLayout.addTab(tabLayout.newTab().setText(AppConfigManager.getInstance().getStringResId("missiondetail_optiondetail")));

        // mission info
        tabIndexes.put(getString(AppConfigManager.getInstance().getStringResId("missiondetail_optioninformation")), 1);
        tabLayout.addTab(tabLayout.newTab().setText(AppConfigManager.getInstance().getStringResId("missiondetail_optioninformation")));
    }

    /**
     * <p>Description: Call API to get login status. </p>
     * <p>If not logged in, you can only call [Get Mission Information] API. </p>
     */
    private void checkLoginThenLoad() {
        // onStart and onFinish bracket the check with the LoginChecker key so the dialog cannot
        // close while the check is running; the login branch loads the user's own progress first,
        // and the non-login branch goes straight to the public mission information.
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStart() {
                showProgressDialog();
                pendingRequests.add(LoginChecker.class.getName());
            }

            @Override
            public void onFinish() {
                pendingRequests.remove(LoginChecker.class.getName());
                finishLoadingIfDone();
            }

            @Override
            public void onStateLogin() {
                requestMyMissionInformation();
            }

            @Override
            public void onStateNonLogin() {
                loadMissionInformation();
            }
        });
    }

    /**
     * <p>Description: Check if there are API requests not yet responded.
     * <p>If no request is pending, show the tab content unless an error occurred. </p>
     */
    final void finishLoadingIfDone() {
        // Called after each request completes; only the call that finds the list empty closes the
        // dialog and renders, so a step that starts a follow-up request must add the new key
        // before removing its own.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (!isErrorStatus()) {
                showTabContent();
            }
        }
    }

    /**
     * <p>Description: Get [My Mission Information] information. </p>
     */
    private void requestMyMissionInformation() {
        showProgressDialog();
        // The key is the shared callback's full class name; it is removed in onRequestDone using
        // the tag the subscriber reports.
        pendingRequests.add(requestCallback.getClass().getName());
        // Asks for the user's data on this single mission; the response may still hold several
        // entries, which the callback filters.
        MyMissionInformationBody.Params params = new MyMissionInformationBody.Params(Collections.singletonList(missionId));
        MyMissionInformationBody body = new MyMissionInformationBody(params);
        MissionAPI.getInstance().myMissionInformation(body, new ApiSubscriber(mContext, requestCallback));
    }

    /**
     * Handles [My Mission Information]: on success it stores this mission's entry and then starts
     * the mission information load, and on completion it removes its pending key.
     */
    class MissionInformationCallback implements RequestCallback {

        final MissionDetailActivity activity;

        MissionInformationCallback(MissionDetailActivity activity) {
            this.activity = activity;
        }

        /**
         * Accept [My Mission Information] response, keep the entry of this mission and then load the mission information.
         */
        void onMissionInformationResponse(MyMissionInformationResponse response) {
            // Keeps only the first entry whose mission id equals missionId; for data with mission
            // ids [3, 8] and missionId 8 the entry for 8 is kept, and with no match the field
            // becomes null so later steps use the not-logged-in defaults.
            activity.missionInformation = ListStream.of(response.getData())
                    .filter(this::isCurrentMission)
                    .findFirst()
                    .orElse(null);
            loadMissionInformation();
        }

        private boolean isCurrentMission(MyMissionInformationBean item) {
            return item.getMission_id() == activity.missionId;
        }

        @Override
        public void onRequestSuccess(Object object) {
            onMissionInformationResponse((MyMissionInformationResponse) object);
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String message) {
            Timber.d("", code, message);
            // Only shows the failure dialog; the follow-up mission information load is not started
            // from here.
            Utility.showRequestFailureDialog(activity.mContext, isApiError, message);
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            finishLoadingIfDone();
        }
    }

    /**
     * <p>Description: Get the [Mission Information] (cache version). </p>
     */
    final void loadMissionInformation() {
        // The key is the helper's simple class name, removed in both the success and the failure
        // handler below.
        showProgressDialog();
        pendingRequests.add(MissionInformationHelper.getInstance().getClass().getSimpleName());
        MissionInformationHelper.getInstance().getCacheInformation(mContext, missionId, true, this::onMissionInformationLoaded, this::onMissionInformationFailure);
    }

    /**
     * <p>Description: Get the information of this mission when it arrives. </p>
     * <p>If the mission has milestones, build their overview and get the information of the current milestone. </p>
     */
    private void onMissionInformationLoaded(MissionInformationBean missionInformation) {
        // Copies the public mission fields into missionDetail; these are set even when the mission
        // has no milestones.
        setNavTitleText(missionInformation.getTitle());
        missionDetail.setMissionTitle(missionInformation.getTitle());
        missionDetail.setStartDatetime(missionInformation.getStart_datetime());
        missionDetail.setEndDatetime(missionInformation.getEnd_datetime());
        missionDetail.setMeta(missionInformation.getMeta());
        missionDetail.setMissionProgressImages(missionInformation.getImages());
        missionDetail.setMissionStatus(missionInformation.getStatus());
        missionDetail.setMissionContent(missionInformation.getContent());

        // With an empty summary list no milestone data is built and no further request starts, so
        // the chain ends with this callback.
        if (missionInformation.getMilestone_summary_info().size() > 0) {
            buildMilestoneSummary(missionInformation.getMilestone_summary_info());
            MilestoneSummaryInfoBean currentMilestone;
            MissionDetailMilestoneData milestoneData = new MissionDetailMilestoneData();
            if (this.missionInformation != null) {
                // The configured progress type picks which pair of counts is shown: "unique" uses
                // the task amount and count, while "sum" and any other value use the progress
                // amount and count.
                switch (AppConfigManager.getInstance().getConfig().getMissionProgressType()) {
                    case "unique":
                        missionDetail.setMissionTaskAmount(this.missionInformation.getMissionTaskAmount());
                        missionDetail.setMissionTaskCompleteCount(this.missionInformation.getMissionTaskCount());
                        break;

                    case "sum":
                    default:
                        missionDetail.setMissionTaskAmount(this.missionInformation.getMissionTaskProgressAmount());
                        missionDetail.setMissionTaskCompleteCount(this.missionInformation.getMissionTaskProgressCount());
                        break;
                }
                // The summary whose milestone id matches the user's current milestone becomes the
                // current one; with no match an empty summary bean is used, so its id and task
                // amount are the bean's defaults.
                MyMissionMilestoneBean milestone = this.missionInformation.getCurrentMyMilestone();
                // Find the current milestone
                currentMilestone = ListStream.of(missionInformation.getMilestone_summary_info())
                        .filter(summary -> isSameMilestoneSummary(milestone, summary))
                        .findFirst()
                        .orElse(new MilestoneSummaryInfoBean());
                milestoneData.setMilestoneTaskProgressCount(milestone.getTask().getCompleteCountNumeric());
            } else {
                // Without the user's own data the first summary is taken as current and its
                // progress is shown as 0.
                currentMilestone = missionInformation.getMilestone_summary_info().get(0);
                milestoneData.setMilestoneTaskProgressCount(0);
            }
            milestoneData.setMilestoneId(currentMilestone.getMilestone_id());
            milestoneData.setMilestoneTaskCompleteAmount(currentMilestone.getTask_amount());
            missionDetail.setMilestoneData(milestoneData);
            // The milestone request adds its key before this step's key is removed below, so the
            // pending list does not empty between the two steps.
            loadMilestoneInformation(currentMilestone.getMilestone_id());
        }
        pendingRequests.remove(MissionInformationHelper.getInstance().getClass().getSimpleName());
        finishLoadingIfDone();
    }

    private void onMissionInformationFailure(boolean isApiError, String code, String message) {
        Timber.d("", code, message);
        Utility.showRequestFailureDialog(mContext, isApiError, message);
        // Flags the error so finishLoadingIfDone closes the dialog without rendering any tab.
        setErrorStatus(true);
        pendingRequests.remove(MissionInformationHelper.getInstance().getClass().getSimpleName());
        finishLoadingIfDone();
    }

    private static boolean isSameMilestoneSummary(MyMissionMilestoneBean milestone, MilestoneSummaryInfoBean summary) {
        return summary.getMilestone_id() == milestone.getMilestone_id();
    }

    /**
     * <p>Description: Get the mission [Milestone Information] information (cache version). </p>
     */
    private void loadMilestoneInformation(int milestoneId) {
        showProgressDialog();
        pendingRequests.add(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
        // The milestone id is captured by the lambda so the success handler can match the user's
        // milestone and request redeem statuses without reading it from the loaded bean.
        MilestoneInformationHelper.getInstance().getCacheInformation(mContext, milestoneId, false, milestoneInformation -> onMilestoneInformationLoaded(milestoneId, milestoneInformation), this::onMilestoneInformationFailure);
    }

    /**
     * <p>Description: After the information of the milestone arrives.</p>
     * <p>Receive the information of its reward and analyze the reward redemption situation at the same time. </p>
     */
    private void onMilestoneInformationLoaded(int milestoneId, MilestoneInformationBean milestoneInformation) {
        // The reward total shown is simply the number of rewards the milestone defines.
        missionDetail.setMilestoneRewardCompleteAmount(milestoneInformation.getMilestone_rewards().size());
        missionDetail.getMilestoneData().setMilestoneTitle(milestoneInformation.getTitle());
        missionDetail.getMilestoneData().setMilestoneDescription(milestoneInformation.getDescription());

        // One progress entry per reward, in the same order as the milestone's rewards; complete
        // and redeem status are filled in afterwards.
        List rewardProgressDataList = ListStream.of(milestoneInformation.getMilestone_rewards())
                .map(MissionDetailActivity::toRewardProgressData)
                .toList();

        // Reward completion and redeem status exist only for a logged-in user with an entry;
        // otherwise rewards keep their default state and no redeem request is made.
        if (missionInformation != null) {
            ListStream.of(missionInformation.getMilestones())
                    .filter(mission -> isMilestoneId(milestoneId, mission))
                    .findFirst()
                    .ifPresent(mission -> computeRewardProgress(rewardProgressDataList, mission));
            requestMyRewardRedeemStatus(milestoneId);
        }

        // RedeemStatusCallback reads this list back from missionDetail, so it has to be stored
        // here before that response is handled.
        missionDetail.setRewardProgressDataList(rewardProgressDataList);

        // Task loading uses the milestone's own task id list, and its key is added before the
        // milestone key is removed on the next line.
        loadTaskInformation(milestoneInformation.getTasks());
        pendingRequests.remove(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
        finishLoadingIfDone();
    }

    private void onMilestoneInformationFailure(boolean isApiError, String code, String message) {
        Timber.d("", code, message);
        Utility.showRequestFailureDialog(mContext, isApiError, message);
        setErrorStatus(true);
        pendingRequests.remove(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
        finishLoadingIfDone();
    }

    /**
     * Copies the reward's id, required count, stock flag and limit flag; completion is decided
     * separately in computeRewardProgress.
     */
    private static MissionDetailMilestoneProgressData toRewardProgressData(MilestoneRewardBean reward) {
        MissionDetailMilestoneProgressData rewardData = new MissionDetailMilestoneProgressData();
        rewardData.setMilestoneRewardId(reward.getMilestone_reward_id());
        rewardData.setCompleteCount(reward.getComplete_count());
        rewardData.setRewardStock(reward.isReward_stock());
        rewardData.setHasRewardLimit(reward.isHas_reward_limit());
        return rewardData;
    }

    /**
     * <p>Description: Process the progress of each reward in the milestone. </p>
     * <p>A reward whose required count is reached by the completed number of tasks is marked as complete.</p>
     */
    private static void computeRewardProgress(List rewardProgressDataList, MyMissionMilestoneBean mission) {
        // Each reward is compared with the user's completed task count for this milestone; with 4
        // completed tasks and rewards requiring 2, 4 and 6, the first two are marked complete.
        int completeCount = mission.getTask().getCompleteCountNumeric();
        ListStream.of(rewardProgressDataList)
                .forEach(reward -> markRewardComplete(completeCount, (MissionDetailMilestoneProgressData) reward));
    }

    private static boolean isMilestoneId(int milestoneId, MyMissionMilestoneBean mission) {
        return mission.getMilestone_id() == milestoneId;
    }

    private static void markRewardComplete(int completeCount, MissionDetailMilestoneProgressData reward) {
        // The required count is converted through AmountHelper.toInt before comparing; a required
        // count of 3 with 3 completed tasks marks it complete, and rewards below the threshold are
        // left untouched, never set back to false.
        if (AmountHelper.toInt(reward.getCompleteCount()) <= completeCount) {
            reward.setComplete(true);
        }
    }

    /**
     * <p>Description: Get the redemption statuses of the rewards of the given milestone. </p>
     */
    private void requestMyRewardRedeemStatus(int milestoneId) {
        // A new callback is created for each call so it carries its own milestone id; its class
        // name is the pending key.
        RequestCallback requestCallback = createRedeemStatusCallback(milestoneId);
        showProgressDialog();
        pendingRequests.add(requestCallback.getClass().getName());
        // Asks for redeem statuses of type "milestone" for this single milestone id.
        MyRewardRedeemStatusBody.Params params = new MyRewardRedeemStatusBody.Params("milestone", Collections.singletonList(milestoneId));
        MyRewardRedeemStatusBody body = new MyRewardRedeemStatusBody(params);
        MissionAPI.getInstance().myRewardRedeemStatus(body, new ApiSubscriber(mContext, requestCallback));
    }

    private RequestCallback createRedeemStatusCallback(int milestoneId) {
        return new RedeemStatusCallback(this, milestoneId);
    }

    /**
     * Handles [My Reward Redeem Status] for one milestone: it copies each reward's redeem status
     * into the matching entry of missionDetail's reward list and removes its pending key when
     * done.
     */
    class RedeemStatusCallback implements RequestCallback {

        final MissionDetailActivity activity;
        final int milestoneId;

        RedeemStatusCallback(MissionDetailActivity activity, int milestoneId) {
            this.activity = activity;
            this.milestoneId = milestoneId;
        }

        /**
         * <p>Description: Process the redemption status returned by [My Reward Redeem Status]. </p>
         */
        void onRedeemStatusResponse(MyRewardRedeemStatusResponse response) {
            // A successful response clears the error flag, so the tab can still render when this
            // is the last request to finish.
            activity.setErrorStatus(false);
            // Only the first info entry whose id equals this milestone id is used; entries for
            // other ids are ignored.
            ListStream.of(response.getData())
                    .filter(info -> isRedeemInfoForReward(milestoneId, info))
                    .findFirst()
                    .ifPresent(RedeemStatusCallback.this::applyRedeemInfo);
        }

        private boolean isRedeemInfoForReward(int milestoneId, MyRewardRedeemInfoBean info) {
            return info.getId() == milestoneId;
        }

        private void applyRedeemInfo(MyRewardRedeemInfoBean info) {
            ListStream.of(activity.missionDetail.getRewardProgressDataList())
                    .forEach(rewardData -> applyRedeemStatuses(info, (MissionDetailMilestoneProgressData) rewardData));
        }

        /**
         * For each reward the first status whose reward id equals the reward's id is applied; a
         * reward without a status keeps its default value.
         */
        private void applyRedeemStatuses(MyRewardRedeemInfoBean info, MissionDetailMilestoneProgressData rewardData) {
            ListStream.of(info.getMy_reward_redeem_status())
                    .filter(status -> isRedeemStatusForReward(rewardData, status))
                    .findFirst()
                    .ifPresent(status -> setRedeemStatus(rewardData, status));
        }

        private boolean isRedeemStatusForReward(MissionDetailMilestoneProgressData rewardData, MyRewardRedeemStatusBean status) {
            return status.getReward_id() == rewardData.getMilestoneRewardId();
        }

        private void setRedeemStatus(MissionDetailMilestoneProgressData rewardData, MyRewardRedeemStatusBean status) {
            rewardData.setRedeemStatus(status.getReward_redeem_status());
        }

        @Override
        public void onRequestSuccess(Object object) {
            onRedeemStatusResponse((MyRewardRedeemStatusResponse) object);
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String message) {
            Timber.d("", code, message);
            Utility.showRequestFailureDialog(activity.mContext, isApiError, message);
            // Unlike the success path, this sets the error flag, so once this request is done the
            // tab is not rendered.
            activity.setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            activity.finishLoadingIfDone();
        }
    }

    /**
     * <p>Description: Build the milestone overview list from the milestone summaries. </p>
     * <p>Then update the status of each milestone in the overview. </p>
     */
    private void buildMilestoneSummary(List milestoneSummaryList) {
        // The empty list is attached to missionDetail first, so the overviews added below land in
        // the same list object that sortMilestoneOverview later reads back.
        List milestoneOverviewList = new ArrayList<MissionDetailMilestoneOverviewData>();
        missionDetail.setMilestoneOverviewData(milestoneOverviewList);

        // The index lets each overview look up the title of the summary before it.
        ListStream.of(milestoneSummaryList)
                .forEachIndexed((milestoneIndex, milestoneSummary) -> buildMilestoneOverview(milestoneSummaryList, milestoneOverviewList, milestoneIndex, (MilestoneSummaryInfoBean) milestoneSummary));

        // Goes through the finished list in order and assigns each overview's status.
        sortMilestoneOverview(missionDetail.getMilestoneOverviewData());

    }

    private void buildMilestoneOverview(List milestoneSummaryList, List milestoneOverviewList, int milestoneIndex, MilestoneSummaryInfoBean milestoneSummary) {
        MissionDetailMilestoneOverviewData missionDetailMilestoneOverviewData = new MissionDetailMilestoneOverviewData();
        missionDetailMilestoneOverviewData.setMilestoneId(milestoneSummary.getMilestone_id());
        missionDetailMilestoneOverviewData.setMilestoneTitle(milestoneSummary.getTitle());
        // The first milestone has no previous milestone, so its previous title stays unset.
        if (milestoneIndex > 0) {
            missionDetailMilestoneOverviewData.setPreviousTitle(((MilestoneSummaryInfoBean) milestoneSummaryList.get(milestoneIndex - 1)).getTitle());
        }

        // A logged-in user's progress is taken from the matching milestone of their entry; if none
        // matches, the progress count keeps its default, and without an entry it is set to 0.
        if (missionInformation != null) {
            ListStream.of(missionInformation.getMilestones())
                    .filter(info -> isSameMilestone(milestoneSummary, info))
                    .findFirst()
                    .ifPresent(info -> applyMilestoneTaskProgress(missionDetailMilestoneOverviewData, info));
        } else {
            missionDetailMilestoneOverviewData.setMilestoneTaskProgressCount(0);
        }
        // The task amount from the summary is the target that the progress count is compared
        // against when statuses are assigned.
        missionDetailMilestoneOverviewData.setMilestoneTaskCompleteAmount(milestoneSummary.getTask_amount());

        milestoneOverviewList.add(missionDetailMilestoneOverviewData);
    }

    private static boolean isSameMilestone(MilestoneSummaryInfoBean milestoneSummary, MyMissionMilestoneBean info) {
        return info.getMilestone_id() == milestoneSummary.getMilestone_id();
    }

    private static void applyMilestoneTaskProgress(MissionDetailMilestoneOverviewData missionDetailMilestoneOverviewData, MyMissionMilestoneBean info) {
        missionDetailMilestoneOverviewData.setMilestoneTaskProgressCount(info.getTask().getCompleteCountNumeric());
        missionDetailMilestoneOverviewData.setMilestoneTaskProgress(info.getTask().getProgress());
    }

    private void sortMilestoneOverview(List<MissionDetailMilestoneOverviewData> overviewList) {
        ListStream.of(overviewList)
                .forEachIndexed((index, overviewData) -> updateOverviewStatus(overviewList, index, overviewData));
    }

    private static void updateOverviewStatus(List<MissionDetailMilestoneOverviewData> overviewList, int index, MissionDetailMilestoneOverviewData overviewData) {
        // Statuses depend on the previous overview's status, which is already set because the list
        // is processed in index order. With targets [3, 2, 4] and progress [3, 1, 0] this gives
        // finished, in_progress, and an unset third status, because its predecessor is not
        // finished. Matching progress and target, including 0 and 0, always counts as finished.
        if (overviewData.getMilestoneTaskProgressCount() == overviewData.getMilestoneTaskCompleteAmount()) {
            overviewData.setStatus("finished");
        } else {
            if (index == 0) {
                overviewData.setStatus("in_progress");
            } else {
                if (TextUtils.equals(overviewList.get(index - 1).getStatus(), "finished")) {
                    overviewData.setStatus("in_progress");
                }
            }
        }
    }

    /**
     * <p>Description: Process the tasks of each milestone. </p>
     * <p>Get the task information and status for each task based on the task id used in the milestone. </p>
     */
    private void loadTaskInformation(List milestoneTaskIds) {
        showProgressDialog();
        // This key is the same string as the milestone load's key; the list holds both copies, and
        // the milestone and task handlers each remove one.
        pendingRequests.add(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
        TaskInformationHelper.getInstance().getCacheInformation(mContext, milestoneTaskIds, false, taskInformationList -> onTaskInformationLoaded(milestoneTaskIds, taskInformationList), this::onTaskInformationFailure);
    }

    /**
     * <p>Description: Build the task data of the current milestone from the received task information. </p>
     */
    private void onTaskInformationLoaded(List milestoneTaskIds, Map taskInformationMap) {
        // Tasks keep the order of the milestone's id list, and ids absent from the map are
        // dropped: ids [5, 7, 9] with only 5 and 9 loaded give two task entries.
        List milestoneTaskList = ListStream.of(milestoneTaskIds)
                    .filter(id -> containsTask(taskInformationMap, (Integer) id))
                    .map(id -> buildTaskData(taskInformationMap, (Integer) id))
                    .toList();
        missionDetail.getMilestoneData().setMilestoneTasks(milestoneTaskList);

        // Clears the error flag so the tab can render once the other requests are done.
        setErrorStatus(false);
        pendingRequests.remove(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
        finishLoadingIfDone();
    }

    private static boolean containsTask(Map taskInformationMap, Integer id) {
        return taskInformationMap.get(id) != null;
    }

    private MissionDetailMilestoneTaskData buildTaskData(Map taskInformationMap, Integer id) {
        TaskInformationBean taskInformation = (TaskInformationBean) taskInformationMap.get(id);
        MissionDetailMilestoneTaskData taskData = new MissionDetailMilestoneTaskData();
        // The containsTask filter already excludes missing ids, so this check only matters if
        // buildTaskData is called on its own.
        if (taskInformation != null) {
            taskData.setTaskId(taskInformation.getTask_id());
            taskData.setTaskTitle(taskInformation.getTitle());
            taskData.setTaskDescription(taskInformation.getDescription());
            // The progress mode picks the goal: "accumulatively" uses the maximum progress amount,
            // while "once" and any other mode use the maximum complete amount; switching on a null
            // String throws NullPointerException, so the mode must be present.
            switch (taskInformation.getProgress_mode()) {
                case "accumulatively":
                    taskData.setTaskComplete(taskInformation.getMaxProgressAmountNumeric());
                    break;

                case "once":
                default:
                    taskData.setTaskComplete(taskInformation.getMaxCompleteAmountNumeric());
                    break;
            }
            taskData.setTaskFeatureImage(taskInformation.getFeature_image());
            if (missionInformation != null) {
                // The progress lists of all the user's milestones are flattened into one stream,
                // and the first entry with this task's id is used, even if it belongs to a
                // different milestone.
                ListStream.of(missionInformation.getMilestones())
                        .flatMap(MissionDetailActivity::getTaskProgressStream)
                        .filter(progress -> isSameTask(taskInformation, progress))
                        .findFirst()
                        .ifPresent(progress -> setTaskProgress(taskInformation, taskData, progress));
            }
        }
        return taskData;
    }

    private static ListStream<MyMissionTaskProgressBean> getTaskProgressStream(MyMissionMilestoneBean mission) {
        return ListStream.of(mission.getTask().getProgress());
    }

    private static boolean isSameTask(TaskInformationBean taskInformation, MyMissionTaskProgressBean progress) {
        return progress.getTask_id() == taskInformation.getTask_id();
    }

    private static void setTaskProgress(TaskInformationBean taskInformation, MissionDetailMilestoneTaskData taskData, MyMissionTaskProgressBean progress) {
        // Progress follows the same mode as the goal in buildTaskData: accumulated amount for
        // "accumulatively", otherwise the completion count.
        switch (taskInformation.getProgress_mode()) {
            case "accumulatively":
                taskData.setTaskProgress(progress.getProgressAmountNumeric());
                break;

            case "once":
            default:
                taskData.setTaskProgress(progress.getCompleteCountNumeric());
                break;
        }
    }

    private void onTaskInformationFailure(boolean isApiError, String code, String message) {
        Timber.d("", code, message);
        Utility.showRequestFailureDialog(mContext, isApiError, message);
        setErrorStatus(true);
        pendingRequests.remove(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
        finishLoadingIfDone();
    }

    /**
     * <p>Description: Display the fragment of the selected tab. </p>
     */
    private void showTabContent() {
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        // missionDetail is serialized fresh on each call, so the fragment gets a snapshot of the
        // data as it stands now; changes made later need another call to reach it.
        bundle.putString("mission_detail_mission_information", gson.toJson(missionDetail));
        if (selectedTab == 0) {
            navigateToFragment(getString(R.string.router_mission_production_fragment), bundle);
        }
        if (selectedTab == 1) {
            if (missionDetail != null) {
                // Only opening the information tab reports the click event.
                MissionModuleEventHelper.getInstance().missionClickDetailInformation(missionDetail);
            }
            navigateToFragment(getString(R.string.router_mission_information_fragment), bundle);
        }
    }

    /**
     * <p>Description: Put the Fragment of the given router path into the tab container. </p>
     */
    private void navigateToFragment(String routerPath, Bundle bundle) {
        if (!TextUtils.isEmpty(routerPath)) {
            if (!WebContentLoader.isContextInvalid(mContext)) {
                // ARouter's navigation returns a new instance for a fragment route; the result is
                // null when nothing is registered for the path, and then the container is left
                // unchanged.
                Fragment fragment = (Fragment) ARouter.getInstance().build(routerPath).with(bundle).navigation(mContext);
                if (fragment != null) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(fragmentContainer.getId(), fragment);
                    // commitAllowingStateLoss avoids the exception a plain commit throws after the
                    // activity state is saved, which can happen when a slow response arrives while
                    // the activity is in the background; the replacement may then be lost.
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    protected void shareMission() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The chooser is started with FLAG_ACTIVITY_NEW_DOCUMENT, so the chosen share target can
        // open as its own document task.
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        share.putExtra(Intent.EXTRA_TEXT, getShareMessage());
        startActivity(Intent.createChooser(share, mContext.getString(AppConfigManager.getInstance().getStringResId("g_sharetitle"))));
    }

    protected int getMissionId() {
        return missionId;
    }

    protected String getShareMessage() {
        // The share link is passed as the format argument to the configured message string.
        return mContext.getString(AppConfigManager.getInstance().getStringResId("g_sharedmsg"), getShareLink());
    }

    protected String getShareLink() {
        String deepLink = Uri.encode(mContext.getString(AppConfigManager.getInstance().getStringResId("app_scheme")) + "://" + "mission" + "?id=" + getMissionId());
        return String.format("%s://%s%s", mContext.getString(AppConfigManager.getInstance().getStringResId("applink_scheme")),
                mContext.getString(AppConfigManager.getInstance().getStringResId("applink_host")),
                mContext.getString(AppConfigManager.getInstance().getStringResId("applink_path")) + "?scheme=" + deepLink);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views must be bound before tabs are added, and the tab listener is
        // attached only after the tabs exist, so selecting the first tab while adding it does not
        // render content before any data has loaded.
        bindViews();
        initTabs();
        setupListeners();
        checkLoginThenLoad();
    }
}
