/*
 * Shows one point's details: its feature image, title, key-value meta rows and HTML content.
 * onCreate binds the views, reads the point id from the intent, styles the layout from
 * AppConfigManager and builds a form holding a single KeyValueView. It then requests full
 * information for that one id. The response goes to InformationCallback, which calls
 * showPointInformation or setErrorStatus and dismisses the progress dialog; tapping the error view
 * repeats the request.
 */
package com.ixvovo.mmrmpoint;

import point.popup.DimenIds;
import point.popup.LayoutIds;
import point.popup.ViewIds;

import config.AppConfigManager;

import form.FormAdapter;

import pointapi.PointInfoApiClient;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.util.WebContentLoader;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmpointapi.model.backend.PointInformationBody;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmaformview.FormView;

import java.util.HashSet;
import java.util.Set;

@Route(path = "/point/PointInformationActivity")
public class PointInformationActivity extends BaseActivity {

    private WebView contentWebView;
    private ImageView featureImage;
    private TextView titleView;
    private KeyValueView metaView;
    private FormView formView;

    /**
     * Package-private so that InformationCallback can match response beans against it; it stays 0
     * when the intent has no extras or no such key.
     */
    int pointId;

    private ScrollView scrollView;
    private LinearLayout linearLayout;
    private FloatingButtonHelper floatingButtonHelper;

    /**
     * Built with this activity, and the same callback object serves every retry.
     */
    private RequestCallback responseListener = new InformationCallback(this);

    private void readIntentExtras() {

        if (getIntent() != null && getIntent().getExtras() != null) {
            pointId = getIntent().getExtras().getInt("point_search_result_point_id");
        }

        // The helper is created whether or not extras were present.
        floatingButtonHelper = new FloatingButtonHelper(mContext);
    }

    private void setupMetaView() {

        FormAdapter adapter = new FormAdapter();
        // Kept in a field because showPointInformation fills it later; all three text sizes use
        // the same small dimension.
        metaView = new KeyValueView(mContext)
                .setKeyTextSize(DimenIds.dimenTextSizeSmall)
                .setSeparator(AppConfigManager.getInstance().getStringRes("g_colon"))
                .setSeparatorTextSize(DimenIds.dimenTextSizeSmall)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorRes("common_detail_content_background_second_text")))
                .setValueTextSize(DimenIds.dimenTextSizeSmall);
        adapter.addItem(metaView);
        formView.setAdapter(adapter);
    }

    private void setupViews() {

        setNavTitleText(AppConfigManager.getInstance().getStringRes("pointinformation_title"));

        setOnErrorViewClickListener(this::onErrorViewClick);

        linearLayout.setBackgroundColor(AppConfigManager.getInstance().getColor("common_detail_content_background_background"));
        scrollView.setBackgroundColor(AppConfigManager.getInstance().getColor("common_detail_content_foreground_main"));

        featureImage.setVisibility(View.VISIBLE);
        // Width and height both take the button-height dimension, which gives a square image.
        featureImage.getLayoutParams().width = getResources().getDimensionPixelSize(DimenIds.dimenButtonHeight);
        featureImage.getLayoutParams().height = getResources().getDimensionPixelSize(DimenIds.dimenButtonHeight);

        titleView.setTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorRes("common_detail_content_background_main_text")));
        // getDimensionPixelSize already returns pixels, so the unit is COMPLEX_UNIT_PX to keep the
        // value from being scaled a second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenIds.dimenFooterHeight));
    }

    private void onErrorViewClick(View v) {

        requestPointInformation();
    }

    private void requestPointInformation() {

        // The API takes a set of ids; here the set holds only pointId.
        Set<Integer> point_id = new HashSet<>();
        point_id.add(pointId);

        PointInformationBody.Params params = new PointInformationBody.Params();
        params.setFull_info(true);
        params.setPoint_id(point_id);

        PointInformationBody body = new PointInformationBody(params);

        // The dialog opened here is closed by InformationCallback.onRequestDone.
        showProgressDialog();
        PointInfoApiClient.getInstance().requestPointInformation(body,
                                 new ApiSubscriber(mContext, responseListener));
    }

    final void showPointInformation(PointInformationResponseBean responseBean) {

        ImageHelper.loadImage(mContext, featureImage,
                              responseBean.getFeature_image().getUrl(),
                              AppConfigManager.getInstance().getDrawableRes("img_common_placeholder_point_n"));

        titleView.setText(responseBean.getTitle());

        metaView.addKeyValueDataList(responseBean.getMeta()).build();

        // Content is loaded into the WebView only when it is non-empty; otherwise the WebView is
        // left untouched.
        if (!TextUtils.isEmpty(responseBean.getContent())) {
            WebContentLoader.loadContent(
                    mContext,
                    contentWebView,
                    responseBean.getContent());
        }
    }

    protected void bindViews() {

        featureImage = findViewById(ViewIds.pointImage);
        titleView = findViewById(ViewIds.pointTitle);
        formView = findViewById(ViewIds.pointFormView);
        contentWebView = findViewById(ViewIds.pointWebView);
        linearLayout = findViewById(ViewIds.pointContentLayout);
        scrollView = findViewById(ViewIds.pointScrollView);
    }

    @Override
    protected int getContentView() {

        return LayoutIds.activityPointInformation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // bindViews must run first because setupViews and setupMetaView use the bound views. The
        // request comes last so that showPointInformation finds metaView ready.
        bindViews();
        readIntentExtras();
        setupViews();
        setupMetaView();
        requestPointInformation();
    }
}
