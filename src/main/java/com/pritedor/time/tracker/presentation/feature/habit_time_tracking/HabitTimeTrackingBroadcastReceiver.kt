/*
 * Handles two broadcast actions for habit time tracking: a stop request coming from a
 * running-tracking notification's stop button, and a scheduled per-habit alert.
 * createNotifyPendingIntent builds the alert PendingIntent, with the habit packed inside a nested
 * Bundle. onReceive reads that habit back using the same keys. A stop request is first
 * re-broadcast locally as "INTENT_STOP_TIME_TRACKING", which HabitTimeTrackingService listens for,
 * and then StopTimeTrackingAction is run on the main thread. An alert shows a goal-reached
 * notification for Build habits and hands Quit habits to FailureNotifier.
 */
package com.pritedor.time.tracker.presentation.feature.habit_time_tracking

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.sound.SoundPlayer
import app.timetracking.FailureNotifier
import app.timetracking.StopTimeTrackingAction
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.RunningTimeTracking
import com.pritedor.time.tracker.presentation.main.ActivityMain
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HabitTimeTrackingBroadcastReceiver : BroadcastReceiver() {

    companion object {
        fun createNotifyPendingIntent(context: Context, habit: Habit): PendingIntent {
            val intent = Intent(context, HabitTimeTrackingBroadcastReceiver::class.java)
            // This action string must match the "ACTION_NOTIFY_TIME_TRACKING" branch in onReceive,
            // or the alert is silently ignored.
            intent.action = "ACTION_NOTIFY_TIME_TRACKING"
            // Unique data per habit so that each habit gets its own PendingIntent
            intent.data = Uri.parse(habit.id)
            val bundle = Bundle()
            // The keys "EXTRA_HABIT" and "EXTRA_BUNDLE" are read back in onReceive; renaming one
            // side makes the `!!` reads there throw.
            bundle.putParcelable("EXTRA_HABIT", habit)
            intent.putExtra("EXTRA_BUNDLE", bundle)
            // Every habit uses request code 0, so the habit-id data URI is what tells the
            // PendingIntents apart. FLAG_UPDATE_CURRENT replaces the extras when a PendingIntent
            // already exists for the same habit.
            val pendingIntent =
                PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            return pendingIntent!!
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent is dropped, and actions other than the two below fall through the when
        // without doing anything.
        if (intent == null) return
        when (intent.action) {
            "ACTION_STOP" -> {
                // The `!!` throws if the extra is missing; the stop intents built in
                // HabitTimeTrackingService.updateNotifications always carry it.
                val runningTimeTracking: RunningTimeTracking = intent.getParcelableExtra("EXTRA_RUNNING_TIME_TRACKING")!!
                val localBroadcastManager = LocalBroadcastManager.getInstance(context.applicationContext)
                // This local intent shadows the parameter. It reaches HabitTimeTrackingService
                // only while that service has its receiver registered, between onCreate and
                // onDestroy.
                val intent = Intent("INTENT_STOP_TIME_TRACKING")
                intent.putExtra("EXTRA_RUNNING_TIME_TRACKING", runningTimeTracking)
                localBroadcastManager.sendBroadcast(intent)
                // GlobalScope lets the stop action keep running after onReceive returns, and it
                // runs on the main dispatcher.
                GlobalScope.launch(Dispatchers.Main) {
                    StopTimeTrackingAction(context, runningTimeTracking, null).invoke(this, null)
                }
            }
            "ACTION_NOTIFY_TIME_TRACKING" -> {
                val bundle = intent.getParcelableExtra<Bundle>("EXTRA_BUNDLE")!!
                val habit = bundle.getParcelable<Habit>("EXTRA_HABIT")!!
                // Build habits get a success notification here; Quit habits get a failing-soon
                // warning instead.
                when (habit.buildOrQuit) {
                    Habit.BuildOrQuit.Build -> {
                        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        val notification = NotificationCompat.Builder(context, "com.pritedor.time.tracker.time.habit.done.channel.3")
                            .setPriority(NotificationManager.IMPORTANCE_HIGH)
                            .setSound(SoundPlayer.getNotificationSoundUri(context))
                            .setWhen(Date().time)
                            .setContentTitle(habit.name)
                            .setContentIntent(ActivityMain.createMainPendingIntent(context))
                            .setAutoCancel(true)
                            .setContentText(
                                context.getString(
                                    R.string.notification_habit_time_success_reached_goal,
                                    habit.formatGoalDuration(context)
                                )
                            )
                            .setOnlyAlertOnce(true)
                            .setSmallIcon(R.drawable.ic_icon_notification)
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .build()
                        // The id is random within 100..10099, so a new goal notification normally
                        // does not replace an earlier one.
                        manager.notify((Math.random() * 10000).toInt() + 100, notification)
                    }
                    Habit.BuildOrQuit.Quit -> {
                        FailureNotifier.showFailingSoonNotification(context, habit)
                    }
                }
            }
        }
    }

}
