package app.mediator

import android.content.Context
import app.repository.HabitRepository
import app.repository.LogRepository
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.User
import com.pritedor.time.tracker.data.getPreviousCalendar
import com.pritedor.time.tracker.data.getProgress
import ads.internal.CalendarUtil
import ads.internal.getFirstDayOfWeek
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import java.util.Calendar
import java.util.Collections
import java.util.Locale

object MediatorUtil {


    /**
     * Returns empty when disabled or already shown today. Each failed habit is saved with
     * lastMediatorShown first, so that cycle is not reported again.
     * With stamp false (the worker, before its notification) nothing is saved, so the dialog still finds them.
     */
    suspend fun getTodayFailedHabits(context: Context, user: User, stamp: Boolean = true): List<Habit> {
        if (!isMediatorEnabled(context)) return emptyList()
        // Filled concurrently by the per-habit coroutines below
        val failedHabits = Collections.synchronizedList(mutableListOf<Habit>())
        val firstDayOfWeekPrefs = context.getSharedPreferences("firstDayOfWeekPref", Context.MODE_PRIVATE)
        val firstDayOfWeek = firstDayOfWeekPrefs.getFirstDayOfWeek("firstDayOfWeek")
        // Locale.US starts weeks on Sunday and Locale.UK on Monday.
        val calendar = Calendar.getInstance(if (firstDayOfWeek == Calendar.SUNDAY) Locale.US else Locale.UK)
        // Week 1 is the first full seven-day week.
        calendar.minimalDaysInFirstWeek = 7
        val currentMediatorCal = CalendarUtil.getStartOfDayTime(calendar, context)
        // The check is strictly after, so an equal timestamp still proceeds.
        if(user.lastMediatorShown != null && user.lastMediatorShown?.after(currentMediatorCal) == true) {
            // If mediator was already shown today, do not show it again
            return emptyList()
        }
        val allHabits = HabitRepository.getHabits()
        // Order of the result follows completion, not the order of allHabits.
        allHabits.map { habit ->
            GlobalScope.async {
                val previousCal = getPreviousCalendar(habit, context, currentMediatorCal)
                // Pairs with storing previousCal.time below: the same cycle end is not after
                // itself, so it is skipped.
                if(habit.lastMediatorShown != null && !(previousCal.time.after(habit.lastMediatorShown))) {
                    // If mediator was already shown for this habit, do not show it again
                    return@async
                }
                val logs = LogRepository.getHabitLogsForPeriodCorrespondingToDate(context, habit, previousCal.time)
                val percentage = getProgress(habit, logs)
                if(percentage < 1.0f) {
                    // Habit did not hit the target in the last cycle
                    val failedHabit = habit.copy(lastMediatorShown = previousCal.time)
                    // If this throws, awaitAll rethrows and no list is returned.
                    if (stamp) HabitRepository.updateHabit(context, failedHabit, false)
                    failedHabits.add(failedHabit)
                }
            }
        }.awaitAll()
        return failedHabits
    }


    fun isMediatorEnabled(context: Context): Boolean {
        // Enabled unless the flag was stored as false.
        return context.getSharedPreferences("dataStoreMediator", Context.MODE_PRIVATE)
            .getBoolean("MEDIATOR_ENABLED", true)
    }
}
