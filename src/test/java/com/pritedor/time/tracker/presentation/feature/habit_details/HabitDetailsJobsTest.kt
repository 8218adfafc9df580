package com.pritedor.time.tracker.presentation.feature.habit_details

import android.app.Application
import android.os.Looper.getMainLooper
import androidx.lifecycle.SavedStateHandle
import app.repository.HabitRepository
import app.repository.LogRepository
import app.repository.UserRepository
import com.google.firebase.auth.FirebaseAuth
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.MiveVel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.Calendar
import java.util.Date

/**
 * The rules under a habit's details, as its view model runs them against the Firestore stand-in:
 * a quit habit's streaks and another year's months (the screens themselves: HabitDetailsFromStartTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HabitDetailsJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        FirebaseAuth.getInstance().signOut()
        runBlocking { UserRepository.createNewAnonUser() }
    }

    private fun day(offset: Int, hour: Int = 12) =
        Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offset); set(Calendar.HOUR_OF_DAY, hour) }.time

    private fun habit(created: Int) = Habit(id = "piano", name = "piano", creationDate = day(created, 0),
        goalType = Habit.GoalType.Duration, goalDurationInMinutes = 10).also { runBlocking { HabitRepository.createHabit(it) } }

    private fun log(habit: Habit, date: Date, seconds: Long = 600) = MiveVel.newInstance(Habit.GoalType.Duration, date, seconds)
        .also { runBlocking { LogRepository.addLog(app, habit.id, it, ArrayList()) } }

    private fun details(habit: Habit) = ViewModelHabitDetails(app, SavedStateHandle(mapOf("habit" to habit, "displayedPage" to 0)))

    private fun settle() = repeat(20) { Thread.sleep(20); shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /**
     * A quit habit's streaks are its clean runs between the days over the limit: four days between
     * the overruns of eight and three days ago, three days since the latest.
     */
    @Test
    fun aQuitHabitsStreaksAreItsCleanRuns() {
        val habit = Habit(id = "games", name = "games", creationDate = day(-10, 0), goalType = Habit.GoalType.Duration,
            goalDurationInMinutes = 10, buildOrQuit = Habit.BuildOrQuit.Quit).also { runBlocking { HabitRepository.createHabit(it) } }
        log(habit, day(-8), 900)
        log(habit, day(-3), 900)
        val details = details(habit)
        settle()

        assertEquals(listOf(3f, 4f), listOf(details.streak, details.average).map { it.replayCache.last() })
    }

    /**
     * Picking a month of another year loads that year's logs and counts that month's completed
     * days and logged seconds; another month of the same year is recounted from them.
     */
    @Test
    fun anotherYearsMonthsAreCountedFromThatYearsLogs() {
        val lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1
        fun date(month: Int, day: Int) = Calendar.getInstance().apply { set(lastYear, month, day, 12, 0) }.time
        val habit = Habit(id = "piano", name = "piano", creationDate = date(Calendar.JANUARY, 1),
            goalType = Habit.GoalType.Duration, goalDurationInMinutes = 10).also { runBlocking { HabitRepository.createHabit(it) } }
        listOf(date(Calendar.MARCH, 3), date(Calendar.MARCH, 4)).forEach { log(habit, it) }
        log(habit, date(Calendar.APRIL, 1), 300)
        val details = details(habit)
        settle()

        details.setSelectedMonth(lastYear, 3)
        settle()
        assertEquals(listOf(2f, 1200f, 2f, 1500f), listOf(details.completedCount, details.totalDuration, details.progress, details.percentage).map { it.replayCache.last() })
        details.setSelectedMonth(lastYear, 4)
        assertEquals(listOf(0f, 300f), listOf(details.completedCount, details.totalDuration).map { it.replayCache.last() })
    }
}
