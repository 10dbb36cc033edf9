/*
 * Shows a mission's HTML content in a WebView, taking MissionDetailData from the same JSON
 * argument that MissionDetailFragment reads. onViewCreated finds the views, parses the arguments,
 * then loads the content.
 */
package mission.ui;

import app.drawables.DrawableFactory;

import app.ui.util.WebContentLoader;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmmission.model.local.MissionDetailData;

import cynofen.IdIds;
import cynofen.IntegerIds;

@Route(path = "/mission/MissionInformationFragment")
public class MissionInformationFragment extends BaseFragment {

    private WebView webView;
    private FrameLayout container;
    private MissionDetailData missionDetail;

    /**
     * missionDetail stays null when the arguments are absent or the JSON string is null or empty.
     */
    private void parseArguments() {
        if (getArguments() != null) {
            String jsonString = getArguments().getString("mission_detail_mission_information");
            if (!TextUtils.isEmpty(jsonString)) {
                missionDetail = new Gson().fromJson(jsonString, MissionDetailData.class);
            }
        }
    }

    private void loadContent() {
        // Set unconditionally, so the container gets its background even when no HTML is loaded.
        container.setBackground(DrawableFactory.getInstance().createRoundedRectangleF0Drawable());

        // Without data or content the WebView is left unloaded.
        if (missionDetail != null && !TextUtils.isEmpty(missionDetail.getMissionContent())) {
            WebContentLoader.loadHtml(mContext, webView, missionDetail.getMissionContent());
        }
    }

    @Override
    protected int getContentView() {
        return IntegerIds.fragmentMissionInformation;
    }

    protected void findViews() {
        container = getRootView().findViewById(IdIds.informationContainer);
        webView = getRootView().findViewById(IdIds.informationWebView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must precede loadContent, which uses both container and webView.
        findViews();
        parseArguments();
        loadContent();
    }
}
