/*
 * Carousel post-layout transform: the centred item is drawn at full size, and every other item is
 * shrunk to 0.8. Each shrunk item is shifted along the carousel axis by a share of the space freed
 * by shrinking, in the direction given by the sign of its offset from centre.
 */
package com.ixvovo.mmrmbrand.helper;

import android.view.View;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.ItemTransformation;

public class CustomZoomPostLayoutListener extends CarouselLayoutManager.PostLayoutListener {

    @Override
    public ItemTransformation transformChild(View child, float itemPositionToCenterDiff, int orientation) {
        float scale = 1f;
        float translationX = 0f;
        float translationY = 0f;
        // The test is an exact comparison, so even a tiny offset such as 0.01 gives the full 0.8
        // scale; the zoom does not grow gradually.
        if(itemPositionToCenterDiff != 0f) {
            scale = 0.8f;
        }
        // 1 is the vertical orientation; anything else is treated as horizontal
        if (1 != orientation) {
            // The horizontal shift is a quarter of the freed width: a width of 200 at scale 0.8
            // gives 200 × 0.2 / 2 / 2 = 10, so items move by +10 or −10.
            float transitionWidth = (scale != 1f) ?  ((child.getMeasuredWidth()) * (1 - scale)) / 2 / 2 : 0 ;
            translationX = Math.signum(itemPositionToCenterDiff) * transitionWidth;
        } else {
            // The vertical shift is half of the freed height: a height of 100 gives 100 × 0.2 / 2
            // = 10.
            float transitionHeight = (scale != 1f) ?  ((child.getMeasuredHeight()) * (1 - scale)) / 2 : 0 ;
            translationY = Math.signum(itemPositionToCenterDiff) * transitionHeight;
        }
        return new ItemTransformation(scale, scale, translationX, translationY);
    }
}
