/*
 * Mirrors the view model's boolean event flow onto the visibility of the fragment's whole layout
 * root, suspending the caller while it collects.
 */
package app.feature.struggle

import androidx.core.view.isVisible
import com.pritedor.time.tracker.presentation.feature.mediator.question_2_do_you_struggle_to_motivate_yourself.do_struggle.FragmentMediatorQuestion2Struggle
import kotlinx.coroutines.flow.collectLatest

suspend fun setupViewModelCoroutine(fragment: FragmentMediatorQuestion2Struggle) {
    fragment.viewModel2.eventFlow.collectLatest { isVisible: Boolean ->
        fragment.layoutBinding!!.root.isVisible = isVisible
    }
}
