/*
 * Circle page indicator for member card slides that draws its dots with DrawableFactory
 * backgrounds instead of the library's own. createIndicators halts both immediate animators, grows
 * or trims the child dot views to the requested count, then styles the current dot as active and
 * the others as inactive.
 */
package com.ixvovo.mmrmmember.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import me.relex.circleindicator.CircleIndicator;

import app.drawables.DrawableFactory;

public class MemberCardSlideDotCircleIndicator extends CircleIndicator {
    public MemberCardSlideDotCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void createIndicators(int count, int currentItem) {
        // Both animators are finished first so that retargeting them below does not act on an
        // animation still running.
        if (mImmediateAnimatorOut.isRunning()) {
            mImmediateAnimatorOut.end();
            mImmediateAnimatorOut.cancel();
        }

        if (mImmediateAnimatorIn.isRunning()) {
            mImmediateAnimatorIn.end();
            mImmediateAnimatorIn.cancel();
        }

        int currentCount = getChildCount();

        // Existing dot views are reused; e.g. with 5 present, count 3 removes children 3 and 4,
        // and count 7 adds two.
        if (count < currentCount) {
            removeViews(count, currentCount - count);
        } else if (count > currentCount) {
            int addCount = count - currentCount;
            for (int i = 0; i < addCount; i++) {
                addIndicator(getOrientation());
            }
        }

        for (int i = 0; i < count; i++) {
            View indicator = getChildAt(i);
            if (currentItem == i) {
                indicator.setBackground(DrawableFactory.getInstance().createIndicatorActiveDrawable());
                mImmediateAnimatorOut.setTarget(indicator);
                // Starting and then ending at once jumps the dot to the animator's final state
                // with no visible animation.
                mImmediateAnimatorOut.start();
                mImmediateAnimatorOut.end();
            } else {
                indicator.setBackground(DrawableFactory.getInstance().createIndicatorInactiveDrawable());
                mImmediateAnimatorIn.setTarget(indicator);
                mImmediateAnimatorIn.start();
                mImmediateAnimatorIn.end();
            }
        }

        // Records the selected dot as the base indicator's last position.
        mLastPosition = currentItem;
    }
}
