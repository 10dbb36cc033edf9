package gesture;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Turns the raw touch events it is given into GestureListener callbacks. A sequence that ends
 * with little movement after the long-press timeout is a long press; one that ends within
 * FLING_MAX_DURATION_MS after moving more than FLING_MIN_DISTANCE_PX is a fling.
 */
public class GestureHelper {

    private static final int MOVE_SLOP_PX = 24;
    private static final int FLING_MIN_DISTANCE_PX = 120;
    private static final long FLING_MAX_DURATION_MS = 300;

    private GestureListener listener;
    private float downX;
    private float downY;
    private long downTime;

    public void setListener(GestureListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true when a listener was set and the event was passed on to it.
     */
    public boolean handleTouchEvent(MotionEvent event) {
        if (listener == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTime = event.getEventTime();
                listener.onGestureStart(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                listener.onMultiTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onGestureScroll(event, (int) (event.getY() - downY));
                break;
            case MotionEvent.ACTION_UP:
                float distance = (float) Math.hypot(event.getX() - downX, event.getY() - downY);
                long duration = event.getEventTime() - downTime;
                if (distance < MOVE_SLOP_PX && duration >= ViewConfiguration.getLongPressTimeout()) {
                    listener.onLongPress(event);
                } else if (distance > FLING_MIN_DISTANCE_PX && duration <= FLING_MAX_DURATION_MS) {
                    listener.onGestureFling(event);
                }
                listener.onGestureEnd(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                listener.onGestureCancel(event);
                break;
            default:
                break;
        }
        return true;
    }
}
