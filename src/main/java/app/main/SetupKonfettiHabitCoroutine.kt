package app.main

import android.graphics.Color
import app.confetti.KonfettiBuilder
import app.confetti.emitter.EmitParams
import app.confetti.particle.Shape
import app.confetti.particle.Size
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.presentation.main.ActivityMain

suspend fun setupKonfettiHabit(activity: ActivityMain) {

    // Each finished habit builds a fresh builder and launches its own burst at the release point.
    activity.mainViewModel.habitFinished.collect { habitReleasedLocation ->

        val konfettiView = activity.layout!!.konfettiViewForHabitFinished
        val baseKonfetti = KonfettiBuilder(konfettiView)
        baseKonfetti.colors =
            konfettiView.context.resources.getStringArray(R.array.habit_colors)
                .map(Color::parseColor).toIntArray()

        // ANGLE FROM RELEASE POINT
        val kArc = 90.0
        val kAngle = -115
        // The spread is centred on kAngle: -115 ± 45 gives -160 to -70 degrees.
        baseKonfetti.setAngles(kAngle - kArc / 2, kAngle + kArc / 2)

        baseKonfetti.setSpeed(3f, 8.3f)
        baseKonfetti.emitter.fixed = true
        baseKonfetti.emitter.duration = 2800
        baseKonfetti.applyShape(
            Shape.Kind.CIRCLE, Shape.Variant.SQUARE, Shape.Config(0.3f)
        )
        baseKonfetti.setSizes(
            Size(12, 0f, 2),
            Size(16, 6f)
        )
        // start from the release point
        baseKonfetti.position.minX = habitReleasedLocation[0].toFloat()
        baseKonfetti.position.minY = habitReleasedLocation[1].toFloat()

        val amount = 170
        val params = EmitParams()
        params.amount = amount
        // Fires once with 170 particles.
        params.repeat = false
        baseKonfetti.launch(params)
    }
}
