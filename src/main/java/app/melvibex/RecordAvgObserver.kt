/*
 * Binds the view model's averageRecord flow to the average container's value text through
 * bindBarChartItems, shown as a duration for duration goals and otherwise as a float.
 */
package app.melvibex

import app.melvibex.MelviBexFragment.MetricKind
import com.pritedor.time.tracker.data.Habit

class RecordAvgObserver(private val fragment: MelviBexFragment) {

    suspend operator fun invoke() {
        fragment.binding!!.viewRecord.containerAverage.apply {
            fragment.bindBarChartItems(
                flow = fragment.getViewModel().averageRecord,
                textArea = textViewRecordValue,
                kind = if (fragment.getHabit().goalType == Habit.GoalType.Duration) MetricKind.Duration else MetricKind.Float,
                suffixInfo = null,
            )
        }
    }
}
