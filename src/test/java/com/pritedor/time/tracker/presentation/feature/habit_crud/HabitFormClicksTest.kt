package com.pritedor.time.tracker.presentation.feature.habit_crud

import android.Manifest
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper.getMainLooper
import android.os.PowerManager
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import app.billing.FirestorePaths
import app.repository.HabitRepository
import app.repository.LogRepository
import app.repository.StreakRepository
import com.google.firebase.auth.FirebaseAuth
import com.pritedor.time.tracker.AppHost
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.MiveVel
import com.pritedor.time.tracker.data.Reminder
import com.pritedor.time.tracker.domain.tag.TagList
import com.pritedor.time.tracker.presentation.main.ActivityMain
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/** The habit form's jobs from the start, by taps: create, edit, archive, unarchive, delete; tags; the reminder alarm. */
@RunWith(RobolectricTestRunner::class)
class HabitFormClicksTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: ActivityMain

    private fun settle() = repeat(20) { Thread.sleep(20); shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** Views are looked up in the topmost window: the last dialog still showing, else the activity. */
    private fun dialog() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }
    private fun root() = dialog()?.window?.decorView ?: activity.window.decorView
    private fun view(id: Int): View = all(root()).first { it.id == id && it.isShown }
    private fun tap(id: Int) { view(id).performClick(); settle() }
    private fun tapText(text: String, long: Boolean = false) {
        var view: View = all(root()).first { it is TextView && it.isShown && it.text.toString() == text }
        while (!view.isClickable && !view.isLongClickable) view = view.parent as View
        if (long) view.performLongClick() else view.performClick()
        settle()
    }
    private fun tapDescribed(description: Int) {
        ArrayList<View>().also { root().findViewsWithText(it, activity.getString(description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
            .first { it.isShown }.performClick()
        settle()
    }
    private fun type(id: Int, text: String) = (view(id) as EditText).setText(text)
    private fun tapDialogButton(which: Int) {
        (dialog() as AlertDialog).getButton(which).performClick()
        settle()
    }

    private fun start(vararg habits: Habit) {
        FirebaseAuth.getInstance().signOut()
        AppHost.boot(app)
        // The person has allowed notifications and exempted the app from battery optimization.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        settle()
        runBlocking { habits.forEach { HabitRepository.createHabit(it) } }
        settle()
    }

    private fun shown(text: String) = all(root()).any { it is TextView && it.isShown && it.text.toString() == text }
    private fun tags() = runBlocking { FirestorePaths.tagsDocument().get().await().toObject(TagList::class.java)!!.tags }
    private fun habits() = runBlocking { HabitRepository.getHabits() }

    /** Long-press on the habit in the day's list, then "edit". */
    private fun openForm(name: String) {
        tapText(name, long = true)
        tap(R.id.button_edit)
    }

    private fun createWithTwoRemindersAndATag() {
        tap(R.id.button_add_habit)
        type(R.id.edit_text_name, "read")
        tap(R.id.button_add_reminder)
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        tap(R.id.button_add_reminder)
        tap(R.id.button_time)
        (dialog() as TimePickerDialog).updateTime(7, 30)
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        tapText(activity.getString(R.string.habit_crud_chip_add_tag))
        type(R.id.edit_text_name, "books")
        tap(R.id.button_save)
        tapDescribed(R.string.app_bar_button_save_content_description)
    }

    /** Create: a habit named in the form, with two reminders added and a new tag, is stored with them. */
    @Test
    fun aHabitIsCreatedWithTwoRemindersAndATag() {
        start()
        createWithTwoRemindersAndATag()
        val read = habits().single()
        assertEquals(listOf(12 to 0, 7 to 30), read.reminders.map { it.hour to it.minute })
        assertEquals(listOf("books"), tags().filter { it.uuid in read.tagsId }.map { it.name })
        assertEquals(true, shown("read"))
    }

    /** Reminders: the saved reminders set the alarm; its broadcast posts the habit's notification. */
    @Test
    fun theReminderAlarmPostsTheNotification() {
        start()
        createWithTwoRemindersAndATag()
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        alarm.operation!!.send()
        settle()
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf("read"), posted.map { shadowOf(it).contentTitle.toString() })
    }

    /** Edit: the long-press menu's "edit" opens the form filled (its auto-note chip too); a new name and a reminder switched off are saved. */
    @Test
    fun anEditRenamesTheHabitAndSwitchesItsReminderOff() {
        start(Habit(id = "read", name = "read", autoNote = Habit.AutoNote.WhenLogAdded, reminders = listOf(Reminder(habitId = "read", hour = 9, minute = 0))))
        openForm("read")
        assertEquals("read", (view(R.id.edit_text_name) as EditText).text.toString())
        assertEquals(true, (view(R.id.chip_auto_note_log_added) as CompoundButton).isChecked)
        type(R.id.edit_text_name, "novels")
        tap(R.id.switch_active)
        tapDescribed(R.string.app_bar_button_save_content_description)
        assertEquals(listOf("novels" to false), habits().map { it.name to it.reminders.single().active })
        assertEquals(true, shown("novels"))
    }

    /** Edit: a goal change rebuilds the streaks; days logged from the day list, whose logs stand at the day's start, count. */
    @Test
    fun aGoalChangeRebuildsTheStreakOfDaysLoggedAtTheirStart() {
        start(Habit(id = "swim", name = "swim", creationDate = Date(System.currentTimeMillis() - 3 * 86_400_000L), goalType = Habit.GoalType.ReachValue, goalValue = 10))
        runBlocking {
            mapOf(1L to 6L, 0L to 7L).forEach { (daysAgo, value) ->
                val dayStart = Date.from(LocalDate.now().minusDays(daysAgo).atStartOfDay(ZoneId.systemDefault()).toInstant())
                LogRepository.addLog(app, "swim", MiveVel.newInstance(Habit.GoalType.ReachValue, dayStart, value), ArrayList())
            }
        }
        settle()
        openForm("swim")
        type(R.id.edit_text_goal_value, "5")
        tapDescribed(R.string.app_bar_button_save_content_description)
        assertEquals(listOf(2L), runBlocking { StreakRepository.getAllStreaks(habits().single()) }.map { it.endDay - it.startDay + 1 })
    }

    /** Quit on a new habit hides the reminder section (only build habits get reminders); Build shows it again. */
    @Test
    fun quitHidesTheReminderSection() {
        start()
        tap(R.id.button_add_habit)
        tap(R.id.chip_quit)
        assertEquals(false, all(root()).first { it.id == R.id.container_reminder }.isShown)
        tap(R.id.chip_build)
        assertEquals(true, view(R.id.container_reminder).isShown)
    }

    /** Back with unsaved changes asks first; "save changes" saves the habit and leaves the form. */
    @Test
    fun backWithUnsavedChangesAsksAndSaves() {
        start()
        tap(R.id.button_add_habit)
        type(R.id.edit_text_name, "read")
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        tap(R.id.button_save_changes)
        assertEquals(listOf("read"), habits().map { it.name })
        assertEquals(true, shown("read"))
    }

    /** Archive, after its confirmation, takes the habit off the list; from the archive list, unarchive brings it back. */
    @Test
    fun archiveAfterConfirmingThenUnarchiveFromTheArchiveList() {
        start(Habit(id = "read", name = "read"))
        openForm("read")
        tap(R.id.button_archive)
        tap(R.id.button_confirm)
        assertEquals(emptyList<Habit>(), habits())
        assertEquals(false, shown("read"))

        tapDescribed(R.string.app_bar_button_account_content_description)
        tap(R.id.button_archive)
        tapText("read")
        tap(R.id.button_archive)
        assertEquals(listOf("read"), habits().map { it.name })
        assertEquals(activity.getString(R.string.habit_crud_button_archive_habit), (view(R.id.button_archive) as TextView).text.toString())
    }

    /** Delete, after its confirmation, removes the habit. */
    @Test
    fun deleteAfterConfirmingRemovesTheHabit() {
        start(Habit(id = "read", name = "read"))
        openForm("read")
        tap(R.id.button_delete)
        tap(R.id.button_confirm)
        assertNull(runBlocking { HabitRepository.getHabit("read") })
        assertEquals(false, shown("read"))
    }

    /** Tags: a long-press on the tag's chip in the form opens it; the new name is stored. */
    @Test
    fun aTagIsRenamedFromItsChip() {
        start()
        tap(R.id.button_add_habit)
        tapText(activity.getString(R.string.habit_crud_chip_add_tag))
        type(R.id.edit_text_name, "books")
        tap(R.id.button_save)
        tapText("books", long = true)
        type(R.id.edit_text_name, "novels")
        tap(R.id.button_save)
        assertEquals(listOf("novels"), tags().map { it.name })
        assertEquals(true, shown("novels"))
    }
}
