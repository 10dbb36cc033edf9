/*
 * Builds an Android GestureDetector at construction whose only handled gesture is a double tap,
 * which records that event's coordinates in lastX and lastY and sets tapCount to 1. Horizontal
 * slop defaults to twice the platform's scaled touch slop and vertical slop to 0, and the
 * secondary constructor passes those same values.
 */
package app.gesture

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration

public class DoubleTapDetector(
    private val context: Context,
    private val slopX: Int = ViewConfiguration.get(context).scaledTouchSlop * 2,
    private val slopY: Int = 0,
    private val listener: TapListener
) {
    private var detector: GestureDetector? = null

    private var lastX = 0f
    private var lastY = 0f
    private var tapCount = 0
    private var enabled = true
    private var active = true

    constructor(context: Context, listener: TapListener) :
        this(context, ViewConfiguration.get(context).scaledTouchSlop * 2, 0, listener)

    init {
        detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true reports the double tap as consumed.
            override fun onDoubleTap(e: MotionEvent): Boolean {
                lastX = e.x
                lastY = e.y
                tapCount = 1
                return true
            }
        })
    }

    companion object

    interface TapListener {
    }
}
