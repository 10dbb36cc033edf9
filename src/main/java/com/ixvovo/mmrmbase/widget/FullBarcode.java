/*
 * Shows barcodes full screen in a dialog, three to a swipeable page, with each page turned
 * sideways. The constructor inflates the layout, styles the background and close button and reads
 * the barcode widths. showCouponCode then builds the pages from BarcodeData and shows the dialog,
 * but only if it isn't already showing. Each page is a vertical FormView of BarcodeView rows with
 * spacers between them, and a CircleIndicator tracks the pager, hidden when there are fewer than
 * two pages.
 */
package com.ixvovo.mmrmbase.widget;

import config.AppConfigManager;

import form.FormAdapter;

import app.ui.form.DividerField;

import app.drawables.DrawableFactory;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ixvovo.mmrmbase.LayoutIds;
import com.ixvovo.mmrmbase.MmrmBaseDrawableIds;
import com.ixvovo.mmrmbase.StyleIds;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BarcodeView;
import com.ixvovo.mmrmbase.model.local.BarcodeData;
import com.ixvovo.mmrmbase.model.local.BarcodeDataBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class FullBarcode {

    private Context mContext;

    private Dialog mDialog;

    private View mBackgroundView;

    private ImageView mBtnClose;

    private ViewPager mViewPager;

    private CircleIndicator mPagerIndicator;

    /**
     * Pixel sizes read once in the constructor and passed to every BarcodeView as its maximum and
     * normal image width.
     */
    private int mBarcodeMaxWidth, mBarcodeWidth;

    public FullBarcode(Context context) {
        this.mContext = context;
        this.mDialog = new Dialog(context, StyleIds.fullBarcodeTheme);
        Utility.applySystemWindowFits(this.mDialog.getWindow());
        final View dialogView = View.inflate(context, LayoutIds.fullBarcodeLayout, null);
        this.mBackgroundView = dialogView.findViewById(ViewIds.backgroundView);
        this.mBtnClose = dialogView.findViewById(ViewIds.btnClose);
        this.mViewPager = dialogView.findViewById(ViewIds.viewPager);
        this.mPagerIndicator = dialogView.findViewById(ViewIds.pagerIndicator);

        this.mDialog.setContentView(dialogView);

        this.mBackgroundView.setBackground(DrawableFactory.getInstance().createContainerRoundedDrawable());
        this.mBtnClose.setImageResource(AppConfigManager.getInstance().getDrawableRes("btn_nav_close_lightbg_n"));
        this.mBarcodeMaxWidth = this.mContext.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.barcodeMaxWidth);
        this.mBarcodeWidth = this.mContext.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.barcodeWidth);

        // Closing only dismisses the dialog, so the same instance can build and show new pages on
        // a later showCouponCode.
        this.mBtnClose.setOnClickListener(v -> mDialog.dismiss());
    }

    private void initView(BarcodeData barcodeData) {
        int padding = this.mContext.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.itemSpacing);

        List<FormView> formViewList = new ArrayList<>();
        // Position within a page (0 to 2) of its last barcode, matching the i % 3 grouping below.
        int lastPosition = 2;

        // These first instances are replaced at i = 0, since 0 % 3 is 0; they only give the
        // variables a value before the loop.
        FormView formView = new FormView(this.mContext);
        FormAdapter formAdapter = new FormAdapter();
        for (int i = 0; i < barcodeData.getBarcodeData().size(); i++) {

            BarcodeDataBean barcodeDataBean = barcodeData.getBarcodeData().get(i);
            // Every third barcode starts a new page. Example: 7 barcodes make pages of indices
            // 0-2, 3-5 and 6.
            if (i % 3 == 0) {
                formView = new FormView(this.mContext);
                formView.setGravity(Gravity.CENTER);
                formView.setOrientation(FormView.VERTICAL);
                formAdapter = new FormAdapter();
                formView.setAdapter(formAdapter);
                formViewList.add(formView);
            }
            BarcodeView barcodeItem = new BarcodeView(this.mContext)
                    .setBarcodeImageWidth(mBarcodeMaxWidth, mBarcodeWidth)
                    .setTopText(barcodeDataBean.getTopText())
                    .setTopTextColor(ContextCompat.getColor(this.mContext, AppConfigManager.getInstance().getColorRes("barcode_text")))
                    .setTopTextSize(MmrmBaseDrawableIds.barcodeTopTextSize)
                    .setBottomText(barcodeDataBean.getBottomText())
                    .setBottomTextColor(ContextCompat.getColor(this.mContext, AppConfigManager.getInstance().getColorRes("barcode_text")))
                    .setBottomTextSize(MmrmBaseDrawableIds.commonTextSize);
            // For any other type string no image-content setter is called for this barcode.
            switch (barcodeDataBean.getBarcodeType()) {
                case "type_39":
                    barcodeItem.setBarcode39ImageContent(barcodeDataBean.getCode());
                    break;
                case "type_93":
                    barcodeItem.setBarcode93ImageContent(barcodeDataBean.getCode());
                    break;
                case "type_128":
                    barcodeItem.setBarcode128ImageContent(barcodeDataBean.getCode());
                    break;
            }

            formAdapter.addItem(barcodeItem);
            // A page closes on its third barcode or on the last barcode overall. Every other
            // barcode gets a spacer of item spacing after it, so spacers only sit between
            // barcodes.
            if (i % 3 == lastPosition || i == barcodeData.getBarcodeData().size() - 1) {
                formAdapter.finishRow();
                // Each page is rotated by 270 degrees. The listener sets the offsets again after
                // every layout, since width and height are only known then: a page 600 wide and
                // 400 high gets translation x 100 and y -100.
                formView.setRotation(270);
                // Copied to a final local because formView is reassigned in the loop and the
                // lambda needs an effectively final reference.
                final FormView page = formView;
                page.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                    int formViewWidth = page.getWidth();
                    int formViewHeight = page.getHeight();
                    page.setTranslationX((formViewWidth - formViewHeight) / 2f);
                    page.setTranslationY((formViewHeight - formViewWidth) / 2f);
                });
            } else {
                formAdapter.addItem(new DividerField(this.mContext).setSpacerHeight(padding));
            }
        }

        // With no barcodes the list is empty, the pager has no pages and the indicator is hidden,
        // but the dialog is still shown.
        GeneralPagerAdapter adapter = new GeneralPagerAdapter(formViewList);
        this.mViewPager.setAdapter(adapter);
        this.mPagerIndicator.setViewPager(this.mViewPager);
        if (formViewList.size() < 2) {
            this.mPagerIndicator.setVisibility(View.GONE);
        } else {
            this.mPagerIndicator.setVisibility(View.VISIBLE);
        }
        this.mDialog.show();
    }

    public static FullBarcode newInstance(Context context) {
        return new FullBarcode(context);
    }

    public void showCouponCode(BarcodeData barcodeData) {
        // Calls are ignored while the dialog is up, so its pages are never rebuilt while they are
        // on screen.
        if (!this.mDialog.isShowing()) {
            this.initView(barcodeData);
        }
    }
}
