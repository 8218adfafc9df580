package app.melvibex

import androidx.core.view.isVisible

/**
 * Observes the chart visibility flow from the [MelviBexViewModel].
 *
 * When the chart visibility state changes, updates the visibility of the chart picker container:
 * hides the container when the chart is hidden, and shows it otherwise.
 */
internal suspend fun MelviBexFragment.observeChartVisibility() {
    // Suspends for as long as the flow emits, so code after this call in the caller waits.
    viewModel.loading.collect { hidden ->
        // Update the chart picker container visibility based on the hidden state
        binding!!.barChart.root.isVisible = !hidden
    }
}
