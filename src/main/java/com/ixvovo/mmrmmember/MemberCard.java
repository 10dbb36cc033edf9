/*
 * Shows a member card in a dialog with the member's name, level, photo and a swipeable pager of
 * barcode pages, driven by a view model found through an ARouter provider. The constructor builds
 * the dialog's views first, then gets the view model and, if the context is a
 * DefaultLiveDataObserver, observes its card data and barcode view type. Each card data value
 * rebuilds the pages in initView, which also shows the dialog. Showing raises the screen to full
 * brightness and saves the current screen name; dismissing restores both, clears the card, removes
 * the observers and notifies the listener. The context is cast to Activity, BaseActivity and
 * AppCompatActivity, so it must be all three.
 */
package com.ixvovo.mmrmmember;

import config.AppConfigManager;

import app.ui.form.DividerField;

import form.FormAdapter;

import membercard.viewmodel.BaseMemberCardViewModel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BarcodeView;
import com.ixvovo.mmrmbase.helper.AppCommentsHelper;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.BarcodeDataBean;
import com.ixvovo.mmrmbase.DefaultLiveDataObserver;
import com.ixvovo.mmrmbase.widget.FullBarcode;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmmember.helper.MemberModuleEventHelper;
import com.ixvovo.mmrmmember.model.local.MemberCardData;
import com.ixvovo.mmrmmember.provider.BaseMemberVMProvider;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import app.ui.util.WebContentLoader;

public class MemberCard {

    private Context mContext;
    private Dialog mDialog;
    private DismissListener mDialogDismissListener;
    private ImageView mBtnClose;
    private TextView mViewTypeText;
    private TextView mName;
    private TextView mLevel;
    private ImageView mMemberPhoto;
    private ViewPager mViewPager;
    private CircleIndicator mPagerIndicator;
    private BaseMemberCardViewModel mMemberCardVM;
    /**
     * Window screenBrightness saved on show as a fraction; dismiss scales it back by 255 for
     * setScreenBrightnessLevel.
     */
    private float mBrightnessLevel;
    /**
     * Screen name current before the card opened, tracked again on dismiss so analytics return to
     * the previous screen.
     */
    private String mLatestScreenName;
    /**
     * Kept as fields so the dismiss listener removes exactly the instances registered in
     * initViewModel; they stay null when no provider is found or the context is not a
     * DefaultLiveDataObserver.
     */
    private Observer mMemberCardDataObserver;
    private Observer mViewTypeObserver;

    /**
     * Called at the end of the dismiss listener, after brightness, tracking and observer cleanup.
     */
    public interface DismissListener {

        void onDismiss();
    }

    /**
     * initDialog must run first: an observer registered in initViewModel can receive an already
     * set value, and initView then writes into the views and dialog created here.
     */
    protected MemberCard(Context context, DismissListener listener) {
        mContext = context;
        mDialogDismissListener = listener;
        initDialog();
        initViewModel();
    }

    private void initDialog() {
        mDialog = new Dialog(mContext, MemberResources.cardDialogTheme);
        Window window = mDialog.getWindow();
        Utility.applySystemWindowFits(window);
        View view = View.inflate(mContext, LayoutIds.memberCardLayoutId, null);
        mBtnClose = view.findViewById(ViewIds.closeButtonId);
        mViewTypeText = view.findViewById(ViewIds.viewTypeTextId);
        mName = view.findViewById(ViewIds.nameId);
        mLevel = view.findViewById(ViewIds.levelId);
        mMemberPhoto = view.findViewById(ViewIds.memberPhotoId);
        mViewPager = view.findViewById(ViewIds.viewPagerId);
        mPagerIndicator = view.findViewById(ViewIds.pagerIndicatorId);
        ImageView topImage = view.findViewById(ViewIds.topImageId);
        ImageView midImage = view.findViewById(ViewIds.midImageId);
        ImageView bottomImage = view.findViewById(ViewIds.bottomImageId);

        view.setBackgroundColor(Color.TRANSPARENT);
        // Drawables, colours and strings are looked up by name through AppConfigManager rather
        // than referenced directly.
        mBtnClose.setImageResource(AppConfigManager.getInstance().getDrawableResId("btn_nav_close_darkbg_n"));
        mViewTypeText.setTextColor(AppConfigManager.getInstance().getColorValue("common_btn_barcode_type_fixed_text"));
        mName.setTextColor(AppConfigManager.getInstance().getColorValue("card_member_card_header_title_text"));
        mLevel.setTextColor(AppConfigManager.getInstance().getColorValue("card_member_card_header_content_text"));
        mMemberPhoto.setImageResource(AppConfigManager.getInstance().getDrawableResId("img_memberhome_pic_n_n"));
        topImage.setImageResource(AppConfigManager.getInstance().getDrawableResId("img_member_membercard_top_n"));
        midImage.setImageResource(AppConfigManager.getInstance().getDrawableResId("img_member_membercard_mid_n"));
        bottomImage.setImageResource(AppConfigManager.getInstance().getDrawableResId("img_member_membercard_bottom_n"));

        mDialog.setContentView(view);

        // The brightness is read before it is forced to 255, otherwise the dismiss listener would
        // restore full brightness instead of the previous level.
        mDialog.setOnShowListener(di -> {
            mBrightnessLevel = ((Activity) mContext).getWindow().getAttributes().screenBrightness;
            setScreenBrightnessLevel(255);
            mLatestScreenName = ((BaseActivity)mContext).getGACurrentScreenName();
            MemberModuleEventHelper.getInstance().openMemberCard();
            if (mMemberCardVM != null) {
                mMemberCardVM.trackScreen(mContext, mContext.getString(StringIds.memberCardScreenNameId));
            }
        });

        mDialog.setOnDismissListener(di -> {
            // Example: a saved brightness of 0.4 gives (int)(0.4 * 255) = 102.
            setScreenBrightnessLevel((int) (mBrightnessLevel * 255));
            if (mMemberCardVM != null) {
                mMemberCardVM.trackScreen(mContext, mLatestScreenName);
                // Removing the observers matters because they are bound to the activity's
                // lifecycle, not the dialog's: left in place, new card data would call initView on
                // this instance and show the dismissed dialog again.
                mMemberCardVM.clearMemberCard();
                mMemberCardVM.getMemberCardData().removeObserver(mMemberCardDataObserver);
                mMemberCardVM.getBarcodeViewType().removeObserver(mViewTypeObserver);
            }
            if (mDialogDismissListener != null) {
                mDialogDismissListener.onDismiss();
            }
        });

        // Only asks the view model to switch type; the label text changes through
        // mViewTypeObserver and the pages through mMemberCardDataObserver.
        mViewTypeText.setOnClickListener((View v) -> {
            if (mMemberCardVM != null) {
                mMemberCardVM.toggleBarcodeType();
            }
        });

        mBtnClose.setOnClickListener((View v) -> {
            mDialog.dismiss();
        });
    }

    private void initViewModel() {
        // The provider is looked up by route path; if it is null the view model stays null and
        // every action guarded by a null check here does nothing.
        BaseMemberVMProvider provider = (BaseMemberVMProvider) ARouter.getInstance().build(mContext.getString(StringIds.memberCardProviderPath)).navigation();
        if (provider != null) {
            // Scoped to the activity's ViewModelStore, so the view model class chosen by the
            // provider is shared with anything else in that activity that asks for it.
            mMemberCardVM = new ViewModelProvider(
                    ((AppCompatActivity) mContext).getViewModelStore(),
                    new AndroidViewModelFactory(((AppCompatActivity) mContext).getApplication())
            ).get(provider.getMemberCardVM());
            // Without this branch no observer is registered, card data never reaches initView and
            // the dialog is never shown.
            if (mContext instanceof DefaultLiveDataObserver) {
                ((DefaultLiveDataObserver) mContext).observeDefaultLiveData(mMemberCardVM);
                mMemberCardDataObserver = (Object object) -> initView((MemberCardData) object);
                mViewTypeObserver = (Object object) -> {
                    // The label names the type the toggle would switch to: type 1 (linear
                    // barcodes) shows the 2D label, type 2 (QR code) shows the 1D label, and any
                    // other value leaves the text unchanged.
                    if (((Integer) object) == 1) {
                        mViewTypeText.setText(AppConfigManager.getInstance().getStringValue("membercard_b_2dbarcode"));
                    }
                    if (((Integer) object) == 2) {
                        mViewTypeText.setText(AppConfigManager.getInstance().getStringValue("membercard_b_1dbarcode"));
                    }
                };
                mMemberCardVM.getMemberCardData().observe((AppCompatActivity) mContext, mMemberCardDataObserver);
                mMemberCardVM.getBarcodeViewType().observe((AppCompatActivity) mContext, mViewTypeObserver);
            }
        }
    }

    public static MemberCard newInstance(Context context, DismissListener listener) {
        return new MemberCard(context, listener);
    }

    protected ViewPager getBarcodeViewPager() {
        return mViewPager;
    }

    protected Dialog getDialog() {
        return mDialog;
    }

    protected TextView getLevel() {
        return mLevel;
    }

    protected ImageView getMemberPhoto() {
        return mMemberPhoto;
    }

    protected TextView getName() {
        return mName;
    }

    protected CircleIndicator getPagerIndicator() {
        return mPagerIndicator;
    }

    /**
     * Reads the QR code text for view type 2; it assumes the barcode data and its QR code are not
     * null.
     */
    protected String getType2dBarcode(MemberCardData memberCardData) {
        return memberCardData.getBarcodeData().getQrCode().getCode();
    }

    protected TextView getViewTypeText() {
        return mViewTypeText;
    }

    /**
     * Rebuilds every page on each emission; a null value is ignored and leaves the previous pages
     * and dialog state as they are.
     */
    protected void initView(MemberCardData memberCardData) {
        if (memberCardData != null) {
            mName.setText(memberCardData.getTitle());
            mLevel.setText(memberCardData.getSubtitle());
            if (!TextUtils.isEmpty(memberCardData.getPhotoImageUrl())) {
                ImageHelper.loadRoundImage(mContext, mMemberPhoto, memberCardData.getPhotoImageUrl(), true);
            }
            // Height of the divider placed below the first barcode of each page.
            int verticalSpacing = mContext.getResources().getDimensionPixelSize(MemberDimenIds.iconNinth);
            // One layout params instance is shared by every page created below.
            ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Used as the single page for view type 2; for type 1 it is replaced when index 0
            // starts the first page.
            FormView barcodeFormView = new FormView(mContext);
            barcodeFormView.setGravity(Gravity.CENTER);
            barcodeFormView.setOrientation(LinearLayout.VERTICAL);
            barcodeFormView.setLayoutParams(layoutParam);
            FormAdapter barcodeAdapter = new FormAdapter();
            List<View> formViewList = new ArrayList<>();

            if (memberCardData.getBarcodeViewType() == 1) {
                for (int i = 0; i < memberCardData.getBarcodeData().getBarcodeData().size(); i++) {
                    BarcodeDataBean barcodeData = memberCardData.getBarcodeData().getBarcodeData().get(i);
                    // Two barcodes per page: every even index starts a new page.
                    if (i % 2 == 0) {
                        barcodeFormView = new FormView(mContext);
                        barcodeFormView.setGravity(Gravity.CENTER);
                        barcodeFormView.setOrientation(LinearLayout.VERTICAL);
                        barcodeFormView.setLayoutParams(layoutParam);
                        barcodeAdapter = new FormAdapter();
                        barcodeFormView.setAdapter(barcodeAdapter);
                        formViewList.add(barcodeFormView);
                    }
                    BarcodeView barcodeView = new BarcodeView(mContext)
                            .setTopText(barcodeData.getTopText())
                            .setTopTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("barcode_text")))
                            .setTopTextSize(MemberDimenIds.iconFifteenth)
                            .setBottomText(barcodeData.getBottomText())
                            .setBottomTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("barcode_text")))
                            .setBottomTextSize(MemberDimenIds.iconSeventeenth);
                    barcodeAdapter.addView(barcodeView);
                    // An unknown type leaves the view with its top and bottom text but no barcode
                    // image.
                    switch (barcodeData.getBarcodeType()) {
                        case "type_39":
                            barcodeView.setBarcode39ImageContent(barcodeData.getCode());
                            break;
                        case "type_128":
                            barcodeView.setBarcode128ImageContent(barcodeData.getCode());
                            break;
                        case "type_93":
                            barcodeView.setBarcode93ImageContent(barcodeData.getCode());
                            break;
                        default:
                            break;
                    }
                    // Tapping any barcode opens the full barcode view with the whole barcode data,
                    // not just the tapped entry.
                    barcodeView.setOnClickListener((View v) -> {
                        FullBarcode
                                .newInstance(mContext)
                                .showCouponCode(memberCardData.getBarcodeData());
                    });
                    // Only even indices, the first barcode on a page, get a divider below them;
                    // this includes a final even-index barcode that sits alone on its page.
                    if ((i % 2) != 1) {
                        barcodeAdapter.addView(
                                new DividerField(mContext)
                                        .setSpacerHeight(verticalSpacing)
                        );
                    }

                    // Ends the adapter row after the barcode and any divider added for it.
                    barcodeAdapter.finishRow();
                }
            }
            if (memberCardData.getBarcodeViewType() == 2) {
                // When the QR code text is empty the form view gets no adapter, yet it is still
                // added below as a page, so the pager shows one blank page.
                if (!TextUtils.isEmpty(memberCardData.getBarcodeData().getQrCode().getCode())) {
                    barcodeAdapter.addView(new BarcodeView(mContext).setQRCodeImageContent(getType2dBarcode(memberCardData)));
                    barcodeFormView.setAdapter(barcodeAdapter);
                }

                formViewList.add(barcodeFormView);
            }

            // A view type other than 1 or 2 leaves the list empty, giving a pager with no pages.
            GeneralPagerAdapter barcodePagerAdapter = new GeneralPagerAdapter(formViewList);
            mViewPager.setAdapter(barcodePagerAdapter);
            mPagerIndicator.setViewPager(mViewPager);
            // Example: three barcodes make two pages, so the indicator is visible; one page or
            // none hides it.
            if (formViewList.size() < 2) {
                mPagerIndicator.setVisibility(View.GONE);
            } else {
                mPagerIndicator.setVisibility(View.VISIBLE);
            }
            // Only the first emission shows the dialog; later emissions replace the pages while it
            // stays open.
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    /**
     * Values are on a 0 to 255 scale, as passed by the show and dismiss listeners.
     */
    protected void setScreenBrightnessLevel(int brightnessLevel) {
        WebContentLoader.setScreenBrightness((Activity) mContext, brightnessLevel);
    }

    /**
     * Does not show the dialog itself: when the login flag is null or false it starts a login
     * check and records the open, and the dialog appears only once card data reaches initView;
     * when the flag is already true nothing is done here.
     */
    public void showMemberCard() {
        if (mMemberCardVM != null && mContext instanceof DefaultLiveDataObserver) {
            Boolean isLogined = (Boolean) mMemberCardVM.getLoginChecked().getValue();
            if (isLogined == null || !isLogined) {
                mMemberCardVM.checkLogin();
                AppCommentsHelper.getInstance().memberCardOpen(mContext);
            }
        }

    }
}
