package com.pritedor.time.tracker.presentation.feature.habit_time_tracking

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper.getMainLooper
import app.billing.FirestorePaths
import app.main.RunningTimeViewModel
import app.repository.HabitRepository
import app.repository.LogRepository
import app.repository.UserRepository
import app.timetracking.updateSoonNotificationTimeCoroutine
import com.google.firebase.auth.FirebaseAuth
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.MiveVel
import com.pritedor.time.tracker.data.RunningTimeTracking
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import androidx.lifecycle.SavedStateHandle
import com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.ViewModelHabitOfTheDay
import tag.TagService
import java.time.Duration
import java.util.Date

/**
 * Live time tracking: a started tracking reaches the running list that ActivityMain hands to the
 * tracking service, and the service's goal alarm rings at the goal and posts its notification.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeTrackingStartAndGoalAlarmTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val alarms by lazy { shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager) }
    private val notifications by lazy { shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager) }

    @Before
    fun signIn() {
        FirebaseAuth.getInstance().signOut()
        runBlocking { UserRepository.createNewAnonUser() }
    }

    private fun habit(buildOrQuit: Habit.BuildOrQuit, goalMinutes: Long) =
        Habit(id = "piano$goalMinutes", name = "piano", goalType = Habit.GoalType.Duration, goalDurationInMinutes = goalMinutes, buildOrQuit = buildOrQuit)
            .also { runBlocking { HabitRepository.createHabit(it) } }

    /** Runs the service's alarm pass for a tracking started [secondsAgo] seconds ago; returns the alarm's delay in seconds, if any. */
    private fun trackFor(habit: Habit, secondsAgo: Long): Long? {
        val running = RunningTimeTracking("run", habit.id, habit.name, Date(Date().time - secondsAgo * 1000))
        val service = Robolectric.buildService(HabitTimeTrackingService::class.java).get()
        runBlocking { updateSoonNotificationTimeCoroutine(service, listOf(running), app) }
        return alarms.peekNextScheduledAlarm()?.let { (it.triggerAtTime - running.startDate.time) / 1000 - secondsAgo }
    }

    /** Fires the scheduled alarm's broadcast into the receiver and returns the text of the notification it posts. */
    private fun ring(): String {
        val intent = shadowOf(alarms.getNextScheduledAlarm()!!.operation).savedIntent
        HabitTimeTrackingBroadcastReceiver().onReceive(app, intent)
        return shadowOf(notifications.allNotifications.single()).contentText.toString()
    }

    /**
     * Start: the running document written as a tap on a duration habit writes it is listed
     * running, shows on today's row, and is gone once deleted.
     */
    @Test
    fun aStartedTrackingIsListedRunning() {
        val running = RunningTimeTracking.newInstance(habit(Habit.BuildOrQuit.Build, 30))
        val viewModel = RunningTimeViewModel()
        val today = ViewModelHabitOfTheDay(app, TagService(app), SavedStateHandle(mapOf("ARG_DATE" to Date())))
        runBlocking { FirestorePaths.runningTimeCollection().document(running.id).set(running).await() }
        repeat(20) { Thread.sleep(20); shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertEquals(listOf(running), viewModel.runningTimes.replayCache.last())
        assertEquals(running, today.uiState.replayCache.last().habits.single().runningTimeTracking)

        runBlocking { FirestorePaths.runningTimeCollection().document(running.id).delete().await() }
        shadowOf(getMainLooper()).idle()
        assertEquals(emptyList<RunningTimeTracking>(), viewModel.runningTimes.replayCache.last())
    }

    /**
     * Build habit: 30 minutes goal, 10 logged today and 5 running, the alarm rings in 15 minutes
     * and tells the goal is reached.
     */
    @Test
    fun theBuildGoalAlarmRingsWhenTheGoalIsReached() {
        val habit = habit(Habit.BuildOrQuit.Build, 30)
        // Logged when the tracking starts, so both fall on the same day even just after midnight.
        runBlocking { LogRepository.addLog(app, habit.id, MiveVel.newInstance(Habit.GoalType.Duration, Date(Date().time - 300_000), 600), ArrayList()) }

        assertEquals(900L, trackFor(habit, 300))
        assertEquals(app.getString(R.string.notification_habit_time_success_reached_goal, habit.formatGoalDuration(app)), ring())
    }

    /**
     * Quit habit: the warning rings a fifth of the limit before it (at least 30 seconds, at most
     * 5 minutes); with less than that left it shows at once; past the limit nothing is set.
     */
    @Test
    fun theQuitLimitWarningRingsBeforeTheLimit() {
        val tenMinutes = habit(Habit.BuildOrQuit.Quit, 10)
        val warning = app.getString(R.string.notification_habit_time_failure_soon, tenMinutes.formatGoalDuration(app))
        assertEquals(600L - 120 - 60, trackFor(tenMinutes, 60))
        assertEquals(warning, ring())

        assertEquals(3600L - 300, trackFor(habit(Habit.BuildOrQuit.Quit, 60), 0))
        alarms.getNextScheduledAlarm()
        assertEquals(120L - 30, trackFor(habit(Habit.BuildOrQuit.Quit, 2), 0))
        alarms.getNextScheduledAlarm()

        (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        assertEquals(null, trackFor(tenMinutes, 590))
        assertEquals(warning, shadowOf(notifications.allNotifications.single()).contentText.toString())
        assertEquals(null, trackFor(tenMinutes, 700))
        assertTrue(notifications.allNotifications.size == 1)
    }
}
