// Stand-in for Sceneform's Vector3Evaluator (not served): interpolates positions for ObjectAnimator.
package com.google.ar.sceneform.math;

import android.animation.TypeEvaluator;

public class Vector3Evaluator implements TypeEvaluator<Vector3> {
    @Override
    public Vector3 evaluate(float fraction, Vector3 start, Vector3 end) {
        return Vector3.lerp(start, end, fraction);
    }
}
