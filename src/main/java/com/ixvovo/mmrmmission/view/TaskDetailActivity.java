/*
 * Shows one task in two tabs, information and progress, each filled by a fragment looked up
 * through an ARouter route. On creation it reads the task id and builds the tabs. It then runs a
 * login check: logged-in users load both their history for the task and the task information,
 * while others load only the information. Each load adds a tag to pendingRequests. Once the list
 * empties with no error set, the current tab's fragment is created with the loaded data passed as
 * JSON extras. Selecting a tab later maps its title to an index and swaps the fragment.
 */
package com.ixvovo.mmrmmission.view;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.ixvovo.mmrmmission.helper.TaskInformationHelper;
import com.ixvovo.mmrmmission.model.backend.MyTaskHistoryBody;
import com.ixvovo.mmrmmission.model.backend.MyTaskHistoryResponse;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import config.AppConfigManager;
import ui.ViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * 任務描述頁面 Activity
 */
@Route(path = "/mission/TaskDetailActivity")
public class TaskDetailActivity extends BaseActivity {
    private TabLayout tabLayout;
    private FrameLayout fragmentContainer;

    /**
     * taskId is 0 when the intent carries no extras; currentTab is 0 for information and 1 for
     * progress.
     */
    private int taskId, currentTab;
    private TaskInformationBean taskInformation;
    private MyTaskHistoryResponse.Results myTaskHistory;
    /**
     * Maps each tab's displayed title to its index; onTabSelected finds tabs by their text, so the
     * keys must equal the tab labels.
     */
    private Map<String, Integer> tabIndexByTitle = new HashMap<>();
    private List<String> pendingRequests = new ArrayList<>();

    /**
     * Stores the history on success. A failure shows a dialog and sets the error flag, which stops
     * the fragment from being shown when the pending list empties.
     */
    private RequestCallback historyCallback = new RequestCallback() {
        @Override
        public void onRequestSuccess(Object response) {
            onMyTaskHistoryLoaded((MyTaskHistoryResponse) response);
        }

        @Override
        public void onRequestFailure(boolean isApiError, String errCode, String message) {
            Timber.d("", errCode, message);
            Utility.showRequestFailureDialog(mContext, isApiError, message);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            checkPendingRequests();
        }

        public void onMyTaskHistoryLoaded(MyTaskHistoryResponse historyResponse) {
            myTaskHistory = historyResponse.getData();
        }
    };

    @Override
    protected int getContentView() {
        return cynofen.IntegerIds.activityTaskDetail;
    }

    /**
     * Views are bound, then the tabs are built before the listener is attached, and loading starts
     * last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        initTabs();
        setupTabListener();
        checkLoginThenLoad();
    }

    protected void bindViews() {
        this.tabLayout = ((TabLayout) findViewById(cynofen.IdIds.tabLayout));
        this.fragmentContainer = ((FrameLayout) findViewById(cynofen.IdIds.fragmentContainer));
    }

    /**
     * Keys come from getString on the same text resources the tabs display, so a title lookup
     * matches the label. Bundle.getInt returns 0 if the extra is absent.
     */
    private void initTabs() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            this.taskId = this.getIntent().getExtras().getInt("task_detail_task_id");
        }
        this.currentTab = 0;
        this.tabIndexByTitle.put(this.getString(AppConfigManager.getInstance().getText("taskdetail_optioninformation")), currentTab);
        this.tabLayout.addTab(this.tabLayout.newTab().setText(AppConfigManager.getInstance().getText("taskdetail_optioninformation")));
        this.tabIndexByTitle.put(this.getString(AppConfigManager.getInstance().getText("taskdetail_optionprogress")), currentTab + 1);
        this.tabLayout.addTab(this.tabLayout.newTab().setText(AppConfigManager.getInstance().getText("taskdetail_optionprogress")));
    }

    private void setupTabListener() {
        this.setNavTitleText(AppConfigManager.getInstance().getText("taskdetail_title"));
        ViewHelper.styleTabLayout(this.tabLayout);
        // Registered after both tabs are added, so the automatic selection of the first tab does
        // not reach it. The first fragment appears through checkPendingRequests instead.
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabReselected(TabLayout.Tab tab) {
            }

            public void onTabSelected(TabLayout.Tab tab) {
                if (!TextUtils.isEmpty(tab.getText())) {
                    String title = (String) tab.getText();
                    Integer index = tabIndexByTitle.get(title);
                    if (index != null) {
                        currentTab = index;
                        showCurrentTabFragment();
                    }
                }
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * The login tag keeps pendingRequests non-empty while the check runs. Logged-out users skip
     * the history request, so myTaskHistory stays null for them.
     */
    private void checkLoginThenLoad() {
        LoginChecker.loginCheckWithThirdPartyCheck(this.mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStateLogin() {
                requestMyTaskHistory();
                requestTaskInformation();
            }

            @Override
            public void onStart() {
                showProgressDialog();
                pendingRequests.add(LoginChecker.class.getName());
            }

            @Override
            public void onStateNonLogin() {
                requestTaskInformation();
            }

            @Override
            public void onFinish() {
                pendingRequests.remove(LoginChecker.class.getName());
                checkPendingRequests();
            }
        });
    }

    /**
     * Both the success and failure handlers remove the helper's class-name tag that is added here.
     */
    private void requestTaskInformation() {
        this.showProgressDialog();
        this.pendingRequests.add(TaskInformationHelper.getInstance().getClass().getName());
        TaskInformationHelper
                .getInstance()
                .getCacheInformation(
                        mContext, taskId, true,
                        taskInformationBean -> onTaskInformationLoaded(taskInformationBean),
                        (isApiError, errCode, message) -> onTaskInformationFailed(isApiError, errCode, message));
    }

    private void requestMyTaskHistory() {
        showProgressDialog();
        this.pendingRequests.add(this.historyCallback.getClass().getName());
        MyTaskHistoryBody.Params params = new MyTaskHistoryBody.Params(this.taskId);
        MyTaskHistoryBody body = new MyTaskHistoryBody(params);
        MissionAPI.getInstance().myTaskHistory(body, new ApiSubscriber(this.mContext, this.historyCallback));
    }

    /**
     * Task information is always serialized, even when null, in which case Gson writes the text
     * null. History is added only when it has loaded. A currentTab other than 0 or 1 shows
     * nothing.
     */
    private void showCurrentTabFragment() {
        Bundle data = new Bundle();
        data.putString("task_detail_task_information", new Gson().toJson(this.taskInformation));

        if (this.myTaskHistory != null) {
            data.putString("task_detail_my_task_history", new Gson().toJson(this.myTaskHistory));
        }

        if (this.currentTab == 0) {
            this.showFragment(this.getString(cynofen.StyleIds.taskInformationRoute), data);
        }

        if (this.currentTab == 1) {
            this.showFragment(this.getString(cynofen.StyleIds.taskProgressRoute), data);
        }
    }

    /**
     * An empty route or a null navigation result leaves the current fragment in place; otherwise
     * the new fragment replaces whatever occupies the container.
     */
    private void showFragment(String routePath, Bundle data) {
        if (!TextUtils.isEmpty(routePath)) {
            Fragment fragment = (Fragment) ARouter.getInstance().build(routePath).with(data).navigation(this.mContext);
            if (fragment != null) {
                FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(this.fragmentContainer.getId(), fragment);
                fragmentTransaction.commit();
            }
        }
    }

    /**
     * The dialog is dismissed once every load has finished, but the tab's fragment is shown only
     * if no load set the error flag.
     */
    private void checkPendingRequests() {
        if (this.pendingRequests.isEmpty()) {
            this.dismissProgressDialog();
            if (!this.isErrorStatus()) {
                this.showCurrentTabFragment();
            }
        }
    }

    /**
     * The result is stored before the tag is released so that showCurrentTabFragment sees it.
     */
    private void onTaskInformationLoaded(TaskInformationBean information) {
        this.taskInformation = information;
        this.pendingRequests.remove(TaskInformationHelper.getInstance().getClass().getName());
        this.checkPendingRequests();
    }

    /**
     * Sets the error flag before releasing the tag, so checkPendingRequests dismisses the dialog
     * without showing a fragment.
     */
    private void onTaskInformationFailed(boolean isApiError, String errCode, String errMsg) {
        Timber.d("", errCode, errMsg);
        Utility.showRequestFailureDialog(mContext, isApiError, errMsg);
        setErrorStatus(true);
        this.pendingRequests.remove(TaskInformationHelper.getInstance().getClass().getName());
        this.checkPendingRequests();
    }
}
