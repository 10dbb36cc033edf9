// Stand-in for Sceneform's FixedWidthViewSizer (a 3D renderer, not served): a fixed width, height from the view's aspect.
package com.google.ar.sceneform.rendering;

import android.view.View;
import com.google.ar.sceneform.math.Vector3;

public class FixedWidthViewSizer implements ViewSizer {
    private final float widthMeters;

    public FixedWidthViewSizer(float widthMeters) {
        this.widthMeters = widthMeters;
    }

    @Override
    public Vector3 getSize(View view) {
        float aspect = view.getWidth() == 0 ? 1 : (float) view.getHeight() / view.getWidth();
        return new Vector3(widthMeters, widthMeters * aspect, 0);
    }
}
