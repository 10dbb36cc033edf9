package tw.com.renritia.sdk.player.nodes.particleSystem

import kotlin.random.Random

/**
 * How particles start and end. Each value is a base and a variance: a particle draws its own
 * value from base - variance .. base + variance. Angles are in degrees (theta 270 is straight
 * up on screen), times in milliseconds, velocities in pixels a second, colours and alpha in 0..1.
 */
class ParticleSystemConfig {
    class Range(var base: Float = 0F, var variance: Float = 0F) {
        fun set(base: Float, variance: Float) {
            this.base = base
            this.variance = variance
        }

        fun pick(): Float = base + variance * (Random.nextFloat() * 2 - 1)
    }

    val duration = Range(1000F)
    val theta = Range()
    val rotation = Range()
    val startVelocity = Range()
    val endVelocity = Range()
    val startAngularRate = Range()
    val endAngularRate = Range()
    val startSpinRate = Range()
    val endSpinRate = Range()
    val startScale = Range(1F)
    val endScale = Range(1F)
    val startAlpha = Range(1F)
    val endAlpha = Range(1F)
    val startRed = Range(1F)
    val endRed = Range(1F)
    val startGreen = Range(1F)
    val endGreen = Range(1F)
    val startBlue = Range(1F)
    val endBlue = Range(1F)
}
