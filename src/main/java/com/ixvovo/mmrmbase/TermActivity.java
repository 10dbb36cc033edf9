/*
 * Shows one term's content, passed in as JSON, and, unless the read type is 133, an agree button
 * that is enabled only once the whole content has been seen. A global-layout listener measures the
 * web view's full content height. If that height exceeds the container, the button stays disabled
 * until scrolling comes within 10 pixels of the bottom. Agreeing either finishes with RESULT_OK at
 * once (read type 121, or no term) or posts the term id to the read-term API. In the second case
 * it finishes on success, and first records the term as read locally when the read type is 122.
 */
package com.ixvovo.mmrmbase;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.widget.TermWebContentView;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmtermapi.model.ReadTermBody;
import com.ixvovo.mmrmtermapi.model.TermBean;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.ArrayList;

import config.AppConfigManager;
import app.drawables.DrawableFactory;
import ui.ViewHelper;
import term.api.TermApi;
import app.ui.util.TaskListener;

@Route(path = "/base/TermActivity")
public class TermActivity extends BaseActivity {

    protected FrameLayout contentContainer;
    protected TermWebContentView termWebView;
    protected TextView agreeButton;
    protected TextView headerText;
    private TermBean term;
    /**
     * Read type from the intent; 121, 122 and 133 are the values this class branches on.
     */
    private int readType;
    /**
     * False when the read type is 133 or when the intent has no extras.
     */
    private boolean shouldShowAgreeButton;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Mirrors the agree button's enabled state, so updateAgreeButton touches the view only on a
     * change.
     */
    private boolean agreeEnabled;
    private String screenName;
    private RequestCallback requestCallback = new RequestCallback() {

        public void handleResponse(EmptyResultResponse data) {
            // Only read type 122 stores the term as read for the member before finishing.
            if (readType == 122) {
                MemberHelper.setMemberAlreadyReadTerm(mContext, term);
            }
            finishWithResult();
        }

        @Override
        public void onRequestDone(String requestTag) {
            dismissProgressDialog();
        }

        // On failure the screen stays open behind the dialog with the button state unchanged, so
        // agree can be tapped again.
        @Override
        public void onRequestFailure(boolean isNetworkError, String requestTag, String errorMessage) {
            Utility.showRequestFailureDialog(mContext, isNetworkError, errorMessage);
        }

        @Override
        public void onRequestSuccess(Object data) {
            handleResponse((EmptyResultResponse) data);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_term;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        readIntentExtras();
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(screenName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in setupViews so it stops measuring once the activity is
        // destroyed.
        termWebView.getViewTreeObserver()
                .removeOnGlobalLayoutListener(layoutListener);
    }

    private void onContentScrolled(int contentHeight, WebView v, int scrollX,
            int scrollY, int oldScrollX, int oldScrollY) {
        // Pixels left below the visible area; e.g. content 2000, view height 800 and scrollY 1195
        // give 5, which counts as the bottom. Scrolling back up past the 10-pixel margin disables
        // the button again.
        int scrolledY = contentHeight - v.getHeight() - scrollY;
        boolean isScrollToBottom = scrolledY <= 10;
        updateAgreeButton(isScrollToBottom);
    }

    private void onCloseClick(View v) {
        finish();
    }

    private void onAgreeClick(View v) {
        submitAgreement();
    }

    private void setAgreeButtonEnabled(boolean b) {
        agreeButton.setEnabled(b);
    }

    protected void finishWithResult() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    protected void checkContentHeight(int contentHeight) {
        // Content that fits in the container enables agreeing at once; taller content disables it
        // and installs a scroll listener that rechecks on every scroll.
        if (contentContainer.getHeight() < contentHeight) {
            updateAgreeButton(false);
            termWebView.setScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                    onContentScrolled(contentHeight, v, scrollX, scrollY, oldScrollX, oldScrollY));
        } else {
            updateAgreeButton(true);
        }
    }

    protected void bindViews() {
        contentContainer = findViewById(R.id.term_content_container);
        termWebView = findViewById(R.id.term_web_view);
        agreeButton = findViewById(R.id.term_agree_button);
        headerText = findViewById(R.id.term_header_text);
    }

    protected void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // All fields keep their defaults if the intent has no extras; an empty term JSON
            // leaves term null.
            String termJson = getIntent().getExtras().getString("term_term");
            readType = getIntent().getExtras().getInt("term_read_type");
            screenName = getIntent().getExtras().getString("term_screen_name");

            if (!TextUtils.isEmpty(termJson)) {
                term = new Gson().fromJson(termJson, TermBean.class);
            }

            shouldShowAgreeButton = readType != 133;
        }
    }

    protected void setupViews() {
        addNavLeftButtonImage(
                AppConfigManager.getInstance().getDrawableRes("btn_nav_close_std_n"),
                this::onCloseClick);

        ViewHelper.applyButtonStyle(agreeButton);
        agreeButton.setText(AppConfigManager.getInstance().getText("term_b_agree"));
        agreeButton.setOnClickListener(this::onAgreeClick);
        // Seeded from the view, so the updateAgreeButton(false) below disables the button if the
        // layout left it enabled.
        agreeEnabled = agreeButton.isEnabled();

        contentContainer.setBackground(
                DrawableFactory.getInstance().createRoundedRectangleDrawable());

        headerText.setText(AppConfigManager.getInstance().getText("term_header"));
        headerText.setTextColor(AppConfigManager.getInstance().getColor("background_text_second"));

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // UNSPECIFIED lets the web view report its full content height rather than the
                // height it is laid out to.
                termWebView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int measuredHeight = termWebView.getMeasuredHeight();

                if (shouldShowAgreeButton) {
                    checkContentHeight(measuredHeight);
                }
            }
        };

        termWebView.getViewTreeObserver()
                .addOnGlobalLayoutListener(layoutListener);

        if (shouldShowAgreeButton) {
            updateAgreeButton(false);
            agreeButton.setVisibility(View.VISIBLE);
            headerText.setVisibility(View.VISIBLE);
        } else {
            agreeButton.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
        }

        if (term != null) {
            setNavTitleText(term.getTitle());

            // Empty content has nothing to scroll, so agreeing is enabled without waiting for
            // layout.
            if (!TextUtils.isEmpty(term.getContent())) {
                termWebView.setTermContent(term.getContent(), new TaskListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                        // Forces the layout listener to run again once the content is loaded, so
                        // the height check sees the new content; views attached to one window
                        // share this observer.
                        contentContainer.getViewTreeObserver().dispatchOnGlobalLayout();
                    }
                });
            } else {
                updateAgreeButton(true);
            }


        }
    }

    protected void requestReadTerm() {
        // A single-element list built with an instance initializer; term must be non-null here,
        // which submitAgreement checks.
        ArrayList<Integer> termIdList = new ArrayList<Integer>() {
            {
                add(term.getId());
            }
        };

        ReadTermBody.Params params = new ReadTermBody.Params(termIdList);
        ReadTermBody body = new ReadTermBody(params, MemberHelper
                .getMemberAccessToken(mContext));

        // The progress dialog is dismissed in onRequestDone.
        showProgressDialog();
        TermApi.getInstance().fetchReadTerm(body,
                new ApiSubscriber(mContext, requestCallback));
    }

    public void submitAgreement() {
        // Read type 121 skips the API call entirely.
        if (readType == 121) {
            finishWithResult();
        } else {
            if (term != null) {
                requestReadTerm();
            } else {
                finishWithResult();
            }
        }
    }

    protected void updateAgreeButton(boolean enabled) {
        // The state is recorded before the view update, so an identical call right after is
        // skipped even if the posted update has not run yet; runOnUiThread runs at once when
        // already on the UI thread.
        if (agreeEnabled != enabled) {
            agreeEnabled = enabled;
            runOnUiThread(() -> setAgreeButtonEnabled(enabled));
        }
    }
}
