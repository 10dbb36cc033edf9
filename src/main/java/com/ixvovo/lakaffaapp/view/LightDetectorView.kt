/*
 * Draws a green square outline centred on its own surface while a light ID is held, and clears the
 * surface otherwise. start drops any held ID and reports false. After that, updateLightId redraws
 * and reports whether the new ID is non-null. Updates count only between start and stop; scanner
 * results that arrive after stop are ignored.
 */
package com.ixvovo.lakaffaapp.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import tw.com.renritia.sdk.scanner.LightID

/**
 * The portal's overlay over the camera: while started it marks the light the scanner detected and
 * tells whether a light device is in view (false on start, true once a light ID comes in).
 */
class LightDetectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SurfaceView(context, attrs), SurfaceHolder.Callback {

    private var onDeviceDetected: ((Boolean) -> Unit)? = null
    private var running = false
    private var lightId: LightID? = null
    private val paint = Paint().apply {
        color = Color.GREEN
        style = Paint.Style.STROKE
        strokeWidth = 8f
    }

    init {
        holder.addCallback(this)
    }

    fun setOnDeviceDetected(listener: (Boolean) -> Unit) {
        onDeviceDetected = listener
    }

    fun start() {
        running = true
        lightId = null
        draw()
        onDeviceDetected?.invoke(false)
    }

    fun stop() {
        running = false
    }

    fun updateLightId(lightId: LightID?) {
        if (!running) {
            return
        }
        this.lightId = lightId
        draw()
        onDeviceDetected?.invoke(lightId != null)
    }

    private fun draw() {
        // lockCanvas gives null while the surface is not ready, so such draws are skipped.
        // surfaceCreated and surfaceChanged then redraw the current state.
        val canvas = holder.lockCanvas() ?: return
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        if (lightId != null) {
            // Example: on a 1080 by 1920 view the half-size is 270, so the square spans 270 to 810
            // across and 690 to 1230 down.
            val size = minOf(width, height) / 4f
            canvas.drawRect(width / 2f - size, height / 2f - size, width / 2f + size, height / 2f + size, paint)
        }
        holder.unlockCanvasAndPost(canvas)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        draw()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        draw()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }
}
