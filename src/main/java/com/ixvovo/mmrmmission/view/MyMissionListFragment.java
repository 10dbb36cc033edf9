/*
 * Shows the logged-in user's missions as a paged list with progress. Each load runs in order
 * through a login check, a mission search by nextCursor, a detail lookup via
 * MissionInformationHelper, and a progress request handled by MyMissionInfoCallback. Items are
 * built into pendingResults, and finishLoadingIfIdle adds them to the adapter only once
 * pendingTags is empty, so they appear with their progress already set. Without a login, no search
 * is sent.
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
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmmission.helper.MissionInformationHelper;
import com.ixvovo.mmrmmission.model.backend.MissionInformationBean;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationBean;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationBody;
import com.ixvovo.mmrmmission.model.backend.SearchMyMissionBody;
import com.ixvovo.mmrmmission.model.backend.SearchMyMissionResponse;
import com.ixvovo.mmrmmission.model.local.MyMissionListData;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmacommonkit.widget.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cynofen.IdIds;
import res.LayoutIds;
import adapters.MyMissionListAdapter;

@Route(path = "/mission/MyMissionListFragment")
public class MyMissionListFragment extends BaseFragment {

    /**
     * Implemented by the host to receive the mission id of a tapped item.
     */
    public interface MyMissionClickListener {
        void onItemClick(int missionId);
    }

    // Load modes: reload from the first page, load the next page, no further pages
    private static final int LOAD_FROM_REFRESH = 11;

    private static final int LOAD_FROM_SCROLL = 12;

    private static final int LOAD_FROM_EMPTY = 13;

    private RecyclerView recyclerView;

    private SwipeRefreshLayout refreshLayout;

    private EndlessRecyclerViewScrollListener scrollListener;

    private MyMissionListAdapter adapter;

    /**
     * Cursor sent with the next search. It is reset to 0 on refresh, and only appendMissions moves
     * it forward.
     */
    private int nextCursor;

    /**
     * LOAD_FROM_EMPTY stops scroll paging until the next refresh.
     */
    private int loadMode;

    private MyMissionClickListener clickListener;

    // Items loaded but not yet shown; added to the adapter once all requests are done
    List<MyMissionListData> pendingResults = new ArrayList<>();

    // Tags of the requests still running
    List pendingTags = new ArrayList();

    private RequestCallback searchCallback = new RequestCallback() {

        @Override
        public void onRequestSuccess(Object apiResponse) {
            handleSearchResponse((SearchMyMissionResponse) apiResponse);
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

        private void handleSearchResponse(SearchMyMissionResponse data) {
            appendMissions(data.getNext(), data.getData().getMission_ids());
        }
    };

    /**
     * Reads and changes pendingResults and pendingTags, which is why those two fields are
     * package-visible.
     */
    private RequestCallback informationCallback = new MyMissionInfoCallback(this);

    @Override
    protected int getContentView() {
        return LayoutIds.common_recyclerview_p;
    }

    protected void bindViews() {
        recyclerView = (RecyclerView) getRootView().findViewById(IdIds.rv_recyclerview);
        refreshLayout = (SwipeRefreshLayout) getRootView().findViewById(IdIds.srl_refreshlayout);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        initList();
        // Starts the first load as soon as the views are bound.
        refresh(LOAD_FROM_REFRESH);
    }

    /**
     * Uses the same paging rule as the category list: a next value that is not above nextCursor
     * ends paging, and a larger one becomes the new cursor. For example, next 0 with cursor 0 sets
     * LOAD_FROM_EMPTY. An empty page shows the empty view only if the adapter is also empty and
     * paging has ended.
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
        } else if (adapter.getDataList().isEmpty() && loadMode == LOAD_FROM_EMPTY) {
            setEmptyStatus(true);
        }
    }

    private void initList() {
        setOnErrorViewClickListener(v -> onErrorRetry(v));
        setEmptyViewContent(
                AppConfigManager.getInstance().getDrawableId("img_mission_list_empty_n"),
                getString(AppConfigManager.getInstance().getStringId("mission_empty")));
        refreshLayout.setOnRefreshListener(this::onRefresh);
        adapter = new MyMissionListAdapter(mContext);
        adapter.setFooterState(false);
        adapter.setOnItemClickListener(data -> onMissionClicked(data));
        LinearLayoutManager lm = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, lm.getOrientation());
        itemDecoration.setDrawable(DrawableFactory.getInstance().getDividerDrawable());
        scrollListener = new EndlessRecyclerViewScrollListener(lm) {

            @Override
            public void onLoadMore(int page, RecyclerView view) {
                // Skips paging during a swipe refresh, after the last page, or while any request
                // is running. refresh then checks pendingTags again.
                if (refreshLayout.isRefreshing()
                        || loadMode == LOAD_FROM_EMPTY
                        || !pendingTags.isEmpty()) {
                    return;
                }
                refresh(LOAD_FROM_SCROLL);
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(lm);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void onErrorRetry(View view) {
        // Reloads from the first page, but refresh ignores the call while any request is still
        // running.
        refresh(LOAD_FROM_REFRESH);
    }

    private void onRefresh() {
        refresh(LOAD_FROM_REFRESH);
    }

    private void onMissionClicked(MyMissionListData data) {
        if (clickListener != null) {
            clickListener.onItemClick(data.getMissionId());
        }
    }

    /**
     * Fetches mission details with the flag true. The tag is released by onInformationLoaded or
     * onInformationFailed.
     */
    private void loadInformation(List<Integer> ids) {
        String tag = MissionInformationHelper.getInstance().getClass().getSimpleName();
        showProgressDialog();
        pendingTags.add(tag);
        MissionInformationHelper.getInstance().getCacheInformation(
                mContext,
                ids,
                true,
                infoMap -> onInformationLoaded(ids, tag, infoMap),
                (isApiError, code, msg) -> onInformationFailed(tag, isApiError, code, msg)
        );
    }

    /**
     * Builds items, in id order, for the ids that have details, and holds them in pendingResults
     * instead of the adapter. The progress request adds its tag before this tag is removed.
     * pendingTags therefore never empties in between, and finishLoadingIfIdle cannot show the
     * items before their progress is set.
     */
    private void onInformationLoaded(List<Integer> ids, String apiTag, Map<Integer, MissionInformationBean> infoMap) {
        setErrorStatus(false);
        List<MyMissionListData> list = ListStream.of(ids)
                .filter(id -> hasInformation(infoMap, id))
                .map(id -> toListData(infoMap, id))
                .toList();
        pendingResults.addAll(list);
        // Sends all ids, including those dropped for lacking details. Reply entries for those ids
        // find no pending item.
        loadMyMissionInformation(ids);
        pendingTags.remove(apiTag);
        finishLoadingIfIdle();
    }

    private static boolean hasInformation(Map<Integer, MissionInformationBean> infoMap, Integer id) {
        return infoMap.get(id) != null;
    }

    private MyMissionListData toListData(Map<Integer, MissionInformationBean> infoMap, Integer id) {
        return new MyMissionListData(mContext, infoMap.get(id));
    }

    private void onInformationFailed(String apiTag, boolean isApiError, String code, String msg) {
        Utility.showRequestFailureDialog(mContext, isApiError, msg);
        setErrorStatus(true);
        pendingTags.remove(apiTag);
        finishLoadingIfIdle();
    }

    /**
     * Asks for the user's progress on these missions, and MyMissionInfoCallback copies the results
     * onto the pending items.
     */
    private void loadMyMissionInformation(List<Integer> ids) {
        showProgressDialog();
        pendingTags.add(informationCallback.getClass().getName());
        MyMissionInformationBody.Params params = new MyMissionInformationBody.Params(ids);
        MissionAPI.getInstance().myMissionInformation(
                new MyMissionInformationBody(params),
                new ApiSubscriber(mContext, informationCallback));
    }

    /**
     * Searches the user's missions starting from nextCursor. The reply goes through searchCallback
     * to appendMissions.
     */
    private void loadSearch() {
        showProgressDialog();
        pendingTags.add(searchCallback.getClass().getName());
        SearchMyMissionBody.Params params = new SearchMyMissionBody.Params(nextCursor, true);
        MissionAPI.getInstance().searchMyMission(
                new SearchMyMissionBody(params),
                new ApiSubscriber(mContext, searchCallback));
    }

    // "unique" counts finished tasks; any other type shows the summed progress
    final void applyProgress(MyMissionListData d, MyMissionInformationBean info) {
        switch (AppConfigManager.getInstance().getConfig().getMissionProgressType()) {
            case "unique":
                d.setProgress(info.getMissionTaskCount());
                d.setComplete(info.getMissionTaskAmount());
                break;

            case "sum":
            default:
                d.setProgress(info.getMissionTaskProgressCount());
                d.setComplete(info.getMissionTaskProgressAmount());
                break;
        }
    }

    /**
     * Runs only when no request is pending, so a swipe or retry during a load is ignored, and the
     * spinner stops when that load finishes. In every mode it clears pendingResults, and
     * LOAD_FROM_REFRESH also empties the adapter and resets the cursor. Without a login, an empty
     * page goes to appendMissions, which ends paging.
     */
    private void refresh(int loadMode) {
        if (pendingTags.isEmpty()) {
            this.loadMode = loadMode;
            pendingResults.clear();
            if (this.loadMode == LOAD_FROM_REFRESH) {
                adapter.clear();
                nextCursor = 0;
            }
            LoginChecker.loginCheckWithThirdPartyCheck(
                    mContext,
                    new LoginCheckerReflectHelper.MMRMLoginRetryListener() {

                        @Override
                        public void onStart() {
                            showProgressDialog();
                            // Holds a tag for the whole login check, so the dialog stays open
                            // between onStart and onFinish.
                            pendingTags.add(LoginChecker.class.getName());
                        }

                        @Override
                        public void onStateLogin() {
                            loadSearch();
                        }

                        @Override
                        public void onStateNonLogin() {
                            appendMissions(0, new ArrayList());
                        }

                        @Override
                        public void onFinish() {
                            pendingTags.remove(LoginChecker.class.getName());
                            finishLoadingIfIdle();
                        }
                    });
        }
    }

    /**
     * Runs after every request. Only when none is left does it close the dialog and the spinner
     * and, unless the error view is showing, move pendingResults into the adapter. For example, a
     * page of three items stays hidden until both the detail request and the progress request are
     * done. While the error status is set, the items wait until the next refresh clears them.
     */
    final void finishLoadingIfIdle() {
        if (pendingTags.isEmpty()) {
            dismissProgressDialog();
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            if (!isErrorStatus() && !pendingResults.isEmpty()) {
                adapter.addAll(pendingResults);
                pendingResults.clear();
            }
        }
    }

    /**
     * Replaces any earlier listener, and passing null turns clicks off.
     */
    public void setItemClickListener(MyMissionClickListener listener) {
        this.clickListener = listener;
    }
}
