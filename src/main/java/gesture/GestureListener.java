package gesture;

import android.view.MotionEvent;

/**
 * Callbacks of GestureHelper for one touch sequence, from the first finger down to the last one
 * up or a cancel.
 */
public interface GestureListener {

    void onGestureStart(MotionEvent event);

    void onGestureEnd(MotionEvent event);

    void onGestureCancel(MotionEvent event);

    /**
     * Another finger went down while at least one was already down.
     */
    void onMultiTouch(MotionEvent event);

    /**
     * distance is the vertical travel in pixels since the first finger went down, positive
     * downwards.
     */
    void onGestureScroll(MotionEvent event, int distance);

    void onGestureFling(MotionEvent event);

    void onLongPress(MotionEvent event);
}
