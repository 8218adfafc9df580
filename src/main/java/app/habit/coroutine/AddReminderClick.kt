/*
 * A (View) -> Unit, so it can be passed directly as a click listener. It hides the keyboard from
 * the clicked view before the editor opens.
 */
package app.habit.coroutine

import android.view.View
import app.util.hideKeyboard
import com.pritedor.time.tracker.data.Reminder
import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_forget_and_have_unactive_reminder.FragmentMediatorQuestion1DidForgetAndHaveUnActiveReminder

/**
 * Opens the reminder editor on a new reminder of the current habit.
 */
class AddReminderClick(
    private val fragment: FragmentMediatorQuestion1DidForgetAndHaveUnActiveReminder,
) : (View) -> Unit {

    override fun invoke(it: View) {
        hideKeyboard(it)
        // Only habitId is set, so the new Reminder's other fields keep their defaults.
        fragment.showEditReminderDialog(false, Reminder(habitId = fragment.viewModel2.habit.id))
    }
}
