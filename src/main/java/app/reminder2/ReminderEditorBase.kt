/*
 * Base for question fragments that edit a habit's reminders through a dialog. It shows the dialog
 * with a request code, an editing flag and the reminder, then handles the dialog's result. Save
 * either updates an existing reminder or adds a new one to the mediator's habit and saves it.
 * Delete removes the passed reminder and republishes the habit without saving it.
 */
package app.reminder2

import android.os.Bundle
import androidx.fragment.app.setFragmentResultListener
import com.pritedor.time.tracker.data.Reminder
import com.pritedor.time.tracker.presentation.feature.reminder.ReminderCrudDialogFragment
import habit.mediator.question.BaseMediatorQuestionFragment

abstract class ReminderEditorBase : BaseMediatorQuestionFragment() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    fun showEditReminderDialog(
        editing: Boolean,
        reminder: Reminder
    ) {
        val dialog = ReminderCrudDialogFragment()
        val args = Bundle()
        args.putString("ARG_REQUEST_CODE", "REQUEST_CODE_EDIT_REMINDER")
        args.putBoolean("ARG_EDITING", editing)
        args.putParcelable("ARG_REMINDER", reminder)
        dialog.arguments = args
        dialog.show(childFragmentManager, null)

        // The listener uses the same request code that was put in the dialog's arguments above.
        dialog.setFragmentResultListener("REQUEST_CODE_EDIT_REMINDER") { requestKey, bundle ->
            if (requestKey != "REQUEST_CODE_EDIT_REMINDER") return@setFragmentResultListener

            when (ReminderCrudDialogFragment.getAction(bundle)) {
                ReminderCrudDialogFragment.ReminderCrudAction.Save -> {
                    // A Save result with no reminder under this key is ignored.
                    bundle.getParcelable<Reminder>("BUNDLE_KEY_REMINDER")?.let {
                        when (editing) {
                            true -> {
                                viewModel2.updateReminder(it)
                            }

                            false -> {
                                val mediator = viewModel2
                                // The habit is replaced with a copy that has the new reminder. It
                                // is emitted before saving, and navigation to the success end
                                // happens only in the save callback.
                                mediator.habit = mediator.habit.copy(reminders = mediator.habit.reminders + it)
                                mediator.mutableHabit.tryEmit(mediator.habit)
                                viewModel2.saveHabit { navigateToQuestionEndSuccess() }
                            }
                        }
                    }
                }

                ReminderCrudDialogFragment.ReminderCrudAction.Delete -> {
                    val mediator = viewModel2
                    // This removes the reminder first given to this method, not one read from the
                    // bundle, and only its first equal entry.
                    mediator.habit = mediator.habit.copy(reminders = mediator.habit.reminders - reminder)
                    mediator.mutableHabit.tryEmit(mediator.habit)
                }

                else -> return@setFragmentResultListener
            }
        }
    }
}
