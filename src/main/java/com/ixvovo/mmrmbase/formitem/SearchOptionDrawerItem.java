/*
 * Shows one selectable option in a search option drawer: an optional icon, a title, and a check
 * image whose selected state is the option's selection. A tap flips that state and reports it to
 * the OnSelectListener. setIsSelected changes the state without notifying anyone, and isSelected
 * reads it back, so the view itself holds the selection.
 */
package com.ixvovo.mmrmbase.formitem;

import config.AppConfigManager;

import app.drawables.DrawableFactory;

import app.ui.form.BaseField;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.LayoutIds;
import com.ixvovo.mmrmbase.helper.ImageHelper;

public class SearchOptionDrawerItem extends BaseField
{
    protected ConstraintLayout mRootLayout;

    protected ImageView mIcon;

    protected TextView mTitle;

    protected ImageView mSelectImage;

    protected View mDivider;

    private int mOptionId;

    private Context mContext;

    private OnSelectListener onSelectListener;

    public SearchOptionDrawerItem(Context context) {
        super(context);
        this.mContext = context;
        defineView();
        initView();
    }

    public SearchOptionDrawerItem(Context context, int optionId, String title)
    {
        this(context);
        this.mContext = context;
        defineView();
        initView();
        mOptionId = optionId;
        mTitle.setText(title);
        // The listener receives the new state before the check image flips; when no listener is
        // set, taps change nothing.
        mRootLayout.setOnClickListener(view -> {
            if (onSelectListener != null)
            {
                onSelectListener.onSelect(optionId, !mSelectImage.isSelected());
                mSelectImage.setSelected(!mSelectImage.isSelected());
            }
        });
    }

    private void initView()
    {
        mRootLayout.setBackgroundColor(AppConfigManager.getInstance().getColor("common_filter_field_background"));
        mTitle.setTextColor(AppConfigManager.getInstance().getColor("common_filter_field_main_text"));
        // The check drawable follows mSelectImage's selected state, which is why isSelected reads
        // the state from that view.
        mSelectImage.setImageDrawable(DrawableFactory.getInstance().createFilterCheckDrawable());
        mDivider.setBackgroundColor(AppConfigManager.getInstance().getColor("common_filter_field_separate_line"));
    }

    protected void defineView()
    {
        mIcon   = getView().findViewById(ViewIds.icon);
        mTitle  = getView().findViewById(ViewIds.title);
        mSelectImage = getView().findViewById(ViewIds.selectImage);
        mRootLayout = getView().findViewById(ViewIds.rootLayout);
        mDivider = getView().findViewById(ViewIds.divider);
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    /**
     * Returns the option id passed to the three-argument constructor, or 0 after the
     * single-argument one.
     */
    public int getId()
    {
        return this.mOptionId;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.searchOptionDrawerItem;
    }

    public boolean isSelected()
    {
        return mSelectImage.isSelected();
    }

    public SearchOptionDrawerItem setIconDrawable(int resId)
    {
        mIcon.setVisibility(View.VISIBLE);
        mIcon.setImageResource(resId);
        return this;
    }

    public SearchOptionDrawerItem setIconImageUrl(String url)
    {
        // A placeholder colour and image show until the bitmap callback replaces them; the
        // callback clears the background so the placeholder colour does not show behind the loaded
        // image.
        mIcon.setVisibility(View.VISIBLE);
        mIcon.setBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("image_placeholder")));
        mIcon.setImageResource(AppConfigManager.getInstance().getDrawableId("img_common_placeholder_pic_n"));
        ImageHelper.loadImageBitmap(mContext, url, bitmap -> {
            mIcon.setBackground(null);
            mIcon.setImageBitmap(bitmap);
        });

        return this;
    }

    public SearchOptionDrawerItem setIsSelected(boolean isSelect)
    {
        mSelectImage.setSelected(isSelect);
        return this;
    }

    public SearchOptionDrawerItem setOnSelectListener(OnSelectListener listener)
    {
        onSelectListener = listener;
        return this;
    }

    public interface OnSelectListener
    {
        void onSelect(int optionId, boolean isSelect);
    }

}
