package com.pritedor.time.tracker.presentation.feature.mediator.question_3_too_hard.too_difficult

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.collectLatest

/**
 * Each value of the shared view model's event flow shows or hides the root layout.
 */
suspend fun FragmentMediatorQuestion3TooDifficult.viewStateCollector() {
    viewModel2.eventFlow.collectLatest { isVisible: Boolean ->
        binding!!.root.isVisible = isVisible
    }
}
