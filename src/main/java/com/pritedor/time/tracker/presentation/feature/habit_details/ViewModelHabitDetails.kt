/*
 * Holds the state of a single habit's details screen. It takes "habit" and "displayedPage" from
 * the SavedStateHandle. Init then loads the current year's records, loads year streaks, selects
 * the current month, marks the screen as loading and requests the first page of notes and logs.
 * Year and month statistics go out through single-slot shared flows, with -1f emitted while values
 * are missing or reset. Notes and logs are gathered page by page in notes, using nextPageDate as
 * the cursor. Each page is grouped under day headers, sorted, and published as a copy through
 * result.
 */
package com.pritedor.time.tracker.presentation.feature.habit_details

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ads.internal.CalendarUtil
import app.chart.HabitDetailsChartData
import app.chart2.DatedItemComparator
import app.chart2.HabitDetailsArgs
import app.chart2.LoadYearDataLambda
import app.chart2.YearStreaksLoader
import app.chart2.startOfDayDate
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.MiveVel
import com.pritedor.time.tracker.data.Note
import com.pritedor.time.tracker.data.getCalendar
import com.pritedor.time.tracker.data.getNextCalendar
import com.pritedor.time.tracker.data.getPreviousCalendar
import com.pritedor.time.tracker.data.DayProgress
import com.pritedor.time.tracker.data.DayRecord
import habit.summary.NotesAndLogsListItem as HabitListItem
import app.mivevel.MiveVelLoader
import java.io.Serializable
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.repository.NoteAndLogRepository
import app.result.AsyncState
import app.viewmodel.ToggleEventViewModel

class ViewModelHabitDetails(
    @JvmField val application: Application,
    stateHandle: SavedStateHandle
): ToggleEventViewModel() {
    @JvmField
    val habit: Habit
    @JvmField
    var displayedPage: Int


    /**
     * Holds the records of the loaded year for updateMonthStats. resetState sets it back to null,
     * and while it is null, setSelectedMonth emits no month stats.
     */
    var loadedEntries: List<DayRecord>? = null
    val mutableNotesAndLogs = MutableSharedFlow<ArrayList<DayProgress>>(1, 1)
    val notesAndLogs = mutableNotesAndLogs.asSharedFlow()

    /**
     * The replay cache holds the year currently loaded. loadYear and setSelectedMonth read
     * replayCache.first(), so a year must be emitted before either read.
     */
    private val mutableYear = MutableSharedFlow<Int>(1, 1)
    val year = mutableYear.asSharedFlow()
    var selectedDate: LocalDate

    val mutableCompletionRate = MutableSharedFlow<Float>(1, 1)
    val completionRate = mutableCompletionRate.asSharedFlow()
    private val mutableCompletedCount = MutableSharedFlow<Float>(1, 1)
    val completedCount = mutableCompletedCount.asSharedFlow()

    val mutableProgress = MutableSharedFlow<Float>(1, 1)
    val progress = mutableProgress.asSharedFlow()
    val mutableStreak = MutableSharedFlow<Float>(1, 1)
    val streak = mutableStreak.asSharedFlow()
    val mutableAverage = MutableSharedFlow<Float>(1, 1)
    val average = mutableAverage.asSharedFlow()
    private val mutableTotalDuration = MutableSharedFlow<Float>(1, 1)
    val totalDuration = mutableTotalDuration.asSharedFlow()
    val mutablePercentage = MutableSharedFlow<Float>(1, 1)
    val percentage = mutablePercentage.asSharedFlow()
    val mutableScore = MutableSharedFlow<Float>(1, 1)
    val score = mutableScore.asSharedFlow()
    val mutableSummary = MutableSharedFlow<HabitDetailsChartData>(1, 1)
    val summary = mutableSummary.asSharedFlow()

    val mutableLoading = MutableSharedFlow<Boolean>(1, 1)
    val loading = mutableLoading.asSharedFlow()

    val mutableResult = MutableSharedFlow<AsyncState<List<HabitListItem>>>(1, 1)
    val result = mutableResult.asSharedFlow()

    /**
     * Grows across pages and holds day headers, note and log items, and at most one trailing
     * LoadingItem.
     */
    @JvmField
    val notes = mutableListOf<HabitListItem>()
    /**
     * The paging cursor. It starts at the end of today and moves to alreadyLoadedDate after each
     * successful page.
     */
    @JvmField
    var nextPageDate: Date
    /**
     * Blocks overlapping page loads. It is cleared only when a page ends in success or error.
     */
    @JvmField
    var isLoadingNextPage = false
    var loadNextJob: Job? = null
    /**
     * Formats short weekday names in the device's default locale.
     */
    @JvmField
    val dayFormat = SimpleDateFormat("EEE", Locale.getDefault())

    init {
        // Navigation arguments read from the saved state
        if (!stateHandle.contains("habit")) {
            throw IllegalArgumentException("Required argument \"habit\" is missing and does not have an android:defaultValue")
        }
        if (!Parcelable::class.java.isAssignableFrom(Habit::class.java) && !Serializable::class.java.isAssignableFrom(Habit::class.java)) {
            throw UnsupportedOperationException(Habit::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        val habitArg = stateHandle.get<Habit>("habit")
            ?: throw IllegalArgumentException("Argument \"habit\" is marked as non-null but was passed a null value")
        if (!stateHandle.contains("displayedPage")) {
            throw IllegalArgumentException("Required argument \"displayedPage\" is missing and does not have an android:defaultValue")
        }
        val displayedPageArg = stateHandle.get<Int>("displayedPage")
            ?: throw IllegalArgumentException("Argument \"displayedPage\" of type integer does not support null values")
        val args = HabitDetailsArgs(habitArg, displayedPageArg)
        this.habit = args.habit
        this.displayedPage = args.displayedPage
        // The first day of the current month, since month stats always work from day 1.
        selectedDate = LocalDate.now().withDayOfMonth(1)
        nextPageDate = CalendarUtil.getEndOfDayFromDate(Date(), application.applicationContext)
        // This call must come before setSelectedMonth so the year replay cache is filled.
        // setSelectedMonth then sees the same year and does not reload it.
        loadYear(LocalDate.now().year)
        viewModelScope.launch {
            YearStreaksLoader(this@ViewModelHabitDetails).load()
        }
        setSelectedMonth(selectedDate.year, selectedDate.monthValue)
        viewModelScope.launch {
            mutableLoading.emit(true)
        }
        loadNextNotesAndLogsPage()
    }
    fun loadNextNotesAndLogsPage() {
        // While a page is loading, further calls return at once, so only one page request runs at
        // a time.
        if (isLoadingNextPage) {
            return;
        }
        isLoadingNextPage = true
        loadNextJob?.cancel()
        loadNextJob = viewModelScope.launch {
            // Only the first page shows a list made of a single LoadingItem. Later pages keep the
            // list that is already shown.
            if (notes.isEmpty()) {
                mutableResult.emit(AsyncState.SuccessState(listOf(HabitListItem.LoadingItem)))
            }
            val res = NoteAndLogRepository.getNotesAndLogs(
                application.applicationContext,
                habit,
                nextPageDate
            )

            // On error, nextPageDate is not moved, so the next call asks for the same page again.
            // The gathered notes stay in place.
            if (res is AsyncState.ErrorState) {
                isLoadingNextPage = false
                mutableResult.emit(AsyncState.ErrorState(res.exception))
            } else if (res is AsyncState.SuccessState) {
                isLoadingNextPage = false
                val data = res.data
                nextPageDate = data.alreadyLoadedDate

                // Removes the trailing loading marker of the previous page before new items are
                // added.
                notes.removeAll { it == HabitListItem.LoadingItem }
                for (dailyData in data.notesAndLogs) {
                    // A day's date comes from its first entry; groups may hold only Note and
                    // MiveVel, anything else throws.
                    val date = when (dailyData.value.first()) {
                        is Note -> (dailyData.value.first() as Note).date
                        is MiveVel -> (dailyData.value.first() as MiveVel).date
                        else -> throw RuntimeException("Not suppose to happen")
                    }
                    // The header timestamp is one millisecond before the end of the day it comes
                    // from. For example, an end of day at 1000 ms gives 999 ms, which still falls
                    // inside that day.
                    val dayHeaderItem = HabitListItem.DayChangeItem(
                        CalendarUtil.getEndOfDayFromDate(
                            date,
                            application.applicationContext
                        ).time - 1
                    )
                    // One header per day
                    if (notes.none { (it as? HabitListItem.DayChangeItem)?.timestamp == dayHeaderItem.timestamp }) {
                        notes.add(dayHeaderItem)
                    }
                    // Maps each entry to its list item. A type other than Note or MiveVel throws.
                    val dailyItems = dailyData.value.map {
                        when (it) {
                            is Note -> HabitListItem.NoteItem(it)
                            is MiveVel -> HabitListItem.LogItem(it)
                            else -> throw RuntimeException("mapDataItem not implemented for $it")
                        }
                    }
                    notes.addAll(dailyItems)
                }
                // Sorting uses DatedItemComparator, so headers and items from different pages end
                // up in one date order.
                if (notes.size > 1)
                    notes.sortWith(DatedItemComparator())
                // The marker is added after sorting, so it always stays last and shows that more
                // pages exist.
                if (data.hasMoreItems)
                    notes.add(HabitListItem.LoadingItem)
                // A copy is emitted, so later changes to notes do not reach earlier collectors.
                mutableResult.emit(AsyncState.SuccessState(notes.toList()))
            }
        }
    }


    /**
     * Month is 1 to 12. LocalDate.of throws DateTimeException for values outside that range.
     */
    fun setSelectedMonth(year: Int, month: Int) {

        selectedDate = LocalDate.of(year, month, 1)
        if (selectedDate.monthValue != month) {
            mutableCompletedCount.tryEmit(-1f)
            mutableTotalDuration.tryEmit(-1f)
        }
        // A different year triggers a full reload. The same year reuses loadedEntries and only
        // recomputes the month.
        if (selectedDate.year != this.year.replayCache.first()) {
            loadYear(selectedDate.year)
        } else {
            loadedEntries?.let {
                updateMonthStats(it)
            }
        }
    }

    /**
     * The year is emitted first because the date range below reads it back from the replay cache.
     */
    fun loadYear(selectedYear: Int) {
        mutableYear.tryEmit(selectedYear)

        resetState()

        // Every statistic is reset to -1f until the new year's data arrives.
        mutableProgress.tryEmit(-1f)
        mutablePercentage.tryEmit(-1f)
        mutableScore.tryEmit(-1f)
        mutableCompletionRate.tryEmit(-1f)
        mutableCompletedCount.tryEmit(-1f)
        mutableTotalDuration.tryEmit(-1f)

        val firstDayOfYear = LocalDate.of(year.replayCache.first(), 1, 1)
        val lastDayOfYear = LocalDate.of(year.replayCache.first(), 12, 31)
        // The load range starts at getPreviousCalendar of 1 January and ends at getNextCalendar of
        // 31 December, both taken from the start of that day.
        val previousEnd = getPreviousCalendar(habit, application.applicationContext, firstDayOfYear.startOfDayDate()).time
        val nextEnd = getNextCalendar(habit, application.applicationContext, lastDayOfYear.startOfDayDate()).time
        // The loaded MiveVel list is handed to LoadYearDataLambda along with this view model, the
        // year's first day and nextEnd.
        MiveVelLoader(application.applicationContext, viewModelScope, habit, previousEnd, nextEnd,
            LoadYearDataLambda(this, firstDayOfYear, nextEnd) as (ArrayList<MiveVel>) -> Unit)
    }

    /**
     * Records of another year are dropped when the year changes.
     */
    private fun resetState() {
        // Setting this to null stops setSelectedMonth from computing month stats from the old
        // year's records.
        loadedEntries = null
    }

    fun updateMonthStats(records: List<DayRecord>) {
        val startOfMonth = LocalDate.of(selectedDate.year, selectedDate.monthValue, 1)
        val endOfMonth = LocalDate.of(selectedDate.year, selectedDate.monthValue, startOfMonth.lengthOfMonth())
        // The month window runs from the habit's calendar at the 1st to its next calendar after
        // the last day, each taken from the start of that day.
        val startDateOfMonth = getCalendar(habit, application.applicationContext, startOfMonth.startOfDayDate()).time
        val endDateOfMonth = getNextCalendar(habit, application.applicationContext, endOfMonth.startOfDayDate()).time
        // A record is kept only if it lies fully inside the window. A record that crosses either
        // edge is left out.
        val thisMonthSummary = records.filter { it.startDate >= startDateOfMonth && it.endDate <= endDateOfMonth }
        // Monthly habits count day progresses with progress above 0. Other periods count records
        // whose completionStatus is exactly 1f. For example, a month with 4 records, 3 of them at
        // 1f, gives 3.
        val completedCount =
            if (habit.period == Habit.Period.Monthly) {
                thisMonthSummary.flatMap { it.dayProgresses }
                    .count { dp -> dp.progress > 0f }
            } else {
                thisMonthSummary
                    .count { dp -> dp.completionStatus == 1f }
            }
        mutableCompletedCount.tryEmit(completedCount.toFloat())
        // Sums the duration of every day progress in the kept records.
        val totalDuration = thisMonthSummary
            .flatMap { it.dayProgresses }
            .sumOf { it.duration }
        // A total of 0 is emitted as -1f, the same value used for missing data, rather than as 0.
        if (totalDuration > 0) {
            mutableTotalDuration.tryEmit(totalDuration.toFloat())
        } else {
            mutableTotalDuration.tryEmit(-1f)
        }
    }
}
