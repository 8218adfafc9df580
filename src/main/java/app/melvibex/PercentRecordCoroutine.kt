package app.melvibex

import app.melvibex.MelviBexFragment.MetricKind
import app.melvibex.MelviBexFragment.RecordMetric
import com.pritedor.time.tracker.R

/**
 * Binds the percent record data flow to the overall record value view.
 */
internal suspend fun MelviBexFragment.observePercentRecord() {
    // Percent uses the Float kind for fractional values. It is the only record here with
    // isPastRecord false.
    bindBarChartItems(
        // Percent record flow from the ViewModel
        viewModel.percentRecord,
        binding!!.viewRecord.containerOverall.subContent,
        MetricKind.Float,
        RecordMetric(
            R.string.fragment_habit_details_record_metric_percent,
            false,
        ),
    )
}
