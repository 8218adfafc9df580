package app.melvibex

import androidx.constraintlayout.widget.ConstraintLayout
import app.chart.BarChartAdapter

/**
 * Observes the chart layout data flow from the [MelviBexViewModel].
 *
 * For each new chart data emission, this function:
 *   1. Calculates the maximum value in the ratio list to determine scaling.
 *   2. Updates the guideline position based on the maximum ratio.
 *   3. Submits the updated data to the chart list via a [BarChartAdapter].
 */
internal suspend fun MelviBexFragment.observeChartLayout() {
    viewModel.summary.collect { items ->
        val maxRatio: Float? = items.ratio.maxOrNull()
        // An empty ratio list gives null, so the emission is skipped and the old adapter stays.
        maxRatio?.let { ratio ->
            // Ensure the max ratio is at least 1.0 to avoid division by zero
            val safeRatio = if (ratio < 1) 1f else ratio

            val guide = binding!!.barChart.guideline
            // Update the vertical guideline position based on the ratio
            (guide.layoutParams as ConstraintLayout.LayoutParams).apply {
                // A ratio of 2 gives 0.5 * barScale. Any ratio of 1 or less gives 0.
                guidePercent = (safeRatio - 1f) * chartScale / safeRatio
                // Setting layoutParams again is what applies the new guidePercent.
                guide.layoutParams = this
            }

            // Update the chart list adapter with new data and scale ratio
            binding!!.barChart.recycler.adapter = BarChartAdapter(
                habit = habit,
                maxValue = safeRatio,
                chartData = items
            )
        }
    }
}
