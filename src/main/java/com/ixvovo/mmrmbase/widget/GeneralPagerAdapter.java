package com.ixvovo.mmrmbase.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a fixed list of views, one page per view in list order. The list is copied, so
 * later changes to the caller's list are not shown.
 */
public class GeneralPagerAdapter extends PagerAdapter {

    private final List<View> mViewList = new ArrayList<>();

    public GeneralPagerAdapter(List<? extends View> viewList) {
        mViewList.addAll(viewList);
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
