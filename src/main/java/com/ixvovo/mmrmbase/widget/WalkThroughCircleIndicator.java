/*
 * Extends CircleIndicator and rebuilds its dots so that their backgrounds come from
 * DrawableFactory instead of the library's own drawables. createIndicators first stops the two
 * shared immediate animators. It then grows or shrinks the child views to match count and gives
 * the dot at currentItem the active drawable and every other dot the inactive one. Each dot also
 * gets its animator's end state applied at once. Finally it records currentItem as the last
 * position.
 */
package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.drawables.DrawableFactory;

public class WalkThroughCircleIndicator extends me.relex.circleindicator.CircleIndicator {
    public WalkThroughCircleIndicator(Context context) {
        super(context);
    }

    public WalkThroughCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WalkThroughCircleIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WalkThroughCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr,
                                      int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void createIndicators(int count, int currentItem) {

        // A running animator is ended and then canceled before it is retargeted, so it does not
        // keep acting on a dot that is about to be removed or restyled.
        if (mImmediateAnimatorOut.isRunning()) {
            mImmediateAnimatorOut.end();
            mImmediateAnimatorOut.cancel();
        }

        if (mImmediateAnimatorIn.isRunning()) {
            mImmediateAnimatorIn.end();
            mImmediateAnimatorIn.cancel();
        }

        int childCount = getChildCount();
        // For example, count 3 with 5 existing dots removes 2 starting at index 3; count 5 with 3
        // dots adds 2 in the current orientation.
        if (count < childCount) {
            removeViews(count, childCount - count);
        } else if (count > childCount) {
            int addCount = count - childCount;
            int orientation = getOrientation();
            for (int i = 0; i < addCount; i++) {
                addIndicator(orientation);
            }
        }

        for (int i = 0; i < count; i++) {
            View indicator = getChildAt(i);
            if (currentItem == i) {
                indicator.setBackground(DrawableFactory.getInstance().createPageIndicatorActiveAltDrawable());
                mImmediateAnimatorOut.setTarget(indicator);
                // Calling start and then end at once jumps the animator to its final values, so
                // the selected dot takes its end state without a visible animation.
                mImmediateAnimatorOut.start();
                mImmediateAnimatorOut.end();
            } else {
                indicator.setBackground(DrawableFactory.getInstance().createPageIndicatorInactiveAltDrawable());
                mImmediateAnimatorIn.setTarget(indicator);
                // The same start-then-end jump puts every unselected dot into the other animator's
                // final state.
                mImmediateAnimatorIn.start();
                mImmediateAnimatorIn.end();

            }
        }

        // Stores currentItem as mLastPosition, which is the selected index after this rebuild.
        mLastPosition = currentItem;
    }

}
