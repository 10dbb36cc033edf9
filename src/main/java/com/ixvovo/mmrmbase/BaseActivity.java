/*
 * Base activity that screens extend: onCreate sets the subclass layout, then finds optional views
 * by id (navigation bar, root background, shadow images, empty and error masks) and styles them
 * from AppConfigManager values, leaving alone any view a layout lacks. Public methods then let
 * subclasses fill the navigation bar, switch page-state masks and show a shared progress dialog,
 * while mPageStatus remembers which of loading, empty or error was set last. From
 * VANILLA_ICE_CREAM on, the window is drawn edge-to-edge and the navigation bar and root view are
 * padded with system bar insets that StatusBarHelper also caches. The class also resolves
 * route-based providers lazily, turns a view model's LiveData into dialogs, masks, toasts and
 * login checks, resumes navigation after a login result, and opens debug dialogs on a four-finger
 * touch in debug builds.
 */
package com.ixvovo.mmrmbase;

import config.AppConfigManager;

import app.debug.ui.DebugMenuSheet;
import app.debug.ui.VersionInfoDialog;
import gesture.GestureHelper;
import gesture.GestureListener;
import image.EmptyImageHelper;
import ui.ViewHelper;
import app.ui.util.ScreenUtils;
import app.ui.util.WebContentLoader;
import app.viewmodel.BaseViewModel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsetsController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.DebugInfoDialogContentHelper;
import com.ixvovo.mmrmbase.helper.FontScaleHelper;
import com.ixvovo.mmrmbase.helper.KeyguardHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.helper.PointReflectHelper;
import com.ixvovo.mmrmbase.helper.ProgressDialogHelper;
import com.ixvovo.mmrmbase.helper.SchemeHelper;
import com.ixvovo.mmrmbase.helper.StatusBarHelper;
import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;
import com.ixvovo.mmrmbase.model.local.AlertMessage;
import com.ixvovo.mmrmbase.model.local.LoginCheckData;
import com.ixvovo.mmrmbase.model.local.LoginCheckWithMMRMLoginRetryData;
import com.ixvovo.mmrmbase.model.local.MMRMVMViewStatusEnum;
import com.ixvovo.mmrmbase.model.local.RequestErrorMessage;
import com.ixvovo.mmrmbase.model.local.SingleEvent;
import com.ixvovo.mmrmbase.model.local.ViewStateEnum;
import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseCMSSearchProvider;
import com.ixvovo.mmrmbase.provider.BaseCouponActivityInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseMyCouponInfoProvider;
import com.ixvovo.mmrmbase.provider.BasePointActivityInfoProvider;
import com.ixvovo.mmrmbase.provider.BasePointInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseStoreProvider;
import com.ixvovo.mmrmbase.provider.BaseVoucherInfoProvider;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.wmacommonkit.widget.WidgetHelper;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Subclasses must supply a layout id through getContentView or a ready view through
 * getContentViewWithViewBinding; every other hook has a default.
 */
public abstract class BaseActivity extends AppCompatActivity implements DefaultLiveDataObserver {
    private static final String TAG = "BaseActivity";

    /**
     * Debug menu built in initBottomSheet and opened from the version dialog's secondary action.
     */
    private DebugMenuSheet mWMADebugBottomSheetDialog;
    private VersionInfoDialog mWMADebugInfoDialog;
    /**
     * Caller-supplied handlers run when a visible mask is tapped, before the optional
     * auto-dismiss; null means only the dismiss happens.
     */
    private View.OnClickListener mEmptyViewClickListener;
    private View.OnClickListener mErrorViewClickListener;

    /**
     * When true, tapping the mask hides it through setErrorStatus(false) or setEmptyStatus(false);
     * onCreate sets both to true and only the two-argument listener setters change them.
     */
    private boolean mErrorViewAutoDismiss;
    private boolean mEmptyViewAutoDismiss;

    /**
     * All navigation views stay null when the layout has no navBarLayout, because the children are
     * looked up only inside it; every navigation setter then does nothing.
     */
    private ConstraintLayout mNavBarLayout;
    private ImageView mBackButton;
    private LinearLayout mNavLeftContainer;
    private LinearLayout mNavRightContainer;
    private ImageView mNavImageTitle;
    private TextView mNavTitle;

    // Fields for tracking all added Buttons
    private List<View> mNavLeftContainerChildren = new ArrayList<>();
    /**
     * Hold only views added through addNavLeftButton or addNavRightButton, in the order added; the
     * getters hand back these same lists.
     */
    private List<View> mNavRightContainerChildren = new ArrayList<>();
    /**
     * Taken from ProgressDialogHelper in onCreate and set to null in onDestroy, after which show
     * and dismiss do nothing.
     */
    private Dialog mProgressDialog;
    /**
     * 0 means no state, 1 loading, 2 empty, 3 error; only one value is held, so the last setter
     * wins, and hiding any mask sets it back to 0 whichever mask set it.
     */
    private int mPageStatus;

    /**
     * Null until onCreate assigns it after the init* calls; the inset lambdas read the field only
     * when they run, not when they are registered.
     */
    public Context mContext;
    /**
     * Last non-empty name passed to setGACurrentScreen.
     */
    private String mCurrentScreenName;

    /**
     * Each provider is resolved through ARouter on its getter's first call and cached; if the
     * lookup yields null, the next call tries again.
     */
    private BasePointInfoProvider mPointInfoProvider;
    private BasePointActivityInfoProvider mPointActivityInfoProvider;
    private BaseVoucherInfoProvider mVoucherInfoProvider;
    private BaseStoreProvider mStoreProvider;
    private BaseMyCouponInfoProvider mMyCouponInfoProvider;
    private BaseCouponActivityInfoProvider mCouponActivityInfoProvider;
    private BaseBrandInfoProvider mBrandInfoProvider;
    private BaseCMSSearchProvider mCMSSearchProvider;

    /**
     * Created at the end of onCreate and fed every touch from dispatchTouchEvent.
     */
    private GestureHelper mGesture;

    /**
     * Built on first use by getViewModelProvider.
     */
    private ViewModelProvider mViewModelProvider;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the binding hook returns a view it is called twice, and the second result is the
        // view that gets set; otherwise the layout id is inflated.
        if (getContentViewWithViewBinding() != null) {
            setContentView(getContentViewWithViewBinding());
        } else {
            setContentView(getContentView());
        }
        // ARouter fills the subclass's route-injected fields from the launching intent, so they
        // are ready before the init steps below.
        ARouter.getInstance().inject(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Must run before initStaturBarAndNavigationBar, which reads mNavBarLayout and its
        // background colour to choose status bar colour and padding.
        initBaseNavBar();
        initBackgroundRootViewBackground();
        initStaturBarAndNavigationBar();
        initShadowImageView();
        initAnotherStateView();
        mContext = this;
        // Needs mContext, so it follows the assignment above.
        mProgressDialog = ProgressDialogHelper.getInstance().getProgressDialog(mContext);
        WidgetHelper.init(this);
        // Defaults for mask auto-dismiss; a later two-argument listener setter can turn either
        // off.
        mErrorViewAutoDismiss = true;
        mEmptyViewAutoDismiss = true;

        // Runs before initSystemInfo because the version dialog's secondary action shows this
        // sheet, and the sheet's views are built from mContext, which is set by now.
        initBottomSheet();
        initSystemInfo();
        // Last step, so mGesture exists before dispatchTouchEvent dereferences it.
        initGesture();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still showing while the window goes away; the null afterwards turns
        // later show and dismiss calls into no-ops.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate; with a fixed font scale the base context is wrapped by
        // FontScaleHelper, and getResources below applies the same scaling to each lookup.
        boolean isFixedFontScale = AppConfigManager.getInstance().getAppSettings().isFixedFontScale();
        if (isFixedFontScale) {
            super.attachBaseContext(FontScaleHelper.changeActivityFontScale(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // AppConfigManager handles the new intent, and the progress dialog shows while its loading
        // runs; onNewIntent only reaches an instance that has already been created, so mContext is
        // set.
        AppConfigManager.getInstance().handleNewIntent(mContext, intent, new SchemeHelper.SchemeLoadListener() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Layout resource used only when getContentViewWithViewBinding returns null.
     */
    protected abstract int getContentView();

    /**
     * Returning a non-null view takes precedence over getContentView.
     */
    protected View getContentViewWithViewBinding() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 14 with RESULT_OK and data resumes navigation, and then only if
        // LoginChecker reports a login; the extras are tried in order route, link, scheme, and
        // only the first non-empty one is used, so with an empty route and a non-empty link the
        // link goes to LinkBlockHelper and the scheme is ignored.
        if (requestCode == 14 && resultCode == RESULT_OK && data != null) {
            String targetRoute = data.getStringExtra("target_route");
            // A missing flags extra reads as 0, and 0 means no flags are added to the postcard.
            int targetActivityFlags = data.getIntExtra("target_activity_flags", 0);
            String targetLink = data.getStringExtra("target_link");
            String targetScheme = data.getStringExtra("target_scheme");
            Bundle targetActivityBundle = data.getBundleExtra("target_activity_bundle");

            if (LoginChecker.isLogin(mContext)) {
                if (!TextUtils.isEmpty(targetRoute)) {
                    // Three routes, matched against string resources, open pages through
                    // reflection helpers instead of ARouter; the bundle and flags extras are not
                    // applied to them.
                    if (TextUtils.equals(targetRoute, getString(StringIds.routeWalletCardList))) {
                        TSWalletReflectHelper.getInstance().openWalletCardListPage(mContext);
                    } else if (TextUtils.equals(targetRoute, getString(StringIds.routeWalletManageCard))) {
                        TSWalletReflectHelper.getInstance().openWalletManageCardPage(mContext);
                    } else if (TextUtils.equals(targetRoute, getString(StringIds.routeMyPoint))) {
                        PointReflectHelper.getInstance().openMyPointPage(mContext);
                    } else {
                        // Any other route goes through ARouter, carrying the bundle and flags when
                        // present.
                        Postcard postcard = ARouter.getInstance().build(targetRoute);
                        if (targetActivityBundle != null) {
                            postcard.with(targetActivityBundle);
                        }
                        if (targetActivityFlags != 0) {
                            postcard.withFlags(targetActivityFlags);
                        }
                        postcard.navigation(mContext);
                    }
                } else if (!TextUtils.isEmpty(targetLink)) {
                    // The link extra holds LinkBean JSON; Gson throws on malformed JSON, and
                    // nothing here catches it.
                    LinkBean link = new Gson().fromJson(targetLink, LinkBean.class);
                    LinkBlockHelper.linkBlock(mContext, link, new LinkBlockHelper.LinkBlockLoadListener() {
                        @Override
                        public void onStartLoad() {
                            showProgressDialog();
                        }

                        @Override
                        public void onFinishLoad() {
                            dismissProgressDialog();
                        }
                    }, true);
                } else if (!TextUtils.isEmpty(targetScheme)) {
                    SchemeHelper.openScheme(mContext, targetScheme, new SchemeHelper.SchemeLoadListener() {
                        @Override
                        public void onStartLoad() {
                            showProgressDialog();
                        }

                        @Override
                        public void onFinishLoad() {
                            dismissProgressDialog();
                        }
                    });
                }
            }
        }

        // Separate from the block above, so it runs for any result code; the credential-confirm
        // result is passed to KeyguardHelper unchanged.
        if (requestCode == KeyguardHelper.CONFIRM_DEVICE_CREDENTIALS_REQUEST_CODE) {
            KeyguardHelper.getInstance().result(requestCode, resultCode, data);
        }
    }

    /**
     * Colours both masks with the theme background. The empty text gets its configured string
     * here, while the error text is only styled, because setErrorStatus picks its message each
     * time it is shown.
     */
    protected void initAnotherStateView() {
        View maskEmptyView = findViewById(ViewIds.maskEmptyView);
        View maskErrorView = findViewById(ViewIds.maskErrorView);

        if (maskEmptyView != null) {
            maskEmptyView.setBackgroundColor(AppConfigManager.getInstance().getThemeColors().getBackgroundColor());
            TextView emptyViewText = maskEmptyView.findViewById(ViewIds.maskEmptyText);
            if (emptyViewText != null) {
                emptyViewText.setText(AppConfigManager.getInstance().getStringResource("g_e_no_data_retry"));
                ViewHelper.applyDefaultStyle(emptyViewText);
            }
        }

        if (maskErrorView != null) {
            maskErrorView.setBackgroundColor(AppConfigManager.getInstance().getThemeColors().getBackgroundColor());
            TextView errorViewText = maskErrorView.findViewById(ViewIds.maskErrorText);
            ImageView errorViewImage = maskErrorView.findViewById(ViewIds.maskErrorImage);
            if (errorViewText != null) {
                ViewHelper.applyDefaultStyle(errorViewText);
            }

            if (errorViewImage != null) {
                errorViewImage.setImageResource(EmptyImageHelper.getInstance().getEmptyImageResId());
            }
        }
    }

    /**
     * Root background uses the configured main colour; layouts without this id keep their own.
     */
    protected void initBackgroundRootViewBackground() {
        View rootView = findViewById(ViewIds.backgroundRootView);
        if (rootView != null) {
            rootView.setBackgroundColor(AppConfigManager.getInstance().getColorValue("background_main"));
        }
    }

    /**
     * Colours the bar and title and wires the back button to onBackPressed. The checks below still
     * work when the bar is missing, because the fields then stay null.
     */
    protected void initBaseNavBar() {
        mNavBarLayout = findViewById(ViewIds.navBarLayout);
        if (mNavBarLayout != null) {
            mNavBarLayout.setBackgroundColor(AppConfigManager.getInstance().getColorValue("common_navigation_bar_background"));
            mBackButton = mNavBarLayout.findViewById(ViewIds.navBackButton);

            mNavLeftContainer = mNavBarLayout.findViewById(ViewIds.navLeftContainer);
            mNavImageTitle = mNavBarLayout.findViewById(ViewIds.navImageTitle);
            mNavTitle = mNavBarLayout.findViewById(ViewIds.navTitle);
            mNavRightContainer = mNavBarLayout.findViewById(ViewIds.navRightContainer);
        }

        if (mBackButton != null) {
            mBackButton.setImageResource(AppConfigManager.getInstance().getDrawableResource("btn_nav_back_std_n"));
            mBackButton.setOnClickListener(view -> onBackPressed());
        }

        if (mNavTitle != null) {
            mNavTitle.setTextColor(AppConfigManager.getInstance().getColorValue("common_navigation_bar_title_text"));
        }
    }

    /**
     * Each shadow image is optional and gets its configured drawable.
     */
    protected void initShadowImageView() {
        ImageView upShadowImage = findViewById(ViewIds.shadowUpImage);
        ImageView downShadowImage = findViewById(ViewIds.shadowDownImage);

        if (upShadowImage != null) {
            upShadowImage.setImageResource(AppConfigManager.getInstance().getDrawableResource("img_common_shadow_up_n"));
        }

        if (downShadowImage != null) {
            downShadowImage.setImageResource(AppConfigManager.getInstance().getDrawableResource("img_common_shadow_down_n"));
        }
    }

    /**
     * Only from VANILLA_ICE_CREAM on: the window draws behind the system bars, the navigation bar
     * takes the top inset, and the root view takes the bottom inset plus the top one when there is
     * no navigation bar; so with a bar the top padding goes on the bar only, without one on the
     * root view.
     */
    protected void initStaturBarAndNavigationBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            setStatusBar(mNavBarLayout);
            setNavigationBar(mNavBarLayout == null);
        }
    }

    /**
     * Pads the view's top by the system bar inset when insets arrive and caches that inset for
     * resetStatusBar. It copies a plain-colour background to the status bar and picks icon colour
     * from its brightness; a null view or non-colour background leaves dark icons.
     */
    protected void setStatusBar(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Window window = getWindow();
            boolean isLightBackground = true; // Default for no view
            if (view != null) {
                ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
                    Insets statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    // Sets all four sides, so the view's left, right and bottom padding become 0.
                    v.setPadding(0, statusBarInsets.top, 0, 0);
                    StatusBarHelper.setInsetsTop(mContext, statusBarInsets.top);
                    return insets;
                });

                // The background is read now, so it must be coloured before this call, which
                // initBaseNavBar does for the navigation bar.
                Drawable background = view.getBackground();
                if (background instanceof ColorDrawable) {
                    int color = ((ColorDrawable) background).getColor();
                    isLightBackground = isColorLight(color);
                    window.setStatusBarColor(color);
                }
            }
            setStatusBarTextColor(isLightBackground);
        }
    }

    /**
     * Like setStatusBar, but when a top inset is already cached it pads the view at once instead
     * of waiting for the next inset dispatch; a cached 0 means nothing was stored yet, so it falls
     * back to the listener.
     */
    protected void resetStatusBar(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Window window = getWindow();
            boolean isLightBackground = true; // Default for no view
            if (view != null) {
                int statusBarInsetTop = StatusBarHelper.getInsetsTop(mContext);
                if (statusBarInsetTop > 0) {
                    view.setPadding(0, statusBarInsetTop, 0, 0);
                } else {
                    ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
                        Insets statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                        v.setPadding(0, statusBarInsets.top, 0, 0);
                        StatusBarHelper.setInsetsTop(mContext, statusBarInsets.top);
                        return insets;
                    });
                }

                Drawable background = view.getBackground();
                if (background instanceof ColorDrawable) {
                    int color = ((ColorDrawable) background).getColor();
                    isLightBackground = isColorLight(color);
                    window.setStatusBarColor(color);
                }
            }
            setStatusBarTextColor(isLightBackground);
        }
    }

    /**
     * Replaces the view's inset listener with one that clears all padding but still caches the top
     * inset, so a later resetStatusBar can apply it at once.
     */
    protected void removeInsetPadding(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if (view != null) {
                ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
                    Insets statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    v.setPadding(0, 0, 0, 0);
                    StatusBarHelper.setInsetsTop(mContext, statusBarInsets.top);
                    return insets;
                });
            }
        }
    }

    /**
     * Pads the root view's bottom by the system bar inset and caches it; setTop adds the top inset
     * too. For example, insets of top 80 and bottom 40 with setTop false give padding (0, 0, 0,
     * 40).
     */
    protected void setNavigationBar(boolean setTop) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            View view = findViewById(ViewIds.backgroundRootView);
            if (view != null) {
                WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
                ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                        Insets navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                        int topOffset = setTop ? navigationBarInsets.top : 0;
                        v.setPadding(0, topOffset, 0, navigationBarInsets.bottom);
                        StatusBarHelper.setInsetsBottom(mContext, navigationBarInsets.bottom);
                        return insets;
                    }
                });
            }
        }
    }

    /**
     * Only the light-status-bar bit changes: from R on the mask argument limits
     * setSystemBarsAppearance to that bit, and below R the old visibility flags are read, that one
     * bit set or cleared, and the rest kept.
     */
    protected void setStatusBarTextColor(boolean isBackgroundLight) {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController insetsController = window.getInsetsController();
            if (insetsController != null) {
                if (isBackgroundLight) {
                    // Background is light, so content should be dark.
                    insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                } else {
                    // Background is dark, so content should be light.
                    insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                }
            }
        } else {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (isBackgroundLight) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    /**
     * Weighs red, green and blue by 0.299, 0.587 and 0.114 and calls the colour light when
     * darkness is under 0.5, meaning weighted brightness above 127.5; grey 128 gives darkness of
     * about 0.498 (light), grey 127 about 0.502 (dark). Alpha is ignored.
     */
    protected static boolean isColorLight(int color) {
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness < 0.5;
    }

    /**
     * Opt-in reverse of the edge-to-edge setup: content fits inside the system bars again and
     * status bar icons are dark; onCreate never calls it.
     */
    protected void initScreenSettings() {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);
    }

    /**
     * Changes only the message, keeping the mask's current image.
     */
    public void setEmptyViewContent(String message) {
        View emptyView = findViewById(ViewIds.maskEmptyView);
        if (emptyView != null) {
            TextView emptyViewText = emptyView.findViewById(ViewIds.maskEmptyText);
            if (emptyViewText != null) {
                emptyViewText.setText(message);
            }
        }
    }

    /**
     * Sets both message and image; either child may be absent and is then skipped.
     */
    public void setEmptyViewContent(int imageResource, String message) {
        View emptyView = findViewById(ViewIds.maskEmptyView);
        if (emptyView != null) {
            TextView emptyViewText = emptyView.findViewById(ViewIds.maskEmptyText);
            ImageView emptyViewImage = emptyView.findViewById(ViewIds.maskEmptyImage);
            if (emptyViewText != null) {
                emptyViewText.setText(message);
            }
            if (emptyViewImage != null) {
                emptyViewImage.setImageResource(imageResource);
            }
        }
    }

    /**
     * Each call that shows the mask installs a new click listener, replacing the old one; hiding
     * it leaves the listener in place, but a GONE view gets no clicks.
     */
    public void setEmptyStatus(boolean isEmptyStatus) {
        View maskEmptyView = findViewById(ViewIds.maskEmptyView);
        if (isEmptyStatus) {
            mPageStatus = 2;
            if (maskEmptyView != null) {
                maskEmptyView.setVisibility(View.VISIBLE);
                // The listener fields are read on each tap, so a handler set after the mask is
                // shown still runs.
                maskEmptyView.setOnClickListener(view -> {
                    if (mEmptyViewClickListener != null) {
                        mEmptyViewClickListener.onClick(view);
                    }

                    if (mEmptyViewAutoDismiss) {
                        setEmptyStatus(false);
                    }
                });
            }
        } else {
            mPageStatus = 0;
            if (maskEmptyView != null) {
                maskEmptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True only while empty was the last state set; showProgressDialog or any mask being hidden
     * makes it false.
     */
    public boolean isEmptyStatus() {
        return mPageStatus == 2;
    }

    /**
     * The message is picked each time the mask is shown: the connect-retry string when no network
     * is available, otherwise the network-retry string.
     */
    public void setErrorStatus(boolean isErrorStatus) {
        View errorEmptyView = findViewById(ViewIds.maskErrorView);
        if (isErrorStatus) {
            mPageStatus = 3;
            if (errorEmptyView != null) {
                errorEmptyView.setVisibility(View.VISIBLE);
                TextView errorViewText = errorEmptyView.findViewById(ViewIds.maskErrorText);
                // check if it's a network connection error for text display
                if (!WebContentLoader.isNetworkAvailable(mContext)) {
                    errorViewText.setText(AppConfigManager.getInstance().getStringResource("g_e_connect_retry"));
                } else {
                    errorViewText.setText(AppConfigManager.getInstance().getStringResource("g_e_network_retry"));
                }
                // Same tap rule as the empty mask: caller handler first, then hiding when
                // auto-dismiss is on.
                errorEmptyView.setOnClickListener(view -> {
                    if (mErrorViewClickListener != null) {
                        mErrorViewClickListener.onClick(view);
                    }

                    if (mErrorViewAutoDismiss) {
                        setErrorStatus(false);
                    }
                });
            }
        } else {
            mPageStatus = 0;
            if (errorEmptyView != null) {
                errorEmptyView.setVisibility(View.GONE);
            }
        }
    }

    public boolean isErrorStatus() {
        return mPageStatus == 3;
    }

    /**
     * Leaves the auto-dismiss flag as it was, which is true unless changed by the two-argument
     * form.
     */
    public void setOnEmptyViewClickListener(View.OnClickListener emptyViewClickListener) {
        mEmptyViewClickListener = emptyViewClickListener;
    }

    /**
     * Leaves the auto-dismiss flag as it was, which is true unless changed by the two-argument
     * form.
     */
    public void setOnErrorViewClickListener(View.OnClickListener errorViewClickListener) {
        mErrorViewClickListener = errorViewClickListener;
    }

    public void setOnEmptyViewClickListener(View.OnClickListener emptyViewClickListener, boolean emptyViewAutoDismiss) {
        mEmptyViewClickListener = emptyViewClickListener;
        mEmptyViewAutoDismiss = emptyViewAutoDismiss;
    }

    public void setOnErrorViewClickListener(View.OnClickListener errorViewClickListener, boolean errorViewAutoDismiss) {
        mErrorViewClickListener = errorViewClickListener;
        mErrorViewAutoDismiss = errorViewAutoDismiss;
    }

    /**
     * Unlike the String overload, this does not clamp the title's width.
     */
    public void setNavTitleText(int resourceId) {
        if (mNavTitle != null) {
            mNavTitle.setText(resourceId);
        }
    }

    /**
     * After the next layout pass, a title wider than the screen minus the left and right widths is
     * constrained between them and fixed to that width; for example screen 1080, back button 144
     * and right container 288 give a limit of 648, so an 800-pixel title is set to 648. Any
     * exception, such as a missing view, is only logged.
     */
    public void setNavTitleText(String title) {
        if (mNavTitle != null) {
            mNavTitle.setText(title);

            mNavTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed on the first callback, so the check runs once per call and does not
                    // repeat on later layouts.
                    mNavTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    try {
                        // The back button is the left edge unless it is GONE, which happens once
                        // custom left buttons are added.
                        View leftView = mBackButton.getVisibility() == View.GONE ? mNavLeftContainer : mBackButton;
                        int titleWidthLimit = ScreenUtils.getScreenWidth((Activity) mContext) - leftView.getWidth() - mNavRightContainer.getWidth();

                        if (mNavTitle.getWidth() > titleWidthLimit) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(mNavBarLayout);
                            constraintSet.connect(mNavTitle.getId(), ConstraintSet.START, leftView.getId(), ConstraintSet.END);
                            constraintSet.connect(mNavTitle.getId(), ConstraintSet.END, mNavRightContainer.getId(), ConstraintSet.START);
                            constraintSet.applyTo(mNavBarLayout);

                            mNavTitle.getLayoutParams().width = titleWidthLimit;
                        }
                    } catch (Exception e) {
                        Timber.d(e);
                    }
                }
            });
        }
    }

    /**
     * Adding a custom left button always hides the back button, so the two never show together.
     */
    public void addNavLeftButton(View leftContainerButton) {
        if (mNavLeftContainer != null && leftContainerButton != null) {
            mNavLeftContainerChildren.add(leftContainerButton);
            mNavLeftContainer.addView(leftContainerButton);
            setNavBackVisibility(false);
        }
    }

    /**
     * A 0 resource id or a missing container adds nothing; padding comes from a dimension
     * resource, and a null listener is accepted.
     */
    public void addNavLeftButtonImage(int imageResourceId, View.OnClickListener clickListener) {
        if (mNavLeftContainer != null && imageResourceId != 0) {
            ImageView button = new ImageView(this);
            button.setImageResource(imageResourceId);
            int padding = getResources().getDimensionPixelSize(MmrmBaseDrawableIds.navButtonPadding);
            button.setPadding(padding, padding, padding, padding);
            button.setOnClickListener(clickListener);
            addNavLeftButton(button);
        }
    }

    /**
     * Image button built like the left one but placed on the right; the back button is not
     * affected.
     */
    public void addNavRightButton(int imageResourceId, View.OnClickListener clickListener) {
        if (mNavRightContainer != null && imageResourceId != 0) {
            ImageView button = new ImageView(this);
            button.setImageResource(imageResourceId);
            int padding = getResources().getDimensionPixelSize(MmrmBaseDrawableIds.navButtonPadding);
            button.setPadding(padding, padding, padding, padding);
            button.setOnClickListener(clickListener);
            addNavRightButton(button);
        }
    }

    /**
     * The text colour comes from the configured resource; the size is given in PX because
     * getDimension already returns pixels, so it is not scaled a second time.
     */
    public void addNavRightButton(String text, View.OnClickListener clickListener) {
        if (mNavRightContainer != null && !TextUtils.isEmpty(text)) {
            int padding = getResources().getDimensionPixelSize(MmrmBaseDrawableIds.navButtonPadding);
            TextView button = new TextView(this);
            button.setTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResource("common_navigation_bar_btn_text")));
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(MmrmBaseDrawableIds.navigationBarTextSize));
            button.setText(text);
            button.setPadding(padding, padding, padding, padding);
            button.setOnClickListener(clickListener);
            addNavRightButton(button);
        }
    }

    /**
     * Same as the overload above, but the colour is a colour value, not a resource id.
     */
    public void addNavRightButton(String text, int textColor, View.OnClickListener clickListener) {
        if (mNavRightContainer != null && !TextUtils.isEmpty(text)) {
            int padding = getResources().getDimensionPixelSize(MmrmBaseDrawableIds.navButtonPadding);
            TextView button = new TextView(this);
            button.setTextColor(textColor);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(MmrmBaseDrawableIds.navigationBarTextSize));
            button.setText(text);
            button.setPadding(padding, padding, padding, padding);
            button.setOnClickListener(clickListener);
            addNavRightButton(button);
        }
    }

    /**
     * Null views or a missing container are ignored, so the tracking list and the container hold
     * the same views.
     */
    public void addNavRightButton(View rightContainerButton) {
        if (mNavRightContainer != null && rightContainerButton != null) {
            mNavRightContainerChildren.add(rightContainerButton);
            mNavRightContainer.addView(rightContainerButton);
        }
    }

    /**
     * The empty click listener makes the mask clickable, so it takes the taps and views beneath it
     * get none while loading shows.
     */
    public void setLoadingStatus(boolean isLoadingStatus) {
        View maskLoadingView = findViewById(ViewIds.maskLoadingView);
        if (isLoadingStatus) {
            mPageStatus = 1;
            if (maskLoadingView != null) {
                maskLoadingView.setVisibility(View.VISIBLE);
                // touch event
                maskLoadingView.setOnClickListener(view -> {
                    // for user clicking
                });
            }
        } else {
            mPageStatus = 0;
            if (maskLoadingView != null) {
                maskLoadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a non-cancelable dialog from the common progress layout with the given message; the
     * shared mProgressDialog is not changed.
     */
    private Dialog newCommonProgressDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(LayoutIds.dialogCommonProgress, null, false);
        ((TextView) dialogView.findViewById(ViewIds.progressDialogMessage)).setText(message);
        builder.setView(dialogView);
        builder.setCancelable(false);
        return builder.create();
    }

    /**
     * Returns the live list, so changes the caller makes are seen here, though they do not add or
     * remove views in the container.
     */
    public List<View> getNavLeftButtonList() {
        return mNavLeftContainerChildren;
    }

    public List<View> getNavRightButtonList() {
        return mNavRightContainerChildren;
    }

    public void setNavLeftButtonContainerVisibility(boolean isVisible) {
        if (mNavLeftContainer != null) {
            if (isVisible) {
                mNavLeftContainer.setVisibility(View.VISIBLE);
            } else {
                mNavLeftContainer.setVisibility(View.GONE);
            }
        }
    }

    public void setNavRightButtonContainerVisibility(boolean isVisible) {
        if (mNavRightContainer != null) {
            if (isVisible) {
                mNavRightContainer.setVisibility(View.VISIBLE);
            } else {
                mNavRightContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Visibility is written only when it differs, and the view is then either VISIBLE or GONE,
     * never INVISIBLE.
     */
    public void setNavBackVisibility(boolean isVisible) {
        if (mBackButton != null) {
            if (isVisible && mBackButton.getVisibility() != View.VISIBLE) {
                mBackButton.setVisibility(View.VISIBLE);
            } else if (!isVisible && mBackButton.getVisibility() != View.GONE) {
                mBackButton.setVisibility(View.GONE);
            }
        }
    }

    public void setNavTitleTextColor(int color) {
        if (mNavTitle != null) {
            mNavTitle.setTextColor(color);
        }
    }

    /**
     * Loaded through ContextCompat from this activity; it needs a valid drawable id.
     */
    public void setNavTitleImage(int resourceId) {
        if (mNavImageTitle != null) {
            mNavImageTitle.setImageDrawable(ContextCompat.getDrawable(this, resourceId));
        }
    }

    public void setNavBarBackgroundColor(int color) {
        if (mNavBarLayout != null) {
            mNavBarLayout.setBackgroundColor(color);
        }
    }

    /**
     * WebContentLoader sets the translucent background first, then the bar's colour is set to the
     * transparent colour resource.
     */
    public void setNavTransparent() {
        if (mNavBarLayout != null) {
            WebContentLoader.setTranslucentBackground(this, mNavBarLayout);
            mNavBarLayout.setBackgroundColor(ContextCompat.getColor(this, MmrmBaseResourceIds.transparentBackground));
        }
    }

    /**
     * An empty name is ignored and the previous name kept; otherwise the name is stored and sent
     * as a Firebase screen_view event with the screen-name parameter.
     */
    public void setGACurrentScreen(String currentScreenName) {
        if (!TextUtils.isEmpty(currentScreenName)) {
            mCurrentScreenName = currentScreenName;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, currentScreenName);
            logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        }
    }

    /**
     * Returns an empty string, never null, when no name was set.
     */
    public String getGACurrentScreenName() {
        if (!TextUtils.isEmpty(mCurrentScreenName)) {
            return mCurrentScreenName;
        }
        return "";
    }

    /**
     * Updates navBar layout, background and status icon
     *
     * @param statusBarLayout view whose background is made transparent behind the status bar
     * @param navBarLayout    view that is hidden by setting its alpha to 0
     */
    public void setTransparentNavigationAndStatusTextColor(View statusBarLayout,
                                                           View navBarLayout) {

        // The status bar area gets the configured navigation bar colour passed through
        // Utility.adjustAlpha with 0, the navigation bar turns transparent with its inset padding
        // removed, and navBarLayout is hidden with alpha 0, so it keeps its space and still takes
        // touches.
        int offsetColor;
        int color = ContextCompat.getColor(mContext,
                AppConfigManager.getInstance().getColorResource("common_navigation_bar_background"));
        offsetColor = Utility.adjustAlpha(color, 0f);

        statusBarLayout.setBackgroundColor(offsetColor);
        setNavBarBackgroundColor(ContextCompat.getColor(mContext, MmrmBaseResourceIds.transparentBackground));
        // Preventing inset padding from spacing out nav bar from top
        removeInsetPadding(this.getNavBarLayout());

        navBarLayout.setAlpha(0f);

        // With the parallax padding feature on, statusBarPaddingView gets the status bar height
        // and getStatusBarPaddingColor; with it off, resetStatusBar pads statusBarLayout from the
        // cached inset and takes the status bar colour from the colour just set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Only apply custom status bar handling if feature is enabled
            if (AppConfigManager.getInstance().getThemeFeatures().isParallaxImageDetailStatusBarPaddingEnabled()) {
                // The result is used unchecked, so any layout that uses this method with the
                // feature on must contain statusBarPaddingView.
                View statusBarPaddingView = findViewById(ViewIds.statusBarPaddingView);
                int statusBarPaddingColor = getStatusBarPaddingColor();
                statusBarPaddingView.setBackgroundColor(statusBarPaddingColor);
                statusBarPaddingView.getLayoutParams().height = Utility.getStatusBarHeight(
                        mContext
                );
            } else {
                this.resetStatusBar(statusBarLayout);
            }
        } else {
            // Before VANILLA_ICE_CREAM the status area is made translucent through
            // WebContentLoader, and with the feature on the padding view is fixed black, the
            // light-status-bar bit is cleared for light icons, and statusBarLayout stops fitting
            // system windows.
            WebContentLoader.setTranslucentBackground((Activity) mContext, statusBarLayout);
            WebContentLoader.setWindowFlags(mContext);
            // Only apply custom status bar handling if feature is enabled
            if (AppConfigManager.getInstance().getThemeFeatures().isParallaxImageDetailStatusBarPaddingEnabled()) {
                View statusBarPaddingView = findViewById(ViewIds.statusBarPaddingView);
                int statusBarPaddingColor = AppConfigManager.getInstance().getColorValue("fixed_black");
                statusBarPaddingView.setBackgroundColor(statusBarPaddingColor);
                Window window = getWindow();
                View decor = window.getDecorView();
                int flags = decor.getSystemUiVisibility();
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decor.setSystemUiVisibility(flags);
                statusBarLayout.setFitsSystemWindows(false);
                statusBarPaddingView.getLayoutParams().height = Utility.getStatusBarHeight(
                        mContext
                );
            }
        }
    }

    /**
     * Hook used only by the VANILLA_ICE_CREAM branch of
     * setTransparentNavigationAndStatusTextColor; subclasses may return a different colour.
     */
    protected int getStatusBarPaddingColor() {
        // Return your nav bar color
        return AppConfigManager.getInstance().getColorValue("common_navigation_bar_background");
    }

    public ConstraintLayout getNavBarLayout() {
        return mNavBarLayout;
    }

    public ImageView getNavBackButton() {
        return mBackButton;
    }

    public LinearLayout getNavLeftContainer() {
        return mNavLeftContainer;
    }

    public LinearLayout getNavRightContainer() {
        return mNavRightContainer;
    }

    /**
     * Does nothing once the activity is destroyed or the dialog is not showing. The status goes
     * back to 0 only if it is 1, so an empty or error state set meanwhile is kept.
     */
    public void dismissProgressDialog() {
        if (!WebContentLoader.isActivityDestroyed(mContext)) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                if (mPageStatus == 1) {
                    mPageStatus = 0;
                }
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * Sets the status to 1 only when it actually shows the dialog; a second call while it is
     * showing changes nothing.
     */
    public void showProgressDialog() {
        if (!WebContentLoader.isActivityDestroyed(mContext)) {
            if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                mPageStatus = 1;
                mProgressDialog.show();
            }
        }
    }

    /**
     * navigation() with no context returns the provider for the route named in the string
     * resource; the cast assumes that route maps to this provider type.
     */
    public BasePointInfoProvider getPointInfoProvider() {
        if (mPointInfoProvider == null) {
            mPointInfoProvider = (BasePointInfoProvider) ARouter.getInstance()
                    .build(getString(StringIds.routePointInfoProvider))
                    .navigation();
        }

        return mPointInfoProvider;
    }

    public BasePointActivityInfoProvider getPointActivityInfoProvider() {
        if (mPointActivityInfoProvider == null) {
            mPointActivityInfoProvider = (BasePointActivityInfoProvider) ARouter.getInstance()
                    .build(getString(StringIds.routePointActivityInfoProvider))
                    .navigation();
        }

        return mPointActivityInfoProvider;
    }

    /**
     * An empty route string skips the lookup, so this getter can return null and callers must
     * allow for it.
     */
    public BaseVoucherInfoProvider getVoucherInfoProvider() {
        if (mVoucherInfoProvider == null) {
            if (!TextUtils.isEmpty(getString(StringIds.routeVoucherInfoProvider))) {
                mVoucherInfoProvider = (BaseVoucherInfoProvider) ARouter.getInstance()
                        .build(getString(StringIds.routeVoucherInfoProvider))
                        .navigation();
            }
        }

        return mVoucherInfoProvider;
    }

    public BaseStoreProvider getStoreProvider() {
        if (mStoreProvider == null) {
            mStoreProvider = (BaseStoreProvider) ARouter.getInstance()
                    .build(getString(StringIds.routeStoreProvider))
                    .navigation();
        }
        return mStoreProvider;
    }

    public BaseMyCouponInfoProvider getMyCouponInfoProvider() {
        if (mMyCouponInfoProvider == null) {
            mMyCouponInfoProvider = (BaseMyCouponInfoProvider) ARouter.getInstance()
                    .build(getString(StringIds.routeMyCouponInfoProvider))
                    .navigation();
        }
        return mMyCouponInfoProvider;
    }

    public BaseCouponActivityInfoProvider getCouponActivityInfoProvider() {
        if (mCouponActivityInfoProvider == null) {
            mCouponActivityInfoProvider = (BaseCouponActivityInfoProvider) ARouter.getInstance()
                    .build(getString(StringIds.routeCouponActivityInfoProvider))
                    .navigation();
        }
        return mCouponActivityInfoProvider;
    }

    public BaseBrandInfoProvider getBrandInfoProvider() {
        if (mBrandInfoProvider == null) {
            mBrandInfoProvider = (BaseBrandInfoProvider) ARouter.getInstance()
                    .build(getString(StringIds.routeBrandInfoProvider))
                    .navigation();
        }
        return mBrandInfoProvider;
    }

    public BaseCMSSearchProvider getCMSSearchProvider() {
        if (mCMSSearchProvider == null) {
            mCMSSearchProvider = (BaseCMSSearchProvider) ARouter.getInstance()
                    .build(getString(StringIds.routeCmsSearchProvider))
                    .navigation();
        }
        return mCMSSearchProvider;
    }

    /**
     * Called for every resource lookup; with a fixed font scale each call returns
     * FontScaleHelper's adjusted resources, matching the context wrapped in attachBaseContext.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        boolean isFixedFontScale = AppConfigManager.getInstance().getAppSettings().isFixedFontScale();
        if (isFixedFontScale) {
            return FontScaleHelper.changeActivityFontScale(this, resources);
        }
        return resources;
    }

    /**
     * Uses this activity's ViewModelStore with an AndroidViewModelFactory for the application, so
     * view models are kept across configuration changes; the provider is created once and reused.
     */
    public ViewModelProvider getViewModelProvider() {
        if (mViewModelProvider == null) {
            ViewModelStore viewModelStore = getViewModelStore();
            ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(getApplication());
            mViewModelProvider = new ViewModelProvider(viewModelStore, factory);
        }
        return mViewModelProvider;
    }


    @Override
    public void observeDefaultLiveData(BaseViewModel viewModel) {
        // All six observers are tied to this activity's lifecycle, so they get updates only while
        // it is started and are removed on destroy; calling this twice for one view model
        // registers each observer twice.
        viewModel.getAlertEvents().observe(this, message -> {
            handleAlertMessage(message);
        });

        viewModel.getResultEvents().observe(this, message -> {
            handleToastMessage(message);
        });

        viewModel.getLoadingState().observe(this, loadingState -> {
            handleViewState(loadingState);
        });

        viewModel.getProgressState().observe(this, viewStatus -> {
            handleViewStatus(viewStatus);
        });

        viewModel.getLoginRetryEvents().observe(this, loginRetryData -> {
            handleLoginWithMMRMLoginRetry(loginRetryData);
        });

        viewModel.getLoginCheckEvents().observe(this, loginCheckerData -> {
            handleLoginCheckerWithRouteData(loginCheckerData);
        });

    }

    /**
     * Runs the third-party login check only when getContentIfNotHandled gives non-null content,
     * passing its retry listener and failure-message flag.
     */
    public void handleLoginWithMMRMLoginRetry(SingleEvent<LoginCheckWithMMRMLoginRetryData> loginCheckEvent) {
        LoginCheckWithMMRMLoginRetryData loginCheckData = loginCheckEvent.getContentIfNotHandled();
        if (loginCheckData != null) {
            LoginChecker.loginCheckWithThirdPartyCheck(mContext, loginCheckData.getLoginRetryListener(), loginCheckData.isShowFailureMessage());
        }
    }

    /**
     * Passes non-null content to LoginChecker.loginCheck; null content is skipped.
     */
    public void handleLoginCheckerWithRouteData(SingleEvent<LoginCheckData> loginCheckEvent) {
        LoginCheckData loginCheckData = loginCheckEvent.getContentIfNotHandled();
        if (loginCheckData != null) {
            LoginChecker.loginCheck(mContext, loginCheckData);
        }
    }

    /**
     * IDLE hides and LOADING shows the shared progress dialog; any other value leaves it as it is.
     */
    public void handleViewState(@ViewStateEnum.ViewStateEnumDef int viewState) {
        if (viewState == ViewStateEnum.IDLE) {
            dismissProgressDialog();
        }

        if (viewState == ViewStateEnum.LOADING) {
            showProgressDialog();
        }

    }

    /**
     * Order matters because each setter overwrites mPageStatus: ERROR hides empty then shows
     * error, ending at 3; EMPTY hides error then shows empty, ending at 2; any other value hides
     * both and ends at 0.
     */
    public void handleViewStatus(@MMRMVMViewStatusEnum.MMRMVMViewStatusEnumDef int viewStatus) {
        boolean isErrorState = viewStatus == MMRMVMViewStatusEnum.ERROR;
        boolean isEmptyState = viewStatus == MMRMVMViewStatusEnum.EMPTY;
        if (isErrorState) {
            setEmptyStatus(false);
            setErrorStatus(true);
        } else {
            setErrorStatus(false);
            setEmptyStatus(isEmptyState);
        }
    }

    /**
     * Shows a short toast for non-null content only.
     */
    public void handleToastMessage(SingleEvent<AlertMessage> message) {
        AlertMessage alertMessage = message.getContentIfNotHandled();
        if (alertMessage != null) {
            Toast.makeText(mContext, alertMessage.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The title falls back to the configured hint string when the message has none. Request errors
     * go to the failure dialog with their API-failure flag, and other messages to the common
     * dialog with that title and an empty button text.
     */
    public void handleAlertMessage(SingleEvent<AlertMessage> alertMessage) {
        AlertMessage message = alertMessage.getContentIfNotHandled();
        if (message != null) {
            String title = !TextUtils.isEmpty(message.getTitle()) ? message.getTitle() : getString(AppConfigManager.getInstance().getStringResource("g_hint"));

            if (message instanceof RequestErrorMessage) {
                RequestErrorMessage requestErrorMessage = (RequestErrorMessage) message;

                Utility.showRequestFailureDialog(mContext, requestErrorMessage.isApiFailure(), message.getMessage());
            } else {
                Utility.showCommonDialog(mContext, title, message.getMessage(), "", null);
            }
        }
    }

    /**
     * Each shadow is optional and is toggled between VISIBLE and GONE on its own.
     */
    public void setShadowImageVisibility(boolean isShowUpShadow, boolean isShowDownShadow) {
        ImageView upShadowImage = findViewById(ViewIds.shadowUpImage);
        ImageView downShadowImage = findViewById(ViewIds.shadowDownImage);

        if (upShadowImage != null) {
            if (isShowUpShadow) {
                upShadowImage.setVisibility(View.VISIBLE);
            } else {
                upShadowImage.setVisibility(View.GONE);
            }
        }

        if (downShadowImage != null) {
            if (isShowDownShadow) {
                downShadowImage.setVisibility(View.VISIBLE);
            } else {
                downShadowImage.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The sheet's views come from DebugInfoDialogContentHelper, which is given the sheet itself.
     */
    public void initBottomSheet() {
        mWMADebugBottomSheetDialog = new DebugMenuSheet(this);
        mWMADebugBottomSheetDialog.build(getDebugBottomSheetDialogView());
    }

    /**
     * Builds the version dialog from BuildConfigManager values and the debug info list; the
     * primary action only closes it, and the secondary one closes it and opens the debug sheet.
     */
    public void initSystemInfo() {
        mWMADebugInfoDialog = VersionInfoDialog.newInstance(
                BuildConfigManager.getVersionName(),
                BuildConfigManager.getBuildType(),
                getDebugInfoList()
        );

        mWMADebugInfoDialog.setListener(new VersionInfoDialog.ActionListener() {
            @Override
            public void onPrimary() {
                mWMADebugInfoDialog.dismiss();
            }

            @Override
            public void onSecondary() {
                mWMADebugInfoDialog.dismiss();
                mWMADebugBottomSheetDialog.showSheet();
            }
        });
    }

    /**
     * Only onMultiTouch reacts; the other callbacks are empty.
     */
    public void initGesture() {
        mGesture = new GestureHelper();
        mGesture.setListener(new GestureListener() {
            @Override
            public void onGestureStart(MotionEvent event) {

            }

            @Override
            public void onGestureEnd(MotionEvent event) {

            }

            @Override
            public void onGestureCancel(MotionEvent event) {

            }

            @Override
            public void onMultiTouch(MotionEvent event) {
                if (BuildConfigManager.isDebug()) {
                    // More than three pointers means at least four fingers, and only in debug
                    // builds.
                    if (event.getPointerCount() > 3) {
                        mWMADebugInfoDialog.show(getSupportFragmentManager(), TAG);
                    }
                }
            }

            @Override
            public void onGestureScroll(MotionEvent event, int distance) {

            }

            @Override
            public void onGestureFling(MotionEvent event) {

            }

            @Override
            public void onLongPress(MotionEvent event) {

            }
        });
    }

    /**
     * Override point for the lines shown in the version dialog; by default they come from
     * DebugInfoDialogContentHelper.
     */
    public List<String> getDebugInfoList() {
        return DebugInfoDialogContentHelper.getInstance().getDebugInfoList();
    }

    /**
     * Called from initBottomSheet while the sheet is being built, so the helper gets the new sheet
     * instance.
     */
    public List<View> getDebugBottomSheetDialogView() {
        return DebugInfoDialogContentHelper.getInstance().getBottomSheetViewList(
                mContext,
                mWMADebugBottomSheetDialog
        );
    }

    /**
     * Shows the version dialog on demand in any build type, unlike the gesture path, which checks
     * for a debug build.
     */
    public void showDebugInfoDialog() {
        mWMADebugInfoDialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaches the gesture helper before normal dispatch; its handling never
        // consumes the event, because the return value is always super's.
        mGesture.handleTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Forwards to Firebase Analytics; only valid after onCreate has created the instance.
     */
    public void logEvent(String event, Bundle payload) {
        mFirebaseAnalytics.logEvent(event, payload);
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }
}
