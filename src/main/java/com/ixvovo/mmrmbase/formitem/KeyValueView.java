/*
 * Renders a list of key/value pairs as form rows whose key column shares one width, so that the
 * values line up. Callers queue KeyValueBean data with the add methods and set styling through the
 * chained setters, then call build. Build turns every queued bean into a styled KeyValueItem and
 * hands the items to the FormView container through a new FormAdapter. The key width comes from
 * one of two sources: a fixed setting (a pixel width, or a character count times the key text
 * size), or, when fixed width is off and auto-align is on, the widest key measured after layout,
 * applied to all rows. Apart from setPadding, the setters only store values, so they must be
 * called before build to affect its rows.
 */
package com.ixvovo.mmrmbase.formitem;

import stream.ListStream;

import form.FormAdapter;

import app.ui.form.BaseField;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmaformview.FormView;

import app.ui.util.ScreenUtils;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class KeyValueView extends BaseField {

    protected FormView mKeyValueContainer;
    protected FrameLayout mRootLayout;
    private boolean mAutoAlignKey;
    private int mIconResourceId;
    private int mIconSpacingResourceId;
    private int mIconWidth;
    private boolean mIsItemSingleLine;
    private boolean mIsWidthFromSetting;
    private int mKeyTextColor;
    /**
     * Character count that build multiplies by the key text size to derive a fixed key width;
     * build falls back to 5 when it is 0.
     */
    private int mKeyTextLength;
    private int mKeyTextSizeRes;
    /**
     * Key column width in pixels, shared by both width modes: the set or derived fixed width, or
     * the widest key measured so far during auto-align.
     */
    private int mKeyWidth;
    private Context mContext;
    /**
     * Key texts whose layout listener has not fired yet; auto-align applies the final width only
     * once this list is empty. A duplicate key is added once per row, and each listener removes
     * one occurrence.
     */
    private List<String> mKeyWidthWorkingList = new ArrayList<>();
    /**
     * Beans queued for the next build; build reads this list but never clears it, so repeated
     * builds redraw the same accumulated data until clear is called.
     */
    private List<KeyValueBean> mKeyValueDataList = new ArrayList<>();
    /**
     * Items created by the last build, kept so updateViewWidth can resize their key views.
     */
    private List<KeyValueItem> mKeyValueItemList = new ArrayList<>();
    private int mSeparatorTextColor;
    private int mSeparatorTextSizeRes;
    private int mValueTextColor;
    private int mValueTextGravity;
    private int mValueTextSizeRes;
    private String mSeparatorText;

    public KeyValueView(Context context) {
        super(context);
        mContext = context;
        defineView();
        initData();
    }

    private void initData() {
        // The separator size stays 0 here; only setKeyValueTextSize or setSeparatorTextSize give
        // it a size resource.
        mKeyTextSizeRes = mValueTextSizeRes = R.dimen.key_value_text_size;
        mKeyTextColor = mSeparatorTextColor = mValueTextColor = ContextCompat.getColor(mContext, R.color.common_list_second_text);
        // Fixed width is on by default with five characters, so auto-align only takes effect after
        // setKeyTextWidthByTextLength(0) turns it off.
        setKeyTextWidthByTextLength(5);
    }

    // Once every pending key has been measured, give all keys the widest width found.
    private void updateViewWidth() {
        if (mKeyWidthWorkingList.isEmpty()) {
            ListStream.of(mKeyValueItemList)
                    .forEach(keyValueItem -> {
                        keyValueItem.getKey().setWidth(mKeyWidth);
                    });
        }
    }

    public KeyValueView addKeyValueData(KeyValueBean bean) {
        mKeyValueDataList.add(bean);
        return this;
    }

    public KeyValueView addKeyValueDataList(List<KeyValueBean> list) {
        mKeyValueDataList.addAll(list);
        return this;
    }

    public KeyValueView build() {
        // Rows from an earlier build are dropped, and the new adapter replaces the old one at the
        // end.
        mKeyValueItemList.clear();
        // Auto-align measures afresh on each build, while a fixed or derived width is kept across
        // builds.
        if (!mIsWidthFromSetting) {
            mKeyWidth = 0;
        }
        FormAdapter formAdapter = new FormAdapter();
        ListStream.of(mKeyValueDataList)
                .forEach(keyValueBean -> {

                    final KeyValueItem item = new KeyValueItem(mContext)
                            .setKeyText(keyValueBean.getKey())
                            .setKeyTextColor(mKeyTextColor)
                            .setKeyTextSize(mKeyTextSizeRes)
                            .setSeparatorTextColor(mSeparatorTextColor)
                            .setSeparatorTextSize(mSeparatorTextSizeRes)
                            .setValueText(keyValueBean.getValue())
                            .setValueTextColor(mValueTextColor)
                            .setValueTextSize(mValueTextSizeRes)
                            .setValueTextGravity(mValueTextGravity)
                            .setPaddingBottom(mContext.getResources().getDimensionPixelSize(R.dimen.key_value_item_padding_bottom));
                    // An icon id of 0 means no icon, and the icon width is then left out of the
                    // key width below.
                    if (mIconResourceId != 0) {
                        item.setIcon(mIconResourceId, mIconSpacingResourceId);
                    }
                    // A null or empty separator leaves the item's own separator text in place.
                    if (!TextUtils.isEmpty(mSeparatorText)) {
                        item.setSeparatorText(mSeparatorText);
                    }

                    if (mIsItemSingleLine) {
                        item.getKey().setMaxLines(1);
                        item.getKey().setEllipsize(TextUtils.TruncateAt.END);
                        item.getValue().setMaxLines(1);
                        item.getValue().setEllipsize(TextUtils.TruncateAt.END);
                    }

                    final TextView key = item.getKey();

                    // A fixed width takes precedence over auto-align when both are set.
                    if (mIsWidthFromSetting) {
                        int iconSpacing = 0;
                        if (mIconSpacingResourceId != 0) {
                            iconSpacing = mContext.getResources().getDimensionPixelSize(mIconSpacingResourceId);
                        }

                        // The derived width is computed once, for the first row, and reused for
                        // the rest. For example, 5 characters at a 14 px key size give 70 px,
                        // capped at the screen width. The context is cast to Activity here, so it
                        // must be one.
                        if (mKeyWidth == 0) {
                            int length = mKeyTextLength == 0 ? 5 : mKeyTextLength;
                            mKeyWidth = length * mContext.getResources().getDimensionPixelSize(mKeyTextSizeRes);
                            if (mKeyWidth > ScreenUtils.getScreenWidth((Activity) mContext))
                                mKeyWidth = ScreenUtils.getScreenWidth((Activity) mContext);
                        }
                        // The icon and its spacing are added on top, so the key width itself
                        // stays as computed.
                        key.getLayoutParams().width = mKeyWidth + iconSpacing + (mIconResourceId != 0 ? mIconWidth : 0);

                    } else if (mAutoAlignKey) {
                        // The key is tracked as pending before its listener is registered, so
                        // updateViewWidth waits for it.
                        mKeyWidthWorkingList.add(keyValueBean.getKey());
                        key.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // mKeyWidth only ever grows here, so after every listener has run
                                // it holds the widest measured key.
                                if (!mIsWidthFromSetting) {
                                    if (key.getWidth() > mKeyWidth) {
                                        try {
                                            mKeyWidth = key.getWidth();
                                        } catch (Exception e) {
                                            mKeyWidth = (int) (ScreenUtils.getScreenWidth((Activity) mContext) * 0.2f);
                                            Timber.e(e);
                                        }
                                    }
                                }
                                // Removing the listener means each key is measured once, on its
                                // first global layout.
                                item.getKey().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // Removes one occurrence of the key text, matching the one added
                                // for this row.
                                mKeyWidthWorkingList.remove(keyValueBean.getKey());

                                // Resizes all rows only if this was the last pending key.
                                updateViewWidth();
                            }
                        });
                    }
                    mKeyValueItemList.add(item);
                    formAdapter.add(item);
                });
        mKeyValueContainer.setAdapter(formAdapter);
        return KeyValueView.this;
    }

    /**
     * Empties only the queued data; the rows on screen stay until the next build.
     */
    public KeyValueView clear() {
        mKeyValueDataList.clear();
        return KeyValueView.this;
    }

    protected void defineView() {
        mRootLayout = (FrameLayout) getView().findViewById(R.id.root_layout);
        mKeyValueContainer = (FormView) getView().findViewById(R.id.key_value_container);
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.key_value_view;
    }

    public KeyValueView setAutoAlignKey(boolean autoAlignKey) {
        mAutoAlignKey = autoAlignKey;
        return KeyValueView.this;
    }

    /**
     * Reads the drawable's intrinsic width now so build can widen the key by it. An id of 0 keeps
     * the old width, but build then ignores it.
     */
    public KeyValueView setIconResource(int iconResourceId) {
        mIconResourceId = iconResourceId;
        if (iconResourceId != 0) {
            Drawable drawable = ContextCompat.getDrawable(mContext, iconResourceId);
            if (drawable != null) {
                mIconWidth = drawable.getIntrinsicWidth();
            }
        }
        return KeyValueView.this;
    }

    /**
     * Takes a dimension resource id, which build resolves to pixels; 0 means no spacing.
     */
    public KeyValueView setIconSpacing(int iconSpacingResourceId) {
        mIconSpacingResourceId = iconSpacingResourceId;
        return KeyValueView.this;
    }

    public KeyValueView setIsItemSingleLine(boolean isSingleLine) {
        mIsItemSingleLine = isSingleLine;
        return KeyValueView.this;
    }

    public KeyValueView setKeyTextColor(int keyTextColor) {
        mKeyTextColor = keyTextColor;
        return KeyValueView.this;
    }

    /**
     * Takes a dimension resource id; in fixed-width mode its pixel size also scales the derived
     * key width.
     */
    public KeyValueView setKeyTextSize(int keyTextSizeRes) {
        mKeyTextSizeRes = keyTextSizeRes;
        return KeyValueView.this;
    }

    /**
     * Width in pixels; this turns fixed width on, which skips auto-align. A width of 0 makes build
     * derive the width from the text length instead.
     */
    public KeyValueView setKeyTextViewWidth(int keyWidth) {
        mIsWidthFromSetting = true;
        mKeyWidth = keyWidth;
        return KeyValueView.this;
    }

    /**
     * 0 turns fixed width off so auto-align can measure the keys; any other count turns fixed
     * width on, and build multiplies the count by the key text size.
     */
    public KeyValueView setKeyTextWidthByTextLength(int keyTextLength) {
        if (keyTextLength == 0) {
            mIsWidthFromSetting = false;
        } else {
            mIsWidthFromSetting = true;
            mKeyTextLength = keyTextLength;
        }
        return KeyValueView.this;
    }

    public KeyValueView setKeyValueTextColor(int textColor) {
        mKeyTextColor = textColor;
        mValueTextColor = textColor;
        mSeparatorTextColor = textColor;
        return KeyValueView.this;
    }
    /**
     * Takes a dimension resource id and applies it to the key, the value and the separator alike.
     */
    public KeyValueView setKeyValueTextSize(int textSize) {
        mKeyTextSizeRes = textSize;
        mValueTextSizeRes = textSize;
        mSeparatorTextSizeRes = textSize;
        return KeyValueView.this;
    }


    /**
     * Applies to the root layout at once, unlike the setters that only store styling.
     */
    public KeyValueView setPadding(int left, int top, int right, int bottom) {
        mRootLayout.setPadding(left, top, right, bottom);
        return KeyValueView.this;
    }

    /**
     * Resolves a string resource right away; 0 leaves the current separator unchanged.
     */
    public KeyValueView setSeparator(int id) {
        if (id != 0)
            mSeparatorText = mContext.getString(id);

        return KeyValueView.this;
    }

    public KeyValueView setSeparator(String text) {
        mSeparatorText = text;
        return KeyValueView.this;
    }

    public KeyValueView setSeparatorTextColor(int separatorTextColor) {
        mSeparatorTextColor = separatorTextColor;
        return KeyValueView.this;
    }

    public KeyValueView setSeparatorTextSize(int separatorTextSizeRes) {
        mSeparatorTextSizeRes = separatorTextSizeRes;
        return KeyValueView.this;
    }

    public KeyValueView setValueTextColor(int valueTextColor) {
        mValueTextColor = valueTextColor;
        return KeyValueView.this;
    }

    public KeyValueView setValueTextGravity(int valueTextGravity) {
        mValueTextGravity = valueTextGravity;
        return KeyValueView.this;
    }

    public KeyValueView setValueTextSize(int valueTextSizeRes) {
        mValueTextSizeRes = valueTextSizeRes;
        return KeyValueView.this;
    }
}
