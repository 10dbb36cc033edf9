/*
 * Shows a paged mission list under a row of category tabs. It first requests the categories, adds
 * one tab per category after a fixed "all" tab with id -1, and then reloads the selected tab. On
 * the "all" tab a login check chooses between the user's own mission search and the general
 * search, and both are paged by nextCursor. On a category tab, the tab's own mission id list is
 * shown as a single page. The ids then go through MissionInformationHelper, and the entries found
 * are appended to the adapter. Every request adds a tag to pendingTags, and the dialog and spinner
 * close only when no tag is left.
 */
package com.ixvovo.mmrmmission.view;

import stream.ListStream;

import config.AppConfigManager;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.drawables.DrawableFactory;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmmission.helper.MissionInformationHelper;
import com.ixvovo.mmrmmission.model.backend.MissionCategoryBean;
import com.ixvovo.mmrmmission.model.backend.MissionCategoryBody;
import com.ixvovo.mmrmmission.model.backend.MissionCategoryResponse;
import com.ixvovo.mmrmmission.model.backend.MissionInformationBean;
import com.ixvovo.mmrmmission.model.backend.SearchMissionBody;
import com.ixvovo.mmrmmission.model.backend.SearchMissionResponse;
import com.ixvovo.mmrmmission.model.backend.SearchMyMissionBody;
import com.ixvovo.mmrmmission.model.backend.SearchMyMissionResponse;
import com.ixvovo.mmrmmission.model.local.MissionListData;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmacommonkit.widget.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cynofen.IdIds;
import res.LayoutIds;
import adapters.MissionListAdapter;

@Route(path = "/mission/MissionWithCategoryListFragment")
public class MissionWithCategoryListFragment extends BaseFragment {

    // Load modes: reload from the first page, load the next page, no further pages
    private static final int LOAD_FROM_REFRESH = 11;

    private static final int LOAD_FROM_SCROLL = 12;

    private static final int LOAD_FROM_EMPTY = 13;

    private RecyclerView recyclerView;

    private SwipeRefreshLayout refreshLayout;

    private TabLayout tabLayout;

    private EndlessRecyclerViewScrollListener scrollListener;

    private MissionListAdapter missionAdapter;

    /**
     * Cursor sent with the next search request. Only appendMissions moves it forward, and both
     * refresh and onTabSelected reset it to 0.
     */
    private int nextCursor;

    /**
     * Holds one of the load-mode constants. LOAD_FROM_EMPTY blocks scroll paging until a refresh
     * or a tab change sets the mode back.
     */
    private int loadMode;

    // Tags of the requests still running; the progress dialog closes once it is empty
    private List pendingTags = new ArrayList();

    /**
     * Set through setItemClickListener. While it is null, item clicks are ignored.
     */
    private MissionClickListener clickListener;

    /**
     * Handles the category request. On success it adds the tabs and then reloads the selected tab,
     * so the first mission load starts only after the categories arrive.
     */
    private RequestCallback categoryCallback = new RequestCallback() {

        @Override
        public void onRequestSuccess(Object apiResponse) {
            handleCategories((MissionCategoryResponse) apiResponse);
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String errorMsg) {
            Utility.showRequestFailureDialog(mContext, isApiError, errorMsg);
            // The error view's retry handler, onErrorRetry, requests the categories again.
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String apiTag) {
            // Removes the tag the subscriber reports, then closes the dialog only if no other
            // request is still pending.
            pendingTags.remove(apiTag);
            finishLoadingIfIdle();
        }

        private void handleCategories(MissionCategoryResponse data) {
            addCategoryTabs(data.getData());
            // The reload clears the list and cursor and starts the load for the selected tab,
            // which is normally the "all" tab selected in initList.
            refresh(LOAD_FROM_REFRESH);
        }
    };

    /**
     * Handles the general mission search, which the "all" tab uses when the user is not logged in.
     */
    private RequestCallback searchCallback = new RequestCallback() {

        @Override
        public void onRequestSuccess(Object apiResponse) {
            handleSearchResponse((SearchMissionResponse) apiResponse);
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String errorMsg) {
            Utility.showRequestFailureDialog(mContext, isApiError, errorMsg);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String apiTag) {
            pendingTags.remove(apiTag);
            finishLoadingIfIdle();
        }

        private void handleSearchResponse(SearchMissionResponse data) {
            // A reply that arrives after the user has switched to a category tab is dropped, so
            // general results never mix into a category list. onRequestDone still clears its tag.
            if (!isAllTabSelected()) {
                return;
            }
            appendMissions(data.getNext(), data.getData().getMission_ids());
        }
    };

    /**
     * Works the same way as searchCallback, but for the logged-in user's own mission search.
     */
    private RequestCallback myMissionSearchCallback = new RequestCallback() {

        @Override
        public void onRequestSuccess(Object apiResponse) {
            handleMySearchResponse((SearchMyMissionResponse) apiResponse);
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String errorMsg) {
            Utility.showRequestFailureDialog(mContext, isApiError, errorMsg);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String apiTag) {
            pendingTags.remove(apiTag);
            finishLoadingIfIdle();
        }

        private void handleMySearchResponse(SearchMyMissionResponse data) {
            if (!isAllTabSelected()) {
                return;
            }
            appendMissions(data.getNext(), data.getData().getMission_ids());
        }
    };

    @Override
    protected int getContentView() {
        return LayoutIds.common_recyclerview_n;
    }

    /**
     * Must run before initList, which uses all three views.
     */
    protected void bindViews() {
        recyclerView = getRootView().findViewById(IdIds.rv_recyclerview);
        refreshLayout = getRootView().findViewById(IdIds.srl_refreshlayout);
        tabLayout = getRootView().findViewById(IdIds.tl_tablayout);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        initList();
        loadCategories();
    }

    /**
     * Adds one tab per category, using the category id as the tab id and the bean as the tag, so
     * onTabSelected can read the category's mission ids. The count check stops a retried category
     * request from adding the tabs again. Because a tab already exists, these tabs are added
     * without being selected.
     */
    private void addCategoryTabs(List<MissionCategoryBean> data) {
        // Only the "all" tab exists until the categories are added
        if (tabLayout.getTabCount() <= 1) {
            for (MissionCategoryBean bean : data) {
                tabLayout.addTab(tabLayout.newTab().setText(bean.getTitle()).setId(bean.getCategory_id()).setTag(bean));
            }
        }
    }

    /**
     * Takes one page of ids together with the reply's next cursor. A next value that is not above
     * the cursor ends paging. For example, with nextCursor 20, a reply with next 20 sets
     * LOAD_FROM_EMPTY, while next 40 moves the cursor to 40. Non-empty ids are fetched in detail.
     * The empty view appears only when the list is empty and paging has ended.
     */
    private void appendMissions(Integer next, List<Integer> ids) {
        if (next <= nextCursor) {
            loadMode = LOAD_FROM_EMPTY;
        } else {
            nextCursor = next;
        }
        if (!ids.isEmpty()) {
            setEmptyStatus(false);
            loadInformation(ids);
        } else if (missionAdapter.getDataList().isEmpty() && loadMode == LOAD_FROM_EMPTY) {
            setEmptyStatus(true);
        }
    }

    /**
     * Only the "all" tab created in initList has id -1, because category tabs carry their category
     * ids. Returns false when no tab is selected.
     */
    private boolean isAllTabSelected() {
        TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
        return tab != null && tab.getId() == -1;
    }

    /**
     * Starts over for the given tab by clearing the list and the cursor. The "all" tab then loads
     * through the login check, and a category tab loads from its stored id list.
     */
    private void onTabSelected(TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        missionAdapter.clear();
        nextCursor = 0;
        loadMode = LOAD_FROM_REFRESH;
        if (tab.getId() == -1) {
            checkLoginThenLoad();
        } else if (tab.getTag() instanceof MissionCategoryBean) {
            MissionCategoryBean category = (MissionCategoryBean) tab.getTag();
            // With the cursor just reset to 0, passing 0 as next sets LOAD_FROM_EMPTY. A category
            // therefore stays one page, and scrolling never asks for more.
            appendMissions(0, category.getMission_ids());
        }
    }

    /**
     * Sets up the views, adapter, scroll paging and the "all" tab. onViewCreated calls it once,
     * after bindViews.
     */
    private void initList() {
        setOnErrorViewClickListener(v -> onErrorRetry(v));
        setEmptyViewContent(
                AppConfigManager.getInstance().getDrawableId("img_mission_list_empty_n"),
                getString(AppConfigManager.getInstance().getStringId("mission_empty")));
        refreshLayout.setOnRefreshListener(this::onRefresh);
        missionAdapter = new MissionListAdapter(mContext);
        missionAdapter.setFooterState(false);
        missionAdapter.setOnItemClickListener(data -> onMissionClicked(data));
        LinearLayoutManager lm = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        DividerItemDecoration itemDecoration =
                new DividerItemDecoration(mContext, lm.getOrientation());
        itemDecoration.setDrawable(DrawableFactory.getInstance().getDividerDrawable());
        scrollListener = new EndlessRecyclerViewScrollListener(lm) {

            @Override
            public void onLoadMore(int page, RecyclerView view) {
                // Paging is skipped during a swipe refresh, after the last page, and while any
                // request is running, so the same page is not requested twice.
                if (refreshLayout.isRefreshing()
                        || loadMode == LOAD_FROM_EMPTY
                        || !pendingTags.isEmpty()) {
                    return;
                }
                refresh(LOAD_FROM_SCROLL);
            }
        };
        recyclerView.setAdapter(missionAdapter);
        recyclerView.setLayoutManager(lm);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.addOnScrollListener(scrollListener);
        TabLayout.Tab allTab = tabLayout.newTab()
                .setText(AppConfigManager.getInstance().getStringId("missionwithcategorylist_all"))
                .setId(-1);
        // The tab is added and selected before the listener is registered, so this selection
        // starts no load. The first load comes from the category callback instead.
        tabLayout.addTab(allTab, true);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                MissionWithCategoryListFragment.this.onTabSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    private void onErrorRetry(View view) {
        // Retries from the category request onward, and addCategoryTabs keeps any tabs that
        // already exist.
        loadCategories();
    }

    private void onRefresh() {
        refresh(LOAD_FROM_REFRESH);
    }

    private void onMissionClicked(MissionListData data) {
        if (clickListener != null) {
            clickListener.onItemClick(data.getMissionId());
        }
    }

    /**
     * Loads the next page of the "all" tab: the user's own missions when logged in, otherwise the
     * general search. A tag is held in pendingTags from onStart to onFinish, so the dialog stays
     * open for the whole check.
     */
    private void checkLoginThenLoad() {
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {

            @Override
            public void onStart() {
                showProgressDialog();
                pendingTags.add(LoginChecker.class.getName());
            }

            @Override
            public void onStateLogin() {
                loadMyMissions();
            }

            @Override
            public void onStateNonLogin() {
                loadMissions();
            }

            @Override
            public void onFinish() {
                pendingTags.remove(LoginChecker.class.getName());
                finishLoadingIfIdle();
            }
        });
    }

    /**
     * The tag is recorded before the request is sent, so finishLoadingIfIdle keeps the dialog open
     * until the category callback reports done.
     */
    private void loadCategories() {
        showProgressDialog();
        pendingTags.add(categoryCallback.getClass().getName());
        MissionCategoryBody.Params params = new MissionCategoryBody.Params();
        MissionAPI.getInstance().missionCategory(
                new MissionCategoryBody(params),
                new ApiSubscriber(mContext, categoryCallback));
    }

    /**
     * Fetches details through MissionInformationHelper with the flag false, whereas
     * MyMissionListFragment passes true. Its tag is released in either the success handler or the
     * failure handler.
     */
    private void loadInformation(List<Integer> ids) {
        String tag = MissionInformationHelper.getInstance().getClass().getSimpleName();
        showProgressDialog();
        pendingTags.add(tag);
        MissionInformationHelper.getInstance().getCacheInformation(
                mContext,
                ids,
                false,
                infoMap -> onInformationLoaded(ids, tag, infoMap),
                (isApiError, code, msg) -> onInformationFailed(tag, isApiError, code, msg)
        );
    }

    /**
     * Keeps the order of ids, drops any id the map has no entry for, and appends the rest. For
     * example, with ids [5, 7, 9] and no entry for 7, items for 5 and 9 are added.
     */
    private void onInformationLoaded(List<Integer> ids, String apiTag, Map<Integer, MissionInformationBean> infoMap) {
        setErrorStatus(false);
        List<MissionListData> list = ListStream.of(ids)
                .filter(id -> hasInformation(infoMap, id))
                .map(id -> toListData(infoMap, id))
                .toList();
        missionAdapter.addAll(list);
        pendingTags.remove(apiTag);
        finishLoadingIfIdle();
    }

    private static boolean hasInformation(Map<Integer, MissionInformationBean> infoMap, Integer id) {
        return infoMap.get(id) != null;
    }

    private MissionListData toListData(Map<Integer, MissionInformationBean> infoMap, Integer id) {
        return new MissionListData(mContext, infoMap.get(id));
    }

    /**
     * Also releases the tag, so the dialog can close after a failure as well.
     */
    private void onInformationFailed(String apiTag, boolean isApiError, String code, String msg) {
        Utility.showRequestFailureDialog(mContext, isApiError, msg);
        setErrorStatus(true);
        pendingTags.remove(apiTag);
        finishLoadingIfIdle();
    }

    private void loadMyMissions() {
        showProgressDialog();
        pendingTags.add(myMissionSearchCallback.getClass().getName());
        // Sends the current nextCursor, which is 0 right after a refresh or a tab change.
        SearchMyMissionBody.Params params = new SearchMyMissionBody.Params(nextCursor);
        MissionAPI.getInstance().searchMyMission(
                new SearchMyMissionBody(params),
                new ApiSubscriber(mContext, myMissionSearchCallback));
    }

    private void loadMissions() {
        showProgressDialog();
        pendingTags.add(searchCallback.getClass().getName());
        SearchMissionBody.Params params = new SearchMissionBody.Params(nextCursor);
        MissionAPI.getInstance().searchMission(
                new SearchMissionBody(params),
                new ApiSubscriber(mContext, searchCallback));
    }

    /**
     * LOAD_FROM_REFRESH clears the list and reloads the selected tab through onTabSelected.
     * LOAD_FROM_SCROLL keeps the list and fetches the next page through the login check. Any other
     * mode is only stored.
     */
    private void refresh(int loadMode) {
        this.loadMode = loadMode;
        if (loadMode == LOAD_FROM_REFRESH) {
            missionAdapter.clear();
            nextCursor = 0;
            onTabSelected(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));
        } else if (loadMode == LOAD_FROM_SCROLL) {
            checkLoginThenLoad();
        }
    }

    /**
     * Closes the progress dialog and stops the swipe spinner, but only after every running request
     * has removed its tag.
     */
    private void finishLoadingIfIdle() {
        if (pendingTags.isEmpty()) {
            dismissProgressDialog();
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Replaces any earlier listener, and passing null turns click handling off.
     */
    public void setItemClickListener(MissionClickListener listener) {
        this.clickListener = listener;
    }

    public interface MissionClickListener {
        void onItemClick(int missionId);
    }
}
