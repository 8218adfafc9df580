/*
 * Builds a ViewModelHabitDetails for a duration habit created on 1 January of the current year,
 * then drives the two record steps directly. PeriodProgressCalculator turns raw logs into a
 * DayRecord of per-day progress. YearDataLoader folds finished DayRecords into the view model's
 * flows, which the tests read through their replay caches.
 */
package app.chart2

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.pritedor.time.tracker.data.DayProgress
import com.pritedor.time.tracker.data.DayRecord
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.MiveVel
import com.pritedor.time.tracker.presentation.feature.habit_details.ViewModelHabitDetails
import java.time.LocalDate
import java.util.Date
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The statistics' records computed from given logs: per-day progress of a period, then the
 * month and year totals and the average completion rate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordsRulesTest {
    /**
     * Taken from the clock, so the January days used below fall in the current year.
     */
    private val year = LocalDate.now().year
    /**
     * A 10-minute duration goal, so 600 logged seconds on one day is exactly full progress.
     */
    private val habit = Habit(id = "h", creationDate = LocalDate.of(year, 1, 1).startOfDayDate(), goalType = Habit.GoalType.Duration, goalDurationInMinutes = 10)

    private fun viewModel() = ViewModelHabitDetails(
        RuntimeEnvironment.getApplication(),
        SavedStateHandle(mapOf("habit" to habit, "displayedPage" to 0))
    )

    private fun day(dayOfMonth: Int) = LocalDate.of(year, 1, dayOfMonth)

    /**
     * Adds whole hours to the day's start in milliseconds: at(1, 18) is 18 × 3,600,000 ms after
     * the start of 1 January. The Long literal makes the product a Long.
     */
    private fun at(dayOfMonth: Int, hour: Int) = Date(day(dayOfMonth).startOfDayDate().time + hour * 3_600_000L)

    @Test
    fun dayProgressesOfAPeriodComeFromItsLogs() {
        val logs = arrayListOf(
            MiveVel(id = "a", date = at(1, 9), goalType = Habit.GoalType.Duration, value = 300),
            MiveVel(id = "b", date = at(1, 18), goalType = Habit.GoalType.Duration, value = 300),
            MiveVel(id = "c", date = at(2, 9), goalType = Habit.GoalType.Duration, isHabitSkip = true),
        )
        // The period runs from the start of 1 January to the start of 4 January, and three day
        // entries come back, one each for 1, 2 and 3 January.
        val record = PeriodProgressCalculator(viewModel(), logs, day(1).startOfDayDate(), day(4).startOfDayDate(), null)
            .invoke(null, null) as DayRecord

        assertEquals(3, record.dayProgresses.size)
        val (first, second, third) = record.dayProgresses
        // Two 300-second logs on day 1 sum to 600 seconds, which meets the 10-minute goal, so
        // progress is 1.
        assertEquals(1f, first.progress, 0.001f)
        assertEquals(600L, first.duration)
        // Day 2 has only a skip log, so it is marked skipped.
        assertTrue(second.skipped)
        // Day 3 has no logs at all and reports zero progress.
        assertFalse(third.hasLogs)
        assertEquals(0f, third.progress, 0.001f)
    }

    @Test
    fun yearAndMonthTotalsAndAverageRate() {
        val viewModel = viewModel()
        // January, the month the three records below fall in.
        viewModel.selectedDate = day(1)
        val records = listOf(
            record(1, 1f, 600),
            record(2, 0.5f, 300),
            record(3, 0f, 0),
        )
        runBlocking {
            YearDataLoader(ArrayList<Deferred<DayRecord>>(records.map { CompletableDeferred(it) }), viewModel, ArrayList()).load()
        }

        // Mean completion from the first day with progress: (1 + 0.5 + 0) / 3, as a percentage.
        assertEquals(50f, viewModel.completionRate.replayCache.first(), 0.01f)
        // Periods fully done this year and this month.
        assertEquals(1f, viewModel.progress.replayCache.first(), 0.001f)
        // Only day 1 reached full completion, so one period counts as completed.
        assertEquals(1f, viewModel.completedCount.replayCache.first(), 0.001f)
        // Sum of the logged seconds, in the year and in the month.
        assertEquals(900f, viewModel.percentage.replayCache.first(), 0.001f)
        // 600 + 300 + 0 = 900 seconds.
        assertEquals(900f, viewModel.totalDuration.replayCache.first(), 0.001f)
    }

    private fun record(dayOfMonth: Int, completion: Float, seconds: Long): DayRecord {
        val start = day(dayOfMonth).startOfDayDate()
        val end = day(dayOfMonth).plusDays(1).startOfDayDate()
        // Each record spans one day and holds a single DayProgress that gets the given value for
        // both completion and progress, and the given seconds. Its last flag is true only when
        // seconds are positive, so day 3 counts as having no logs.
        return DayRecord(completion, start, end, listOf(DayProgress(start, false, completion, completion, seconds, seconds > 0)))
    }
}
