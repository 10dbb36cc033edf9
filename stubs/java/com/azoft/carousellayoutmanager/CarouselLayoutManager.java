// Stand-in for com.azoft.carousellayoutmanager.CarouselLayoutManager (carousel library not served
// by Maven Central): a carousel that keeps one item at the centre (item 0 at first) with up to
// maxVisibleItems neighbours on each side, scrolls by items (wrapping round in a circle layout,
// stopping at the ends otherwise), reports the item nearest the centre and lets a
// PostLayoutListener scale/shift each child by its distance from the centre.
package com.azoft.carousellayoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int mOrientation;
    private final boolean mCircleLayout;
    private PostLayoutListener mPostLayoutListener;
    private int mMaxVisibleItems;
    /** The scroll position in items: the item at this position is at the centre. */
    private float mScrollPosition;
    /** The size of one item along the orientation, known after the first layout. */
    private int mItemSize;

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        mOrientation = orientation;
        mCircleLayout = circleLayout;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        mPostLayoutListener = postLayoutListener;
        requestLayout();
    }

    public void setMaxVisibleItems(int maxVisibleItems) {
        mMaxVisibleItems = maxVisibleItems;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    private int centre() {
        return mOrientation == HORIZONTAL ? getWidth() / 2 : getHeight() / 2;
    }

    /** The adapter position of the item at the given step from item 0 (wrapped in a circle), or -1. */
    private int adapterPosition(int step) {
        int count = getItemCount();
        if (mCircleLayout) {
            return count == 0 ? -1 : Math.floorMod(step, count);
        }
        return step >= 0 && step < count ? step : -1;
    }

    public int getCenterItemPosition() {
        return Math.max(adapterPosition(Math.round(mScrollPosition)), 0);
    }

    /** Pixels from the centre to the centre of the item nearest it. */
    int getOffsetToCenter() {
        return Math.round((Math.round(mScrollPosition) - mScrollPosition) * mItemSize);
    }

    @Override
    public void scrollToPosition(int position) {
        mScrollPosition = position;
        requestLayout();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        if (!mCircleLayout) {
            mScrollPosition = Math.max(0, Math.min(mScrollPosition, state.getItemCount() - 1));
        }
        int centreStep = Math.round(mScrollPosition);
        Set<Integer> laidOut = new HashSet<>();
        // The centre item first, then its neighbours outwards; each adapter item once.
        for (int i = 0; i <= 2 * mMaxVisibleItems; i++) {
            int step = centreStep + (i % 2 == 0 ? i / 2 : -(i + 1) / 2);
            int position = adapterPosition(step);
            if (position < 0 || !laidOut.add(position)) {
                continue;
            }
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            mItemSize = mOrientation == HORIZONTAL ? width : height;
            int shift = Math.round((step - mScrollPosition) * mItemSize);
            if (mOrientation == HORIZONTAL) {
                int left = centre() + shift - width / 2;
                int top = (getHeight() - height) / 2;
                layoutDecoratedWithMargins(child, left, top, left + width, top + height);
            } else {
                int top = centre() + shift - height / 2;
                int left = (getWidth() - width) / 2;
                layoutDecoratedWithMargins(child, left, top, left + width, top + height);
            }
            if (mPostLayoutListener != null) {
                ItemTransformation t = mPostLayoutListener.transformChild(child, mItemSize == 0 ? 0f : shift / (float) mItemSize, mOrientation);
                child.setScaleX(t.mScaleX);
                child.setScaleY(t.mScaleY);
                child.setTranslationX(t.mTranslationX);
                child.setTranslationY(t.mTranslationY);
            }
        }
        // Items that left the carousel go back to the pool.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    /** Moves the carousel by delta pixels (at the ends of a non-circle layout, by what is left). */
    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || mItemSize == 0 || delta == 0) {
            return 0;
        }
        float target = mScrollPosition + delta / (float) mItemSize;
        if (!mCircleLayout) {
            target = Math.max(0, Math.min(target, state.getItemCount() - 1));
        }
        int consumed = Math.round((target - mScrollPosition) * mItemSize);
        mScrollPosition = target;
        onLayoutChildren(recycler, state);
        return consumed;
    }

    public abstract static class PostLayoutListener {
        public abstract ItemTransformation transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }
}
