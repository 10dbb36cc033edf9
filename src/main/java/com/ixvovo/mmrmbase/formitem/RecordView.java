/*
 * Builds a rounded record card with an icon, a title, an amount and a list of key/value rows.
 * Title, amount and icon setters write to their views at once, while the key, separator and value
 * style setters and the row data only update fields. build() reads those fields into one
 * KeyValueView, wraps it in a new FormAdapter and sets that on the embedded form. So style and
 * data must be set before build(), and later changes show only after build() runs again.
 */
package com.ixvovo.mmrmbase.formitem;

import config.AppConfigManager;

import app.drawables.DrawableFactory;

import app.ui.form.BaseField;

import form.FormAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.DimenIds;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.LayoutIds;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

public class RecordView extends BaseField
{
    private RelativeLayout mRootLayout;
    private TextView mTitle;
    private TextView mAmount;
    private ImageView mIcon;
    private FormView mKeyValueForm;

    private int mKeyTextSizeRes;
    private int mKeyTextColor;
    private int mKeyWidth;
    private int mSeparatorTextSizeRes;
    private int mSeparatorTextColor;
    private String mSeparatorText;
    private int mValueTextSizeRes;
    private int mValueTextColor;

    /**
     * Its own copy of the rows, filled by setKeyValueData and read only by build().
     */
    private List<KeyValueBean> mKeyValueBeanList = new ArrayList<>();

    private Context mContext;

    public RecordView(Context context)
    {
        super(context);
        mContext = context;
        defineView(getView());
        initView();
    }

    private void defineView(View view)
    {
        // The field's root view is itself the RelativeLayout, so it is cast directly instead of
        // looked up by id.
        mRootLayout = (RelativeLayout) view;
        mIcon = (ImageView) view.findViewById(ViewIds.icon);
        mTitle = (TextView) view.findViewById(ViewIds.recordTitle);
        mAmount = (TextView) view.findViewById(ViewIds.amount);
        mKeyValueForm = (FormView) view.findViewById(ViewIds.keyValueForm);
    }

    private void initView()
    {
        mRootLayout.setBackground(DrawableFactory.getInstance().createRoundedRectangleDrawable());

        // Key, separator and value all default to the same configured secondary text colour and
        // the same record text size; each can be replaced before build().
        mKeyTextColor = ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_list_second_text"));
        mKeyTextSizeRes = DimenIds.recordTextSize;
        mSeparatorTextColor = ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_list_second_text"));
        mSeparatorTextSizeRes = DimenIds.recordTextSize;
        mValueTextColor = ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_list_second_text"));
        mValueTextSizeRes = DimenIds.recordTextSize;
    }

    public RecordView build()
    {
        // Each call makes a fresh adapter holding one KeyValueView and hands it to the form.
        FormAdapter formAdapter = new FormAdapter();
        formAdapter.addItem(new KeyValueView(mContext)
                .setKeyTextSize(mKeyTextSizeRes)
                .setKeyTextColor(mKeyTextColor)
                .setSeparator(mSeparatorText)
                .setSeparatorTextSize(mSeparatorTextSizeRes)
                .setSeparatorTextColor(mSeparatorTextColor)
                .setValueTextSize(mValueTextSizeRes)
                .setValueTextColor(mValueTextColor)
                .addKeyValueDataList(mKeyValueBeanList)
                .build());
        mKeyValueForm.setAdapter(formAdapter);
        return this;
    }

    @Override
    public String getErrorMsg()
    {
        return null;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.recordView;
    }

    public RecordView setAmountText(int resId)
    {
        // A zero id is ignored and the current text stays; the String overload sets whatever it is
        // given.
        if (resId != 0)
        {
            mAmount.setText(resId);
        }
        return this;
    }

    public RecordView setAmountText(String amount)
    {
        mAmount.setText(amount);
        return this;
    }

    public RecordView setAmountTextColor(int color)
    {
        mAmount.setTextColor(color);
        return this;
    }

    public RecordView setAmountTextSize(int resId)
    {
        if (resId != 0)
        {
            // Resolved to whole pixels and applied in pixel units; a zero id leaves the size as it
            // is.
            mAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(resId));
        }
        return this;
    }

    public RecordView setIcon(int resId)
    {
        // Only a non-zero id shows the icon; a zero id does not hide an icon already shown.
        if (resId != 0)
        {
            mIcon.setVisibility(View.VISIBLE);
            mIcon.setImageResource(resId);
        }
        return this;
    }

    public RecordView setIcon(String iconUrl)
    {
        // Only a non-empty URL shows the icon and starts loading through ImageHelper; null or
        // empty leaves the icon as it was.
        if (!TextUtils.isEmpty(iconUrl))
        {
            mIcon.setVisibility(View.VISIBLE);
            ImageHelper.loadImage(mContext, mIcon, iconUrl);
        }
        return this;
    }

    public RecordView setKeyTextColor(int color)
    {
        mKeyTextColor = color;
        return this;
    }

    public RecordView setKeyTextSize(int textSizeRes)
    {
        // Stores a dimension resource id, not a pixel size; build() passes it on to KeyValueView.
        mKeyTextSizeRes = textSizeRes;
        return this;
    }

    public RecordView setKeyTextViewWidth(int width)
    {
        mKeyWidth = width;
        return this;
    }

    public RecordView setKeyValueData(List<KeyValueBean> keyValueBeanList)
    {
        // Cleared and then copied, so later changes to the caller's list do not reach the rows and
        // duplicates are kept; a null list makes addAll throw after the old rows are already gone.
        mKeyValueBeanList.clear();
        mKeyValueBeanList.addAll(keyValueBeanList);
        return this;
    }

    public RecordView setSeparator(int resId)
    {
        if (resId != 0)
        {
            // Turned into text at once; a zero id keeps the previous separator.
            mSeparatorText = mContext.getString(resId);
        }
        return this;
    }

    public RecordView setSeparator(String text)
    {
        mSeparatorText = text;
        return this;
    }

    public RecordView setSeparatorTextColor(int color)
    {
        mSeparatorTextColor = color;
        return this;
    }

    public RecordView setSeparatorTextSize(int textSizeRes)
    {
        mSeparatorTextSizeRes = textSizeRes;
        return this;
    }

    public RecordView setTitleText(int resId)
    {
        if (resId != 0)
        {
            mTitle.setText(resId);
        }
        return this;
    }

    public RecordView setTitleText(String title)
    {
        mTitle.setText(title);
        return this;
    }

    public RecordView setTitleTextColor(int color)
    {
        mTitle.setTextColor(color);
        return this;
    }

    public RecordView setTitleTextSize(int resId)
    {
        if (resId != 0)
        {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(resId));
        }
        return this;
    }

    public RecordView setValueTextColor(int color)
    {
        mValueTextColor = color;
        return this;
    }

    public RecordView setValueTextSize(int textSizeRes)
    {
        mValueTextSizeRes = textSizeRes;
        return this;
    }
}
