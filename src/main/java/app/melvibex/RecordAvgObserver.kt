package app.melvibex

import app.melvibex.MelviBexFragment.MetricKind
import com.pritedor.time.tracker.data.Habit

class RecordAvgObserver(private val fragment: MelviBexFragment) {

    suspend operator fun invoke() {
        fragment.binding!!.viewRecord.containerDailyAvg.apply {
            // Non-duration averages use Float, not Int, so a fractional mean is not truncated.
            fragment.bindBarChartItems(
                flow = fragment.viewModel.score,
                textArea = subContent,
                kind = if (fragment.habit.goalType == Habit.GoalType.Duration) MetricKind.Duration else MetricKind.Float,
                suffixInfo = null,
            )
        }
    }
}
