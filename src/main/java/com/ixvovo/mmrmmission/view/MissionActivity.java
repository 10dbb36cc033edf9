/*
 * Hosts the mission module's tabbed screen: a mission list tab, a my-missions tab and, unless
 * module settings hide it, an achievements tab. Each tab is backed by a fragment obtained through
 * ARouter and swapped into fragmentContainer. selectedTabIndex drives the screen. It is set from
 * the "mission_tab_preselect" extra on create or on a new intent, and from tab taps through the
 * title-to-index map, and openSelectedTab acts on it. The last two tabs require a logged-in user,
 * otherwise a login flow starts that carries the tab index along. Item clicks in the fragments
 * report an event through MissionModuleEventHelper and open the mission detail route.
 */
package com.ixvovo.mmrmmission.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmmission.helper.MissionInformationHelper;
import com.ixvovo.mmrmmission.helper.MissionModuleEventHelper;
import com.ixvovo.mmrmmission.model.backend.MissionInformationBean;

import config.AppConfigManager;

import ui.ViewHelper;

import cynofen.IdIds;
import cynofen.IntegerIds;
import cynofen.StyleIds;

import java.util.HashMap;
import java.util.Map;

@Route(
    path = "/mission/MissionActivity"
)
public class MissionActivity extends BaseActivity {

    private TabLayout tabLayout;

    private FrameLayout fragmentContainer;

    private FrameLayout panelContainer;

    private FloatingButtonHelper floatingButtonHelper;

    // Tab title to tab index.
    private Map tabIndexByTitle = new HashMap<>();

    /**
     * 0 is the mission list, 1 is my missions and 2 is achievements, as registered in setupTabs.
     * Any other value makes openSelectedTab do nothing.
     */
    private int selectedTabIndex;

    /**
     * Kept so onResume can send a logged-out user back to the first tab.
     */
    private TabLayout.Tab firstTab;

    /**
     * Each index first reports an open event, then shows a fragment. For index 0, the plain list
     * route is used when categories are hidden in module settings, and the category route
     * otherwise.
     */
    private void openSelectedTab() {
        if (selectedTabIndex == 0) {
            MissionModuleEventHelper
                .getInstance()
                .openMissionList();
            if (AppConfigManager.getInstance().getModuleSettings().getMissionCategoryHidden()) {
                showTabFragment(getString(StyleIds.missionListRoute));
            } else {
                showTabFragment(getString(StyleIds.missionCategoryRoute));
            }
        }
        if (selectedTabIndex == 1) {
            MissionModuleEventHelper
                .getInstance()
                .openMyMission();
            // The fragment for tab 1 is shown only once the check reports a logged-in state.
            // onStart and onFinish wrap the check in the progress dialog.
            LoginChecker.loginCheckWithThirdPartyCheck(
                mContext,
                new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                    @Override
                    public void onStateLogin() {
                        showTabFragment(getString(StyleIds.myMissionRoute));
                    }

                    @Override
                    public void onStateNonLogin() {
                        // When the user is not logged in, the login flow gets this tab index under
                        // "mission_tab_preselect" with CLEAR_TOP and SINGLE_TOP. When such a
                        // bundle comes back to this activity, onNewIntent reads the same key.
                        Bundle bundle = new Bundle();
                        bundle.putInt("mission_tab_preselect", 1);
                        LoginChecker.loginCheck(
                            mContext,
                            getString(StyleIds.loginReturnRoute),
                            bundle,
                            Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        );
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                }
            );
        }
        if (selectedTabIndex == 2) {
            MissionModuleEventHelper
                .getInstance()
                .openMyAchievement();
            // Same login gate as tab 1, with index 2 carried into the login flow.
            LoginChecker.loginCheckWithThirdPartyCheck(
                mContext,
                new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                    @Override
                    public void onStateLogin() {
                        showTabFragment(getString(StyleIds.myAchievementRoute));
                    }

                    @Override
                    public void onStateNonLogin() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("mission_tab_preselect", 2);
                        LoginChecker.loginCheck(
                            mContext,
                            getString(StyleIds.loginReturnRoute),
                            bundle,
                            Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        );
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                }
            );
        }
    }

    /**
     * Tabs are added before initTabListener attaches its listener, so selecting the preselected
     * tab here opens nothing. onCreate calls openSelectedTab afterwards to open it.
     */
    private void setupTabs() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            selectedTabIndex = getIntent().getExtras().getInt("mission_tab_preselect", 0);
        } else {
            selectedTabIndex = 0;
        }
        floatingButtonHelper = new FloatingButtonHelper(mContext);
        // Each key is the exact string the tab displays, because onTabSelected looks tabs up by
        // their text.
        tabIndexByTitle.put(getString(AppConfigManager.getInstance().getStringResId("mission_optionmissionlist")), 0);
        firstTab = tabLayout.newTab().setText(AppConfigManager.getInstance().getStringResId("mission_optionmissionlist"));
        if (selectedTabIndex == 0) {
            tabLayout.addTab(firstTab, true);
        } else {
            tabLayout.addTab(firstTab);
        }
        tabIndexByTitle.put(getString(AppConfigManager.getInstance().getStringResId("mission_optionmymission")), 1);
        TabLayout.Tab myMissionTab = tabLayout.newTab().setText(AppConfigManager.getInstance().getStringResId("mission_optionmymission"));
        if (selectedTabIndex == 1) {
            tabLayout.addTab(myMissionTab, true);
        } else {
            tabLayout.addTab(myMissionTab);
        }
        // When achievements are hidden, no tab or map entry exists for index 2, so it can't be
        // reached by tapping.
        if (!AppConfigManager.getInstance().getModuleSettings().getMissionAchievementsHidden()) {
            tabIndexByTitle.put(getString(AppConfigManager.getInstance().getStringResId("mission_optionmyachievement")), 2);
            TabLayout.Tab myAchievementTab = tabLayout.newTab().setText(AppConfigManager.getInstance().getStringResId("mission_optionmyachievement"));
            if (selectedTabIndex == 2) {
                tabLayout.addTab(myAchievementTab, true);
            } else {
                tabLayout.addTab(myAchievementTab);
            }
        }
    }

    private void initTabListener() {
        setNavTitleText(
            AppConfigManager.getInstance().getStringResId("mission_title")
        );
        ViewHelper.styleTabLayout(tabLayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab text is mapped back to an index, and a tab with empty text or an unmapped
                // title is ignored. Reselecting the current tab does not reload it, since
                // onTabReselected is empty.
                if (!TextUtils.isEmpty(tab.getText())) {
                    String tabTitle = (String) tab.getText();
                    Integer moduleIndex = (Integer) tabIndexByTitle.get(tabTitle);
                    if (moduleIndex != null) {
                        selectedTabIndex = moduleIndex;
                        openSelectedTab();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * The mission lookup only feeds the click event through the static callback. Navigation to the
     * detail route runs right away and does not wait for it.
     */
    private void openMissionDetail(int missionID) {
        MissionInformationHelper.getInstance()
            .getCacheInformation(
                mContext,
                missionID,
                MissionActivity::reportMissionClickFromList
            );
        ARouter.getInstance()
            .build(getString(
                StyleIds.missionDetailRoute
            ))
            .withInt(
                "mission_detail_mission_id",
                missionID
            )
            .navigation(mContext);
    }

    private static void reportMissionClickFromList(MissionInformationBean missionInformation) {
        MissionModuleEventHelper
            .getInstance()
            .missionClickMission(
                missionInformation
            );
    }

    /**
     * Same steps as openMissionDetail, reporting through its own static method to the same event
     * call.
     */
    private void openMyMissionDetail(int missionID) {
        MissionInformationHelper.getInstance()
            .getCacheInformation(
                mContext,
                missionID,
                MissionActivity::reportMyMissionClick
            );
        ARouter.getInstance()
            .build(getString(
                StyleIds.missionDetailRoute
            ))
            .withInt(
                "mission_detail_mission_id",
                missionID
            )
            .navigation(mContext);
    }

    private static void reportMyMissionClick(MissionInformationBean missionInformation) {
        MissionModuleEventHelper
            .getInstance()
            .missionClickMission(
                missionInformation
            );
    }

    private void openAchievementDetail(int missionID) {
        MissionInformationHelper.getInstance()
            .getCacheInformation(
                mContext,
                missionID,
                MissionActivity::reportAchievementClick
            );
        ARouter.getInstance()
            .build(getString(
                StyleIds.missionDetailRoute
            ))
            .withInt(
                "mission_detail_mission_id",
                missionID
            )
            .navigation(mContext);
    }

    private static void reportAchievementClick(MissionInformationBean missionInformation) {
        MissionModuleEventHelper
            .getInstance()
            .missionClickMission(
                missionInformation
            );
    }

    /**
     * ARouter resolves a fragment route to a fragment instance. A null result or an empty path
     * leaves the current fragment in place.
     */
    private void showTabFragment(String tabRouterPath) {
        Fragment tabFragment = (Fragment) ARouter.getInstance()
            .build(tabRouterPath)
            .navigation(mContext);
        if (!TextUtils.isEmpty(tabRouterPath) && tabFragment != null) {
            // Click wiring goes by fragment type: MissionListFragment rows call openMissionDetail,
            // MissionWithCategoryListFragment rows call openMyMissionDetail, and
            // MyMissionListFragment rows call openAchievementDetail. All three end on the same
            // detail route.
            if (tabFragment instanceof MissionListFragment) {
                ((MissionListFragment)tabFragment).setItemClickListener(missionId -> openMissionDetail(missionId));
            }
            if (tabFragment instanceof MissionWithCategoryListFragment) {
                ((MissionWithCategoryListFragment)tabFragment).setItemClickListener(missionId -> openMyMissionDetail(missionId));
            }
            if (tabFragment instanceof MyMissionListFragment) {
                ((MyMissionListFragment)tabFragment).setItemClickListener(missionId -> openAchievementDetail(missionId));
            }
            // replace removes whatever fragment the container held, so only one tab's fragment is
            // attached there at a time.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(fragmentContainer.getId(), tabFragment);
            transaction.commit();
        }
    }

    protected void bindViews() {
        tabLayout = (TabLayout) findViewById(IdIds.missionTabLayout);
        fragmentContainer = (FrameLayout) findViewById(IdIds.missionFragmentContainer);
        panelContainer = (FrameLayout) findViewById(IdIds.missionPanelContainer);
    }

    @Override
    protected int getContentView() {
        return IntegerIds.missionLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before tabs are built, and tabs before the listener. The preselected tab
        // is opened last because adding tabs did not trigger the listener.
        bindViews();
        setupTabs();
        initTabListener();
        openSelectedTab();
    }

    /**
     * A new intent with extras reopens the tab named in them, defaulting to 0. The highlighted tab
     * in the tab bar is not changed here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            selectedTabIndex = intent.getExtras().getInt("mission_tab_preselect", 0);
            openSelectedTab();
        }
    }

    /**
     * If the user is logged out while a login-only tab is current, selecting the first tab fires
     * onTabSelected. That maps its title back to 0 and reopens the mission list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!LoginChecker.isLogin(mContext) && selectedTabIndex != 0) {
            if (firstTab != null) {
                firstTab.select();
            }
        }
    }
}
