package habit.list

import android.content.Context
import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ads.internal.CalendarUtil
import app.billing.FirestorePaths
import app.flow.DayView
import app.repository.HabitRepository
import app.repository.LogRepository
import com.google.firebase.auth.FirebaseAuth
import com.pritedor.time.tracker.AppHost
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.Habit.GoalType
import com.pritedor.time.tracker.domain.tag.Tag
import com.pritedor.time.tracker.domain.tag.TagList
import com.pritedor.time.tracker.presentation.main.ActivityMain
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import nl.dionsegijn.konfetti.KonfettiView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDate
import java.time.Duration
import java.util.Date
import java.util.TimeZone

/**
 * The day's list reached from the start as a person does: a few habits made through HabitRepository,
 * then taps and long presses on the rows, the pager, the toolbar, the search block and the dialogs.
 */
@RunWith(RobolectricTestRunner::class)
class HabitListFromStartTest {
    private val app = RuntimeEnvironment.getApplication()
    private val created = Date(System.currentTimeMillis() - 3 * 86_400_000L)
    private lateinit var activity: ActivityMain
    private val root get() = activity.window.decorView

    private fun settle() = repeat(20) { Thread.sleep(20); shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)) }
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
    private fun shown(root: View, id: Int): View = all(root).first { it.id == id && it.isShown }
    private fun dialog(): View = ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView
    private fun tap(view: View) { view.performClick(); settle() }
    private fun press(view: View) { view.performLongClick(); settle() }
    private fun type(id: Int, text: String) { (shown(dialog(), id) as EditText).setText(text) }
    private fun ok() = tap(shown(dialog(), android.R.id.button1))

    private fun habit(name: String, goalType: GoalType = GoalType.Once, goal: Long = 0) =
        Habit(id = name, name = name, creationDate = created, goalType = goalType, goalValue = goal, goalDurationInMinutes = goal)

    /** Starts the app on today's page (the framework's clock set to the wall clock) with these habits. */
    private fun start(vararg habits: Habit) {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        FirebaseAuth.getInstance().signOut()
        AppHost.boot(app)
        activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        settle()
        runBlocking { habits.forEach { HabitRepository.createHabit(it) } }
        settle()
    }

    private fun row(name: String): View = all(shown(root, R.id.recycler_habit)).first { r ->
        r.parent is RecyclerView && all(r).any { it.id == R.id.text_view_name && (it as TextView).text == name }
    }
    private fun inRow(name: String, id: Int) = all(row(name)).first { it.id == id }
    private fun progress(name: String) = (inRow(name, R.id.text_view_today) as TextView).text.toString()
    private fun names() = all(shown(root, R.id.recycler_habit)).filter { it.id == R.id.text_view_name && it.isShown }.map { (it as TextView).text.toString() }
    private fun logs(name: String, date: Date = Date()) = runBlocking { LogRepository.getDayLogs(app, HabitRepository.getHabit(name)!!, date, date) }
    private fun pickDay(date: LocalDate) {
        tap(all(dialog()).filterIsInstance<DayView.DayCell>().first { it.day.date == date })
        ok()
    }

    /**
     * Browse days: a swipe shows yesterday, the Today button brings today back, the calendar jumps to a
     * day before the first habit, whose empty state brings the pager to the first habit's day.
     */
    @Test
    fun browseDaysBySwipeTodayButtonAndCalendar() {
        start(habit("read"))
        val pager = shown(root, R.id.view_pager) as ViewPager2
        val title = shown(root, R.id.toolbar_title) as TextView
        pager.beginFakeDrag(); pager.fakeDragBy(300f); pager.endFakeDrag(); settle()
        assertEquals(listOf("Yesterday", "read"), listOf(title.text.toString()) + names())
        tap(shown(root, R.id.fab_center))
        assertEquals("Today", title.text.toString())

        tap(shown(root, R.id.toolbar_button_end))
        pickDay(LocalDate.now().minusDays(5))
        tap(shown(root, R.id.button_bring_me_back_to_my_first_day))
        assertEquals(CalendarUtil.getDaysSinceReference(created, app), pager.currentItem.toLong())
        assertEquals(listOf("read"), names())
    }

    /** Back on the day's list leaves the app (the login screen is no longer behind it). */
    @Test
    fun backOnTheDayListLeavesTheApp() {
        start(habit("read"))
        activity.onBackPressedDispatcher.onBackPressed(); settle()
        assertTrue(activity.isFinishing)
    }

    /** Tomorrow's page, under UTC (where its date equals the end of today): its rows offer no logging. */
    @Test
    fun tomorrowsRowsOfferNoLogging() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            start(habit("read"))
            val pager = shown(root, R.id.view_pager) as ViewPager2
            pager.beginFakeDrag(); pager.fakeDragBy(-300f); pager.endFakeDrag(); settle()
            assertEquals("Tomorrow", (shown(root, R.id.toolbar_title) as TextView).text.toString())
            assertEquals(View.GONE, inRow("read", R.id.image_button_add).visibility)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    /** Taps fill a "once" habit, which starts its streak, and add one to a "value" habit; undo takes the log back. */
    @Test
    fun tapsLogOnceAndValueHabitsAndUndoTakesTheLogBack() {
        start(habit("read"), habit("water", GoalType.ReachValue, 4))
        tap(inRow("read", R.id.image_button_add))
        tap(inRow("water", R.id.image_button_add))
        assertEquals(listOf("Today: 1 / 1", "Today: 1 / 4"), listOf(progress("read"), progress("water")))
        assertTrue(inRow("read", R.id.text_view_streak).isShown)

        tap(inRow("read", R.id.image_button_undo))
        assertEquals(listOf("Today: 0 / 1", "false"), listOf(progress("read"), inRow("read", R.id.text_view_streak).isShown.toString()))
        assertEquals(0, logs("read").size)
    }

    /** A weekly quit habit with no relapse counts its clean run in weeks since its creation 15 days ago (two or three by the weekday), not in days. */
    @Test
    fun aWeeklyQuitHabitCountsItsCleanRunInWeeks() {
        start(habit("smoke").copy(buildOrQuit = Habit.BuildOrQuit.Quit, period = Habit.Period.Weekly, creationDate = Date(System.currentTimeMillis() - 15 * 86_400_000L)))
        assertTrue((inRow("smoke", R.id.text_view_streak) as TextView).text.toString() in setOf("2 weeks", "3 weeks"))
    }

    /** Finishing the day's last habit pops the habit's konfetti and the whole day's. */
    @Test
    fun finishingTheDayPopsKonfetti() {
        start(habit("read"))
        tap(inRow("read", R.id.image_button_add))
        val active = listOf(R.id.konfetti_view_for_habit_finished, R.id.konfetti_view_for_all_habits_finished)
            .map { (shown(root, it) as KonfettiView).getActiveSystems().isNotEmpty() }
        assertEquals(listOf(true, true), active)
    }

    /** Reset from the bottom sheet (a long press on undo) clears the day, here in the grid of compact rows. */
    @Test
    fun resetFromTheBottomSheetClearsTheDay() {
        app.getSharedPreferences("habitDisplayMode", Context.MODE_PRIVATE).edit().putInt("habitPerRowInPortrait", 2).commit()
        start(habit("water", GoalType.ReachValue, 4))
        assertTrue((shown(root, R.id.recycler_habit) as RecyclerView).layoutManager is GridLayoutManager)
        tap(inRow("water", R.id.image_button_add)); tap(inRow("water", R.id.image_button_add))
        press(inRow("water", R.id.image_button_undo))
        tap(shown(dialog(), R.id.button_reset))
        assertEquals("0 / 4", progress("water"))
        assertEquals(0, logs("water").size)
    }

    /** Manual logs (a long press on add): a count on the date picked in the picker, a duration in minutes. */
    @Test
    fun manualCountAndDurationLogs() {
        start(habit("pushups", GoalType.ReachValue, 10), habit("piano", GoalType.Duration, 30))
        press(inRow("pushups", R.id.image_button_add))
        tap(shown(dialog(), R.id.button_date))
        pickDay(LocalDate.now().minusDays(1))
        type(R.id.edit_text_value, "5"); ok()
        assertEquals(listOf(emptyList(), listOf(5L)), listOf(Date(), Date(System.currentTimeMillis() - 86_400_000L)).map { d -> logs("pushups", d).map { it.value } })

        press(inRow("piano", R.id.image_button_add))
        type(R.id.edit_text_minutes, "15"); ok()
        assertEquals("Today: 15 min / 30 min", progress("piano"))
        assertEquals(listOf(15 * 60L), logs("piano").map { it.value })
    }

    /** The long-press menu's skip asks a reason and shows the day skipped; unskip takes the skip back. */
    @Test
    fun longPressMenuSkipsAndUnskips() {
        start(habit("run", GoalType.ReachValue, 5))
        press(row("run"))
        tap(shown(dialog(), R.id.button_skip))
        type(R.id.edit_text_skip_reason, "ill"); ok()
        assertEquals(View.GONE, inRow("run", R.id.image_button_add).visibility)
        assertEquals(listOf("ill"), logs("run").map { it.skipReason })

        press(row("run"))
        tap(shown(dialog(), R.id.button_un_skip))
        assertEquals(View.VISIBLE, inRow("run", R.id.image_button_add).visibility)
        assertEquals(0, logs("run").size)
    }

    /** The long-press menu's other buttons open the habit's screens, and its "add log" logs the habit. */
    @Test
    fun longPressMenuOpensTheHabitsScreens() {
        start(habit("read"))
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        val screens = listOf(R.id.button_add_note, R.id.button_show_stats, R.id.button_show_journal, R.id.button_edit, R.id.button_sort_habit).map {
            press(row("read")); tap(shown(dialog(), it))
            navController.currentDestination!!.id.also { navController.popBackStack(); settle() }
        }
        assertEquals(listOf(R.id.fragmentQuanoTec, R.id.fragmentHabitDetails, R.id.fragmentHabitDetails, R.id.fragmentHabitCRUD, R.id.fragmentSortHabit), screens)

        press(row("read")); tap(shown(dialog(), R.id.button_add_log))
        type(R.id.edit_text_value, "1"); ok()
        assertEquals("Today: 1 / 1", progress("read"))
    }

    /** The search block: the order picker sorts the list A-Z, the search text keeps the names holding it. */
    @Test
    fun orderPickerAndSearchTextShapeTheList() {
        app.getSharedPreferences("preferenceMediator", Context.MODE_PRIVATE).edit().putBoolean("SEARCH_BLOCK_ENABLED", true).commit()
        start(habit("walk"), habit("read"), habit("code"))
        assertEquals(listOf("walk", "read", "code"), names())
        tap(shown(root, R.id.button_set_order))
        tap(shown(dialog(), R.id.radio_alphabetical_order))
        assertEquals(listOf("code", "read", "walk"), names())

        (shown(root, R.id.search_input) as EditText).setText("a"); settle()
        assertEquals(listOf("read", "walk"), names())
    }

    /** The tag filter: the chip of a tag keeps the habits that carry it, "All" brings the others back. */
    @Test
    fun aTagChipFiltersTheList() {
        val books = Tag(name = "books")
        start()
        runBlocking {
            FirestorePaths.tagsDocument().set(TagList(listOf(books))).await()
            HabitRepository.createHabit(habit("read").copy(tagsId = listOf(books.uuid)))
            HabitRepository.createHabit(habit("walk"))
        }
        settle()
        fun chip(text: String) = tap(all(shown(root, R.id.container_tag)).first { (it as? TextView)?.text == text })
        chip("books")
        assertEquals(listOf("read"), names())
        chip("All")
        assertEquals(listOf("read", "walk"), names())
    }

    /** A day's tag row offers only the tags of that day's habits: a habit created today brings no chip to yesterday. */
    @Test
    fun anEarlierDayOffersOnlyItsOwnHabitsTags() {
        val books = Tag(name = "books")
        val sport = Tag(name = "sport")
        start()
        runBlocking {
            FirestorePaths.tagsDocument().set(TagList(listOf(books, sport))).await()
            HabitRepository.createHabit(habit("read").copy(tagsId = listOf(books.uuid)))
            HabitRepository.createHabit(habit("swim").copy(creationDate = Date(), tagsId = listOf(sport.uuid)))
        }
        settle()
        val pager = shown(root, R.id.view_pager) as ViewPager2
        pager.beginFakeDrag(); pager.fakeDragBy(300f); pager.endFakeDrag(); settle()
        val chips = all(shown(root, R.id.container_tag)).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
        assertEquals(listOf("read"), names())
        assertEquals(listOf("books"), chips - "All")
    }
}
