/*
 * Sets and cancels one alarm-clock alarm per habit and keeps a list of habits with a pending
 * alarm. schedule always cancels first, so rescheduling a habit replaces its alarm and list entry
 * instead of adding another.
 */
package app.timetracking

import android.app.AlarmManager
import android.content.Context
import androidx.core.app.AlarmManagerCompat
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.presentation.feature.habit_time_tracking.HabitTimeTrackingBroadcastReceiver
import com.pritedor.time.tracker.presentation.main.ActivityMain

object HabitAlarmScheduler {
    /**
     * Kept only in process memory, so it starts empty after a restart.
     */
    val scheduledHabits: MutableList<Habit> = mutableListOf()

    fun schedule(context: Context, habit: Habit, deltaSeconds: Long) {
        cancel(context, habit)

        scheduledHabits.add(habit)
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // For example, deltaSeconds 90 gives a trigger 90 000 ms from now.
        val triggerAtMillis = System.currentTimeMillis() + deltaSeconds * 1000
        val showIntent = ActivityMain.createMainPendingIntent(context)
        val operation = HabitTimeTrackingBroadcastReceiver.createNotifyPendingIntent(context, habit)

        AlarmManagerCompat.setAlarmClock(am, triggerAtMillis, showIntent, operation)
    }

    fun cancel(context: Context, habit: Habit) {
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
            .cancel(HabitTimeTrackingBroadcastReceiver.createNotifyPendingIntent(context, habit))

        // Removes the first equal entry and does nothing if there is none.
        this.scheduledHabits.remove(habit)
    }
}
