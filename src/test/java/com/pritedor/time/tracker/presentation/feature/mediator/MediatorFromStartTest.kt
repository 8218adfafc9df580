package com.pritedor.time.tracker.presentation.feature.mediator

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.os.Looper.getMainLooper
import android.os.PowerManager
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.work.Data
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.repository.HabitRepository
import app.repository.LogRepository
import app.repository.StreakRepository
import app.repository.UserRepository
import com.google.firebase.auth.FirebaseAuth
import com.pritedor.time.tracker.AppHost
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.MiveVel
import com.pritedor.time.tracker.data.Reminder
import com.pritedor.time.tracker.presentation.feature.mediator.core.notification.MediatorWorker
import com.pritedor.time.tracker.presentation.main.ActivityMain
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors

/** The mediator as a person meets it: habits missed yesterday, the dialog when the day's list opens, then taps. */
@RunWith(RobolectricTestRunner::class)
class MediatorFromStartTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var started: ActivityController<ActivityMain>
    private val activity get() = started.get()

    private var crash: Throwable? = null

    /** Idles the main looper in small steps; a crash on it (as a phone would show) fails the test. */
    private fun settle() {
        repeat(20) { Thread.sleep(20); shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)) }
        crash?.let { throw it }
    }

    @After
    fun dropCrashRecorder() = Thread.currentThread().setUncaughtExceptionHandler(null)

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private fun shown(): List<View> = (activity.window.decorView.let(::all) + ShadowDialog.getShownDialogs().flatMap { all(it.window!!.decorView) }).filter { it.isShown }

    private fun tap(text: String) {
        var view: View = shown().first { it is TextView && it.text.toString() == text }
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        settle()
    }

    private fun confirmDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
    }

    private fun screen() = activity.navHostFragment.navController.currentDestination!!.id

    private fun habit(name: String, vararg reminders: Reminder) =
        Habit(id = name, name = name, creationDate = Date(System.currentTimeMillis() - 3 * 86_400_000L), reminders = reminders.toList())

    private fun stored(name: String) = runBlocking { HabitRepository.getHabit(name) }!!

    /** Signs in, creates the habits (and the given logs), starts the app and answers the dialog "yes". */
    private fun start(vararg habits: Habit, logs: suspend () -> Unit = {}) {
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }
        FirebaseAuth.getInstance().signOut()
        AppHost.boot(app)
        runBlocking { UserRepository.createNewAnonUser(); habits.forEach { HabitRepository.createHabit(it) }; logs() }
        started = Robolectric.buildActivity(ActivityMain::class.java).setup()
        settle()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        confirmDialog()
    }

    /** Question 1 "did you forget", an active reminder that never rang: the battery exemption asked for, granted, success, back to the day's list. */
    @Test
    fun forgotWithAnActiveReminderThatNeverRang() {
        start(habit("read", Reminder(habitId = "read")))
        assertNotNull(stored("read").lastMediatorShown)
        tap("Yes")
        tap("I did not receive the notification")
        tap("Disable battery optimization")
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", shadowOf(activity).nextStartedActivity.action)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        started.pause().resume()
        settle()
        assertEquals(R.id.fragmentMediatorQuestionEndSuccess, screen())
        tap("Close")
        assertEquals(R.id.fragmentHabitList, screen())
    }

    /** Two habits, so the list: a first reminder added, then an inactive reminder turned on, each saved with its habit and ending in success; then the summary. */
    @Test
    fun forgotWithNoReminderOrAnInactiveOneThroughTheList() {
        start(habit("read"), habit("swim", Reminder(habitId = "swim", active = false)))
        assertEquals(R.id.fragmentMediatorList, screen())
        tap("read")
        tap("Yes")
        tap("Add a reminder")
        confirmDialog()
        assertEquals(R.id.fragmentMediatorQuestionEndSuccess, screen())
        tap("Close")
        tap("swim")
        tap("Yes")
        (shown().single { it is CompoundButton } as CompoundButton).performClick()
        settle()
        assertEquals(R.id.fragmentMediatorQuestionEndSuccess, screen())
        assertEquals(listOf(listOf(true), listOf(true)), listOf("read", "swim").map { name -> stored(name).reminders.map { it.active } })
        // Both reminders ring at noon: the alarm set for that time carries the one added and the one turned on.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        assertEquals(setOf("read", "swim"), shadowOf(alarm.operation).savedIntent.getBundleExtra("EXTRA_BUNDLE")!!
            .getParcelableArray("EXTRA_REMINDERS")!!.map { (it as Reminder).habitId }.toSet())
        tap("Close")
        assertEquals(R.id.fragmentMediatorSummary, screen())
    }

    /**
     * Question 2 "struggle": the habit saved under the name typed; question 3 "too difficult": the goal changed in the habit
     * form (10 to 5, so the last two days' 6 and 7 now meet it and make a streak), then an easier start; both end in success.
     */
    @Test
    fun struggleRenamesTheHabitAndTooDifficultChangesTheGoal() {
        start(habit("read"), habit("swim").copy(goalType = Habit.GoalType.ReachValue, goalValue = 10)) {
            mapOf(2 to 6L, 1 to 7L).forEach { (daysAgo, value) ->
                LogRepository.addLog(app, "swim", MiveVel.newInstance(Habit.GoalType.ReachValue, Date(System.currentTimeMillis() - daysAgo * 86_400_000L), value), ArrayList())
            }
        }
        tap("read")
        tap("No")
        tap("Yes")
        (shown().first { it is EditText } as EditText).setText("read to relax")
        tap("Save the name")
        assertEquals(R.id.fragmentMediatorQuestionEndSuccess, screen())
        assertEquals("read to relax", stored("read").name)
        tap("Close")
        tap("swim")
        repeat(2) { tap("No") }
        tap("Yes")
        tap("Change my goal")
        (shown().first { it.id == R.id.edit_text_goal_value } as EditText).setText("5")
        val save = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, activity.getString(R.string.app_bar_button_save_content_description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        save.first { it.isShown }.performClick()
        settle()
        assertEquals(5L, stored("swim").goalValue)
        assertEquals(listOf(2L), runBlocking { StreakRepository.getAllStreaks(stored("swim")) }.map { it.endDay - it.startDay + 1 })
        tap("Make it easier to start")
        assertEquals(R.id.fragmentMediatorQuestionEndSuccess, screen())
    }

    /** Question 4 "getting easier": yes ends in success; no, then "none of that", ends in fail with the feedback mail; the summary shows each in its section, then closes. */
    @Test
    fun gettingEasierOrNot() {
        start(habit("read"), habit("swim"))
        tap("read")
        repeat(3) { tap("No") }
        tap("Yes")
        tap("I will")
        tap("Close")
        tap("swim")
        repeat(4) { tap("No") }
        tap("None of that is helping me")
        tap("Send feedback")
        assertEquals("android.intent.action.SENDTO", shadowOf(activity).nextStartedActivity.action)
        tap("Close")
        assertEquals(R.id.fragmentMediatorSummary, screen())
        assertEquals(listOf("Solved", "read", "Not solved", "swim"),
            shown().filterIsInstance<TextView>().map { it.text.toString() }.filter { it in setOf("Solved", "read", "Not solved", "swim") })
        tap("Close")
        assertEquals(R.id.fragmentHabitList, screen())
    }

    /** The daily worker: a habit missed yesterday posts notification 44444 naming it before doWork returns; its tap brings up the questionnaire. */
    @Test
    fun theWorkerPostsItsNotification() {
        FirebaseAuth.getInstance().signOut()
        runBlocking { UserRepository.createNewAnonUser(); HabitRepository.createHabit(habit("read")) }
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() })
        MediatorWorker(app, params).doWork()
        // The check has run by the time doWork returns its result.
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(44444)
        settle()
        assertEquals("You missed read. Let's find out why.", shadowOf(notification).contentText)

        // Its tap opens ActivityMain, which schedules the next run when it resumes and asks about the missed habit.
        AppHost.boot(app)
        started = Robolectric.buildActivity(ActivityMain::class.java, shadowOf(notification.contentIntent).savedIntent).setup()
        settle()
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("WORK_ID_MEDIATOR_NOTIFICATION").get().size)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        confirmDialog()
        assertEquals(R.id.fragmentMediatorQuestion1, screen())
    }
}
