/*
 * Robolectric tests that launch ActivityMain, start a duration habit's timer by tapping its button
 * on today's list, and check what follows. startByTap is the shared setup: it boots the app,
 * creates the habit, taps, and returns the single running-tracking document that the tap wrote.
 * The tests then inspect the shadow NotificationManager and AlarmManager: the service's ongoing
 * notification, the Stop button inside it, and the alarm that fires at the goal. Each UI or
 * background step is followed by settle() so queued work finishes before anything is asserted.
 */
package com.pritedor.time.tracker.presentation.feature.habit_time_tracking

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import app.billing.FirestorePaths
import app.repository.HabitRepository
import app.repository.LogRepository
import com.google.firebase.auth.FirebaseAuth
import com.pritedor.time.tracker.AppHost
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.RunningTimeTracking
import com.pritedor.time.tracker.presentation.main.ActivityMain
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Date

/** Live time tracking reached from the start: a tap on a duration habit of today's list, its notification, Stop and the goal alarm. */
@RunWith(RobolectricTestRunner::class)
class TimeTrackingFromStartTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications by lazy { shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager) }
    private val alarms by lazy { shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager) }

    /**
     * Runs 20 rounds of 20 ms real sleep plus 100 ms of main-looper time, about 0.4 s of wall time
     * and 2 s of looper time. The sleeps give other threads time to post their results before the
     * looper drains them.
     */
    private fun settle() = repeat(20) { Thread.sleep(20); shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)) }
    /**
     * Returns the view and all its descendants depth-first, parent before children; a view that is
     * not a ViewGroup yields only itself.
     */
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** Starts the app with a duration habit of [goalMinutes] and taps its start button on today's list; returns the running tracking. */
    private fun startByTap(goalMinutes: Long = 30, buildOrQuit: Habit.BuildOrQuit = Habit.BuildOrQuit.Build): RunningTimeTracking {
        // Signing out first keeps the start from reusing a user left signed in by an earlier test.
        FirebaseAuth.getInstance().signOut()
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()) // DateUtils.isToday reads Robolectric's clock
        AppHost.boot(app)
        // setup() drives the activity through create, start and resume, so its list is live before
        // the habit is added.
        val activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        settle()
        runBlocking { HabitRepository.createHabit(Habit(id = "piano", name = "piano", goalType = Habit.GoalType.Duration, goalDurationInMinutes = goalMinutes, buildOrQuit = buildOrQuit)) }
        settle()
        // isShown is true only when the view and every ancestor are visible, so hidden views with
        // the same id are skipped.
        all(activity.window.decorView).first { it.id == R.id.image_button_add && it.isShown }.performClick()
        settle()
        // single() fails the test unless the tap wrote exactly one running-tracking document.
        return runBlocking { FirestorePaths.runningTimeCollection().get().await() }.toObjects(RunningTimeTracking::class.java).single()
    }

    private fun service(): HabitTimeTrackingService {
        var service: HabitTimeTrackingService? = null
        // BIND_AUTO_CREATE creates the service if it is not already running. The callback fires
        // only when the main looper is idled, and service!! below fails if it never arrived.
        app.bindService(Intent(app, HabitTimeTrackingService::class.java), object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, binder: IBinder) { service = (binder as HabitTimeTrackingService.LocalBinder).getService() }
            override fun onServiceDisconnected(name: ComponentName) {}
        }, Context.BIND_AUTO_CREATE)
        shadowOf(getMainLooper()).idle()
        return service!!
    }

    /** A tap on the start button writes the running tracking; the service is started and shows its ongoing notification. */
    @Test
    fun aTapStartsTheTimerAndTheServiceShowsItsNotification() {
        val running = startByTap()
        assertEquals("piano", running.habitName)
        // nextStartedService takes the earliest start request recorded by the shadow application,
        // which must target the tracking service.
        assertEquals(HabitTimeTrackingService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        val notification = notifications.allNotifications.single()
        // The infix and binds tighter than !=, so this tests the FLAG_ONGOING_EVENT bit.
        assertTrue(notification.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0)
        // The posted notification is the one the service passed to startForeground.
        assertEquals(notification, shadowOf(service()).lastForegroundNotification)
    }

    /** Stop on the notification adds a log of the time tracked and takes the notification away. */
    @Test
    fun stopFromTheNotificationLogsTheElapsedTime() {
        val running = startByTap()
        // The sleep ensures at least one second has elapsed, so the logged value is not zero.
        Thread.sleep(1_200)
        // The notification's RemoteViews are inflated into a real view tree so the Stop button can
        // be clicked.
        val stop = notifications.allNotifications.single().contentView.apply(app, FrameLayout(app)).findViewById<View>(R.id.button_stop)!!
        // The elapsed seconds before and after the click bracket the logged value. For example,
        // 1.3 s and 1.9 s both truncate to 1, so the log must hold 1.
        val before = (Date().time - running.startDate.time) / 1000
        stop.performClick()
        settle()
        val after = (Date().time - running.startDate.time) / 1000
        val habit = runBlocking { HabitRepository.getHabit(running.habitId) }!!
        val log = runBlocking { LogRepository.getHabitLogsForPeriodCorrespondingToDate(app, habit, running.startDate) }.single()
        assertTrue(log.value in before..after)
        assertEquals(emptyList<Any>(), notifications.allNotifications)
    }

    /** The goal alarm rings when the goal is reached, and its broadcast posts the "goal reached" notification. */
    @Test
    fun theGoalAlarmRingsAtTheGoalAndTellsItIsReached() {
        val running = startByTap(goalMinutes = 1)
        val alarm = alarms.peekNextScheduledAlarm()!!
        // Expected trigger is startDate plus 60,000 ms for a 1-minute goal, with 1.5 s of slack.
        // The values are Doubles to use the delta overload.
        assertEquals(running.startDate.time + 60_000.0, alarm.triggerAtTime.toDouble(), 1_500.0)
        // Sending the PendingIntent fires the alarm at once instead of advancing the clock to its
        // trigger time.
        alarm.operation!!.send()
        settle()
        val habit = runBlocking { HabitRepository.getHabit(running.habitId) }!!
        assertTrue(notifications.allNotifications.any {
            shadowOf(it).contentText == app.getString(R.string.notification_habit_time_success_reached_goal, habit.formatGoalDuration(app))
        })
    }

    /** A quit habit's limit warning comes beside the timer's ongoing notification, which stays with its Stop button. */
    @Test
    fun theLimitWarningLeavesTheTimersNotification() {
        val running = startByTap(goalMinutes = 1, buildOrQuit = Habit.BuildOrQuit.Quit)
        // The same 1-minute goal, but on a quit habit, so the alarm posts the limit warning
        // instead.
        alarms.peekNextScheduledAlarm()!!.operation!!.send()
        settle()
        val habit = runBlocking { HabitRepository.getHabit(running.habitId) }!!
        val warning = app.getString(R.string.notification_habit_time_failure_soon, habit.formatGoalDuration(app))
        // Exactly two notifications must exist: the timer's, with no content text, and the
        // warning. Sorting treats null as an empty string, so the null comes first.
        assertEquals(listOf(null, warning), notifications.allNotifications.map { shadowOf(it).contentText?.toString() }.sortedBy { it ?: "" })
        assertTrue(notifications.allNotifications.any { it.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0 })
    }
}
