// Stand-in for Sceneform's FixedHeightViewSizer (a 3D renderer, not served): a fixed height, width from the view's aspect.
package com.google.ar.sceneform.rendering;

import android.view.View;
import com.google.ar.sceneform.math.Vector3;

public class FixedHeightViewSizer implements ViewSizer {
    private final float heightMeters;

    public FixedHeightViewSizer(float heightMeters) {
        this.heightMeters = heightMeters;
    }

    @Override
    public Vector3 getSize(View view) {
        float aspect = view.getHeight() == 0 ? 1 : (float) view.getWidth() / view.getHeight();
        return new Vector3(heightMeters * aspect, heightMeters, 0);
    }
}
