package mediator.callbacks

import androidx.core.view.isVisible
import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_forget_and_does_not_have_reminder.FragmentMediatorQuestion1DidForgetAndDoNotHaveReminder
import kotlinx.coroutines.flow.collectLatest

/**
 * Each value of the view model's event flow shows or hides the root layout.
 */
suspend fun FragmentMediatorQuestion1DidForgetAndDoNotHaveReminder.mediatorQuestion1Setup() {
    viewModel2.eventFlow.collectLatest { isVisible: Boolean ->
        binding!!.root.isVisible = isVisible
    }
}
