// Stand-in for TouchImageView (com.github.MikeOrtiz:TouchImageView, served only by JitPack, not by
// any registry here): an ImageView that the user zooms with a pinch between a minimum and a
// maximum zoom, telling a listener each time the touch changes the image.
package com.ortiz.touchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchImageView extends AppCompatImageView {

    public interface OnTouchImageViewListener {
        void onMove();
    }

    private float minZoom = 1f;
    private float maxZoom = 3f;
    private float currentZoom = 1f;
    private OnTouchImageViewListener touchImageViewListener;
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setZoom(currentZoom * detector.getScaleFactor());
                return true;
            }
        });
    }

    public float getCurrentZoom() {
        return currentZoom;
    }

    public void setMinZoom(float min) {
        minZoom = min;
        setZoom(currentZoom);
    }

    public void setMaxZoom(float max) {
        maxZoom = max;
        setZoom(currentZoom);
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        touchImageViewListener = listener;
    }

    /**
     * The stub scales the whole view, not the image inside it as TouchImageView does, and it has
     * no panning or double-tap zoom.
     */
    private void setZoom(float zoom) {
        currentZoom = Math.max(minZoom, Math.min(maxZoom, zoom));
        setScaleX(currentZoom);
        setScaleY(currentZoom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener is told of every touch event, even one that leaves the zoom unchanged.
        scaleDetector.onTouchEvent(event);
        if (touchImageViewListener != null) {
            touchImageViewListener.onMove();
        }
        return true;
    }
}
