// Stand-in for com.azoft.carousellayoutmanager.CarouselLayoutManager (carousel library not served
// by Maven Central): a horizontal row of items that starts with item 0 in the centre, reports the
// item nearest the centre and lets a PostLayoutListener scale/shift each child by its distance
// from the centre.
package com.azoft.carousellayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager extends LinearLayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final boolean mCircleLayout;
    private PostLayoutListener mPostLayoutListener;
    private int mMaxVisibleItems;

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        super(null, orientation, false);
        mCircleLayout = circleLayout;
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        mPostLayoutListener = postLayoutListener;
        requestLayout();
    }

    public void setMaxVisibleItems(int maxVisibleItems) {
        mMaxVisibleItems = maxVisibleItems;
        requestLayout();
    }

    private int centre() {
        return getOrientation() == HORIZONTAL ? getWidth() / 2 : getHeight() / 2;
    }

    private int childCentre(View child) {
        return getOrientation() == HORIZONTAL
                ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2
                : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2;
    }

    private View centreChild() {
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(childCentre(child) - centre());
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    public int getCenterItemPosition() {
        View child = centreChild();
        return child == null ? 0 : getPosition(child);
    }

    int getOffsetToCenter() {
        View child = centreChild();
        return child == null ? 0 : childCentre(child) - centre();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        applyTransformations();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        applyTransformations();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        applyTransformations();
        return scrolled;
    }

    @Override
    public void scrollToPosition(int position) {
        // Puts the item's centre on the layout's centre rather than at the start.
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        int size = child == null ? 0 : (getOrientation() == HORIZONTAL ? getDecoratedMeasuredWidth(child) : getDecoratedMeasuredHeight(child));
        scrollToPositionWithOffset(position, centre() - size / 2);
    }

    private void applyTransformations() {
        if (mPostLayoutListener == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = getOrientation() == HORIZONTAL ? child.getWidth() : child.getHeight();
            float diff = size == 0 ? 0f : (childCentre(child) - centre()) / (float) size;
            ItemTransformation transformation = mPostLayoutListener.transformChild(child, diff, getOrientation());
            child.setScaleX(transformation.mScaleX);
            child.setScaleY(transformation.mScaleY);
            child.setTranslationX(transformation.mTranslationX);
            child.setTranslationY(transformation.mTranslationY);
        }
    }

    public abstract static class PostLayoutListener {
        public abstract ItemTransformation transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }
}
