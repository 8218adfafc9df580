/*
 * Fetches the habit's logs for the period containing the current date and shows the reminder
 * notification only when getProgress on those logs is below 1.0; otherwise nothing happens.
 */
package app.reminder

import android.content.Context
import app.repository.LogRepository
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.getProgress
import com.pritedor.time.tracker.presentation.feature.reminder.BroadcastReceiverReminders
import java.util.Date

suspend fun BroadcastReceiverReminders.checkHabitNotDoneCoroutine(
    context: Context,
    habit: Habit
) {
    val logs = LogRepository.getHabitLogsForPeriodCorrespondingToDate(context, habit, Date())
    val progress = habit.getProgress(logs)

    if (progress < 1.0f) {
        BroadcastReceiverReminders.showReminderNotification(context, habit)
    }
}
