/*
 * Builds the service home screen from the app's button configuration. onCreate binds the views,
 * styles the status bar and navigation, then splits the configured buttons into a bottom bar and a
 * list of main entries separated by spacers. Only buttons whose ids appear in the known bottom or
 * main id lists are shown. Clicks go to the button action helper with a listener that calls back
 * into this activity to open the FAQ and to show or hide progress dialogs. openFaq asks the CMS
 * for FAQ content and opens the first link of the first result.
 */
package com.ixvovo.mmrmservice;

import stream.ListStream;

import config.AppConfigManager;

import form.FormAdapter;

import servicebuttons.BottomButtonIds;
import servicebuttons.ButtonActionHelper;
import servicebuttons.MainButtonIds;

import app.ui.form.DividerField;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BottomButtonsBar;
import com.ixvovo.mmrmbase.formitem.DetailItem;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.ServiceHome;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmaformview.FormView;

import java.util.List;

/**
 * Registered under this ARouter path so the screen can be opened by its route string.
 */
@Route(path = "/service/ServiceHomeActivity")
public class ServiceHomeActivity extends BaseActivity {

    // //// Private Variables //////
    private BottomButtonsBar bottomButtonsBar;

    // //// Private Views //////
    private ImageView backgroundImageView;
    private FormView bottomButtonsFormView;
    private FormView mainButtonsFormView;

    /**
     * Matching is by button_id against the known id list, so configured buttons with any other id
     * are dropped.
     */
    private static boolean isBottomButton(ButtonBean buttonBean) {
        return BottomButtonIds.getButtonIdList().contains(buttonBean.getButton_id());
    }

    private static boolean isMainButton(ButtonBean buttonBean) {
        return MainButtonIds.getButtonIdList().contains(buttonBean.getButton_id());
    }

    private void onBottomButtonClick(ButtonBean buttonBean) {
        // A new listener is created on each click; it holds this activity so the FAQ and loading
        // callbacks reach it.
        ButtonActionHelper.handleBottomButton(mContext, buttonBean, new ServiceHomeBottomListener(this));
    }

    private void onMainButtonClick(ButtonBean buttonBean, View view) {
        ButtonActionHelper.handleMainButton(mContext, buttonBean, new ServiceHomeMainListener(this));
    }

    /**
     * Builds one entry with the button's title, its normal-state icon on the left, a right
     * indicator arrow and colors looked up by name in the config. Clicking the entry goes to
     * onMainButtonClick.
     */
    private DetailItem createMainDetailItem(ButtonBean buttonBean) {
        return new DetailItem(mContext)
                .setTitleText(buttonBean.getTitle(mContext))
                .setTitleTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_entry_second_text")))
                .setBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_entry_background")))
                .setLeftImage(buttonBean.getImage().getNormalResId(mContext))
                .setRightImage(AppConfigManager.getInstance().getImageResId("btn_listcore_indicatorright_std_n"))
                .setOnClickListener(view -> onMainButtonClick(buttonBean, view));
    }

    /**
     * Adds the entry followed by a spacer of serviceHomeItemSpacing height, so the last entry also
     * gets a trailing spacer. For example, three buttons give six adapter items.
     */
    private void addDetailItem(FormAdapter formAdapter, DetailItem detailItem) {
        formAdapter.addItem(detailItem);
        formAdapter.addItem(
                new DividerField(mContext)
                        .setSpacerHeight(getResources().getDimensionPixelOffset(DimenResourceIds.serviceHomeItemSpacing))
        );
    }

    private void onNavBackClick(View view) {
        onBackPressed();
    }

    // //// Overriding Methods //////
    @Override
    protected int getContentView() {
        return LayoutResourceIds.serviceHomeLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before setupAppearance and setupButtons run, because both use the
        // view fields, which are null until then.
        bindViews();
        setupAppearance();
        setupButtons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen name is set on every resume, not only on creation, so it is set again when
        // the user comes back from another screen.
        setGACurrentScreen(getString(StringResourceIds.serviceHomeScreenName));
    }

    // //// Protected Methods //////
    protected void bindViews() {
        backgroundImageView = findViewById(ViewIdResources.backgroundImageView);
        bottomButtonsFormView = findViewById(ViewIdResources.bottomButtonsFormView);
        mainButtonsFormView = findViewById(ViewIdResources.mainButtonsFormView);
    }

    protected void setupAppearance() {
        // The status bar color comes from a fixed resource id, while the other colors here are
        // looked up by name through the config manager.
        int statusBarColor = ContextCompat.getColor(mContext, ColorResourceIds.statusBarColor);
        getWindow().setStatusBarColor(statusBarColor);

        backgroundImageView.setImageResource(AppConfigManager.getInstance().getImageResId("img_service_bg_n_n"));
        setNavTransparent();
        addNavLeftButtonImage(AppConfigManager.getInstance().getImageResId("btn_nav_back_service_n"),this::onNavBackClick);
    }

    protected void setupButtons() {
        // Both lists are filtered against the known id lists and keep their configured order.
        ServiceHome buttonModel = AppConfigManager.getInstance().getButtonConfig().getServiceHome();
        List<ButtonBean> bottomButtonList = ListStream.of(buttonModel.getBottom_button())
                .filter(ServiceHomeActivity::isBottomButton)
                .toList();
        List<ButtonBean> mainButtonList = ListStream.of(buttonModel.getMain_button())
                .filter(ServiceHomeActivity::isMainButton)
                .toList();

        FormAdapter bottomButtonAdapter = new FormAdapter();
        // The built bar is kept in bottomButtonsBar and is also the adapter's only item.
        bottomButtonAdapter.addItem(bottomButtonsBar = new BottomButtonsBar.Builder(mContext)
                .setDataList(bottomButtonList)
                .setBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_btn_background_tabbar_background")))
                .setItemTitleTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_btn_background_tabbar_text")))
                .setClickListener(this::onBottomButtonClick)
                .build());
        bottomButtonsFormView.setAdapter(bottomButtonAdapter);

        FormAdapter mainButtonAdapter = new FormAdapter();
        // Each filtered main button becomes a detail item plus a spacer in the main adapter.
        ListStream.of(mainButtonList)
                .map(this::createMainDetailItem)
                .forEach(detailItem -> addDetailItem(mainButtonAdapter, detailItem));
        mainButtonsFormView.setAdapter(mainButtonAdapter);
    }

    /**
     * Nothing happens when there is no CMS search provider. Otherwise a progress dialog is shown,
     * and onRequestDone dismisses it.
     */
    protected void openFaq() {
        CMSSearchListItemBody.Params request = new CMSSearchListItemBody.Params();
        request.setType("faq");

        if (getCMSSearchProvider() != null) {
            showProgressDialog();
            getCMSSearchProvider().getCMSSearchListItemInformation(request, new RequestCallback() {

                @Override
                public void onRequestFailure(boolean isContinue, String apiCode, String msg) {
                    // Only the failure dialog is shown here; the progress dialog is dismissed in
                    // onRequestDone.
                    Utility.showRequestFailureDialog(mContext, isContinue, msg);
                }

                @Override
                public void onRequestDone(String apiCode) {
                    dismissProgressDialog();
                }

                @Override
                public void onRequestSuccess(Object obj) {
                    handleFaqResponse((CMSSearchListItemResponse) obj);
                }

                // Opens the first link of the first FAQ entry
                private void handleFaqResponse(CMSSearchListItemResponse response) {
                    // An empty response or an empty link list opens nothing, and entries or links
                    // after the first are ignored.
                    if (!response.isEmpty()) {
                        List<LinkBean> faqLinks = response.getData().get(0).getLink_block().getLinks();

                        if (!faqLinks.isEmpty()) {
                            // The link opens with the configured FAQ style, and its own load
                            // listener shows and hides the progress dialog around the load.
                            LinkBlockHelper.linkBlock(mContext, faqLinks.get(0), AppConfigManager.getInstance().getStyleConfig().getFAQStyle(), new LinkBlockHelper.LinkBlockLoadListener() {
                                @Override public void onStartLoad() {
                                    showProgressDialog();
                                }
                                @Override public void onFinishLoad() {
                                    dismissProgressDialog();
                                }
                            });
                        }
                    }
                }
            });
        }
    }
}
