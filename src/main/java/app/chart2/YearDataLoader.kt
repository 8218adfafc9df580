/*
 * Builds the habit details statistics once every pending day-record load finishes. The records are
 * sorted by start date and stored on the view model. They are then reduced to a completion rate,
 * the selected year's progress count, its total duration, a per-day score and the full
 * day-progress list, and each result is pushed through a view model flow. Chart loading is
 * launched separately, and the next notes-and-logs page is requested afterwards.
 */
package app.chart2

import androidx.lifecycle.viewModelScope
import com.pritedor.time.tracker.data.DayProgress
import com.pritedor.time.tracker.data.DayRecord
import app.view.ViewUtils
import ads.internal.CalendarUtil
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.getCalendar
import com.pritedor.time.tracker.data.getNextCalendar
import com.pritedor.time.tracker.presentation.feature.habit_details.ViewModelHabitDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.util.Date
import java.util.concurrent.TimeUnit

class YearDataLoader(
    private val pendingGroups: ArrayList<Deferred<DayRecord>>,
    private val viewModel: ViewModelHabitDetails,
    private val outputStreaks: ArrayList<DayProgress>,
) {

    suspend fun load() {
        // awaitAll suspends until every deferred completes and throws if any of them fails.
        val groups = pendingGroups.awaitAll().sortedWith(EntryDateComparator())
        viewModel.loadedEntries = groups
        viewModel.updateMonthStats(groups)

        var rateSum = 0f
        var rateCount = 0
        // Counting starts with the first group that has any progress
        var started = false
        val today = Date()
        for (group in groups) {
            if (group.dayProgresses.any { it.progress > 0f }) started = true
            // Records starting after now are skipped, so future periods do not lower the average.
            if (started && !group.startDate.after(today)) {
                rateCount++
                rateSum += group.completionStatus
            }
        }
        // A result of -1 means no records counted. For example, rates 1, 0.5 and 0.25 sum to 1.75
        // over 3 records, giving 0.5833; times 1000 that rounds to 583, which becomes 58.3.
        val averageRate = if (rateCount == 0) -1f else Math.round(rateSum / rateCount * 1000) / 10f
        viewModel.mutableCompletionRate.tryEmit(averageRate)

        val year = viewModel.selectedDate.year
        val dayInYear = LocalDate.of(year, 1, 1)
        val lastDayInYear = LocalDate.of(year, 12, 31)
        val habit = viewModel.habit
        val context = viewModel.application.applicationContext
        // The window runs from the habit-specific calendar for Jan 1 to the next calendar after
        // Dec 31.
        val windowStart = getCalendar(habit, context, dayInYear.startOfDayDate()).time
        val windowEnd = getNextCalendar(habit, context, lastDayInYear.startOfDayDate()).time

        // Only records lying wholly inside the window are kept.
        val groupsInYear =
            groups.filter { it.startDate >= windowStart && it.endDate <= windowEnd } as ArrayList<DayRecord>

        val yearProgress =
            groupsInYear.flatMap { it.dayProgresses } as ArrayList<DayProgress>

        // Yearly habits count days with any progress, while other habits count fully completed
        // records.
        val progress = if (habit.period == Habit.Period.Yearly) {
            yearProgress.filter { it.progress > 0f }
        } else {
            groupsInYear.filter { it.completionStatus == 1f }
        }
        viewModel.mutableProgress.tryEmit(progress.size.toFloat())

        val entryMillisInYear = yearProgress.sumOf { it.duration }.toFloat()
        // A value of -1 signals that no duration was tracked in the year.
        viewModel.mutablePercentage.tryEmit(if (entryMillisInYear <= 0f) -1f else entryMillisInYear)

        var firstPositiveTimestamp = yearProgress.find { it.duration > 0L }?.date
            ?.let { CalendarUtil.getStartOfDayFromDate(it, context).time }

        if (firstPositiveTimestamp != null && firstPositiveTimestamp > 0L) {
            // The window ends at whichever comes first, Dec 31 or the end of today, so the current
            // year's score uses only the days elapsed.
            val yearEnd = minOf(
                LocalDate.of(year, 12, 31).endOfDayDate().time,
                CalendarUtil.getEndOfToday(viewModel.application.applicationContext).time
            )
            // When both ends fall on the same day, the span counts as one day, which also avoids
            // dividing by zero.
            val daysApplicable = if (ViewUtils.isSameDay(
                    viewModel.application.applicationContext,
                    Date(firstPositiveTimestamp),
                    Date(yearEnd)
                )
            ) {
                1L
            } else {
                // convert truncates, so a 36-hour span counts as 1 day.
                TimeUnit.DAYS.convert(
                    yearEnd - firstPositiveTimestamp,
                    TimeUnit.MILLISECONDS
                )
            }
            viewModel.mutableScore.tryEmit(entryMillisInYear / daysApplicable)
        } else {
            viewModel.mutableScore.tryEmit(-1f)
        }

        // This list takes every loaded record's progress, not just the selected year's.
        outputStreaks.addAll(groups.flatMap { it.dayProgresses })
        viewModel.mutableNotesAndLogs.tryEmit(outputStreaks)

        val viewModelCopy = viewModel
        // The chart work runs in its own coroutine, so load does not wait for it.
        viewModelCopy.viewModelScope.launch(block = ChartDataLoader(viewModelCopy, groups, null) as suspend CoroutineScope.() -> Unit)

        viewModel.loadNextNotesAndLogsPage()
    }

    private class EntryDateComparator : Comparator<DayRecord> {
        override fun compare(left: DayRecord, right: DayRecord): Int =
            compareValues(left.startDate, right.startDate)
    }
}
