/*
 * Builds a dialog whose fixed frame holds a close button, a header slot, a scrollable content slot
 * and an optional footer slot, each filled from a layout id that a subclass supplies. The
 * constructor inflates the frame and then inflates each supplied layout into its slot. So the
 * abstract id getters run inside the superclass constructor, before the subclass's own field
 * initializers. Subclasses reach the slots through the protected getters to fill in their views,
 * and show opens the dialog.
 */
package com.ixvovo.mmrmbase.widget;

import config.AppConfigManager;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.ixvovo.mmrmbase.LayoutIds;
import com.ixvovo.mmrmbase.StyleIds;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.common.Utility;

public abstract class PointPopupRootView {

    private Context mContext;
    private Dialog mDialog;
    private View mRootLayout;

    private ImageView mBtnClose;
    private FrameLayout mHeaderContainer;
    private ScrollView mContentContainer;
    private View mFooterDivider;
    private FrameLayout mFooterContainer;

    public PointPopupRootView(Context context) {
        this.mContext = context;
        // initView must run first, because inflateLayout adds children to the containers that
        // initView looks up.
        initView();
        inflateLayout();
    }

    private void inflateLayout() {

        // Passing the container as parent with attachToRoot false gives the header the container's
        // layout params; addView then attaches it.
        View head = LayoutInflater.from(mContext).inflate(getHeaderLayoutId(), mHeaderContainer, false);
        mHeaderContainer.addView(head);

        View content = LayoutInflater.from(mContext).inflate(getContentLayoutId(), mContentContainer, false);
        mContentContainer.addView(content);

        // A footer id of 0 means no footer, and the divider and footer container keep the
        // visibility the root layout gives them. Only a non-zero id makes both visible and
        // inflates the footer.
        if (getFooterLayoutId() != 0) {
            mFooterDivider.setVisibility(View.VISIBLE);
            mFooterContainer.setVisibility(View.VISIBLE);
            View foot = LayoutInflater.from(mContext).inflate(getFooterLayoutId(), mFooterContainer, false);
            mFooterContainer.addView(foot);
        }
    }

    private void initView() {
        mDialog = new Dialog(mContext, StyleIds.popupDialog);
        Utility.applySystemWindowFits(mDialog.getWindow());

        mRootLayout = View.inflate(mContext, LayoutIds.pointPopupRoot, null);

        mBtnClose = mRootLayout.findViewById(ViewIds.btnClose);
        mHeaderContainer = mRootLayout.findViewById(ViewIds.headerContainer);
        mContentContainer = mRootLayout.findViewById(ViewIds.contentContainer);
        mFooterDivider = mRootLayout.findViewById(ViewIds.footerDivider);
        mFooterContainer = mRootLayout.findViewById(ViewIds.footerContainer);

        mDialog.setContentView(mRootLayout);

        mBtnClose.setImageResource(AppConfigManager.getInstance().getDrawableRes("btn_nav_close_darkbg_n"));
        mFooterDivider.setBackgroundColor(AppConfigManager.getInstance().getColor("common_popup_check_content_foreground_separate_line"));

        // Closing only dismisses the dialog; subclasses get no callback from this button.
        mBtnClose.setOnClickListener((v) -> {
            mDialog.dismiss();
        });
    }


    protected ScrollView getContentContainer() {
        return mContentContainer;
    }

    /**
     * 取得content layout Id
     */
    public abstract int getContentLayoutId();

    protected Context getContext() {
        return mContext;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    protected FrameLayout getFooterContainer() {
        return mFooterContainer;
    }

    /**
     * 取得footer layout Id
     */
    public abstract int getFooterLayoutId();

    protected FrameLayout getHeaderContainer() {
        return mHeaderContainer;
    }

    /**
     * 取得head layout Id
     */
    public abstract int getHeaderLayoutId();

    public View getRootLayout() {
        return mRootLayout;
    }


    public void show() {
        // The isShowing guard makes a repeated show call do nothing while the dialog is already
        // visible.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }
}
