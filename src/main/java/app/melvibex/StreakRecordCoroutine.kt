package app.melvibex

import app.melvibex.MelviBexFragment.MetricKind
import app.melvibex.MelviBexFragment.RecordMetric

/**
 * Binds the streak record data flow from the ViewModel
 * to the record value view within the streak record layout.
 */
internal suspend fun MelviBexFragment.observeStreakRecord() {
    // Bind streak record values to its card item
    bindBarChartItems(
        viewModel.streak,
        binding!!.viewRecord.containerCurrentStreak.subContent,
        MetricKind.Int,
        RecordMetric(
            pluralForPeriod(null),
            true
        )
    )
}
