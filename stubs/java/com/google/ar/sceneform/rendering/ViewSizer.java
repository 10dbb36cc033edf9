// Stand-in for Sceneform's ViewSizer (a 3D renderer, not served): how large a view shows in the scene, in metres.
package com.google.ar.sceneform.rendering;

import android.view.View;
import com.google.ar.sceneform.math.Vector3;

public interface ViewSizer {
    Vector3 getSize(View view);
}
