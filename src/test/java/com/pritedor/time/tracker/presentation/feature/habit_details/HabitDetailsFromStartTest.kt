package com.pritedor.time.tracker.presentation.feature.habit_details

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.billing.FirestorePaths
import app.flow.CalendarDay
import app.flow.DayView
import format.formatDuration
import app.repository.HabitRepository
import app.repository.LogRepository
import com.google.firebase.auth.FirebaseAuth
import com.pritedor.time.tracker.AppHost
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.MiveVel
import com.pritedor.time.tracker.data.Note
import com.pritedor.time.tracker.presentation.main.ActivityMain
import java.time.Duration
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDate

/** A habit's details reached from the start as a person does: a tap on the habit in the day's list. */
@RunWith(RobolectricTestRunner::class)
class HabitDetailsFromStartTest {
    private fun settle() = repeat(20) { Thread.sleep(20); shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
    private fun shown(root: View, id: Int): View = all(root).first { it.id == id && it.isShown }
    private fun texts(root: View, id: Int) = all(root).filter { it.id == id && it.isShown }.map { (it as TextView).text.toString() }
    private fun records(root: View, vararg ids: Int) = ids.map { (shown(shown(root, it), R.id.sub_content) as TextView).text.toString() }

    private fun tapText(root: View, text: String) {
        var view: View = all(root).first { it is TextView && it.isShown && it.text.toString() == text }
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        settle()
    }

    private fun day(offset: Int, hour: Int = 12) =
        Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offset); set(Calendar.HOUR_OF_DAY, hour) }.time

    private lateinit var activity: ActivityMain

    /**
     * Starts the app, makes the habit (a 10-minute "piano" unless given) logged on the given days (10 minutes each unless
     * values are given) and the other habits, and taps the habit in the day's list.
     */
    private fun openDetails(
        vararg logged: Int,
        habit: Habit = Habit(id = "piano", name = "piano", creationDate = day(-400, 0), goalType = Habit.GoalType.Duration, goalDurationInMinutes = 10),
        values: List<Long> = logged.map { 600L },
        others: List<Habit> = emptyList(),
    ): View {
        FirebaseAuth.getInstance().signOut()
        AppHost.boot(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        settle()
        runBlocking {
            (others + habit).forEach { HabitRepository.createHabit(it) }
            logged.forEachIndexed { i, it -> LogRepository.addLog(activity, habit.id, MiveVel.newInstance(habit.goalType, day(it, 0), values[i]), ArrayList()) }
            FirestorePaths.notesCollection(habit).document("n").set(Note("n", day(-1, 20), "tired")).await()
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        settle()
        val root = activity.window.decorView
        tapText(root, habit.name)
        return root
    }

    /**
     * Statistics: six of the last seven days logged (a gap two days ago): the month's count, streaks 2 and 4, the month's
     * total as a duration, the logged days marked on the calendar, and the week's bars.
     */
    @Test
    fun detailsShowStreaksTotalsAndBars() {
        val logged = listOf(-6, -5, -4, -3, -1, 0).map { LocalDate.now().plusDays(it.toLong()) }
        val root = openDetails(-6, -5, -4, -3, -1, 0)
        val inMonth = logged.count { it.month == LocalDate.now().month }
        assertEquals(listOf(inMonth.toString() + root.resources.getQuantityString(R.plurals.fragment_habit_details_record_metric_days, inMonth), "2 days", "4 days"),
            records(root, R.id.container_done_this_month, R.id.container_current_streak, R.id.container_best_streak))
        assertEquals(listOf(formatDuration(root.context, inMonth * 600_000L, 2)), records(root, R.id.container_vol_this_month))
        assertEquals(logged.map { CalendarDay.from(it) }.toSet(), all(root).filterIsInstance<DayView.DayCell>().filter { it.isShown && it.background != null }.map { it.day }.toSet())
        assertEquals(listOf("10 min", "10 min", "10 min", "10 min", "", "10 min", "10 min"), texts(root, R.id.text_view_value))
    }

    /**
     * Records without a unit: a value habit's month total and daily average (4 two days ago and 7 today) are bare numbers;
     * a quit habit never relapsed has an unbounded best streak (shown as the collector builds it, not as a number) and no
     * total this month ("-").
     */
    @Test
    fun valueAndQuitHabitRecords() {
        val water = Habit(id = "water", name = "water", creationDate = day(-400, 0), goalType = Habit.GoalType.ReachValue, goalValue = 8)
        val smoke = Habit(id = "smoke", name = "smoke", creationDate = day(-400, 0), buildOrQuit = Habit.BuildOrQuit.Quit)
        val root = openDetails(-2, 0, habit = water, values = listOf(4L, 7L), others = listOf(smoke))
        // The average spreads the year's total over the days from the first log to the end of today: 11 over 3 days.
        val twoDaysAgo = LocalDate.now().minusDays(2)
        assertEquals(listOf(if (twoDaysAgo.month == LocalDate.now().month) "11" else "7", if (twoDaysAgo.year == LocalDate.now().year) "3.67" else "7"),
            records(root, R.id.container_vol_this_month, R.id.container_daily_avg))

        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        tapText(root, "smoke")
        assertEquals(listOf("", "-"), records(root, R.id.container_best_streak, R.id.container_vol_this_month))
    }

    /**
     * Journal: notes and logs newest first, a header per day; after a note saved from its add button, older pages
     * still load back to the habit's creation, and no more.
     */
    @Test
    fun journalListsNotesAndLogsNewestFirst() {
        val root = openDetails(-372, -1, 0)
        tapText(root, "Journal")
        assertEquals(listOf("+ 10 min", "tired", "+ 10 min"), texts(root, R.id.text_view_text))
        shown(root, R.id.fab_center).performClick()
        settle()
        (shown(root, R.id.text_input) as EditText).setText("first")
        shown(root, R.id.button_save).performClick()
        settle()
        val journal = shown(root, R.id.recycler) as RecyclerView
        journal.scrollBy(0, 5000)
        settle()
        assertEquals(8, journal.adapter!!.itemCount)
        assertEquals("+ 10 min", texts(root, R.id.text_view_text).last())
    }

    /** Notes: the journal's add button opens the editor (its own title, no other screen's buttons); a note is saved, its text, date and time edited, then deleted. */
    @Test
    fun aNoteIsAddedEditedAndDeleted() {
        val root = openDetails(0)
        tapText(root, "Journal")
        shown(root, R.id.fab_center).performClick()
        settle()
        assertEquals("New note", (shown(root, R.id.toolbar_title) as TextView).text.toString())
        assertEquals(listOf(null, false), listOf((shown(root, R.id.toolbar_button_end) as ImageButton).drawable, shown(root, R.id.fab_center).isEnabled))
        (shown(root, R.id.text_input) as EditText).setText("first")
        shown(root, R.id.button_save).performClick()
        settle()
        assertEquals(listOf("first", "+ 10 min", "tired"), texts(root, R.id.text_view_text))

        tapText(root, "first")
        (shown(root, R.id.text_input) as EditText).setText("second")
        shown(root, R.id.date_button).performClick()
        settle()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        all(picker.window!!.decorView).first { it is DayView.DayCell && it.isShown && it.day == CalendarDay.from(LocalDate.now().minusDays(1)) }.performClick()
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        shown(root, R.id.time_text).performClick()
        settle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(21, 0); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        settle()
        shown(root, R.id.button_save).performClick()
        settle()
        assertEquals(listOf("+ 10 min", "second", "tired"), texts(root, R.id.text_view_text))

        tapText(root, "second")
        shown(root, R.id.button_delete).performClick()
        settle()
        assertEquals(listOf("+ 10 min", "tired"), texts(root, R.id.text_view_text))
    }
}
