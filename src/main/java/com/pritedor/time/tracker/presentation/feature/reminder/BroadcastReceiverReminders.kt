/*
 * Turns a list of reminders into a pending broadcast and, when that broadcast arrives, posts one
 * habit notification per reminder. The reminders travel as a Parcelable array inside a nested
 * Bundle, and createPendingIntent and onReceive must agree on the same keys. For each reminder,
 * onReceive looks up the habit on a background coroutine. It then either posts the notification
 * directly or hands off to checkHabitNotDoneCoroutine, and finally requests scheduling of the next
 * reminder.
 */
package com.pritedor.time.tracker.presentation.feature.reminder

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.Reminder
import com.pritedor.time.tracker.presentation.main.ActivityMain
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.reminder.ReminderReceiverBase
import app.reminder.checkHabitNotDoneCoroutine
import app.reminder.scheduleNextReminderCoroutine
import app.repository.HabitRepository
import java.util.Date

class BroadcastReceiverReminders : ReminderReceiverBase() {
    companion object {
        /**
         * With a fixed request code of 1 and the same target, repeated calls resolve to one
         * PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras with the newest reminder
         * list.
         */
        fun createPendingIntent(context: Context, reminders: List<Reminder>): PendingIntent {
            val intent = Intent(context, BroadcastReceiverReminders::class.java)
            intent.action = "ACTION_NOTIFY"
            val bundle = Bundle()
            bundle.putParcelableArray("EXTRA_REMINDERS", reminders.toTypedArray())
            intent.putExtra("EXTRA_BUNDLE", bundle)
            return PendingIntent.getBroadcast(
                context,
                /* requestCode */ 1,
                intent,
                /* flags */ PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        }

        /**
         * Any caller can use this directly, as onReceive does for reminders that notify regardless
         * of completion.
         */
        fun showReminderNotification(context: Context, habit: Habit) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val builder = NotificationCompat.Builder(context, "com.pritedor.time.tracker.time.habit.reminder.channel.4")
            builder.setPriority(NotificationManager.IMPORTANCE_HIGH)
            builder.setCategory(NotificationCompat.CATEGORY_ALARM)
            builder.setWhen(Date().time)
            builder.setContentTitle(habit.name)
            builder.setContentText(context.getString(R.string.habit_reminder_notification_message))
            builder.setAutoCancel(true)
            builder.setContentIntent(ActivityMain.createMainPendingIntent(context))
            builder.setSmallIcon(R.drawable.ic_icon_notification)
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            val notification = builder.build()
            // Using habit.index as the notification id means a later reminder for the same habit
            // replaces the earlier notification instead of stacking.
            notificationManager.notify(habit.index, notification)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        // A null context returns before anything runs, including the rescheduling at the end.
        context ?: return

        // A missing bundle or array also ends the method early, so no next reminder gets scheduled
        // from this broadcast.
        val bundle = intent?.getBundleExtra("EXTRA_BUNDLE") ?: return
        val reminders = bundle.getParcelableArray("EXTRA_REMINDERS") ?: return
        // Any element that is not a Reminder makes this cast throw.
        val reminderList = reminders.map { it as Reminder }

        for (reminder in reminderList) {
            // Each reminder gets its own coroutine, so the habit lookups run concurrently, and a
            // reminder whose habit no longer exists is skipped silently.
            GlobalScope.launch {
                val habit = HabitRepository.getHabit(reminder.habitId) ?: return@launch

                if (reminder.notifyOnlyIfUndone) {
                    GlobalScope.launch {
                        checkHabitNotDoneCoroutine(
                            context = context,
                            habit = habit,
                        )
                    }
                } else {
                    showReminderNotification(context, habit)
                }
            }
        }
        // This launch is independent of the per-reminder coroutines, so scheduling may run before
        // or after the notifications are posted.
        GlobalScope.launch {
            scheduleNextReminderCoroutine(context)
        }
    }
}
