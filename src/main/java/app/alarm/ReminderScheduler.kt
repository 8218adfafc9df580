/*
 * Schedules one alarm-clock alarm for the earliest upcoming reminder of the build-type habits. It
 * cancels the reminder broadcast built from an empty list, then works out a firing time for each
 * active reminder on the habit's current or next scheduled day. It takes the smallest of those
 * times and hands every reminder due at that exact moment to the receiver in one broadcast.
 */
package app.alarm

import android.app.AlarmManager
import android.content.Context
import androidx.core.app.AlarmManagerCompat
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.Reminder
import com.pritedor.time.tracker.data.getNextCalendar
import com.pritedor.time.tracker.data.getCalendar
import com.pritedor.time.tracker.presentation.feature.reminder.BroadcastReceiverReminders
import com.pritedor.time.tracker.presentation.main.ActivityMain
import ads.internal.getFirstDayOfWeek as readInt
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

object ReminderScheduler {

    @JvmStatic
    fun rescheduleReminders(context: Context, habits: List<Habit>) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        alarmManager.cancel(
            BroadcastReceiverReminders.createPendingIntent(context, emptyList())
        )

        val firstDayOfWeekPref = context.getSharedPreferences("firstDayOfWeekPref", Context.MODE_PRIVATE)
        val firstDayOfWeekINT = firstDayOfWeekPref.readInt("firstDayOfWeek")

        // A stored value of 1 picks US rules, where weeks start on Sunday; any other value picks
        // UK rules, where weeks start on Monday.
        val firstDayOfWeek = if (firstDayOfWeekINT == 1) Locale.US else Locale.UK
        val calendar = Calendar.getInstance(firstDayOfWeek)
        calendar.minimalDaysInFirstWeek = 7

        val reminderActivation = HashMap<Reminder, Calendar>()

        val selectedHabits = habits
            .filter { it.buildOrQuit == Habit.BuildOrQuit.Build }

        for (habit in selectedHabits) {
            var currentCalendar = getCalendar(habit, context, Date())
            // If today is not one of the habit's days, move to the habit's next scheduled day
            // before placing reminders.
            if (!habit.days.contains(currentCalendar.get(Calendar.DAY_OF_WEEK))) {
                currentCalendar = getNextCalendar(habit, context, currentCalendar.time)
            }
            // This is the occurrence after the chosen day, computed once per habit and shared by
            // all of its reminders.
            val nextCalendar = getNextCalendar(habit, context, currentCalendar.time)
            for (reminder in habit.reminders.filter { it.active }) {
                var calendarReminder = reminder.getCalendar(context, currentCalendar)
                // Reminder time already passed today: use the habit's next occurrence
                if (calendarReminder.before(calendar)) {
                    calendarReminder = reminder.getCalendar(context, nextCalendar)
                }
                // The map holds one time per reminder, so an equal reminder seen again overwrites
                // the earlier entry.
                reminderActivation[reminder] = calendarReminder
            }
        }

        // With no active reminders the map is empty, and the method returns after the cancel
        // without setting any alarm.
        val lowestTime = reminderActivation.minByOrNull { it.value.timeInMillis }?.value ?: return
        // Reminders tied to the same millisecond go into one broadcast; for example, two reminders
        // both due at 08:00:00.000 tomorrow are delivered together.
        val activationReminder = reminderActivation.filter { it.value.timeInMillis == lowestTime.timeInMillis }

        val timeInMillis = lowestTime.timeInMillis
        val showIntent = ActivityMain.createMainPendingIntent(context)
        val operation = BroadcastReceiverReminders.createPendingIntent(context, activationReminder.keys.toList())

        AlarmManagerCompat.setAlarmClock(
            alarmManager,
            timeInMillis,
            showIntent,
            operation
        )
    }
}
