/*
 * Inflates a home-page ad card and themes it from AppConfigManager colors, then lets callers fill
 * it with chained setters that each return this. The constructor runs defineView before initView
 * because initView styles and measures the views that defineView looks up under getView().
 * initView also fixes the title width from the screen width, which needs the context to be an
 * Activity. Text sizes come from dimension resources and are applied in pixels. Resource-id
 * setters ignore 0.
 */
package com.ixvovo.mmrmcms.formitem;

import config.AppConfigManager;

import app.ui.form.BaseField;

import app.cms.DimenIds;
import app.cms.IdIds;
import app.cms.LayoutIds;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmnetwork.model.FeatureImage;

import app.ui.util.ScreenUtils;

/**
 * 首頁廣告樣式元件。
 */
public class HomeAdPage extends BaseField {

    /**
     * Used for resources, image loading and screen width; initView casts it to Activity.
     */
    private Context mContext;
    private ConstraintLayout mRootLayout;
    private TextView mAdTitle, mAdDate, mAdSubtitle, mAdDescription;
    private ImageView mAdImage, mAdBrandImage;
    private LinearLayout mAdDescriptionContainer;
    private MaskableFrameLayout mAdImageContainer;

    public HomeAdPage(Context context) {
        super(context);
        this.mContext = context;
        // Must come before initView, which reads every view field set here.
        defineView();
        initView();
    }

    @Override
    public String getErrorMsg() {
        // Returns null, so this card never reports a validation error.
        return null;
    }

    private void initView() {
        // getColor gives a boxed value that is unboxed here with intValue().
        mAdTitle.setTextColor(AppConfigManager.getInstance().getColor("background_text_main").intValue());
        mAdDate.setTextColor(AppConfigManager.getInstance().getColor("fixed_white").intValue());
        mAdDescription.setTextColor(AppConfigManager.getInstance().getColor("background_text_second").intValue());

        mAdDescriptionContainer.setBackgroundColor(AppConfigManager.getInstance().getColor("background_main"));

        mAdBrandImage.setBackgroundColor(AppConfigManager.getInstance().getColor("image_placeholder"));

        // Title width is screen width minus the title margin, the description container's left
        // padding and the image container's right margin, e.g. 1080 - 48 - 32 - 40 = 960 px. The
        // casts throw if the context is not an Activity or the container's params are not margin
        // params.
        int adTitleWidth = ScreenUtils.getScreenWidth((Activity) mContext)
                - mContext.getResources().getDimensionPixelSize(DimenIds.adTitleMargin)
                - mAdDescriptionContainer.getPaddingLeft()
                - ((ViewGroup.MarginLayoutParams) mAdImageContainer.getLayoutParams()).rightMargin;
        // The width is written into the existing params while the view is built, before it is laid
        // out.
        mAdTitle.getLayoutParams().width = adTitleWidth;
    }

    protected void defineView() {
        // Each cast must match the view type declared for that id in the homeAdPage layout.
        mRootLayout = (ConstraintLayout) getView().findViewById(IdIds.rootLayout);
        mAdImageContainer = (MaskableFrameLayout) getView().findViewById(IdIds.adImageContainer);
        mAdImage = (ImageView) getView().findViewById(IdIds.adImage);
        mAdDate = (TextView) getView().findViewById(IdIds.adDate);
        mAdBrandImage = (ImageView) getView().findViewById(IdIds.adBrandImage);

        mAdTitle = (TextView) getView().findViewById(IdIds.adTitle);
        mAdSubtitle = (TextView) getView().findViewById(IdIds.adSubtitle);
        mAdDescription = (TextView) getView().findViewById(IdIds.adDescription);
        mAdDescriptionContainer = (LinearLayout) getView().findViewById(IdIds.adDescriptionContainer);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.homeAdPage;
    }

    /**
     * 取得根佈局。
     */
    public ConstraintLayout getRootLayout() {
        return mRootLayout;
    }

    /**
     * 是否顯示廣告描述區塊
     *
     * @param visibility 是否顯示。
     * @return HomeAdPage
     */
    public HomeAdPage setAdDescriptionVisibility(boolean visibility) {
        // GONE removes the block from layout, so nothing is kept in its place.
        if (visibility) {
            mAdDescriptionContainer.setVisibility(View.VISIBLE);
        } else {
            mAdDescriptionContainer.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 設置廣告主圖片。
     *
     * @param image 廣告圖檔物件。
     * @return HomeAdPage
     */
    public HomeAdPage setAdImage(FeatureImage image) {
        // image must be non-null, since its URL is read directly.
        ImageHelper.loadImage(mContext, mAdImage, image.getUrl());
        return this;
    }

    /**
     * 設置品牌標誌圖片。
     *
     * @param brandImage 品牌圖檔物件。
     * @return HomeAdPage
     */
    public HomeAdPage setBrandImage(FeatureImage brandImage) {
        ImageHelper.loadRoundImage(mContext, mAdBrandImage, brandImage.getUrl(), true);
        return this;
    }

    /**
     * 是否顯示品牌標誌。
     *
     * @param visibility 是否顯示。
     * @return HomeAdPage
     */
    public HomeAdPage setBrandImageVisibility(boolean visibility) {
        // The brand image and its container are shown or hidden together.
        if (visibility) {
            mAdImageContainer.setVisibility(View.VISIBLE);
            mAdBrandImage.setVisibility(View.VISIBLE);
        } else {
            mAdImageContainer.setVisibility(View.GONE);
            mAdBrandImage.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 設置上架時間文字。
     *
     * @param text 字串文字。
     * @return HomeAdPage
     */
    public HomeAdPage setDateText(String text) {
        mAdDate.setText(text);
        return this;
    }

    /**
     * 是否顯示上架時間文字。
     *
     * @param visibility 是否顯示。
     * @return HomeAdPage
     */
    public HomeAdPage setDateVisibility(boolean visibility) {
        if (visibility) {
            mAdDate.setVisibility(View.VISIBLE);
        } else {
            mAdDate.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 設置廣告描述文字。
     *
     * @param text 字串文字。
     * @return HomeAdPage
     */
    public HomeAdPage setDescriptionText(String text) {
        mAdDescription.setText(text);
        return this;
    }

    /**
     * 設置廣告描述文字顏色。
     *
     * @param colorResId 文字顏色值。
     * @return HomeAdPage
     */
    public HomeAdPage setDescriptionTextColor(int colorResId) {
        // The value goes straight to setTextColor, so it is used as a color value, not looked up
        // as a resource.
        mAdDescription.setTextColor(colorResId);
        return this;
    }

    /**
     * 設置廣告描述文字大小。
     *
     * @param dimenResId 資源型文字大小。
     * @return HomeAdPage
     */
    public HomeAdPage setDescriptionTextSize(int dimenResId) {
        // Android resource id 0 is never valid, so 0 leaves the current size unchanged. The pixel
        // size is applied in COMPLEX_UNIT_PX so it is not scaled again.
        if (dimenResId != 0) {
            final float textSize = mContext.getResources().getDimensionPixelSize(dimenResId);
            mAdDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        return this;
    }

    /**
     * 設置廣告主圖片比例。例：H,16:9 。
     *
     * @param ratio 廣告主圖片比例。
     * @return HomeAdPage
     */
    public HomeAdPage setImageDimenRatio(String ratio) {
        // The cast requires the image to be a direct child of a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mAdImage.getLayoutParams();
        params.dimensionRatio = ratio;
        // Setting the params again makes the new ratio take effect on the next layout.
        mAdImage.setLayoutParams(params);
        return this;
    }

    /**
     * 設置 RootLayout 的點擊事件。
     *
     * @param listener View.OnClickListener
     * @return HomeAdPage
     */
    public HomeAdPage setOnClickListener(View.OnClickListener listener) {
        // The listener goes on the root layout, so a tap anywhere on the card triggers it.
        mRootLayout.setOnClickListener(listener);
        return this;
    }

    /**
     * 設置次標題文字顏色。
     *
     * @param colorResId 文字顏色值。
     * @return HomeAdPage
     */
    public HomeAdPage setSubTitleTextColor(int colorResId) {
        // Used as a color value, like the other text color setters.
        mAdSubtitle.setTextColor(colorResId);
        return this;
    }

    /**
     * 設置次標題文字大小。
     *
     * @param dimenResId 資源型文字大小。
     * @return HomeAdPage
     */
    public HomeAdPage setSubTitleTextSize(int dimenResId) {
        if (dimenResId != 0) {
            // Same 0 check and pixel conversion as setDescriptionTextSize.
            final float textSize = mContext.getResources().getDimensionPixelSize(dimenResId);
            mAdSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        return this;
    }

    /**
     * 設置次標題文字。
     *
     * @param text 字串文字。
     * @return HomeAdPage
     */
    public HomeAdPage setSubtitleText(String text) {
        mAdSubtitle.setText(text);
        return this;
    }

    /**
     * 設置次標題文字。
     *
     * @param textResId 資源型文字。
     * @return HomeAdPage
     */
    public HomeAdPage setSubtitleText(int textResId) {
        if (textResId != 0) {
            // A 0 id leaves the current subtitle text unchanged.
            mAdSubtitle.setText(textResId);
        }
        return this;
    }

    /**
     * 設置次標題文字的左側圖示。
     *
     * @param drawable Drawable 。
     * @return HomeAdPage
     */
    public HomeAdPage setSubtitleDrawable(Drawable drawable) {
        // The drawable goes on the left side at its intrinsic size. null clears the left icon and
        // clears the other three sides too.
        mAdSubtitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    /**
     * 是否顯示次標題文字。
     *
     * @param visibility 是否顯示。
     * @return HomeAdPage
     */
    public HomeAdPage setSubtitleVisibility(boolean visibility) {
        if (visibility) {
            mAdSubtitle.setVisibility(View.VISIBLE);
        } else {
            mAdSubtitle.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 設置標題文字顏色。
     *
     * @param colorResId 文字顏色值。
     * @return HomeAdPage
     */
    public HomeAdPage setTitleTextColor(int colorResId) {
        // Used as a color value, not as a resource id.
        mAdTitle.setTextColor(colorResId);
        return this;
    }

    /**
     * 設置標題文字大小。
     *
     * @param dimenResId 資源型文字大小。
     * @return HomeAdPage
     */
    public HomeAdPage setTitleTextSize(int dimenResId) {
        if (dimenResId != 0) {
            // Same 0 check and pixel conversion as the other size setters.
            final float textSize = mContext.getResources().getDimensionPixelSize(dimenResId);
            mAdTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        return this;
    }

    /**
     * 設置標題文字。
     *
     * @param text 字串文字。
     * @return HomeAdPage
     */
    public HomeAdPage setTitleText(String text) {
        mAdTitle.setText(text);
        return this;
    }

    /**
     * 設置標題文字。
     *
     * @param textResId 資源型文字。
     * @return HomeAdPage
     */
    public HomeAdPage setTitleText(int textResId) {
        if (textResId != 0) {
            // A 0 id leaves the current title unchanged.
            mAdTitle.setText(textResId);
        }
        return this;
    }
}
