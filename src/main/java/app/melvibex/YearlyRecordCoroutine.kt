package app.melvibex

import app.melvibex.MelviBexFragment.MetricKind
import app.melvibex.MelviBexFragment.RecordMetric
import com.pritedor.time.tracker.data.Habit

/**
 * Binds the yearly record data flow from the ViewModel
 * to the record value view within the yearly record layout.
 */

internal suspend fun MelviBexFragment.observeYearlyRecord() {
    // Bind yearly record values to the UI
    bindBarChartItems(
        viewModel.yearlyRecord,
        binding!!.viewRecord.containerDoneThisYear.subContent,
        MetricKind.Int,
        RecordMetric(
            pluralForPeriod(Habit.Period.Yearly),
            true
        )
    )
}
