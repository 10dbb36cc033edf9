package com.ixvovo.mmrmbrand.helper;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;

/**
 * The brand slide menu's carousel layout manager.
 */
public class CustomCarouselLayoutManager extends CarouselLayoutManager {

    public CustomCarouselLayoutManager(int orientation, boolean circleLayout) {
        super(orientation, circleLayout);
    }
}
