/*
 * Collects confetti settings (angles, speed, shapes, sizes) in mutable fields, then on launch
 * builds an e_2 from them and registers the builder with the KonfettiView. Each setter returns the
 * builder so calls can chain. launch reads whatever the fields hold at that moment.
 * getRenderSystem works only after launch.
 */
package app.confetti

import android.graphics.Color
import gg.e_2
import ig.b_2
import ig.c_2
import nl.dionsegijn.konfetti.KonfettiView
import java.util.Random

class KonfettiBuilder(private val konfettiView: KonfettiView) {

    /**
     * lateinit, so reading it before launch throws UninitializedPropertyAccessException.
     */
    private lateinit var renderSystem: e_2

    private var force = ig.d_2(0F, 0.01F)
    private var position: jg.a_2
    private var velocity: jg.b_2
    private var colors: IntArray = intArrayOf(Color.RED)
    private var sizes: Array<c_2> = arrayOf(c_2(16))
    private var shapes: Array<b_2> = arrayOf(b_2.d_2)
    private var emitter: ig.a_2 = ig.a_2()

    init {
        val random = Random()
        position = jg.a_2(random)
        velocity = jg.b_2(random)
    }

    fun setAngles(minAngle: Double, maxAngle: Double): KonfettiBuilder {
        // Degrees are stored as radians, so 90 becomes about 1.571. Nothing checks that min is at
        // most max.
        velocity.a = Math.toRadians(minAngle)
        velocity.b = Math.toRadians(maxAngle)
        return this
    }

    fun setSpeed(minSpeed: Float, maxSpeed: Float): KonfettiBuilder {
        // Negative speeds are clamped to zero, so setSpeed(-2F, 5F) stores 0 and 5.
        velocity.c = if (minSpeed < 0) 0F else minSpeed
        velocity.d = if (maxSpeed < 0) 0F else maxSpeed
        return this
    }

    fun setShapes(vararg shapes: b_2): KonfettiBuilder {
        // Replaces the default, so calling with no arguments leaves an empty array.
        this.shapes = shapes.filterIsInstance<b_2>().toTypedArray()
        return this
    }

    fun setSizes(vararg sizes: c_2): KonfettiBuilder {
        this.sizes = sizes.filterIsInstance<c_2>().toTypedArray()
        return this
    }

    fun launch(listener: gg.b_2) {
        renderSystem =
            e_2(position, velocity, force, sizes, shapes, colors, emitter, listener)
        // Register with the view, notify its listener and redraw
        konfettiView.w.add(this)
        // y is nullable and is skipped when unset. The count is read after the add, so with an
        // empty w the first launch reports 1.
        konfettiView.y?.a(konfettiView, this, konfettiView.w.size)
        konfettiView.invalidate()
    }

    fun getRenderSystem(): e_2 {
        return renderSystem
    }
}
