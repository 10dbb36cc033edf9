/*
 * Shows one store's detail screen: a contact block for phone, address and email, an HTML content
 * block, and a bottom bar of configured action buttons. onCreate binds views, reads the store id
 * from the intent, builds a StoreInfoGetter wired to a StoreInfoCallback, inflates both blocks and
 * starts the load. The callback writes storeInfo and brandInfoMap back into this activity and
 * tracks unfinished loads in pendingLoads, and checkLoadComplete fills and builds the blocks once
 * that list is empty. Tapping the error view repeats the load.
 */
package com.ixvovo.mmrmstore;

import stream.ListStream;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.formitem.BottomButtonsBar;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.helper.StoreInfoGetter;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import form.FormAdapter;
import config.AppConfigManager;
import app.storebutton.ButtonIdHelper;
import app.storebutton.StoreButtonHandler;
import app.ui.util.WebContentLoader;
import app.store.cache.StoreInfoCache;

@Route(path = "/store/SimpleStyleStoreDetailActivity")
public class SimpleStyleStoreDetailActivity extends BaseActivity {

    private ContentView contentView;
    private FormView formView;

    private RelativeLayout infoLayout;
    private FrameLayout contentLayout;
    private TextView telView;
    private TextView addressView;
    private TextView emailView;
    private WebView webView;

    private ButtonHelper buttonHelper;

    /**
     * Package-private because StoreInfoCallback uses its class name as the pendingLoads key for
     * the store request.
     */
    StoreInfoGetter storeInfoGetter;
    /**
     * Set by StoreInfoCallback to the first returned store whose id equals storeId; while null,
     * checkLoadComplete skips binding and button clicks pass null.
     */
    StoreInformationBean storeInfo;
    /**
     * Stays 0 when the intent has no extras, and 0 is then the id requested.
     */
    int storeId;
    // Class names of the loaders that have not finished yet
    List pendingLoads = new ArrayList();

    /**
     * Brand details merged in by StoreInfoCallback from the brand provider; onBottomButtonClick
     * looks up the current store's brand id here.
     */
    Map brandInfoMap = new HashMap();

    @Override
    protected int getContentView() {
        return LayoutIds.activity_simple_style_store_detail;
    }

    protected void bindViews() {
        contentView = findViewById(ViewIds.content_view);
        formView = findViewById(ViewIds.form_view);
    }

    /**
     * initData runs first because it creates buttonHelper, used by setupBottomButtons, and
     * storeInfoGetter, used by loadStoreDetail; initViews inflates the blocks that bindStoreInfo
     * fills after the load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        initData();
        initViews();
        loadStoreDetail();
    }

    private void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            storeId = getIntent().getExtras().getInt("simple_style_store_detail_store_id");
        }
        buttonHelper = AppConfigManager.getInstance().getButtonHelper();

        storeInfoGetter = new StoreInfoGetter(mContext);
        storeInfoGetter.setStoreInfoGetterCallback(new StoreInfoCallback(this));
    }

    private void initViews() {
        setOnErrorViewClickListener(this::onErrorRetry);

        // Inflated against contentView for layout params but not attached; setupContentViews hands
        // both blocks to contentView once data has loaded.
        infoLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(LayoutIds.layout_store_info, contentView, false);
        telView = infoLayout.findViewById(ViewIds.tv_tel);
        addressView = infoLayout.findViewById(ViewIds.tv_address);
        emailView = infoLayout.findViewById(ViewIds.tv_email);

        telView.setTextColor(AppConfigManager.getInstance().getColor("common_detail_content_background_second_text"));
        addressView.setTextColor(AppConfigManager.getInstance().getColor("common_detail_content_background_second_text"));
        emailView.setTextColor(AppConfigManager.getInstance().getColor("common_detail_content_background_second_text"));

        contentLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(LayoutIds.layout_store_content, contentView, false);
        webView = contentLayout.findViewById(ViewIds.web_view);
        contentLayout.setBackgroundColor(AppConfigManager.getInstance().getColor("html_background"));

        setupBottomButtons();
    }

    /**
     * Retries the full load; an earlier storeInfo is replaced only if the new response contains a
     * matching store.
     */
    private void onErrorRetry(View view) {
        loadStoreDetail();
    }

    /**
     * Buttons whose id is not in ButtonIdHelper's list are left out of the bar.
     */
    private static boolean isButtonSupported(ButtonBean buttonBean) {
        return ButtonIdHelper.getButtonIdList().contains(buttonBean.getButton_id());
    }

    private void onBottomButtonClick(ButtonBean buttonBean) {
        // Before the store has loaded, or when its brand is missing from brandInfoMap, an empty
        // BrandInformationBean is passed; storeInfo itself may still be null.
        BrandInformationBean brandInfo = storeInfo == null ? null : (BrandInformationBean) brandInfoMap.get(storeInfo.getBrand_id());
        if (brandInfo == null) {
            brandInfo = new BrandInformationBean();
        }
        StoreButtonHandler.handleButtonClick(mContext, buttonBean, storeInfo, brandInfo, new LoadProgressCallback(this));
    }

    private void loadStoreDetail() {
        List<Integer> idList = new ArrayList<>();
        idList.add(storeId);
        // Cache flags are set to (false, true) for this request; StoreInfoCallback restores them
        // to (true, true) in onFinishLoad.
        StoreInfoCache.getInstance().setCacheFlags(false, true);
        // Requests a one-element id list with the "all" option; results and progress arrive
        // through the StoreInfoCallback set in initData.
        storeInfoGetter.getStoreInformation(idList, "all");
    }

    private void setupBottomButtons() {
        FormAdapter formAdapter = new FormAdapter();
        List<ButtonBean> buttonBeans = ListStream.of(buttonHelper.getStoreDetail().getMain_button())
                .filter(SimpleStyleStoreDetailActivity::isButtonSupported)
                .toList();
        formAdapter.addItem(new BottomButtonsBar.Builder(mContext)
                .setDataList(buttonBeans)
                .setBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_btn_background_tabbar_background")))
                .setItemTitleTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_btn_background_tabbar_text")))
                .setClickListener(this::onBottomButtonClick)
                .build());
        formView.setAdapter(formAdapter);
    }

    /**
     * Lists the info block before the content block and builds contentView; runs after every
     * completed load, so a retry rebuilds it.
     */
    private void setupContentViews() {
        List<ContentViewBean> viewBeanList = new ArrayList<>();
        viewBeanList.add(new ContentViewBean(infoLayout, 101));
        viewBeanList.add(new ContentViewBean(contentLayout, 102));
        contentView.setContentViewList(viewBeanList);
        contentView.build();
    }

    private void bindStoreInfo() {
        setNavTitleText(storeInfo.getTitle());

        // The info block is hidden only when all three fields are empty; if any one is present,
        // all three are set and empty ones show blank.
        if (TextUtils.isEmpty(storeInfo.getTel()) && TextUtils.isEmpty(storeInfo.getAddress()) && TextUtils.isEmpty(storeInfo.getEmail())) {
            infoLayout.setVisibility(View.GONE);
        } else {
            telView.setText(storeInfo.getTel());
            addressView.setText(storeInfo.getAddress());
            emailView.setText(storeInfo.getEmail());
        }

        // Non-empty content is rendered as HTML in the WebView; otherwise the content block is
        // hidden.
        if (!TextUtils.isEmpty(storeInfo.getContent())) {
            WebContentLoader.loadContent(mContext, webView, storeInfo.getContent());
        } else {
            contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing while pendingLoads holds any key; ArrayList.remove drops one occurrence, so
     * every start needs its own finish. Example: the store request finishes while the brand
     * provider's key is still listed, so nothing happens; the brand callback removes that key and
     * calls again, which binds and builds. The dialog is dismissed even when storeInfo is null
     * after a failed or unmatched request.
     */
    final void checkLoadComplete() {
        if (pendingLoads.isEmpty()) {

            if (storeInfo != null) {
                bindStoreInfo();
                setupContentViews();
            }

            dismissProgressDialog();
        }
    }
}
