/*
 * Loads the habits from HabitRepository and passes the whole list, with the given context, to
 * ReminderScheduler.rescheduleReminders in a single call.
 */
package app.reminder

import android.content.Context
import app.alarm.ReminderScheduler
import app.repository.HabitRepository
import com.pritedor.time.tracker.presentation.feature.reminder.BroadcastReceiverReminders

suspend fun BroadcastReceiverReminders.scheduleNextReminderCoroutine(
    context: Context
) {
    // Obtener todos los hábitos
    val habits = HabitRepository.getHabits()

    // Reprogramar los recordatorios
    ReminderScheduler.rescheduleReminders(context, habits)
}
