/*
 * Shows an owned coupon's title and codes. onCreate parses the coupon from the intent extra and
 * puts its title in both the nav bar and the page. onPostCreate then passes the coupon's code
 * string to the subclass. When the subclass calls back, showCouponCode reads the couponCode field
 * and fills a centred vertical form: first the QR code, then one view per barcode entry. Tapping
 * any barcode opens all of couponCode full screen.
 */
package com.ixvovo.mmrmmycoupon;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.formitem.BarcodeView;
import com.ixvovo.mmrmbase.model.local.BarcodeData;
import com.ixvovo.mmrmbase.model.local.BarcodeDataBean;
import com.ixvovo.mmrmbase.widget.FullBarcode;
import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;
import com.ixvovo.wmaformview.FormView;

import config.AppConfigManager;
import form.FormAdapter;

/**
 * Code screen of an owned coupon: its QR code above its linear barcodes. The coupon comes as JSON
 * in "coupon_code_coupon_info"; a subclass fills couponCode in loadCouponCode and calls
 * onDataReady, and only then are the codes drawn.
 */
public abstract class CouponCodeActivity extends BaseActivity {

    /**
     * showCouponCode reads this field, not a callback argument, so the subclass must set it before
     * calling onDataReady. It starts as a new BarcodeData, so it is never null.
     */
    protected BarcodeData couponCode = new BarcodeData();
    private MyCouponData couponData;
    private TextView titleView;
    private FormView codeFormView;

    public interface BarcodeDataCallback {
        void onDataReady();
    }

    /**
     * The couponCode parameter is the coupon's code string from the intent data. It shadows the
     * BarcodeData field of the same name.
     */
    protected abstract void loadCouponCode(String couponCode, BarcodeDataCallback barcodeDataCallback);

    @Override
    protected int getContentView() {
        return R.layout.activity_coupon_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later step reads couponData, so the activity needs the JSON extra to be present.
        couponData = new Gson().fromJson(getIntent().getStringExtra("coupon_code_coupon_info"), MyCouponData.class);
        titleView = findViewById(R.id.couponCodeTitle);
        codeFormView = findViewById(R.id.couponCodeForm);
        setNavTitleText(couponData.getTitle());
        titleView.setText(couponData.getTitle());
    }

    /**
     * Runs after the whole onCreate chain, so a subclass has set up what loadCouponCode uses.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The method reference makes showCouponCode the onDataReady callback. Nothing is drawn
        // until the subclass calls it.
        loadCouponCode(couponData.getCouponCode(), this::showCouponCode);
    }

    private void showCouponCode() {
        codeFormView.setGravity(Gravity.CENTER);
        codeFormView.setOrientation(LinearLayout.VERTICAL);
        FormAdapter adapter = new FormAdapter();
        codeFormView.setAdapter(adapter);
        // The QR code is added before any barcode, so it sits at the top of the vertical form.
        adapter.addView(new BarcodeView(mContext).setQRCodeImageContent(couponCode.getQrCode().getCode()));
        // One colour is resolved once and applied to the top and bottom text of every barcode.
        int textColor = ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("barcode_text"));
        for (BarcodeDataBean barcodeData : couponCode.getBarcodeData()) {
            BarcodeView barcodeView = new BarcodeView(mContext)
                    .setTopText(barcodeData.getTopText())
                    .setTopTextColor(textColor)
                    .setBottomText(barcodeData.getBottomText())
                    .setBottomTextColor(textColor);
            // For example, "type_128" draws a Code 128 image. An unknown type reaches default and
            // leaves a view showing only its texts.
            switch (barcodeData.getBarcodeType()) {
                case "type_39":
                    barcodeView.setBarcode39ImageContent(barcodeData.getCode());
                    break;
                case "type_93":
                    barcodeView.setBarcode93ImageContent(barcodeData.getCode());
                    break;
                case "type_128":
                    barcodeView.setBarcode128ImageContent(barcodeData.getCode());
                    break;
                default:
                    break;
            }
            // A tap shows all barcodes full screen for the till's scanner.
            barcodeView.setOnClickListener((View v) -> FullBarcode.newInstance(mContext).showCouponCode(couponCode));
            adapter.addView(barcodeView);
        }
        adapter.finishRow();
    }
}
