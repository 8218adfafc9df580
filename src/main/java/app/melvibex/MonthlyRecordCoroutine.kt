package app.melvibex

import app.melvibex.MelviBexFragment.MetricKind
import app.melvibex.MelviBexFragment.RecordMetric
import com.pritedor.time.tracker.data.Habit

/**
 * Binds the monthly record data flow from the [MelviBexViewModel]
 * to the record value view within the monthly record layout.
 */

internal suspend fun MelviBexFragment.observeMonthlyRecord() {
    // Bind monthly record values to its card item
    bindBarChartItems(
        viewModel.monthlyRecord,
        binding!!.viewRecord.containerDoneThisMonth.subContent,
        MetricKind.Int,
        RecordMetric(
            pluralForPeriod(Habit.Period.Monthly),
            true
        )
    )
}
