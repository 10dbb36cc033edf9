/*
 * Shows a form field with a title, an optional detail line and a progress bar. Both constructors
 * let BaseField set up first, then look up the child views from getView() and install the factory
 * progress drawable, so the fields are set before any setter runs. The max and progress setters
 * store their value and then recompute what the bar shows, so they can be called in either order.
 */
package com.ixvovo.mmrmbase.formitem;

import app.drawables.DrawableFactory;

import app.ui.form.BaseField;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.LayoutIds;

public class ProgressView extends BaseField
{
    protected RelativeLayout mRootLayout;
    protected TextView mTitle;
    protected TextView mDetail;
    protected ProgressBar mProgressBar;
    /**
     * Kept apart from the bar's own max because a zero maximum is drawn on the bar as 1, while
     * this stored value still picks the branch in the update.
     */
    private int mMaxValue;
    private int mProgressValue;

    private Context mContext;

    public ProgressView(Context context)
    {
        super(context);
        mContext = context;
        defineView();
        initView();
    }

    public ProgressView(Context context, String title)
    {
        super(context, title);
        mContext = context;
        defineView();
        initView();
    }

    private void initView()
    {
        mProgressBar.setProgressDrawable(DrawableFactory.getInstance().createProgressDrawable());
    }

    // Once the maximum is reached, the bar is shown full through the secondary progress layer.
    private void updateProgressBarColor()
    {
        // Below the maximum only the primary layer is used: max 10 and progress 4 give progress 4
        // and secondary 0. At or over it, e.g. progress 12, the primary is cleared and the
        // secondary set to 10, so the bar reads full.
        if (mProgressValue < mMaxValue)
        {
            mProgressBar.setProgress(mProgressValue);
            mProgressBar.setSecondaryProgress(0);
        }
        else
        {
            if (mMaxValue == 0)
            {
                // A max of 0 has no range to fill, so the bar gets max 1 and the secondary layer
                // is empty for progress 0 and full for any positive progress; mMaxValue itself
                // stays 0.
                mProgressBar.setMax(1);
                if (mProgressValue == 0)
                {
                    mProgressBar.setSecondaryProgress(0);
                }
                else
                {
                    mProgressBar.setSecondaryProgress(1);
                }
            }
            else
            {
                mProgressBar.setSecondaryProgress(mMaxValue);
            }
            // With the primary cleared, only the secondary layer shows in this state.
            mProgressBar.setProgress(0);
        }
    }

    public ProgressView setDetailText(int resId)
    {
        mDetail.setVisibility(View.VISIBLE);
        mDetail.setText(resId);
        return this;
    }

    public ProgressView setDetailText(String detailText)
    {
        mDetail.setVisibility(View.VISIBLE);
        mDetail.setText(detailText);
        return this;
    }

    public ProgressView setDetailTextColor(int color)
    {
        mDetail.setTextColor(color);
        return this;
    }

    public ProgressView setDetailTextSize(int resId)
    {
        if (resId != 0)
        {
            // The dimension is turned into whole pixels and applied in pixel units, so no further
            // scaling is added; an id of 0 leaves the size unchanged.
            mDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(resId));
        }
        return this;
    }

    protected void defineView()
    {
        // Any id not found here leaves its field null, and every setter that uses that field would
        // then throw.
        mRootLayout = (RelativeLayout) getView().findViewById(ViewIds.rootLayout);
        mTitle = (TextView) getView().findViewById(ViewIds.title);
        mDetail = (TextView) getView().findViewById(ViewIds.detail);
        mProgressBar = (ProgressBar) getView().findViewById(ViewIds.progressBar);
    }

    @Override
    public String getErrorMsg()
    {
        return null;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.progressView;
    }

    public RelativeLayout getRootLayout()
    {
        return mRootLayout;
    }

    public ProgressView setPadding(int left, int top, int right, int bottom)
    {
        mRootLayout.setPadding(left, top, right, bottom);
        return this;
    }

    public ProgressView setProgressBarMaxValue(int value)
    {
        mMaxValue = value;
        // The bar's max is set before the update so that the zero case can replace it with 1.
        mProgressBar.setMax(mMaxValue);
        updateProgressBarColor();
        return this;
    }

    public ProgressView setProgressBarProgressValue(int value)
    {
        // Not clamped; a value above the maximum is shown as a full bar.
        mProgressValue = value;
        updateProgressBarColor();
        return this;
    }

    public ProgressView setProgressDrawable(Drawable drawable)
    {
        mProgressBar.setProgressDrawable(drawable);
        return this;
    }

    public ProgressView setTitleText(int resId)
    {
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(resId);
        return this;
    }

    public ProgressView setTitleText(String value)
    {
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(value);
        return this;
    }

    public ProgressView setTitleTextColor(int color)
    {
        mTitle.setTextColor(color);
        return this;
    }

    public ProgressView setTitleTextSize(int resId)
    {
        if (resId != 0)
        {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(resId));
        }
        return this;
    }
}
