/*
 * Binds the view model's monthRecord flow to the month container's value text through
 * bindBarChartItems, with no suffix.
 */
package app.melvibex

import app.melvibex.MelviBexFragment.MetricKind
import com.pritedor.time.tracker.data.Habit

class RecordMonthObserver(private val fragment: MelviBexFragment) {

    suspend operator fun invoke() {
        fragment.binding!!.viewRecord.containerMonth.apply {
            // Duration goals use the Duration kind, and all other goal types use Int.
            fragment.bindBarChartItems(
                flow = fragment.getViewModel().monthRecord,
                textArea = textViewRecordValue,
                kind = if (fragment.getHabit().goalType == Habit.GoalType.Duration) MetricKind.Duration else MetricKind.Int,
                suffixInfo = null,
            )
        }
    }
}
