/*
 * Shows a paged, pull-to-refresh list of missions and reports each tap as a mission id. Each page
 * load first runs a login check. It then asks for one page of mission ids starting at nextCursor:
 * the user's own missions when logged in, the general search otherwise. Next it fetches details
 * for those ids and appends the rows that came back. Every asynchronous step adds a tag to
 * pendingRequests and removes it when done. A new page starts only when that list is empty, and
 * the progress dialog and refresh spinner are cleared only once it empties.
 */
package com.ixvovo.mmrmmission.view;

import stream.ListStream;

import config.AppConfigManager;

import app.drawables.DrawableFactory;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmmission.helper.MissionInformationHelper;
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

import adapters.MissionListAdapter;

@Route(path = "/mission/MissionListFragment")
public class MissionListFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;

    // 11: refresh, 12: load more, 13: no more data
    private int loadState;
    /**
     * Paging cursor sent with each search; it is reset to 0 on refresh and advanced only when a
     * response returns a larger next value.
     */
    private int nextCursor;
    private MissionListAdapter adapter;
    private OnItemClickListener itemClickListener;
    private EndlessRecyclerViewScrollListener scrollListener;

    /**
     * Tags of steps still in flight. A tag can appear more than once and List.remove drops only
     * its first copy, so each add needs exactly one matching remove before the list can empty.
     */
    private List<String> pendingRequests = new ArrayList<>();

    /**
     * Handles the general mission search. A success passes the next cursor and the id list to
     * onMissionIdsLoaded, a failure shows a dialog and sets the error view, and completion
     * releases the tag and may clear the progress UI.
     */
    private RequestCallback searchMissionCallback = new RequestCallback() {
        @Override
        public void onRequestSuccess(Object response) {
            onSearchMissionLoaded((SearchMissionResponse) response);
        }

        @Override
        public void onRequestFailure(boolean isApiError, String errCode, String message) {
            Utility.showRequestFailureDialog(mContext, isApiError, message);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            checkPendingRequests();
        }

        public void onSearchMissionLoaded(SearchMissionResponse missionResponse) {
            Integer next = missionResponse.getNext();
            List<Integer> missionIds = missionResponse.getData().getMission_ids();
            onMissionIdsLoaded(next, missionIds);
        }
    };

    /**
     * Same handling as searchMissionCallback, for the logged-in user's own missions; its class
     * name is the tag requestMyMissions records.
     */
    private RequestCallback searchMyMissionCallback = new RequestCallback() {
        @Override
        public void onRequestSuccess(Object response) {
            onSearchMyMissionLoaded((SearchMyMissionResponse) response);
        }

        @Override
        public void onRequestFailure(boolean isApiError, String errCode, String message) {
            Utility.showRequestFailureDialog(mContext, isApiError, message);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            checkPendingRequests();
        }

        public void onSearchMyMissionLoaded(SearchMyMissionResponse missionResponse) {
            Integer next = missionResponse.getNext();
            List<Integer> missionIds = missionResponse.getData().getMission_ids();
            onMissionIdsLoaded(next, missionIds);
        }
    };

    protected void bindViews() {
        this.recyclerView = ((RecyclerView) this.getRootView().findViewById(cynofen.IdIds.recyclerView));
        this.swipeRefresh = ((SwipeRefreshLayout) this.getRootView().findViewById(cynofen.IdIds.swipeRefreshLayout));
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    protected int getContentView() {
        return cynofen.IntegerIds.fragmentMissionList;
    }

    /**
     * Views must be bound before setupViews uses them, and the first page loads as a refresh so
     * the list starts empty at cursor 0.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews();
        setupViews();
        loadPage(11);
    }

    private void setupViews() {
        this.setOnErrorViewClickListener(v -> onErrorRetryClick(v));
        this.setEmptyViewContent(AppConfigManager.getInstance().getImageId("img_mission_list_empty_n"), getString(AppConfigManager.getInstance().getText("mission_empty")));

        this.swipeRefresh.setOnRefreshListener(() -> onRefresh());

        this.adapter = new MissionListAdapter(mContext);
        this.adapter.setFooterState(false);
        this.adapter.setOnItemClickListener(data -> onMissionClicked(data));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        DividerItemDecoration divider = new DividerItemDecoration(mContext, linearLayoutManager.getOrientation());
        Drawable drawable = DrawableFactory.getInstance().createSizedDotDrawable();
        divider.setDrawable(drawable);

        // Asks for the next page only when no pull-to-refresh is running, the end has not been
        // reached and nothing is pending, so scrolling never overlaps a refresh or sends a second
        // request.
        this.scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, RecyclerView rv) {
                if (!swipeRefresh.isRefreshing() &&
                        loadState != 13
                        && pendingRequests.isEmpty())
                    loadPage(12);
            }
        };

        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.addItemDecoration(divider);
        this.recyclerView.addOnScrollListener(scrollListener);
    }

    private void onErrorRetryClick(View view) {
        loadPage(11);
    }

    /**
     * Pull-to-refresh reloads from the first page. If a step is still pending, loadPage does
     * nothing and the spinner stops when that step completes.
     */
    private void onRefresh() {
        loadPage(11);
    }

    /**
     * Taps are ignored until a listener is set.
     */
    private void onMissionClicked(MissionListData data) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(data.getMissionId());
        }
    }

    private static boolean isMissionLoaded(Map<Integer, MissionInformationBean> map, Integer id) {
        return map.get(id) != null;
    }

    private MissionListData createMissionListData(Map<Integer, MissionInformationBean> map, Integer id) {
        return new MissionListData(this.mContext, map.get(id));
    }

    /**
     * Appends rows in the order of missionIds and skips ids missing from the returned map. For ids
     * [5, 7, 9] with details only for 5 and 9, two rows are added, 5 then 9. The error flag is
     * cleared before the tag is released.
     */
    private void onMissionInfoLoaded(List<Integer> missionIds, String tag, Map<Integer, MissionInformationBean> map) {
        this.setErrorStatus(false);
        this.adapter.addAll(
                ListStream.of(missionIds)
                .filter(id -> isMissionLoaded(map, id))
                .map(id -> createMissionListData(map, id))
                .toList()
        );
        this.pendingRequests.remove(tag);
        this.checkPendingRequests();
    }

    private void onMissionInfoFailed(String tag, boolean isApiError, String errCode, String message) {
        Utility.showRequestFailureDialog(this.mContext, isApiError, message);
        setErrorStatus(true);
        this.pendingRequests.remove(tag);
        this.checkPendingRequests();
    }

    /**
     * A next value not larger than the current cursor marks the end. With cursor 20, next 40 moves
     * the cursor to 40, while a later next of 40 sets state 13 and leaves the cursor unchanged. A
     * non-empty page hides the empty view; the empty view appears only when no ids came back, the
     * list holds nothing and the end was reached.
     */
    private void onMissionIdsLoaded(Integer next, List<Integer> missionIds) {
        if (next <= this.nextCursor) {
            this.loadState = 13;
        } else {
            this.nextCursor = next;
        }

        if (!missionIds.isEmpty()) {
            setEmptyStatus(false);
            loadMissionInformation(missionIds);
        } else {
            if (adapter.getDataList().isEmpty() && loadState == 13) {
                setEmptyStatus(true);
            }
        }
    }

    /**
     * The tag is the helper's simple class name, so overlapping detail loads share one tag and
     * each completion removes one copy of it.
     */
    private void loadMissionInformation(List<Integer> missionIds) {
        final String tag = MissionInformationHelper.getInstance().getClass().getSimpleName();

        this.showProgressDialog();
        this.pendingRequests.add(tag);
        MissionInformationHelper
                .getInstance()
                .getCacheInformation(
                        this.mContext, missionIds, false,
                        missionMap -> onMissionInfoLoaded(missionIds, tag, missionMap),
                        (isApiError, errCode, message) -> onMissionInfoFailed(tag, isApiError, errCode, message));
    }

    /**
     * Calls made while anything is pending are dropped entirely, refreshes included. A refresh
     * (11) clears the rows and resets the cursor before the search is sent, so that search starts
     * from cursor 0. The login checker's onStart and onFinish add and remove their own tag, which
     * keeps pendingRequests non-empty while the check runs.
     */
    private void loadPage(int state) {
        if (pendingRequests.isEmpty()) {
            this.loadState = state;

            if(this.loadState == 11) {
                this.adapter.clear();
                this.nextCursor = 0;
            }

            LoginChecker.loginCheckWithThirdPartyCheck(this.mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                @Override
                public void onStateLogin() {
                    requestMyMissions();
                }

                @Override
                public void onStart() {
                    showProgressDialog();
                    pendingRequests.add(LoginChecker.class.getName());
                }

                @Override
                public void onStateNonLogin() {
                    requestMissions();
                }

                @Override
                public void onFinish() {
                    pendingRequests.remove(LoginChecker.class.getName());
                    checkPendingRequests();
                }
            });
        }
    }

    /**
     * The tag is recorded before the call so the list stays non-empty for the whole request; the
     * body carries the current cursor.
     */
    private void requestMyMissions() {
        this.showProgressDialog();
        this.pendingRequests.add(this.searchMyMissionCallback.getClass().getName());
        SearchMyMissionBody.Params params = new SearchMyMissionBody.Params(this.nextCursor);
        SearchMyMissionBody searchMyMissionBody = new SearchMyMissionBody(params);
        MissionAPI.getInstance().searchMyMission(searchMyMissionBody, new ApiSubscriber(this.mContext, this.searchMyMissionCallback));
    }

    /**
     * Logged-out counterpart of requestMyMissions; it calls the general search with the same
     * cursor.
     */
    private void requestMissions() {
        this.showProgressDialog();
        this.pendingRequests.add(this.searchMissionCallback.getClass().getName());
        SearchMissionBody.Params params = new SearchMissionBody.Params(this.nextCursor);
        SearchMissionBody missionBody = new SearchMissionBody(params);
        MissionAPI.getInstance().searchMission(missionBody, new ApiSubscriber(this.mContext, this.searchMissionCallback));
    }

    /**
     * Runs after every tag removal; the dialog and refresh spinner are cleared only when no step
     * is left.
     */
    private void checkPendingRequests() {
        if (this.pendingRequests.isEmpty()) {
            this.dismissProgressDialog();

            if (this.swipeRefresh.isRefreshing()) {
                this.swipeRefresh.setRefreshing(false);
            }
        }
    }

    /**
     * Receives the id of the tapped mission.
     */
    public interface OnItemClickListener {
        void onItemClick(int missionId);
    }
}
