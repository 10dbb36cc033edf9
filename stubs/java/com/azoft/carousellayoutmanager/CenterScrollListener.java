// Stand-in for com.azoft.carousellayoutmanager.CenterScrollListener (carousel library not served
// by Maven Central): when scrolling stops, scrolls the item nearest the centre into the centre.
package com.azoft.carousellayoutmanager;

import androidx.recyclerview.widget.RecyclerView;

public class CenterScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager instanceof CarouselLayoutManager) {
            int delta = ((CarouselLayoutManager) layoutManager).getOffsetToCenter();
            if (delta != 0) {
                recyclerView.smoothScrollBy(delta, 0);
            }
        }
    }
}
