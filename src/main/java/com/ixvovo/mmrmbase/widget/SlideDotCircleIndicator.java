/*
 * Draws the CircleIndicator library's page dots with drawables chosen by a color-type attribute
 * read from XML. Each constructor that receives attributes reads that type once through initAttrs;
 * the plain-context constructor leaves it at 0, the background style. createIndicators rebuilds
 * the dot row to a requested count, gives the selected dot the active drawable and the rest the
 * inactive one, and snaps the inherited animators to their end state instead of animating.
 */
package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.drawables.DrawableFactory;

import com.ixvovo.mmrmbase.StyleableIds;

/**
 * 輪播圖CircleIndicator。
 */
public class SlideDotCircleIndicator extends me.relex.circleindicator.CircleIndicator
{

    /**
     * Values of the color-type attribute; any other value goes through the default branch to the
     * background drawables.
     */
    private static final int COLOR_TYPE_BACKGROUND = 0;
    private static final int COLOR_TYPE_FOREGROUND = 1;
    private static final int COLOR_TYPE_FIXED_WHITE = 2;
    private static final int COLOR_TYPE_IMAGE = 3;
    /**
     * Stays 0, which is COLOR_TYPE_BACKGROUND, when no attributes are given.
     */
    private int mIndicatorColorType;

    /**
     * Instantiates a new Slide dot circle indicator.
     *
     * @param context the context
     */
    public SlideDotCircleIndicator(Context context) {
        super(context);
    }

    /**
     * Instantiates a new Slide dot circle indicator.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public SlideDotCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            initAttrs(attrs, 0, 0);
        }
    }

    /**
     * Instantiates a new Slide dot circle indicator.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public SlideDotCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            initAttrs(attrs, defStyleAttr, 0);
        }
    }

    /**
     * Instantiates a new Slide dot circle indicator.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     * @param defStyleRes  the def style res
     */
    public SlideDotCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (attrs != null) {
            initAttrs(attrs, defStyleAttr, defStyleRes);
        }
    }

    private Drawable getNormalStateDrawable(int colorType) {
        switch (colorType) {
            default:
            case COLOR_TYPE_BACKGROUND:
                return DrawableFactory.getInstance().createIndicatorInactiveDrawable();
            case COLOR_TYPE_FOREGROUND:
                return DrawableFactory.getInstance().createSecondaryIndicatorInactiveDrawable();
            case COLOR_TYPE_FIXED_WHITE:
                return DrawableFactory.getInstance().createTertiaryIndicatorInactiveDrawable();
            case COLOR_TYPE_IMAGE:
                return DrawableFactory.getInstance().createPageIndicatorInactiveDrawable();
        }
    }

    private Drawable getSelectedStateDrawable(int colorType) {
        switch (colorType) {
            default:
            case COLOR_TYPE_BACKGROUND:
                return DrawableFactory.getInstance().createIndicatorActiveDrawable();
            case COLOR_TYPE_FOREGROUND:
                return DrawableFactory.getInstance().createSecondaryIndicatorActiveDrawable();
            case COLOR_TYPE_FIXED_WHITE:
                return DrawableFactory.getInstance().createTertiaryIndicatorActiveDrawable();
            case COLOR_TYPE_IMAGE:
                return DrawableFactory.getInstance().createPageIndicatorActiveDrawable();
        }
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableIds.slideDotCircleIndicator, defStyleAttr, defStyleRs);
        // A missing attribute yields COLOR_TYPE_BACKGROUND; the array is recycled right after
        // reading, as TypedArray requires.
        mIndicatorColorType = typedArray.getInt(StyleableIds.slideDotCircleIndicatorColorType, COLOR_TYPE_BACKGROUND);

        typedArray.recycle();
    }

    /**
     * Create indicators.
     *
     * @param currentItem the number of indicators
     * @param itemCount   the selected position
     */
    @Override
    public void createIndicators(int currentItem, int itemCount) {
        // Running immediate animators are finished and stopped first so they do not keep acting on
        // views that are about to be removed or restyled.
        if (mImmediateAnimatorOut.isRunning()) {
            mImmediateAnimatorOut.end();
            mImmediateAnimatorOut.cancel();
        }

        if (mImmediateAnimatorIn.isRunning()) {
            mImmediateAnimatorIn.end();
            mImmediateAnimatorIn.cancel();
        }

        int childCount = getChildCount();
        // currentItem is the wanted dot count: extra children are removed from the end and missing
        // ones appended; e.g. with 3 dots, a request for 5 adds 2 and a request for 2 removes the
        // last one.
        if (currentItem < childCount) {
            removeViews(currentItem, childCount - currentItem);

        } else if (currentItem > childCount) {
            int addCount = currentItem - childCount;
            int orientation = getOrientation();
            for (int i = 0; i < addCount; i++) {
                addIndicator(orientation);
            }
        }

        for (int i = 0; i < currentItem; i++) {
            View indicator = getChildAt(i);
            // itemCount is the selected index; if it lies outside 0 to currentItem minus one,
            // every dot gets the inactive drawable.
            if (itemCount == i) {
                indicator.setBackground(getSelectedStateDrawable(mIndicatorColorType));
                mImmediateAnimatorOut.setTarget(indicator);
                // Starting and ending at once applies the animator's final values without visible
                // motion.
                mImmediateAnimatorOut.start();
                mImmediateAnimatorOut.end();

            } else {
                indicator.setBackground(getNormalStateDrawable(mIndicatorColorType));
                mImmediateAnimatorIn.setTarget(indicator);
                mImmediateAnimatorIn.start();
                mImmediateAnimatorIn.end();
            }
        }

        mLastPosition = itemCount;
    }

}
