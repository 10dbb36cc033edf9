/*
 * Shows a particle effect in the AR scene by wrapping an inflated particle layout in a Sceneform
 * view renderable. The init block takes the particle system from the layout's view, builds the
 * renderable asynchronously, and places the emitter once the first layout pass runs. start
 * configures and runs the system, then loads an image with Glide and hands it to the particles
 * when ready. stop halts the system and recycles that bitmap, and release calls stop before
 * freeing the system.
 */
package tw.com.renritia.sdk.player.nodes

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.ar.sceneform.rendering.ViewRenderable
import com.google.ar.sceneform.rendering.FixedWidthViewSizer

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import tw.com.renritia.sdk.player.R
import tw.com.renritia.sdk.player.nodes.particleSystem.ParticleSystem
import tw.com.renritia.sdk.player.nodes.particleSystem.ParticleSystemConfig
import tw.com.renritia.sdk.player.nodes.particleSystem.ParticleSystemView

class ArEmitterNode(context: Context) : LiGBaseNode(context) {
    private val view: View = LayoutInflater.from(context).inflate(R.layout.renderable_particle, null)
    private val particleSystem: ParticleSystem
    private var image: Bitmap? = null

    init {
        // release passes this system back to the same ParticleSystemView, so both must come from
        // this one view.
        particleSystem = view.findViewById<ParticleSystemView>(R.id.particleView).createParticleSystem()

        // The view is sized to one scene unit wide, and renderable stays unset until the future
        // completes.
        ViewRenderable.builder()
            .setView(context, view)
            .setSizer(FixedWidthViewSizer(1F))
            .build()
            .thenAccept { renderable -> this.renderable = renderable }

        this.view.addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Removing the listener on its first call fixes the emitter position once, so
                // later resizes do not move it.
                view.removeOnLayoutChangeListener(this)
                // The emitter sits at the bottom edge, horizontally centred; a 400x600 view gives
                // (200, 600).
                particleSystem.setPtcPosition(view.width / 2, view.height)
            }
        })
    }

    override fun release() {
        stop()
        // stop runs first so the particles halt and the bitmap is recycled before the view frees
        // the system.
        view.findViewById<ParticleSystemView>(R.id.particleView).releaseParticleSystem(particleSystem)

        super.release()
    }

    fun start(imageUrl: String) {
        // With no context, start returns at once and no particles run.
        val context = context ?: return

        val config = ParticleSystemConfig()
        config.duration.set(3000F,      0F)
        config.theta.set(270F,          0F)
        config.rotation.set(0F,         0F)
        config.startVelocity.set(0F,    0F)
        config.endVelocity.set(1000F,   0F)
        config.startAngularRate.set(0F, 0F)
        config.endAngularRate.set(0F,   0F)
        config.startSpinRate.set(0F,    0F)
        config.endSpinRate.set(0F,      0F)
        config.startScale.set(3F,       1.5F)
        config.endScale.set(6F,         4F)
        config.startAlpha.set(0F,       0F)
        config.endAlpha.set(0.75F,      0F)
        config.startRed.set(1F,         0F)
        config.endRed.set(1F,           0F)
        config.startGreen.set(1F,       0F)
        config.endGreen.set(1F,         0F)
        config.startBlue.set(1F,        0F)
        config.endBlue.set(1F,          0F)

        particleSystem.fps = 24F
        particleSystem.pps = 4F
        particleSystem.config = config
        particleSystem.start()

        // The particles are already running here, and they get their image only later, in
        // onResourceReady.
        Glide.with(context).asBitmap()
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object: CustomTarget<Bitmap>() {
                // Nothing is freed here because the bitmap is kept in image and recycled by stop.
                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    // Particle image is a quarter of the loaded size, always in ARGB_8888
                    val destWidth = bitmap.width / 4
                    val destHeight = bitmap.height / 4
                    // An 800x600 download becomes a 200x150 particle image.
                    val scaledBitmap = Bitmap.createScaledBitmap(bitmap, destWidth, destHeight, true)

                    // The config of the original bitmap decides whether a copy is made.
                    image = if (bitmap.config != Bitmap.Config.ARGB_8888) scaledBitmap.copy(Bitmap.Config.ARGB_8888, true) else scaledBitmap
                    particleSystem.ptcImage = image
                }
            })
    }

    fun stop() {
        particleSystem.stop()
        // The image is cleared from the particle system before it is recycled, so the system never
        // keeps a recycled bitmap.
        particleSystem.ptcImage = null

        image?.recycle()
        image = null
    }
}
