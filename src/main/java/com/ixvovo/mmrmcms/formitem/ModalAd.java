/*
 * Shows CMS "modal_ad" items as a dialog with a swipeable image pager and a page indicator.
 * newInstance builds the dialog and wires its close button. showModalAd either starts a CMS search
 * request or takes a list from the caller. Both paths end in initView, which makes one image page
 * per item and shows the dialog. Tapping a page dismisses the dialog and passes that item to the
 * click listener. Request results build up in mCMSSearchListItemBeans, and updateWorkStatus shows
 * them once workList is empty and no failure was recorded.
 */
package com.ixvovo.mmrmcms.formitem;

import stream.ListStream;

import config.AppConfigManager;

import app.cms.IdIds;
import app.cms.LayoutIds;
import app.cms.StyleIds;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmcms.network.CMSAPI;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import me.relex.circleindicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 原生的 Dialog Ad
 */
public class ModalAd {

    public static interface ModalAdClickListener {
        /**
         * Receives the item whose image was tapped.
         */
        void onClick(CMSSearchListItemBean modalAd);
    }

    private Context mContext;
    private Dialog mDialog;

    private ImageView mBtnClose;

    public void showModalAd() {
        performSearchCmsListItemRequest();
    }

    public void showModalAd(List<CMSSearchListItemBean> modalAd) {
        // An empty list does nothing. Items are appended to any already held, so a second call
        // repeats the earlier pages.
        if (!modalAd.isEmpty()) {
            mCMSSearchListItemBeans.addAll(modalAd);
            initView();
        }
    }

    private ViewPager mViewPager;
    private CircleIndicator mPagerIndicator;

    private List<CMSSearchListItemBean> mCMSSearchListItemBeans = new ArrayList<>();

    private List<String> workList = new ArrayList<>();

    private boolean mErrorStatus;

    private ModalAd(Context context) {
        this.mContext = context;
        // Use newInstance, since this constructor is private.
        mDialog = new Dialog(mContext, StyleIds.modalAdDialog);

        Utility.applySystemWindowFits(mDialog.getWindow());
        View dialogContentView = View.inflate(mContext, LayoutIds.modalAd, null);

        mBtnClose = (ImageView) dialogContentView.findViewById(IdIds.btnClose);
        mViewPager = (ViewPager) dialogContentView.findViewById(IdIds.viewPager);
        mPagerIndicator = (CircleIndicator) dialogContentView.findViewById(IdIds.pagerIndicator);

        // Modify UI
        dialogContentView.setBackgroundColor(Color.TRANSPARENT);
        mBtnClose.setImageResource(AppConfigManager.getInstance().getDrawableId("btn_nav_close_darkbg_n"));

        mDialog.setContentView(dialogContentView);
        // Closing only dismisses the dialog and does not call the click listener.
        mBtnClose.setOnClickListener((view) -> {
            mDialog.dismiss();
        });
    }

    private void initView() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Each item becomes a full-size FIT_CENTER ImageView loaded from its feature image URL,
        // which must be non-null.
        List modalAdList = ListStream.of(mCMSSearchListItemBeans).map((i) -> {
            ImageView thumbnailImage = new ImageView(mContext);
            thumbnailImage.setLayoutParams(layoutParams);
            thumbnailImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

            CMSSearchListItemBean modelSearchListItemBean = (CMSSearchListItemBean) i;
            ImageHelper.loadImage(mContext, thumbnailImage, modelSearchListItemBean.getFeature_image().getUrl());

            thumbnailImage.setOnClickListener((v) -> {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closed.
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }

                if (mClickListener != null) {
                    mClickListener.onClick(modelSearchListItemBean);
                }
            });

            return thumbnailImage;
        }).toList();

        // Each call sets a new adapter, which replaces any pages shown before.
        GeneralPagerAdapter mAdapter = new GeneralPagerAdapter(modalAdList);
        mViewPager.setAdapter(mAdapter);

        // A single page hides the indicator. Only two or more pages bind it to the pager.
        if (modalAdList.size() == 1) {
            mPagerIndicator.setVisibility(View.GONE);
        } else {
            mPagerIndicator.setVisibility(View.VISIBLE);
            mPagerIndicator.setViewPager(mViewPager);
        }

        // Guards against showing the same dialog twice.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public static ModalAd newInstance(Context context) {
        return new ModalAd(context);
    }

    private ModalAdClickListener mClickListener;

    private void performSearchCmsListItemRequest() {
        CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
        // Limits the CMS search to items of type "modal_ad".
        params.setType("modal_ad");
        CMSSearchListItemBody body = new CMSSearchListItemBody(params);

        CMSAPI.getInstance().searchCMSListItem(body, new ApiSubscriber<>(mContext, mCMSSearchListItemRequestListener));
    }

    private RequestCallback mCMSSearchListItemRequestListener = new RequestCallback<CMSSearchListItemResponse>() {
        @Override
        public void onRequestSuccess(CMSSearchListItemResponse result) {
            // Appends rather than replaces, so items already held stay in the list.
            mCMSSearchListItemBeans.addAll(result.getData());
        }

        @Override
        public void onRequestFailure(boolean isLogout, String code, String message) {
            // The flag is never cleared, so this instance will not show the dialog after any
            // failure.
            mErrorStatus = true;
        }

        @Override
        public void onRequestDone(String API) {
            // Drops the finished API name, then checks whether all tracked work is done.
            workList.remove(API);
            updateWorkStatus();
        }
    };

    private void updateWorkStatus() {
        if (workList.isEmpty()) {
            // The context must be a BaseActivity. Its progress dialog is dismissed whether the
            // request succeeded or failed.
            BaseActivity activity = ((BaseActivity) mContext);
            activity.dismissProgressDialog();

            if (!mErrorStatus) {
                // The dialog appears only when the request succeeded and returned at least one
                // item.
                if (!mCMSSearchListItemBeans.isEmpty()) {
                    initView();
                }
            }
        }
    }

    public ModalAd setAdClickListener(ModalAdClickListener clickListener) {
        // Returns this so it can be chained after newInstance. null removes the listener.
        this.mClickListener = clickListener;
        return this;
    }
}
