/*
 * Gives the walkthrough a pager of full-screen images taken from PAGES, one page per drawable in
 * array order. Each page is a fresh view that instantiateItem adds to the pager's container and
 * destroyItem removes. The view itself is the page key, which is why isViewFromObject compares by
 * identity.
 */
package com.ixvovo.lakaffaapp.reflect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ixvovo.lakaffaapp.R;
import com.ixvovo.mmrmbase.helper.BaseWalkthroughHandler;

/**
 * WalkthroughHelper 的頁面：全圖頁，點最後一頁關閉導覽
 */
public class CustomWalkthroughHandler extends BaseWalkthroughHandler {
    /**
     * Adding, removing or reordering drawables here changes the page count and which image becomes
     * the closing page.
     */
    private static final int[] PAGES = {
            R.drawable.walkthrough_page_1,
            R.drawable.walkthrough_page_2,
            R.drawable.walkthrough_page_3
    };

    @Override
    public PagerAdapter getPagerAdapter(final Context context) {
        return new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = createFullImageView(context, PAGES[position], ImageView.ScaleType.CENTER_CROP);
                // Only the last page, index 2 with three images, gets the listener that closes the
                // walkthrough.
                if (position == PAGES.length - 1) {
                    view.setOnClickListener(v -> closeWalkthroughPage(context));
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        };
    }
}
