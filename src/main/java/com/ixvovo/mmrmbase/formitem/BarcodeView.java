/*
 * Shows a code image with optional text above and below it, as a chainable form field. The
 * constructors first bind the layout's views and then load default pixel sizes from dimension
 * resources; the size setters overwrite those defaults. Every content setter goes through
 * setCodeImage, which renders the bitmap at once with whatever sizes are current, so sizes must be
 * set before the content for them to take effect. The field never reports a validation error.
 */
package com.ixvovo.mmrmbase.formitem;

import app.ui.form.BaseField;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.ixvovo.mmrmbase.DrawableIds;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.LayoutIds;

import app.ui.util.BarcodeBitmapFactory;

public class BarcodeView extends BaseField {
    /**
     * Outer container; setMargin applies its values as this view's padding, which insets the root
     * layout and its background inside it.
     */
    protected FrameLayout mContainer;
    protected ImageView mBarcodeImage;
    protected TextView mBarcodeTopText;
    protected TextView mBarcodeBottomText;
    protected LinearLayout mRootLayout;

    private Context mContext;
    /**
     * Default pixel sizes read in initView; setBarcodeImageWidth and setQRCodeImageSize replace
     * them. They are read only when content is set, so changing them does not redraw an image
     * already shown.
     */
    private int mBarcodeMaxWidth;
    private int mBarcodeExpectWidth;
    private int mBarcodeHeight;
    private int mQrCodeSize;

    public BarcodeView(Context context) {
        super(context);
        mContext = context;
        defineView();
        initView();
    }

    public BarcodeView(Context context, String title) {
        super(context, title);
        mContext = context;
        defineView();
        initView();
    }

    /**
     * getDimensionPixelSize converts each dimension resource to whole pixels for the current
     * device.
     */
    private void initView() {
        mBarcodeMaxWidth = mContext.getResources().getDimensionPixelSize(DrawableIds.BARCODE_VIEW_MAX_WIDTH);
        mBarcodeExpectWidth = mContext.getResources().getDimensionPixelSize(DrawableIds.BARCODE_VIEW_EXPECT_WIDTH);
        mBarcodeHeight = mContext.getResources().getDimensionPixelSize(DrawableIds.BARCODE_VIEW_HEIGHT);
        mQrCodeSize = mContext.getResources().getDimensionPixelSize(DrawableIds.BARCODE_VIEW_QRCODE_SIZE);
    }

    /**
     * The values become padding on the outer container, so the root layout and its background
     * colour are inset by them, acting like an outer margin.
     */
    public BarcodeView setMargin(int left, int top, int right, int bottom) {
        mContainer.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * Padding inside the root layout, so the content sits within the area coloured by
     * setBackgroundColor.
     */
    public BarcodeView setPadding(int left, int top, int right, int bottom) {
        mRootLayout.setPadding(left, top, right, bottom);
        return this;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.LAYOUT_BARCODE_VIEW;
    }

    protected void defineView() {
        mContainer = (FrameLayout) getView().findViewById(ViewIds.CONTAINER);
        mRootLayout = (LinearLayout) getView().findViewById(ViewIds.ROOT_LAYOUT);
        mBarcodeTopText = (TextView) getView().findViewById(ViewIds.BARCODE_TOP_TEXT);
        mBarcodeImage = (ImageView) getView().findViewById(ViewIds.BARCODE_IMAGE);
        mBarcodeBottomText = (TextView) getView().findViewById(ViewIds.BARCODE_BOTTOM_TEXT);
    }

    /**
     * null: this display-only field has no input to validate.
     */
    @Override
    public String getErrorMsg() {
        return null;
    }

    /**
     * You can set barcode image width.
     *
     * @param maxWidth    The max width for the barcode image.
     * @param exceptWidth The expect width for the barcode.
     * @return Self.
     */
    public BarcodeView setBarcodeImageWidth(int maxWidth, int exceptWidth) {
        mBarcodeMaxWidth = maxWidth;
        mBarcodeExpectWidth = exceptWidth;
        return this;
    }

    /**
     * You can set QRCode image size.
     *
     * @param size The QRCode image size, it is a "square" image, so width and height is the same.
     * @return Self.
     */
    public BarcodeView setQRCodeImageSize(int size) {
        mQrCodeSize = size;
        return this;
    }

    /**
     * Renders the content in the given code format into the barcode image; a QR code may carry a logo.
     *
     * @param barcodeFormat The code format.
     * @param content       The content to encode; nothing happens when it is empty.
     * @param logo          The logo for a QR code, or null.
     */
    private void setCodeImage(BarcodeFormat barcodeFormat, String content, Bitmap logo) {
        // Null or empty content leaves whatever image is already shown unchanged.
        if (!TextUtils.isEmpty(content)) {
            // A new factory is created on each render; nothing is cached between calls.
            BarcodeBitmapFactory bitmapFactory = new BarcodeBitmapFactory(mContext);
            // QR codes are drawn as a square of mQrCodeSize on each side. Other formats get the
            // expected width, the max width and the height in that order, for example 600, 800 and
            // 200 pixels passed to createBitmapWithMargin.
            if (barcodeFormat == BarcodeFormat.QR_CODE) {
                if (logo != null) {
                    mBarcodeImage.setImageBitmap(bitmapFactory.createBitmapWithLogo(content, barcodeFormat, mQrCodeSize, mQrCodeSize, logo));
                } else {
                    mBarcodeImage.setImageBitmap(bitmapFactory.createBitmap(content, barcodeFormat, mQrCodeSize, mQrCodeSize));
                }
            } else {
                mBarcodeImage.setImageBitmap(bitmapFactory.createBitmapWithMargin(content, barcodeFormat, mBarcodeExpectWidth, mBarcodeMaxWidth, mBarcodeHeight));
            }
        }
    }

    public BarcodeView setBackgroundColor(int color) {
        mRootLayout.setBackgroundColor(color);
        return this;
    }

    public BarcodeView setBarcode128ImageContent(String content) {
        setCodeImage(BarcodeFormat.CODE_128, content, null);
        return this;
    }

    public BarcodeView setBarcode39ImageContent(String content) {
        setCodeImage(BarcodeFormat.CODE_39, content, null);
        return this;
    }

    public BarcodeView setBarcode93ImageContent(String content) {
        setCodeImage(BarcodeFormat.CODE_93, content, null);
        return this;
    }

    public BarcodeView setBottomText(int resId) {
        // Setting the text also makes it visible; none of these setters hides it again.
        mBarcodeBottomText.setVisibility(View.VISIBLE);
        mBarcodeBottomText.setText(resId);
        return this;
    }

    public BarcodeView setBottomText(String string) {
        mBarcodeBottomText.setVisibility(View.VISIBLE);
        mBarcodeBottomText.setText(string);
        return this;
    }

    public BarcodeView setBottomTextColor(int color) {
        mBarcodeBottomText.setTextColor(color);
        return this;
    }

    /**
     * resId names a dimension resource, not a size, and 0 is ignored. The resolved pixel value is
     * applied with COMPLEX_UNIT_PX, so it is not scaled again as sp.
     */
    public BarcodeView setBottomTextSize(int resId) {
        if (resId != 0) {
            mBarcodeBottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(resId));
        }
        return this;
    }

    public BarcodeView setOnClickListener(View.OnClickListener onClickListener) {
        mRootLayout.setOnClickListener(onClickListener);
        return this;
    }

    public BarcodeView setQRCodeImageContent(String content) {
        setCodeImage(BarcodeFormat.QR_CODE, content, null);
        return this;
    }

    public BarcodeView setQRCodeImageContent(String content, int logoId) {
        // BitmapFactory.decodeResource returns null when the resource cannot be decoded, and a
        // null logo makes setCodeImage draw the plain QR code instead.
        Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(), logoId);
        setCodeImage(BarcodeFormat.QR_CODE, content, logo);
        return this;
    }

    public BarcodeView setQRCodeImageContent(String content, Bitmap logo) {
        setCodeImage(BarcodeFormat.QR_CODE, content, logo);
        return this;
    }

    /**
     * Like the bottom text, setting the top text also makes it visible.
     */
    public BarcodeView setTopText(int resId) {
        mBarcodeTopText.setVisibility(View.VISIBLE);
        mBarcodeTopText.setText(resId);
        return this;
    }

    public BarcodeView setTopText(String string) {
        mBarcodeTopText.setVisibility(View.VISIBLE);
        mBarcodeTopText.setText(string);
        return this;
    }

    public BarcodeView setTopTextColor(int color) {
        mBarcodeTopText.setTextColor(color);
        return this;
    }

    /**
     * Same rule as setBottomTextSize: a resId of 0 keeps the current size.
     */
    public BarcodeView setTopTextSize(int resId) {
        if (resId != 0) {
            mBarcodeTopText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(resId));
        }
        return this;
    }
}
