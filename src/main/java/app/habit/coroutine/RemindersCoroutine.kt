/*
 * Keeps the adapter's list in step with the habit flow by submitting each emitted habit's
 * reminders.
 */
package app.habit.coroutine

import app.flow.collectOn
import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_forget_and_have_unactive_reminder.FragmentMediatorQuestion1DidForgetAndHaveUnActiveReminder

suspend fun FragmentMediatorQuestion1DidForgetAndHaveUnActiveReminder.remindersCoroutine() {
    viewModel2.habitFlow.collectOn { adapter.submitList(it.reminders) }
}
