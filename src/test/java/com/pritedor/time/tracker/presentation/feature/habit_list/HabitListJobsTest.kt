package com.pritedor.time.tracker.presentation.feature.habit_list

import android.app.Application
import android.content.Context
import android.os.Looper.getMainLooper
import androidx.lifecycle.SavedStateHandle
import app.repository.HabitRepository
import app.repository.UserRepository
import app.search.SearchParams
import com.google.firebase.auth.FirebaseAuth
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.Habit.GoalType
import com.pritedor.time.tracker.data.MiveVel
import com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.ViewModelHabitOfTheDay
import com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.search_and_order.SearchOrder
import habit.list.HabitListState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tag.TagService
import java.time.Duration
import java.util.Calendar
import java.util.Date

/**
 * The rules under the habit list, as a day page's view models run them against the Firestore
 * stand-in: which habits a day lists, each order and the search text, finished habits last, a
 * weekly log's week, and which log undo takes (the taps themselves: HabitListFromStartTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HabitListJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val today: Date = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12) }.time
    private val list by lazy { ViewModelHabitList(app) }

    @Before
    fun signIn() {
        FirebaseAuth.getInstance().signOut()
        runBlocking { UserRepository.createNewAnonUser() }
    }

    private fun day(offset: Int, hour: Int = 12) =
        Calendar.getInstance().apply { time = today; add(Calendar.DAY_OF_YEAR, offset); set(Calendar.HOUR_OF_DAY, hour) }.time

    private fun habit(name: String, goalType: GoalType = GoalType.Once, goal: Long = 0, created: Date = today) =
        Habit(id = name, name = name, creationDate = created, goalType = goalType, goalValue = goal, goalDurationInMinutes = goal)

    private fun create(vararg habits: Habit) = runBlocking { habits.forEach { HabitRepository.createHabit(it) } }

    private fun dayPage(date: Date = today) =
        ViewModelHabitOfTheDay(app, TagService(app), SavedStateHandle(mapOf("ARG_DATE" to date)))

    /** Lets the stand-in's listeners and the writes started in the background answer. */
    private fun ViewModelHabitOfTheDay.shown(): HabitListState {
        repeat(20) { Thread.sleep(20); shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)) }
        return uiState.replayCache.last()
    }

    private fun ViewModelHabitOfTheDay.names() = shown().habits.map { it.habit.name }
    private fun ViewModelHabitOfTheDay.progress() = shown().habits.associate { it.habit.name to it.progress }
    private fun ViewModelHabitOfTheDay.habit(name: String) = shown().habits.single { it.habit.name == name }

    private fun ViewModelHabitOfTheDay.show(search: String, order: SearchOrder): List<String> {
        filterState = SearchParams(search, order)
        emitFilteredHabits(true)
        return names()
    }

    /** Browse days: each day's page lists the habits due on its weekday, from the day each was created. */
    @Test
    fun eachDayPageListsTheHabitsDueThatDay() {
        val weekday = Calendar.getInstance().apply { time = today }.get(Calendar.DAY_OF_WEEK)
        create(habit("read"), habit("swim").copy(days = arrayListOf(weekday)))

        assertEquals(listOf("read", "swim"), dayPage().names())
        assertEquals(listOf("read"), dayPage(day(1)).names())
        assertTrue(dayPage(day(-1)).shown().dayIsEmpty)
    }

    /**
     * Search and order: the order saved by the picker is restored, each order sorts the page, and the
     * search text keeps the names holding it, in any case; no match tells the search found nothing.
     */
    @Test
    fun savedOrderEachOrderAndSearchTextShapeThePage() {
        app.getSharedPreferences("preferenceMediator", Context.MODE_PRIVATE).edit().putString("SAVED_ORDER", "COLOR").commit()
        create(habit("Read").copy(color = 3), habit("walk").copy(color = 1), habit("code").copy(color = 2))
        val page = dayPage()

        assertEquals(listOf("walk", "code", "Read"), page.names())
        assertEquals(listOf("Read", "walk", "code"), page.show("", SearchOrder.INDEX))
        assertEquals(listOf("code", "Read", "walk"), page.show("", SearchOrder.ALPHABETICAL))
        assertEquals(listOf("walk", "Read", "code"), page.show("", SearchOrder.ALPHABETICAL_REVERSED))
        assertEquals(listOf("code", "Read"), page.show("E", SearchOrder.ALPHABETICAL))
        assertEquals(emptyList<String>(), page.show("swim", SearchOrder.INDEX))
        assertTrue(page.shown().searchHasNoResult)
    }

    /**
     * Finishing the day: a done build habit goes below the others, in their order, unless the
     * setting keeps it in place; a quit habit with no log counts as kept; konfetti pops only once
     * every habit is finished.
     */
    @Test
    fun finishedHabitsGoLastAndTheFinishedDayPopsKonfetti() {
        create(habit("read"), habit("smoke").copy(buildOrQuit = Habit.BuildOrQuit.Quit), habit("water", GoalType.ReachValue, 2))
        val page = dayPage()

        list.addLog(page.habit("read"), MiveVel.newInstance(GoalType.Once, today))
        assertEquals(listOf("smoke", "water", "read"), page.names())
        assertFalse(page.shown().shouldPopKonfettiesForDayIsSuccessful)

        list.addLog(page.habit("water"), MiveVel.newInstance(GoalType.ReachValue, today, 2))
        assertEquals(listOf("smoke", "read", "water"), page.names())
        assertTrue(page.shown().shouldPopKonfettiesForDayIsSuccessful)

        app.getSharedPreferences("preferenceMediator", Context.MODE_PRIVATE).edit()
            .putBoolean("PREFERENCE_KEY_PUT_FINISHED_HABIT_AT_BOTTOM_OF_THE_LIST", false).commit()
        page.emitFilteredHabits(false)
        assertEquals(listOf("read", "smoke", "water"), page.names())
    }

    /**
     * A weekly habit: a log counts on every page of its week (the first day of the week as chosen,
     * across a month's and a year's end) and on none of the weeks around it.
     */
    @Test
    fun aWeeklyLogCountsOnEveryDayOfItsWeek() {
        app.getSharedPreferences("firstDayOfWeekPref", Context.MODE_PRIVATE).edit().putInt("firstDayOfWeek", Calendar.MONDAY).commit()
        fun date(year: Int, month: Int, day: Int) = Calendar.getInstance().apply { set(year, month, day, 12, 0) }.time
        create(habit("clean", created = date(2024, Calendar.DECEMBER, 1)).copy(period = Habit.Period.Weekly))
        val page = dayPage(date(2025, Calendar.JANUARY, 1))

        list.addLog(page.habit("clean"), MiveVel.newInstance(GoalType.Once, date(2024, Calendar.DECEMBER, 30)))
        val weekDays = listOf(date(2024, Calendar.DECEMBER, 30), date(2025, Calendar.JANUARY, 1), date(2025, Calendar.JANUARY, 5))
        assertEquals(listOf(1f, 1f, 1f), weekDays.map { dayPage(it).habit("clean").progress })
        val around = listOf(date(2024, Calendar.DECEMBER, 29), date(2025, Calendar.JANUARY, 6))
        assertEquals(listOf(0f, 0f), around.map { dayPage(it).habit("clean").progress })
    }

    /** Undo takes back the day's latest log by its time, also when it was logged before an earlier one. */
    @Test
    fun undoTakesBackTheDaysLatestLog() {
        create(habit("water", GoalType.ReachValue, 10))
        val page = dayPage()
        list.addLog(page.habit("water"), MiveVel.newInstance(GoalType.ReachValue, day(0, 9), 3))
        list.addLog(page.habit("water"), MiveVel.newInstance(GoalType.ReachValue, day(0, 8), 1))

        list.undoLastLog(app, page.habit("water"))
        assertEquals(listOf(1L), page.habit("water").logs.map { it.value })
    }
}
