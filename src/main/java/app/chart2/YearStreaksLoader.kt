/*
 * Loads every stored streak for the habit once and derives two figures from it, both measured
 * against the current time. The current streak count goes to mutableStreak, and the highest streak
 * length goes to mutableAverage.
 */
package app.chart2

import com.pritedor.time.tracker.data.getStreakCount
import com.pritedor.time.tracker.data.highestStreakLength
import com.pritedor.time.tracker.presentation.feature.habit_details.ViewModelHabitDetails
import app.repository.StreakRepository
import java.util.Date

class YearStreaksLoader(private val viewModel: ViewModelHabitDetails) {

    suspend fun load() {
        // One fetch is shared by both calculations, so they see the same data.
        val allStreaks = StreakRepository.getAllStreaks(viewModel.habit)
        // tryEmit returns false instead of suspending when the flow cannot take a value, and that
        // result is not checked here.
        viewModel.mutableStreak.tryEmit(
            getStreakCount(
                viewModel.habit,
                viewModel.application.applicationContext,
                allStreaks,
                Date()
            ).toFloat()
        )
        viewModel.mutableAverage.tryEmit(
            highestStreakLength(
                viewModel.habit,
                viewModel.application.applicationContext,
                allStreaks,
                Date()
            ).toFloat()
        )
    }
}
