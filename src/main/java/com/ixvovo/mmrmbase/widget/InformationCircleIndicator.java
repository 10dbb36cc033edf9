/*
 * Overrides CircleIndicator's dot setup to use DrawableFactory's active and inactive dot
 * drawables. createIndicators first stops any running immediate animator. It then matches the
 * number of child dots to count, reusing the ones already there. Last, it styles each dot by
 * whether it is the current position and stores that position.
 */
package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.drawables.DrawableFactory;

import me.relex.circleindicator.CircleIndicator;

public class InformationCircleIndicator extends CircleIndicator {

    public InformationCircleIndicator(Context context) {
        super(context);
    }

    public InformationCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InformationCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InformationCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    @Override
    public void createIndicators(int count, int currentPosition) {
        // Ending before cancelling leaves a running animator at its final values before it is
        // given a new target below.
        if (mImmediateAnimatorOut.isRunning()) {
            mImmediateAnimatorOut.end();
            mImmediateAnimatorOut.cancel();
        }

        if (mImmediateAnimatorIn.isRunning()) {
            mImmediateAnimatorIn.end();
            mImmediateAnimatorIn.cancel();
        }

        // Existing dots are kept and only the difference is removed from the end or appended; for
        // example, 2 dots and a count of 4 add two new ones.
        int currentCount = getChildCount();
        if (count < currentCount) {
            removeViews(count, currentCount - count);
        } else if (count > currentCount) {
            int addCount = count - currentCount;
            int orientation = getOrientation();
            for (int i = 0; i < addCount; i++) {
                this.addIndicator(orientation);
            }
        }

        for (int i = 0; i < count; i++) {
            View indicator = getChildAt(i);

            // The active dot gets the Out animator and every other dot the In animator; each start
            // followed at once by end applies the final state with no visible transition.
            if (currentPosition == i) {
                indicator.setBackground(DrawableFactory.getInstance().createDotActiveDrawable());
                mImmediateAnimatorOut.setTarget(indicator);
                mImmediateAnimatorOut.start();
                mImmediateAnimatorOut.end();
            } else {
                indicator.setBackground(DrawableFactory.getInstance().createDotInactiveDrawable());
                mImmediateAnimatorIn.setTarget(indicator);
                mImmediateAnimatorIn.start();
                mImmediateAnimatorIn.end();
            }

        }
        mLastPosition = currentPosition;
    }
}
