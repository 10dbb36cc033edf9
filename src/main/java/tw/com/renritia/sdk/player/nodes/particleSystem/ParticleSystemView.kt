/*
 * Hosts particle systems on one view. Every system it creates is kept in a list, drawn in list
 * order on each onDraw, and advanced by its own reposting runnable on the view's message queue. A
 * chain keeps going only while its system is still in the list and tick returns true. Each step
 * invalidates the view so the new positions get drawn.
 */
package tw.com.renritia.sdk.player.nodes.particleSystem

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/** Draws the particles of the systems it created, each moved on its own timer. */
class ParticleSystemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    private val systems = mutableListOf<ParticleSystem>()

    fun createParticleSystem(): ParticleSystem {
        return ParticleSystem(this).also { systems.add(it) }
    }

    fun releaseParticleSystem(system: ParticleSystem) {
        system.stop()
        systems.remove(system)
    }

    /**
     * The delay is read again from fps at each repost and cut to whole milliseconds, so fps 30
     * gives 33 ms. A released system is no longer in the list, so its chain stops at the next run
     * without ticking.
     */
    internal fun schedule(system: ParticleSystem) {
        postDelayed(object : Runnable {
            override fun run() {
                if (system in systems && system.tick()) {
                    invalidate()
                    postDelayed(this, (1000 / system.fps).toLong())
                }
            }
        }, (1000 / system.fps).toLong())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        systems.forEach { it.draw(canvas) }
    }
}
