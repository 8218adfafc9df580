/*
 * Shows or hides the fragment's root view to match each boolean that the event flow emits.
 */
package app.habit.coroutine

import androidx.core.view.isVisible
import app.flow.collectOn
import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_forget_and_have_unactive_reminder.FragmentMediatorQuestion1DidForgetAndHaveUnActiveReminder

/**
 * Collect only while binding is set, since binding!! throws when it is null.
 */
suspend fun FragmentMediatorQuestion1DidForgetAndHaveUnActiveReminder.setupViewModelCoroutine() =
    viewModel2.eventFlow.collectOn { binding!!.root.isVisible = it }
