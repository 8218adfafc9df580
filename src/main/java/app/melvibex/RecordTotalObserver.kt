/*
 * Binds the view model's streakRecord flow to the streak container's value text, always as Int
 * whatever the goal type.
 */
package app.melvibex

import app.melvibex.MelviBexFragment.MetricKind
import app.melvibex.MelviBexFragment.RecordMetric

class RecordTotalObserver(private val fragment: MelviBexFragment) {

    suspend operator fun invoke() {
        fragment.binding!!.viewRecord.containerStreak.apply {
            // Unlike the other record observers, this one passes a suffix built from
            // pluralForPeriod(null) and true.
            fragment.bindBarChartItems(
                flow = fragment.getViewModel().streakRecord,
                textArea = textViewRecordValue,
                kind = MetricKind.Int,
                suffixInfo = RecordMetric(
                    fragment.pluralForPeriod(null),
                    true,
                ),
            )
        }
    }
}
