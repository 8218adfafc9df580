package app.main

import android.graphics.Color
import app.confetti.KonfettiBuilder
import app.confetti.emitter.TimedEmitParams
import app.confetti.particle.Shape
import app.confetti.particle.Size
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.presentation.main.ActivityMain

suspend fun setupKonfettiAllHabits(activity: ActivityMain) {
    activity.mainViewModel.allHabitsFinished.collect {

        val konfettiView = activity.layout!!.konfettiViewForAllHabitsFinished

        //stop the confetti still running on this view
        konfettiView.getActiveSystems().forEach {
            it.enabled = false
        }
        val baseKonfetti = KonfettiBuilder(konfettiView)
        baseKonfetti.colors =
            konfettiView.context.resources.getStringArray(R.array.habit_colors)
                .map(Color::parseColor).toIntArray()

        // Overridden by the later setAngles(70.0, 110.0), so that call decides the direction.
        baseKonfetti.setAngles(0.0, 359.0)
        baseKonfetti.setSpeed(5f, 8.3f)
        baseKonfetti.emitter.fixed = true
        baseKonfetti.emitter.duration = 1000
        baseKonfetti.applyShape(
            Shape.Kind.CIRCLE, Shape.Variant.SQUARE, Shape.Config(0.3f)
        )
        baseKonfetti.setSizes(
            Size(12, 0f, 2),
        )
        // start from the top
        baseKonfetti.setAngles(70.0, 110.0)
        // x spans 0 to the view width; y is fixed at -50, just above the top edge.
        baseKonfetti.position.minX = konfettiView.width * 0f - 0f
        baseKonfetti.position.maxX = konfettiView.width * 1f + 0f
        baseKonfetti.position.minY = 0f - 50f
        baseKonfetti.position.maxY = 0f + -50f

        val params = TimedEmitParams()
        params.amount = -1
        params.duration = 1000
        params.rate = 1f / 500
        baseKonfetti.launch(params)
    }
}
