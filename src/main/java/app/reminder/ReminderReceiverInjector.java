/*
 * Hilt injector that fills in the dependencies of the reminder broadcast receiver.
 */
package app.reminder;

import com.pritedor.time.tracker.presentation.feature.reminder.BroadcastReceiverReminders;

public interface ReminderReceiverInjector {
   void inject(BroadcastReceiverReminders broadcastReceiver);
}
