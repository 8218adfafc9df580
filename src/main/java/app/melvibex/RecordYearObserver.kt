/*
 * Binds yearRecord from the view model to the year container's text, as a duration for duration
 * goals and otherwise as Int.
 */
package app.melvibex

import app.melvibex.MelviBexFragment.MetricKind
import com.pritedor.time.tracker.data.Habit

class RecordYearObserver(private val fragment: MelviBexFragment) {

    suspend operator fun invoke() {
        // binding!! throws if the binding is null, so invoke this only while the view is bound.
        fragment.binding!!.viewRecord.containerYear.apply {
            fragment.bindBarChartItems(
                flow = fragment.getViewModel().yearRecord,
                textArea = textViewRecordValue,
                kind = if (fragment.getHabit().goalType == Habit.GoalType.Duration) MetricKind.Duration else MetricKind.Int,
                suffixInfo = null,
            )
        }
    }
}
