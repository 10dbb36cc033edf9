/*
 * Serves as the base for fragments. It builds the root view from view binding or a layout id, then
 * styles the shadow images, root background and empty/error overlays from AppConfigManager. A page
 * status (0, 2 or 3) is switched by setEmptyStatus and setErrorStatus, which show or hide the
 * overlays and install click handlers. Service providers are found through ARouter by route
 * strings on first use and then cached. A non-cancelable progress dialog is created in
 * onViewCreated, so showProgressDialog and dismissProgressDialog work only after that point.
 */
package com.ixvovo.mmrmbase;

import config.AppConfigManager;

import theme.ThemeManager;

import ui.ViewHelper;

import app.ui.util.ContextUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseCMSSearchProvider;
import com.ixvovo.mmrmbase.provider.BaseCouponActivityInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseMyCouponInfoProvider;
import com.ixvovo.mmrmbase.provider.BasePointActivityInfoProvider;
import com.ixvovo.mmrmbase.provider.BasePointInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseStoreProvider;
import com.ixvovo.mmrmbase.provider.BaseVoucherInfoProvider;
import com.ixvovo.wmacommonkit.widget.WidgetHelper;

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach; onViewCreated casts it to Activity, so the host context is expected to be
     * an Activity.
     */
    public Context mContext;

    /**
     * Both flags are false by default, and only the two-argument listener setters change them.
     */
    private boolean mEmptyViewAutoDismiss;
    private boolean mErrorViewAutoDismiss;
    /**
     * Null until onViewCreated; it is rebuilt each time the view is created.
     */
    private Dialog mProgressDialog;
    private View mRootView;
    private ImageView mUpShadowImage;
    private ImageView mDownShadowImage;
    private View.OnClickListener mEmptyViewClickListener;
    private View.OnClickListener mErrorViewClickListener;
    // 0: normal, 2: empty, 3: error
    private int mPageStatus;
    /**
     * Each provider stays null until its getter first runs, and is reused after that.
     */
    private BaseBrandInfoProvider mBrandInfoProvider;
    private BasePointInfoProvider mPointInfoProvider;
    private BasePointActivityInfoProvider mPointActivityInfoProvider;
    private BaseCouponActivityInfoProvider mCouponActivityInfoProvider;
    private BaseMyCouponInfoProvider mMyCouponInfoProvider;
    private BaseStoreProvider mStoreProvider;
    private BaseVoucherInfoProvider mVoucherInfoProvider;
    private BaseCMSSearchProvider mCMSSearchProvider;

    protected View getRootView() {
        return mRootView;
    }

    /**
     * The one-argument setters leave any auto-dismiss flag set earlier unchanged.
     */
    public void setOnEmptyViewClickListener(View.OnClickListener listener) {
        mEmptyViewClickListener = listener;
    }

    public void setOnErrorViewClickListener(View.OnClickListener listener) {
        mErrorViewClickListener = listener;
    }

    public void setOnEmptyViewClickListener(View.OnClickListener listener, boolean autoDismiss) {
        mEmptyViewClickListener = listener;
        mEmptyViewAutoDismiss = autoDismiss;
    }

    public void setOnErrorViewClickListener(View.OnClickListener listener, boolean autoDismiss) {
        mErrorViewClickListener = listener;
        mErrorViewAutoDismiss = autoDismiss;
    }

    private Dialog newCommonProgressDialog(String loadingMessage) {
        // Built on mContext and inflated with no parent. Because it is not cancelable, the back
        // key does not close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = getLayoutInflater().inflate(LayoutIds.dialogCommonProgress, null, false);
        ((TextView) view.findViewById(ViewIds.progressDialogMessage)).setText(loadingMessage);
        builder.setView(view);
        builder.setCancelable(false);
        return builder.create();
    }

    protected abstract int getContentView();

    /**
     * Returning null makes onCreateView inflate getContentView() instead.
     */
    protected View getContentViewWithViewBinding(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void dismissProgressDialog() {
        // Does nothing while the host activity is finishing; mProgressDialog must already exist
        // from onViewCreated.
        if (!ContextUtils.isActivityFinishing(mContext)) {
            if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
        }
    }

    protected BaseBrandInfoProvider getBrandInfoProvider() {
        // The route path is read from a string resource, and ARouter's result is cast to the
        // provider type expected.
        if (mBrandInfoProvider == null)
            mBrandInfoProvider = (BaseBrandInfoProvider) ARouter.getInstance().build(getString(StringIds.brandInfoProvider)).navigation();
        return mBrandInfoProvider;
    }

    protected BaseCMSSearchProvider getCMSSearchProvider() {
        if (mCMSSearchProvider == null)
            mCMSSearchProvider = (BaseCMSSearchProvider) ARouter.getInstance().build(getString(StringIds.cmsSearchProvider)).navigation();
        return mCMSSearchProvider;
    }

    protected BaseCouponActivityInfoProvider getCouponActivityInfoProvider() {
        if (mCouponActivityInfoProvider == null)
            mCouponActivityInfoProvider = (BaseCouponActivityInfoProvider) ARouter.getInstance().build(getString(StringIds.couponActivityInfoProvider)).navigation();
        return mCouponActivityInfoProvider;
    }

    protected BaseMyCouponInfoProvider getMyCouponInfoProvider() {
        if (mMyCouponInfoProvider == null)
            mMyCouponInfoProvider = (BaseMyCouponInfoProvider) ARouter.getInstance().build(getString(StringIds.myCouponInfoProvider)).navigation();
        return mMyCouponInfoProvider;
    }

    protected BasePointActivityInfoProvider getPointActivityInfoProvider() {
        if (mPointActivityInfoProvider == null)
            mPointActivityInfoProvider = (BasePointActivityInfoProvider) ARouter.getInstance().build(getString(StringIds.pointActivityInfoProvider)).navigation();
        return mPointActivityInfoProvider;
    }

    protected BasePointInfoProvider getPointInfoProvider() {
        if (mPointInfoProvider == null)
            mPointInfoProvider = (BasePointInfoProvider) ARouter.getInstance().build(getString(StringIds.pointInfoProvider)).navigation();
        return mPointInfoProvider;
    }

    protected BaseStoreProvider getStoreProvider() {
        if (mStoreProvider == null) {
            mStoreProvider = (BaseStoreProvider) ARouter.getInstance().build(getString(StringIds.storeProvider)).navigation();
        }
        return mStoreProvider;
    }

    protected BaseVoucherInfoProvider getVoucherInfoProvider() {
        // The lookup is skipped when the route string is empty, so this getter can return null and
        // retries on every call.
        if (mVoucherInfoProvider == null && !TextUtils.isEmpty(getString(StringIds.voucherInfoProvider))) {
            mVoucherInfoProvider = (BaseVoucherInfoProvider) ARouter.getInstance().build(getString(StringIds.voucherInfoProvider)).navigation();
        }
        return mVoucherInfoProvider;
    }

    protected void initAnotherStateView() {
        // Both overlays are optional in a layout, and each lookup below is null-checked.
        View emptyView = mRootView.findViewById(ViewIds.emptyView);
        View errorView = mRootView.findViewById(ViewIds.errorView);
        if (emptyView != null) {
            emptyView.setBackgroundColor(AppConfigManager.getInstance().getPageStyle().getBackgroundColor());
            TextView emptyText = emptyView.findViewById(ViewIds.emptyText);
            if (emptyText != null) {
                emptyText.setText(AppConfigManager.getInstance().getText("g_e_no_data_retry"));
                ViewHelper.applyUnderline(emptyText);
            }
        }

        if (errorView != null) {
            errorView.setBackgroundColor(AppConfigManager.getInstance().getPageStyle().getBackgroundColor());
            TextView errorText = errorView.findViewById(ViewIds.errorText);
            ImageView errorImage = errorView.findViewById(ViewIds.errorImage);
            if (errorText != null) {
                // The error text gets only its underline here; setErrorStatus sets its wording
                // each time it is shown.
                ViewHelper.applyUnderline(errorText);
            }
            if (errorImage != null) {
                errorImage.setImageResource(ThemeManager.getInstance().getEmptyImageRes());
            }
        }
    }


    protected void initBackgroundRootViewBackground() {
        // Only a root whose id is rootBackground gets the main background colour.
        if (mRootView.getId() == ViewIds.rootBackground) {
            mRootView.setBackgroundColor(AppConfigManager.getInstance().getColor("background_main"));
        }
    }

    protected void initShadowImageView() {
        // Kept in fields so setShadowImageVisibility can toggle them later; a layout without them
        // leaves the fields null.
        mUpShadowImage = mRootView.findViewById(ViewIds.upShadow);
        mDownShadowImage = mRootView.findViewById(ViewIds.downShadow);
        if (mUpShadowImage != null) {
            mUpShadowImage.setImageResource(AppConfigManager.getInstance().getImageResId("img_common_shadow_up_n"));
        }
        if (mDownShadowImage != null) {
            mDownShadowImage.setImageResource(AppConfigManager.getInstance().getImageResId("img_common_shadow_down_n"));
        }
    }

    public boolean isEmptyStatus() {
        return mPageStatus == 2;
    }

    public boolean isErrorStatus() {
        return mPageStatus == 3;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called once to test for a bound view and again to take it, so mRootView is the view from
        // the second call.
        if (getContentViewWithViewBinding(inflater, container) != null) {
            mRootView = getContentViewWithViewBinding(inflater, container);
        } else {
            mRootView = inflater.inflate(getContentView(), container, false);
        }
        // ARouter fills this fragment's autowired fields before the init steps below run.
        ARouter.getInstance().inject(this);
        // These three steps use mRootView, so they must follow its assignment above.
        initShadowImageView();
        initBackgroundRootViewBackground();
        initAnotherStateView();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view that is destroyed before onViewCreated ever created the
        // dialog.
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog is created with an empty message, and no setter in this class changes it.
        mProgressDialog = newCommonProgressDialog("");
        WidgetHelper.setup((Activity) mContext);
    }

    public void setEmptyStatus(boolean isEmptyStatus) {
        // Without a view, nothing changes, not even mPageStatus.
        if (getView() != null) {
            View emptyView = getView().findViewById(ViewIds.emptyView);
            if (isEmptyStatus) {
                // The status is set even when the layout has no empty overlay.
                mPageStatus = 2;
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                    // The handler is installed on every show. With auto-dismiss on, a tap runs the
                    // caller's listener first, then resets the status to 0 and hides the overlay.
                    emptyView.setOnClickListener(v -> {
                        if (mEmptyViewClickListener != null) mEmptyViewClickListener.onClick(v);
                        if (mEmptyViewAutoDismiss) setEmptyStatus(false);
                    });
                }
            } else {
                // Hiding resets the status to 0 whatever it was before. After
                // setErrorStatus(true), setEmptyStatus(false) makes isErrorStatus return false,
                // while the error overlay stays visible.
                mPageStatus = 0;
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setEmptyViewContent(int imageResId, String content) {
        // Uses mRootView rather than getView(), so it works from onCreateView onward.
        View emptyView = mRootView.findViewById(ViewIds.emptyView);
        if (emptyView != null) {
            TextView emptyText = emptyView.findViewById(ViewIds.emptyText);
            ImageView emptyImage = emptyView.findViewById(ViewIds.emptyImage);
            if (emptyText != null) {
                emptyText.setText(content);
            }

            if (emptyImage != null) {
                emptyImage.setImageResource(imageResId);
            }
        }
    }

    public void setErrorStatus(boolean isErrorStatus) {
        if (getView() != null) {
            View errorView = getView().findViewById(ViewIds.errorView);
            if (isErrorStatus) {
                mPageStatus = 3;
                if (errorView != null) {
                    errorView.setVisibility(View.VISIBLE);
                    TextView errorText = errorView.findViewById(ViewIds.errorText);
                    // When offline the text is g_e_connect_retry; with a connection it is
                    // g_e_network_retry.
                    if (!ContextUtils.isNetworkConnected(mContext)) {
                        errorText.setText(AppConfigManager.getInstance().getText("g_e_connect_retry"));
                    } else {
                        errorText.setText(AppConfigManager.getInstance().getText("g_e_network_retry"));
                    }
                    errorView.setOnClickListener((View.OnClickListener) view -> {
                        if (mErrorViewClickListener != null) mErrorViewClickListener.onClick(view);
                        if (mErrorViewAutoDismiss) setErrorStatus(false);
                    });
                }
            } else {
                mPageStatus = 0;
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setShadowImageVisibility(boolean isUpVisible, boolean isDownVisible) {
        // A layout without shadow images makes this a no-op for that side.
        if (mUpShadowImage != null) {
            if (isUpVisible) mUpShadowImage.setVisibility(View.VISIBLE);
            else mUpShadowImage.setVisibility(View.GONE);
        }

        if (mDownShadowImage != null) {
            if (isDownVisible) mDownShadowImage.setVisibility(View.VISIBLE);
            else mDownShadowImage.setVisibility(View.GONE);
        }
    }

    public void showProgressDialog() {
        // Repeated calls show at most one dialog, and none is shown while the activity is
        // finishing.
        if (!ContextUtils.isActivityFinishing(mContext)) {
            if (!mProgressDialog.isShowing()) mProgressDialog.show();
        }
    }
}
