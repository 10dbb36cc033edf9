/*
 * Lists achievements in a three-column grid, loading them page by page from MissionAPI with an
 * offset that each response's next value advances. Every load first passes a login check: a
 * logged-in state sends the request, while a logged-out state marks the list finished and shows
 * the empty status. pendingRequests holds a name for each in-flight step, the login check and the
 * API request, and both load triggers refuse to start while it is non-empty. The progress dialog
 * is dismissed once the list drains. Tapping a grid item finds the matching bean and shows it in a
 * popup.
 */
package mission.ui;

import stream.ListStream;

import config.AppConfigManager;

import achievement.popup.AchievementPopupView;

import adapter.MyAchievementAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.WebContentLoader;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmmission.model.backend.MyAchievementBean;
import com.ixvovo.mmrmmission.model.backend.SearchMyAchievementBody;
import com.ixvovo.mmrmmission.model.backend.SearchMyAchievementResponse;
import com.ixvovo.mmrmmission.model.local.MyAchievementListData;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmacommonkit.widget.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.List;

import cynofen.IdIds;
import cynofen.IntegerIds;

@Route(path = "/mission/MyAchievementFragment")
public class MyAchievementFragment extends BaseFragment {

    /**
     * Raw beans kept in step with the adapter's items, so a tapped item can be mapped back to its
     * bean by hash code.
     */
    private List<MyAchievementBean> achievements = new ArrayList<>();
    private RecyclerView recyclerView;
    private ImageView backgroundImage;
    private MyAchievementAdapter adapter;
    private EndlessRecyclerViewScrollListener loadMoreListener;
    // 11: refresh, 12: load more, 13: nothing more to load
    private int loadType;
    /**
     * Offset sent with the next request; reset to 0 on refresh.
     */
    private int nextOffset;
    /**
     * Class names of in-flight steps, added when a step starts and removed by name when it ends,
     * so an empty list means idle.
     */
    private List<String> pendingRequests = new ArrayList<>();
    private RequestCallback requestCallback = new RequestCallback() {
        public void handleResponse(SearchMyAchievementResponse object) {
            setErrorStatus(false);
            // A next value that does not move past the current offset marks the end. From offset
            // 0, a response with next 20 sets nextOffset to 20, and a later response still
            // reporting 20 sets loadType to 13.
            if (object.getNext() <= nextOffset) {
                loadType = 13;
            } else {
                nextOffset = object.getNext();
            }
            // The empty status shows only when this page is empty, nothing is listed yet and no
            // further page can load, as when the first response has no data and next 0.
            if (!object.getData().isEmpty()) {
                setEmptyStatus(false);
                achievements.addAll(object.getData());
                adapter.addAll(ListStream.of(object.getData())
                    .map(MyAchievementListData::new)
                    .toList());
            } else if (adapter.getDataList().isEmpty() && loadType == 13) {
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestSuccess(Object object) {
            handleResponse((SearchMyAchievementResponse) object);
        }

        @Override
        public void onRequestFailure(boolean singleResponse, String code, String message) {
            Utility.showRequestFailureDialog(mContext, singleResponse, message);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String clazz) {
            // Removes the token by the reported name, which has to match the one added in
            // requestAchievements for the pending list to drain.
            pendingRequests.remove(clazz);
            dismissLoadingIfIdle();
        }
    };

    private void setupList() {
        backgroundImage.setImageResource(AppConfigManager
            .getInstance()
            .getDrawableId("img_mission_myachievement_bg_n"));
        adapter = new MyAchievementAdapter(mContext);
        adapter.setFooterState(false);
        adapter.setItemClickListener(this::onAchievementClick);

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);

        loadMoreListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, RecyclerView view) {
                // Pagination stops once loadType is 13 and is skipped while any step is pending.
                if (loadType != 13 && pendingRequests.isEmpty()) {
                    loadData(12);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(loadMoreListener);
    }

    @Override
    protected int getContentView() {
        return IntegerIds.fragmentMyAchievement;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        setupList();
        // The first load is a refresh, which also resets the offset and both lists.
        loadData(11);
    }

    /**
     * Matches a list item to a bean by comparing the hash code stored in the item with the bean's
     * hashCode.
     */
    private static boolean isSameItem(MyAchievementListData item, MyAchievementBean e) {
        return item.getHashCode() == e.hashCode();
    }

    private void onAchievementClick(MyAchievementListData data) {
        // Shows only the first matching bean; if none matches, nothing happens.
        ListStream.of(achievements)
            .filter(s -> isSameItem(data, s))
            .findFirst()
            .ifPresent(this::showAchievementDialog);
    }

    private void requestAchievements() {
        showProgressDialog();
        // Registered before the call, so a scroll or refresh cannot start another load while this
        // request is in flight.
        pendingRequests.add(requestCallback.getClass().getName());
        SearchMyAchievementBody.Params params = new SearchMyAchievementBody.Params(nextOffset);
        MissionAPI
            .getInstance()
            .searchMyAchievement(new SearchMyAchievementBody(params), new ApiSubscriber(mContext, requestCallback));
    }

    private void showAchievementDialog(MyAchievementBean achievement) {
        if (!WebContentLoader.isInvalidContext(mContext)) {
            new AchievementPopupView(mContext).bindAchievement(achievement).show();
        }
    }

    protected void bindViews() {
        backgroundImage = getRootView().findViewById(IdIds.myAchievementBackground);
        recyclerView = getRootView().findViewById(IdIds.myAchievementRecyclerView);
    }

    private void loadData(int type) {
        // A load requested while any step is pending is dropped entirely, including its loadType.
        if (pendingRequests.isEmpty()) {
            loadType = type;
            // A refresh empties both the bean list and the adapter and restarts from offset 0, so
            // the two lists stay aligned.
            if (type == 11) {
                achievements.clear();
                adapter.clear();
                nextOffset = 0;
            }

            LoginChecker.loginCheckWithThirdPartyCheck(mContext,
                new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                    @Override
                    public void onFinish() {
                        pendingRequests.remove(LoginChecker.class.getName());
                        dismissLoadingIfIdle();
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog();
                        // The login check holds its own token in pendingRequests, which blocks
                        // other loads until onFinish removes it.
                        pendingRequests.add(LoginChecker.class.getName());
                    }

                    @Override
                    public void onStateLogin() {
                        requestAchievements();
                    }

                    @Override
                    public void onStateNonLogin() {
                        // Without login nothing is requested, and the list is marked finished so
                        // scrolling triggers no further loads.
                        loadType = 13;
                        setEmptyStatus(true);
                    }
                });
        }
    }

    /**
     * Several steps share one progress dialog, so it is dismissed only when none is pending.
     */
    private void dismissLoadingIfIdle() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }
}
