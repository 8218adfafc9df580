/*
 * Each all-habits-finished emission restarts a one-second confetti rain across the full view
 * width, colored from the habit color resources.
 */
package app.main

import android.graphics.Color
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.presentation.main.ActivityMain

suspend fun setupKonfettiAllHabits(activity: ActivityMain) {
    activity.mainViewModel.allHabitsFinishedState.collect {

        val konfettiView = activity.binding!!.konfettiViewForAllHabitsFinished

        //stop the confetti still running on this view
        konfettiView.stopGracefully()
        val baseKonfetti = konfettiView.build()
        // Every habit_colors entry must parse with Color.parseColor, or the collector throws.
        baseKonfetti.addColors(
            *konfettiView.context.resources.getStringArray(R.array.habit_colors)
                .map(Color::parseColor).toIntArray()
        )

        baseKonfetti.setDirection(0.0, 359.0)
        baseKonfetti.setSpeed(5f, 8.3f)
        baseKonfetti.setFadeOutEnabled(true)
        baseKonfetti.setTimeToLive(1000)
        baseKonfetti.addShapes(
            Shape.Circle, Shape.Square, Shape.Rectangle(0.3f)
        )
        baseKonfetti.addSizes(
            Size(12),
        )
        // start from the top
        baseKonfetti.setDirection(70.0, 110.0)
        // X spans 0 to the view width and Y sits 50 px above the top edge, so particles fall in
        // from outside the view.
        baseKonfetti.setPosition(
            konfettiView.width * 0f - 0f,
            konfettiView.width * 1f + 0f,
            0f - 50f,
            0f + -50f
        )

        // Emits 500 particles per second for 1000 ms.
        baseKonfetti.streamFor(500, 1000)
    }
}
