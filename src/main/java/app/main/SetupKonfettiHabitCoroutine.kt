/*
 * Each released-habit location emitted by the view model fires one burst of confetti from that
 * screen point, colored from the habit color resources.
 */
package app.main

import android.graphics.Color
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.presentation.main.ActivityMain

suspend fun setupKonfettiHabit(activity: ActivityMain) {

    activity.mainViewModel.screenLocationState.collect { habitReleasedLocation ->

        val konfettiView = activity.binding!!.konfettiViewForHabitFinished
        val baseKonfetti = konfettiView.build()
        baseKonfetti.addColors(
            *konfettiView.context.resources.getStringArray(R.array.habit_colors)
                .map(Color::parseColor).toIntArray()
        )

        // ANGLE FROM RELEASE POINT
        val kArc = 90.0
        val kAngle = -115
        // With kAngle -115 and kArc 90, the spread runs from -160 to -70 degrees, a 90-degree fan
        // centred on -115.
        baseKonfetti.setDirection(kAngle - kArc / 2, kAngle + kArc / 2)

        baseKonfetti.setSpeed(3f, 8.3f)
        baseKonfetti.setFadeOutEnabled(true)
        baseKonfetti.setTimeToLive(2800)
        baseKonfetti.addShapes(
            Shape.Circle, Shape.Square, Shape.Rectangle(0.3f)
        )
        baseKonfetti.addSizes(
            Size(12),
            Size(16, 6f)
        )
        // start from the release point
        baseKonfetti.setPosition(
            habitReleasedLocation[0].toFloat(),
            habitReleasedLocation[1].toFloat()
        )

        val amount = 170
        // All 170 particles are released at once.
        baseKonfetti.burst(amount)
    }
}
