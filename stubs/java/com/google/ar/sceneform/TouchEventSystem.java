// Stand-in for Sceneform's TouchEventSystem (a 3D renderer, not served): hands a touch to the node it hit.
package com.google.ar.sceneform;

import android.view.MotionEvent;

public class TouchEventSystem {
    public boolean onTouchEvent(HitTestResult hitTestResult, MotionEvent motionEvent) {
        Node node = hitTestResult.getNode();
        return node != null && node.isEnabled() && node.onTouchEvent(hitTestResult, motionEvent);
    }
}
