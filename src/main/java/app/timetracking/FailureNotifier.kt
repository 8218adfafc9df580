package app.timetracking

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import app.sound.SoundPlayer
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.presentation.main.ActivityMain
import java.util.Date

object FailureNotifier {
    val channelIds = listOf(
        "com.pritedor.time.tracker.time.tracking.channel",
        "com.pritedor.time.tracker.time.habit.done.channel",
        "com.pritedor.time.tracker.time.habit.failure.channel",
        "com.pritedor.time.tracker.time.tracking.channel.2",
        "com.pritedor.time.tracker.time.habit.done.channel.2",
        "com.pritedor.time.tracker.time.habit.failure.channel.2",
    )

    fun showFailingSoonNotification(context: Context, habit: Habit) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val builder = run {
            // On Android 8 and later, this channel's own settings decide importance and sound, not
            // the priority and sound set below.
            NotificationCompat.Builder(
                context,
                "com.pritedor.time.tracker.time.habit.failure.channel.3"
            )
        }
            .apply {
                priority = 4

                setSound(SoundPlayer.successUri(context))

                setWhen(Date().time)

                setContentTitle(habit.name)

                setContentIntent(ActivityMain.createMainPendingIntent(context))
                // Tapping opens the main activity and dismisses this notification.
                setAutoCancel(true)

                setContentText(
                    context.getString(
                        R.string.notification_habit_time_failure_soon,
                        habit.formatGoalDuration(context)
                    )
                )

                // Re-posting under the same id then updates it silently instead of alerting again.
                setOnlyAlertOnce(true)
                setSmallIcon(R.drawable.ic_icon_notification)
                // Public visibility shows the full content on the lock screen.
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            }

        val notification = builder.build()
        // habit.index is the notification id, so a habit has one such notification and a later
        // call replaces it.
        // The habit id as tag keeps it apart from the running timers' ongoing notifications,
        // which HabitTimeTrackingService posts under small ids of its own.
        manager.notify(habit.id, habit.index, notification)
    }
}
