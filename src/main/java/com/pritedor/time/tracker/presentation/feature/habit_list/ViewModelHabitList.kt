/*
 * Holds the habit list screen's state as flows: selected date, refresh ticks, habit ids, log ticks
 * and search parameters. Construction reads the saved sort order, then init emits today's date and
 * a refresh tick. addLog and undoLastLog change a FullyLoadedHabit's logs in memory, then persist
 * through LogRepository in a coroutine.
 */
package com.pritedor.time.tracker.presentation.feature.habit_list

import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.repository.LogRepository
import app.search.SearchParams
import app.sound.SoundPlayer
import app.view.ViewUtils
import app.viewmodel.ToggleEventViewModel
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.formatLogValue
import com.pritedor.time.tracker.data.getProgress
import com.pritedor.time.tracker.data.MiveVel
import com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.search_and_order.SearchOrder
import habit.summary.FullyLoadedHabit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Date

class ViewModelHabitList(val application: Application) : ToggleEventViewModel() {
    @JvmField
    var startTime = System.currentTimeMillis()
    /**
     * With replay 1, a late collector gets the last date at once, and the extra slot gives tryEmit
     * room beyond the replayed value.
     */
    private val dateInput = MutableSharedFlow<Date>(replay = 1, extraBufferCapacity = 1)
    val dateFlow = dateInput.asSharedFlow()

    private val refreshInput = MutableSharedFlow<Long>(replay = 1, extraBufferCapacity = 1)
    val refreshFlow = refreshInput.asSharedFlow()

    private val habitIds = MutableStateFlow<List<Long>>(listOf())
    val habitIdsFlow = habitIds.asStateFlow()

    fun addLog(habit: FullyLoadedHabit, log: MiveVel) {
        var logs: ArrayList<MiveVel>? = null
        // The in-memory habit changes only when the log falls on its loaded day; otherwise logs
        // stays null and only the repository gets the log.
        if (ViewUtils.isSameDay(application.applicationContext, log.date, habit.date)) {
            // same day as the loaded habit: keep the previous logs and add the new one in place
            logs = ArrayList(habit.logs)
            // The copy above is taken before this call, so it holds the logs without the new
            // entry.
            habit.addLog(log)
        }
        // GlobalScope lets the write finish even if this ViewModel is cleared first.
        GlobalScope.launch {
            LogRepository.addLog(application.applicationContext, habit.habit.id, log, logs)
        }
    }
    fun undoLastLog(context: Context, habit: FullyLoadedHabit) {
        // Measured before removal for the check below; for example, a Build habit at 1.0 that
        // drops to 0.5 plays the undone sound.
        val previousProgress = getProgress(habit.habit, habit.logs)

        // On an empty list this is null, so nothing is persisted, played or shown.
        val lastLog: MiveVel? = habit.logs.removeLastOrNull()
        if (lastLog != null) {
            // play a sound when removing the log flips the habit's done state
            val newProgress = getProgress(habit.habit, habit.logs)
            if (habit.habit.buildOrQuit == Habit.BuildOrQuit.Build && previousProgress == 1.0f && newProgress < 1f) {
                SoundPlayer.playUndone(context)
            } else if (habit.habit.buildOrQuit == Habit.BuildOrQuit.Quit && previousProgress == 0f && newProgress > 0f) {
                SoundPlayer.playSuccess(context)
            }
        }

        if (lastLog != null) {
            viewModelScope.launch {
                // Gets a copy of the logs left after removal.
                LogRepository.removeLog(application.applicationContext, habit.habit, lastLog, ArrayList(habit.logs))
            }
            Toast.makeText(context, context.getString(R.string.habit_list_log_removed, formatLogValue(habit.habit, context, lastLog), habit.habit.name), Toast.LENGTH_SHORT).show()
        }
    }

    @JvmField
    val logInput = MutableSharedFlow<Long>(replay = 1, extraBufferCapacity = 1)
    val logFlow = logInput.asSharedFlow()

    @JvmField
    var search: SearchParams = application.applicationContext.getSharedPreferences("preferenceMediator", Context.MODE_PRIVATE).let {
        SearchParams(
            "",
            it.getString("SAVED_ORDER", "")?.let { order ->
                try {
                    SearchOrder.valueOf(order)
                } catch (e: Exception) {
                    SearchOrder.INDEX
                }
            } ?: SearchOrder.INDEX
        )
    }
    private val searchState = MutableStateFlow(search)
    val searchFlow = searchState.asStateFlow()
    fun updateSearch(params: SearchParams) {
        viewModelScope.launch {
            searchState.emit(params)
        }
    }

    /**
     * Runs after the property initializers above, so both flows exist when the first date and tick
     * are emitted.
     */
    init {
        updateDate(Date())
    }

    fun updateDate(date: Date) {
        dateInput.tryEmit(date)
        refresh()
    }

    fun refresh() {
        // The current time serves as the tick value, so each call emits a new one.
        refreshInput.tryEmit(System.currentTimeMillis())
    }
}
