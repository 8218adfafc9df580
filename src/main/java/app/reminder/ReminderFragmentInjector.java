/*
 * Hilt injector that fills in the dependencies of a reminder dialog fragment.
 */
package app.reminder;

import com.pritedor.time.tracker.presentation.feature.reminder.ReminderCrudDialogFragment;

public interface ReminderFragmentInjector {
   void inject(ReminderCrudDialogFragment reminderFragment);
}
