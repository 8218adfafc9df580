/*
 * Runs as a foreground service that keeps one ongoing notification per running time tracking, each
 * showing a live chronometer and a stop button. Callers bind through LocalBinder and push the full
 * current list into updateNotifications. That method gives every habit a lasting notification id,
 * posts the notifications, promotes the first one to foreground and cancels the rest. A local
 * receiver for "INTENT_STOP_TIME_TRACKING" is registered in onCreate and unregistered in
 * onDestroy. stopTracking runs when the list is empty or the service is destroyed; it leaves
 * foreground, stops the service, cancels scheduled habit alarms and clears every notification.
 */
package com.pritedor.time.tracker.presentation.feature.habit_time_tracking

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.SystemClock
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.timetracking.HabitAlarmScheduler
import app.timetracking.TimeTrackingBroadcastReceiver
import app.timetracking.TimeTrackingServiceBase
import app.timetracking.updateSoonNotificationTimeCoroutine
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.RunningTimeTracking
import com.pritedor.time.tracker.presentation.main.ActivityMain
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class HabitTimeTrackingService : TimeTrackingServiceBase() {

    override fun onBind(intent: Intent?): IBinder? {
        // Each bind returns a new LocalBinder, but every one of them hands back this same service
        // instance.
        return LocalBinder()
    }

    @JvmField
    var runningTrackings: ArrayList<RunningTimeTracking>? = null

    private lateinit var receiver: TimeTrackingBroadcastReceiver

    override fun onCreate() {
        super.onCreate()
        notificationManager = (application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        // Receives the local stop broadcast sent by HabitTimeTrackingBroadcastReceiver's
        // "ACTION_STOP" branch.
        receiver = TimeTrackingBroadcastReceiver(this)
        val filter = IntentFilter("INTENT_STOP_TIME_TRACKING")
        localBroadcastManager.registerReceiver(receiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver registered in onCreate before running the final cleanup.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        stopTracking()
    }

    lateinit var notificationManager: NotificationManager
    // Habit id -> notification id
    val habitIndex = hashMapOf<String, Int>()
    val habitMap = hashMapOf<String, Habit>()
    fun updateNotifications(runningTimeTracking: List<RunningTimeTracking>) {
        val context = this.applicationContext
        // This launches without being awaited, so it runs alongside the notification work below.
        GlobalScope.launch {
            updateSoonNotificationTimeCoroutine(this@HabitTimeTrackingService, runningTimeTracking, context)
        }
        // An empty list means nothing is tracked anymore, so the service shuts itself down.
        if (runningTimeTracking.isEmpty()) {
            stopTracking()
        } else {
            run {
                runningTimeTracking.forEach {
                    val userHabitId = it.habitId
                    // Ids start at 1 and follow first appearance, and entries are never removed,
                    // so size + 1 never reuses an id. For example, habits A and B get 1 and 2, and
                    // a later C gets 3 even if A has stopped.
                    if (habitIndex[userHabitId] == null) {
                        habitIndex[userHabitId] = habitIndex.size + 1
                    }
                }
            }
            run {
                // Copies the list so later changes to the caller's list do not affect this field.
                runningTrackings = ArrayList(runningTimeTracking)
            }
            run {
                val notifications = runningTimeTracking.map {
                    val context: Context = context
                    val notificationId = habitIndex[it.habitId]!!
                    val remoteViews = RemoteViews(packageName, R.layout.notification_running_time_tracking)
                    val diff = Date().time - it.startDate.time
                    // Converts the wall-clock start into the elapsedRealtime base the chronometer
                    // uses. A tracking started 90 s ago gives base = now − 90000 ms, so the
                    // chronometer shows 1:30 and counts up.
                    remoteViews.setChronometer(R.id.chronometer, SystemClock.elapsedRealtime() - diff, null, true)
                    remoteViews.setTextViewText(R.id.text_view_title, it.habitName)
                    val intent = Intent(context, ActivityMain::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    val stackBuilder = TaskStackBuilder.create(context)
                    stackBuilder.addNextIntentWithParentStack(intent)
                    // Request code 0 together with FLAG_UPDATE_CURRENT makes all notifications
                    // share one content PendingIntent.
                    val pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    val stopIntent = Intent(context, HabitTimeTrackingBroadcastReceiver::class.java).apply {
                        action = "ACTION_STOP"
                        putExtra("EXTRA_RUNNING_TIME_TRACKING", it)
                    }
                    // The request code is the per-habit notification id. Intent matching ignores
                    // extras, so with a single shared code the stop buttons would overwrite each
                    // other's tracking extra.
                    val stopPendingIntent =
                        PendingIntent.getBroadcast(context, notificationId, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    remoteViews.setOnClickPendingIntent(R.id.button_stop, stopPendingIntent)
                    val builder = NotificationCompat.Builder(context, "com.pritedor.time.tracker.time.tracking.channel.3").apply {
                        // The id is stored in the extras so the posting loop and startForeground
                        // can read it back from the built notification.
                        setExtras(Bundle().apply {
                            putInt("EXTRA_NOTIFICATION_ID", notificationId)
                        })
                        setPriority(NotificationManager.IMPORTANCE_HIGH)
                        setWhen(it.startDate.time)
                        setCustomContentView(remoteViews)
                        setCustomBigContentView(remoteViews)
                        setCustomHeadsUpContentView(remoteViews)
                        setOnlyAlertOnce(true)
                        setSmallIcon(R.drawable.ic_icon_notification)
                        setContentIntent(pendingIntent)
                        setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        setOngoing(true)
                    }
                    val notification = builder.build()
                    notification
                }
                notifications.forEach {
                    @Suppress("NAME_SHADOWING")
                    val notificationId = it.extras.getInt("EXTRA_NOTIFICATION_ID")
                    notificationManager.notify(notificationId, it)
                }

                // first() cannot throw here, because this branch only runs for a non-empty list.
                val first = notifications.first()
                startForeground(first.extras.getInt("EXTRA_NOTIFICATION_ID"), first)
                // Cancel notifications of habits that are no longer being tracked
                val currentlyRunningHabitsIds = ArrayList(habitIndex.keys)
                // The loop variable holds habit ids, the keys of habitIndex. Any habit missing
                // from the current list has its notification cancelled.
                currentlyRunningHabitsIds.forEach { notificationId ->
                    val isNecessaryToCancel = runningTimeTracking.firstOrNull() { it.habitId == notificationId } == null
                    if (isNecessaryToCancel) {
                        notificationManager.cancel(habitIndex[notificationId]!!)
                    }
                }
            }
        }
    }

    inner class LocalBinder : Binder() {
        fun getService(): HabitTimeTrackingService = this@HabitTimeTrackingService
    }

    var running = false
    val runningFlow = Mutex()
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_NOT_STICKY means the system will not recreate the service if it is killed.
        return START_NOT_STICKY
    }

    fun stopTracking() {
        running = false
        // Passing false leaves the notifications posted; they are cancelled explicitly at the end
        // of this method.
        stopForeground(false)
        stopSelf()
        val context = applicationContext
        // The loop below iterates this copied array instead of scheduledHabits itself.
        val scheduledHabits = HabitAlarmScheduler.scheduledHabits.toTypedArray()
        listOf(*scheduledHabits).forEach {
            HabitAlarmScheduler.cancel(context, it)
        }
        // habitIndex is not cleared, so this also cancels ids whose notifications are already
        // gone.
        habitIndex.values.forEach { notificationManager.cancel(it) }
    }
}
