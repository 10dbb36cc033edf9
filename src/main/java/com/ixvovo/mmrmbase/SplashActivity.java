/*
 * Startup screen that fetches CMS ad lists before routing to home. After the
 * notification-permission callback, it clears the API cache and issues a home_ad request, plus a
 * modal_ad request when the modal check date is not today. Each request's type sits in
 * pendingRequests until its done callback removes it. Once nothing is pending and no error is set,
 * checkLaunchReady opens the walkthrough if the configured version is newer than the stored one;
 * otherwise it opens home, passing the collected ads as JSON and any link read from the launching
 * intent. Failed types are kept in failedRequests and re-requested when the splash image is
 * tapped.
 */
package com.ixvovo.mmrmbase;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.CMSModalAdHelper;
import com.ixvovo.mmrmbase.helper.PermissionHelper;
import com.ixvovo.mmrmbase.helper.WalkthroughHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.prefs.WalkthroughPrefs;
import com.ixvovo.mmrmnetwork.network.cache.APICacheMap;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import config.AppConfigManager;
import timber.log.Timber;

public class SplashActivity extends BaseActivity {

    protected ImageView splashImage;
    protected TextView loadingText;

    /**
     * Ad types with a request in flight; the launch waits until this list is empty.
     */
    protected List pendingRequests = new ArrayList();
    private List homeAdList = new ArrayList();
    private List modalAdList = new ArrayList();
    /**
     * Ad types whose request failed, kept without duplicates and drained by retryInit.
     */
    private List failedRequests = new ArrayList();
    /**
     * Link from the launching intent's link extra or data URI; null if neither is present.
     */
    private String schemeUrl;
    /**
     * Set when reading the intent throws; it makes onPermissionGranted exit the process.
     */
    private boolean hasParseError;

    private void onRetryClick(View v) {
        retryInit();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Walkthrough result: cancel finishes the splash and OK continues to home; any other
        // result code leaves the screen as it is.
        if (requestCode == WalkthroughHelper.WALKTHROUGH_REQUEST_CODE) {
            switch (resultCode) {
                case RESULT_CANCELED:
                    finish();
                    break;
                case RESULT_OK:
                    openHome();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        parseIntentLink();
        setupViews();

        // Loading starts only from this callback, after the views and the intent link are ready.
        PermissionHelper.getInstance().checkNotification(this, () -> onPermissionGranted());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void onPermissionGranted() {
        // A shouldExit from AppConfigManager also ends the process before any request is made.
        if (hasParseError || AppConfigManager.getInstance().shouldExit()) {
            System.exit(0);
        } else {
            APICacheMap.clearAllCache();

            // Each type is added to pendingRequests as its request is issued.
            requestModalAdIfNeeded();

            requestCmsAd("home_ad");
        }
    }

    private RequestCallback createAdCallback(String adType) {
        return new RequestCallback() {

            public void handleResponse(CMSSearchListItemResponse data) {
                if (TextUtils.equals(adType, "home_ad")) {
                    homeAdList.addAll(data.getData());
                }

                // The modal check date is stored only on a successful modal_ad response, so a
                // failed or skipped request leaves it unchanged and requestModalAdIfNeeded asks
                // again on the next launch.
                if (TextUtils.equals(adType, "modal_ad")) {
                    CMSModalAdHelper.setModalAdCheckDate(mContext);
                    modalAdList.addAll(data.getData());
                }
            }

            @Override
            public void onRequestDone(String tag) {
                // Removes the type whether the request succeeded or failed, then reruns the launch
                // check.
                pendingRequests.remove(adType);
                checkLaunchReady();
            }

            @Override
            public void onRequestFailure(boolean cancel, String tag, String message) {
                // The error status blocks checkLaunchReady until retryInit clears it.
                if (!failedRequests.contains(adType)) {
                    failedRequests.add(adType);
                }
                setErrorStatus(true);
                Timber.d(message);
            }

            @Override
            public void onRequestSuccess(Object data) {
                handleResponse((CMSSearchListItemResponse) data);
            }
        };
    }

    private void openHome() {
        // Both lists go to the home route as JSON strings; an empty list serializes as [].
        String homeCms = new Gson().toJson(homeAdList);
        String homeModal = new Gson().toJson(modalAdList);

        ARouter.getInstance().build(getString(R.string.route_home))
                .withString("home_cms_list", homeCms)
                .withString("home_modal_ad", homeModal)
                .withString("home_scheme_url", schemeUrl)
                .navigation(mContext, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // The splash closes only when routing reaches the home screen.
                        finish();
                    }
                });
    }

    private void checkLaunchReady() {
        // Example: with modal_ad and home_ad pending, the first done callback leaves one entry and
        // returns here; the second empties the list, and the launch proceeds unless a failure has
        // set the error status.
        if (!pendingRequests.isEmpty() || isErrorStatus()) {
            return;
        }

        Integer walkthroughVersion = AppConfigManager.getInstance().getConfig().getWalkthroughVersion();

        // A null configured version skips the walkthrough; e.g. configured 3 against stored 2
        // opens it, while 3 against 3 goes home.
        if (walkthroughVersion != null &&
                walkthroughVersion > WalkthroughPrefs.getWalkthroughVersion(mContext)) {
            WalkthroughHelper.getInstance().openWalkthroughPage(this);
        } else {
            openHome();
        }
    }

    protected void requestModalAdIfNeeded() {
        Calendar currentCalendar = Calendar.getInstance();

        Calendar dateCalendar = CMSModalAdHelper.getModalAdCheckDateCalendar(mContext);

        // Example: a check date of yesterday, or none at all, triggers the request; a date stored
        // earlier today skips it, leaving only home_ad pending.
        if (dateCalendar == null || !Utility.isSameDay(currentCalendar, dateCalendar)) {
            requestCmsAd("modal_ad");
        }
    }

    protected void bindViews() {
        splashImage = findViewById(R.id.splash_image);
        loadingText = findViewById(R.id.splash_loading_text);
    }

    protected void parseIntentLink() {
        try {
            if (getIntent() != null) {
                // A link extra takes precedence over the intent's data URI when both are present.
                Bundle intentBundle = getIntent().getExtras();
                //Link passed as an extra
                if (intentBundle != null && intentBundle.containsKey("link")) {
                    schemeUrl = intentBundle.getString("link");
                }
                //Link passed as intent data
                else if (getIntent().getData() != null) {
                    schemeUrl = getIntent().getData().toString();
                }
            }
        } catch (Exception e) {
            Timber.d(e);
            hasParseError = true;
        }
    }

    protected void setupViews() {
        splashImage.setImageResource(
                AppConfigManager.getInstance().getDrawableRes("bg_splash_bg_n_n"));

        loadingText.setText(AppConfigManager.getInstance().getText("init_loading"));
        loadingText.setTextColor(AppConfigManager.getInstance().getColor("splash_text"));

        // Tapping the splash image is the retry action; it does nothing unless an error is set.
        splashImage.setOnClickListener(this::onRetryClick);

        // On API 35 and above, the loading text's bottom margin is set to the system-bar bottom
        // inset each time insets are applied, and its other margins are reset to zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(loadingText, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) loadingText.getLayoutParams();
                    int newMarginBottom = systemInsets.bottom;
                    layoutParams.setMargins(0, 0, 0, newMarginBottom);
                    loadingText.setLayoutParams(layoutParams);

                    return insets;
                }
            });
        }
    }

    protected void requestCmsAd(String adType) {
        // With no provider nothing is requested, and the type is never added to pendingRequests.
        if (getCMSSearchProvider() != null) {
            CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();

            params.setType(adType);

            // Added before the call so the done callback finds the entry to remove.
            pendingRequests.add(adType);

            getCMSSearchProvider().getCMSSearchListItemInformation(params, createAdCallback(adType));
        }
    }

    protected void retryInit() {
        if (isErrorStatus()) {
            setErrorStatus(false);
            // Iterates over a copy because failedRequests is cleared first and is refilled by any
            // retry that fails again.
            List retryTypes = new ArrayList(failedRequests);
            failedRequests.clear();
            for (Object adType : retryTypes) {
                // Drops a leftover entry so that re-adding keeps one entry per type.
                pendingRequests.remove(adType);
                requestCmsAd((String) adType);
            }
        }
    }

    @Override
    public void setErrorStatus(boolean errorStatus) {
        super.setErrorStatus(errorStatus);
        // Also swaps the loading text between the retry prompt and the loading prompt.
        if (errorStatus) {
            loadingText.setText(AppConfigManager.getInstance().getText("init_retry"));
        } else {
            loadingText.setText(AppConfigManager.getInstance().getText("init_loading"));
        }
    }
}
