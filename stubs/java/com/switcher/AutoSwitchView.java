// Stand-in for com.github.markshawn:auto-switcher (com.switcher.AutoSwitchView), which no registry
// serves: a frame that shows one adapter item at a time and, once attached with autoStart, moves
// to the next item after each interval, sliding in the strategy's direction, until the repeat
// count (-1: forever) is used up.
package com.switcher;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.switcher.base.BaseSwitchView;
import com.switcher.builder.CarouselStrategyBuilder;
import com.switcher.builder.DirectionMode;

public class AutoSwitchView extends FrameLayout {
    private BaseSwitchView.AbsBaseAdapter mAdapter;
    private SwitchStrategy mStrategy = new CarouselStrategyBuilder().build();
    private boolean mAutoStart;
    private int mRepeatCount;
    private int mRepeated;
    private int mIndex;
    private View mItemView;

    private final Runnable mShowNext = this::showNext;

    public AutoSwitchView(Context context) {
        super(context);
    }

    public void setAutoStart(boolean autoStart) {
        mAutoStart = autoStart;
    }

    public void setRepeatCount(int repeatCount) {
        mRepeatCount = repeatCount;
    }

    public void setSwitchStrategy(SwitchStrategy strategy) {
        mStrategy = strategy;
    }

    public void setAdapter(BaseSwitchView.AbsBaseAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        mIndex = 0;
        mRepeated = 0;
        if (adapter != null && adapter.getItemCount() > 0) {
            mItemView = adapter.makeView(getContext());
            addView(mItemView);
            adapter.updateItem(mItemView, 0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoStart) {
            scheduleNext();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mShowNext);
        super.onDetachedFromWindow();
    }

    private void scheduleNext() {
        removeCallbacks(mShowNext);
        if (mAdapter != null && mAdapter.getItemCount() > 1 && (mRepeatCount < 0 || mRepeated <= mRepeatCount)) {
            postDelayed(mShowNext, mStrategy.interval);
        }
    }

    private void showNext() {
        mIndex = (mIndex + 1) % mAdapter.getItemCount();
        if (mIndex == 0) {
            mRepeated++;
        }
        mAdapter.updateItem(mItemView, mIndex);
        boolean vertical = mStrategy.mode == DirectionMode.top2Bottom || mStrategy.mode == DirectionMode.bottom2Top;
        int sign = (mStrategy.mode == DirectionMode.top2Bottom || mStrategy.mode == DirectionMode.left2Right) ? -1 : 1;
        if (vertical) {
            mItemView.setTranslationY(sign * getHeight());
        } else {
            mItemView.setTranslationX(sign * getWidth());
        }
        mItemView.animate().translationX(0).translationY(0).setDuration(mStrategy.animDuration)
                .setInterpolator(mStrategy.interpolator).start();
        scheduleNext();
    }
}
