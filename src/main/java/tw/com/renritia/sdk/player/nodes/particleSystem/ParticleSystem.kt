/*
 * Simulates a 2D particle emitter driven by a timer from its ParticleSystemView. start sets up one
 * repeating tick with the view. Each tick advances every live particle by one frame's time, drops
 * those whose age has reached their life, and emits new ones at the current emitter point. Each
 * particle picks its random start and end values from config once, when it is created, and blends
 * between them by age/life. draw turns these values into a bitmap transform and a colour filter.
 * Changes to config or position affect only particles emitted afterwards.
 */
package tw.com.renritia.sdk.player.nodes.particleSystem

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import kotlin.math.cos
import kotlin.math.sin

/**
 * Emits [pps] particles a second from one point while started and moves them [fps] times a
 * second; its [ParticleSystemView] draws them with [ptcImage].
 */
class ParticleSystem internal constructor(private val view: ParticleSystemView) {
    var fps = 30F
    var pps = 10F
    var config = ParticleSystemConfig()
    var ptcImage: Bitmap? = null

    /**
     * Emitter point in view pixels. Each new Particle copies it, so moving the emitter does not
     * move particles already emitted.
     */
    private var x = 0F
    private var y = 0F
    private var running = false
    /**
     * True while a timer chain from view.schedule is alive. It stops start from posting a second
     * chain, and tick clears it when the chain ends.
     */
    private var scheduled = false
    /**
     * Fractional count of particles owed: pps/fps is added each tick and only whole units are
     * emitted, so the rate stays exact when pps does not divide evenly by fps.
     */
    private var pending = 0F
    internal val particles = mutableListOf<Particle>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    internal inner class Particle {
        // Clamped to at least 1 ms so that age / life in lerp never divides by zero or by a
        // negative life.
        val life = config.duration.pick().coerceAtLeast(1F)
        var age = 0F
        var px = x
        var py = y
        var angle = config.rotation.pick()
        // theta is in degrees and is converted once to radians, because cos and sin in step take
        // radians.
        private val direction = Math.toRadians(config.theta.pick().toDouble())
        private val velocity = config.startVelocity.pick() to config.endVelocity.pick()
        private val angularRate = config.startAngularRate.pick() to config.endAngularRate.pick()
        private val spin = config.startSpinRate.pick() to config.endSpinRate.pick()
        val scale = config.startScale.pick() to config.endScale.pick()
        val alpha = config.startAlpha.pick() to config.endAlpha.pick()
        val red = config.startRed.pick() to config.endRed.pick()
        val green = config.startGreen.pick() to config.endGreen.pick()
        val blue = config.startBlue.pick() to config.endBlue.pick()
        private var heading = direction

        // Linear blend by the fraction of life used: with a range of 1 to 3, age 500 and life
        // 1000, it gives 2. A particle whose age passes its life is removed in tick before it can
        // be drawn.
        fun lerp(range: Pair<Float, Float>) = range.first + (range.second - range.first) * (age / life)

        // Age is advanced first, so the rates are taken at the end of the step. At fps 30 (ms
        // about 33.3) and a velocity of 100 px/s, the particle moves about 3.3 px along heading;
        // with theta 270, sin is -1, so the move is upward on screen. The angular rate turns the
        // heading, and spin turns the drawn angle, both in degrees per second.
        fun step(ms: Float) {
            age += ms
            heading += Math.toRadians((lerp(angularRate) * ms / 1000).toDouble())
            val distance = lerp(velocity) * ms / 1000
            px += (cos(heading) * distance).toFloat()
            py += (sin(heading) * distance).toFloat()
            angle += lerp(spin) * ms / 1000
        }
    }

    fun setPtcPosition(x: Int, y: Int) {
        this.x = x.toFloat()
        this.y = y.toFloat()
    }

    fun start() {
        // running is set even when a chain already exists, so calling start right after stop
        // revives the pending chain instead of posting a second one.
        running = true
        if (scheduled) return
        scheduled = true
        view.schedule(this)
    }

    fun stop() {
        running = false
        // Clearing the list and invalidating makes the particles vanish at once; the timer chain
        // itself ends at its next tick.
        particles.clear()
        view.invalidate()
    }

    /** One tick: ages and moves the particles, drops the expired ones and emits new ones. */
    internal fun tick(): Boolean {
        // The chain ends here: returning false tells the view not to repost, and clearing
        // scheduled lets a later start post a new chain.
        if (!running) {
            scheduled = false
            return false
        }
        // Frame time in milliseconds, derived from fps; for example, 1000 / 30 is about 33.3.
        val ms = 1000 / fps
        particles.forEach { it.step(ms) }
        // Removal comes after stepping, so a particle with a life of 1000 at fps 30 lasts about 30
        // ticks. New particles are added after the removal, so each is drawn once at age 0 before
        // its first step.
        particles.removeAll { it.age >= it.life }
        // With pps 10 and fps 30, one third is added per tick, so one particle is emitted every
        // third tick.
        pending += pps / fps
        while (pending >= 1) {
            particles.add(Particle())
            pending -= 1
        }
        return true
    }

    internal fun draw(canvas: Canvas) {
        // Nothing is drawn without an image or with a recycled one, because drawing a recycled
        // bitmap throws.
        val image = ptcImage ?: return
        if (image.isRecycled) return
        val matrix = Matrix()
        for (p in particles) {
            val s = p.lerp(p.scale)
            // The post operations apply in order: centre the bitmap on the origin, scale by the
            // blended factor, rotate by angle degrees about that centre, then move to the
            // particle's position.
            matrix.reset()
            matrix.postTranslate(-image.width / 2F, -image.height / 2F)
            matrix.postScale(s, s)
            matrix.postRotate(p.angle)
            matrix.postTranslate(p.px, p.py)
            // setScale multiplies each channel by its factor, so values in 0..1 tint and fade the
            // image; factors of all 1 leave it unchanged.
            paint.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply {
                setScale(p.lerp(p.red), p.lerp(p.green), p.lerp(p.blue), p.lerp(p.alpha))
            })
            canvas.drawBitmap(image, matrix, paint)
        }
    }
}
