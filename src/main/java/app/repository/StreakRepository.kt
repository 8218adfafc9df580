package app.repository

import android.content.Context
import app.analytics.Analytics
import app.billing.FirestorePaths
import ads.internal.CalendarUtil
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.WriteBatch
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.MiveVel
import com.pritedor.time.tracker.data.Streak
import com.pritedor.time.tracker.data.getCalendar
import com.pritedor.time.tracker.data.getNextCalendar
import com.pritedor.time.tracker.data.getPreviousCalendar
import com.pritedor.time.tracker.data.getProgress
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import java.util.Calendar

/**
 * Keeps each habit's streaks as Firestore documents whose startDay and endDay are day counts from
 * CalendarUtil.getDaysSinceReference, and rebuilds or patches them when logs or the habit change.
 */
object StreakRepository {
    /**
     * Serialises the update* entry points so concurrent log changes cannot interleave their reads
     * and batch writes. Kotlin's Mutex is not reentrant, so the helpers called while it is held
     * (addToStreak, removeFromStreak) do not lock it again.
     */
    val mutex = Mutex()

    /**
     * Looks up streaks covering the given day and its previous and next habit periods, then
     * replaces all found streaks with one spanning them. Example with daily periods: streak 10–12
     * before day 13 and streak 14–20 after gives one streak 10–20; with no neighbours the result
     * is the single-day streak 13–13.
     */
    suspend fun addToStreak(context: Context, habit: Habit, currentDate: Calendar) {
        val currentDateDaysSinceReference = CalendarUtil.getDaysSinceReference(currentDate.time, context)
        val currentStreak = getStreak(habit.id, currentDateDaysSinceReference)
        val previousDate = CalendarUtil.getDaysSinceReference(
            habit.getPreviousCalendar(context, currentDate.time).time, context
        )
        val prevStreak = getStreak(habit.id, previousDate)
        val nextDate = CalendarUtil.getDaysSinceReference(
            habit.getNextCalendar(context, currentDate.time).time, context
        )
        val nextStreak = getStreak(habit.id, nextDate)

        // Merge the neighbouring streaks and the current day into one streak
        val startDate = prevStreak?.startDay ?: currentDateDaysSinceReference
        val endDate = nextStreak?.endDay ?: currentDateDaysSinceReference
        val mergedStreak = Streak.newInstance(startDate, endDate)

        val streaksToRemove = listOfNotNull(currentStreak, prevStreak, nextStreak)
        val streaksToCreate = listOfNotNull(mergedStreak)

        commitStreakChanges(habit, streaksToRemove, emptyList(), streaksToCreate)
    }

    /**
     * The query filters only on startDay; endDay is checked in memory. Example for day 10 with
     * streaks 3–7 and 9–12: both pass startDay ≤ 10, 3–7 fails endDay ≥ 10, so 9–12 is returned.
     * Returns null when no streak covers the day. A document without endDay makes the !! throw.
     */
    suspend fun getStreak(habitId: String, dateInDays: Long): Streak? {
        val fsStreaks = FirestorePaths.streaksCollection(habitId)
            .whereLessThanOrEqualTo("startDay", dateInDays)
            .get()
            .await()
        // The first matching streak that has not ended before the given day
        val fsStreak = fsStreaks.firstOrNull { fsStreak ->
            val fsEndDate = fsStreak.getLong("endDay")!!
            fsEndDate >= dateInDays
        }
        return fsStreak?.toObject(Streak::class.java)
    }

    /**
     * Puts every delete and set into one batch so a merge or split is committed together or not at
     * all. Each queued operation is counted as one write.
     */
    suspend fun commitStreakChanges(
        habit: Habit,
        streaksToRemove: List<Streak>,
        streaksToUpdate: List<Streak>,
        streaksToCreate: List<Streak>,
    ) {
        val fsBatch = FirestorePaths.newBatch()
        streaksToRemove.forEach { fsStreak ->
            fsBatch.delete(FirestorePaths.streakDocument(habit.id, fsStreak.id))
            Analytics.recordWrites(1)
        }
        streaksToCreate.forEach { fsStreak ->
            fsBatch.set(FirestorePaths.streakDocument(habit.id, fsStreak.id), fsStreak)
            Analytics.recordWrites(1)
        }
        fsBatch.commit().await()
    }

    /**
     * Reads every streak document of the habit and counts one read per returned streak. A document
     * that converts to null makes the !! throw.
     */
    suspend fun getAllStreaks(habit: Habit): java.util.ArrayList<Streak> {
        val documents = FirestorePaths.streaksCollection(habit.id)
            .get()
            .await()
        val result = documents.documents.map {
            it.toObject(Streak::class.java)!!
        }
        return java.util.ArrayList<Streak>(result).also { Analytics.recordReads(it.size) }
    }

    /**
     * Takes the day out of the streak covering it. Example with daily periods: streak 10–15 and
     * day 13 become 10–12 and 14–15. Day 10 leaves only 11–15, and a single-day streak is just
     * deleted. If no streak covers the day, nothing is written.
     */
    suspend fun removeFromStreak(context: Context, habit: Habit, currentDate: Calendar) {
        val currentDateDaysSinceReference = CalendarUtil.getDaysSinceReference(currentDate.time, context)
        val currentStreak = getStreak(habit.id, currentDateDaysSinceReference) ?: return

        // Split the streak around the current day
        val streakToUpdate = if (currentStreak.startDay == currentDateDaysSinceReference) null
        else {
            val previousDate = CalendarUtil.getDaysSinceReference(
                habit.getPreviousCalendar(context, currentDate.time).time, context
            )
            Streak.newInstance(currentStreak.startDay, previousDate)
        }
        // There is no right part when the removed day is the streak's last day.
        val streakToCreate = if (currentStreak.endDay == currentDateDaysSinceReference) null
        else {
            val nextDate = CalendarUtil.getDaysSinceReference(
                habit.getNextCalendar(context, currentDate.time).time, context
            )
            Streak.newInstance(nextDate, currentStreak.endDay)
        }

        commitStreakChanges(habit, listOf(currentStreak), emptyList(), listOfNotNull(streakToUpdate, streakToCreate))
    }

    /**
     * Discards every stored streak and rebuilds them from all logs, period by period, in a single
     * batch under the mutex. The deletes are queued before the rebuilt streaks' sets. When there
     * are no logs, the commit deletes everything.
     */
    suspend fun updateStreaksAfterHabitUpdate(context: Context, updatedHabit: Habit) {
        mutex.withLock {
            val fsBatch = FirestorePaths.newBatch()

            val fsStreaks = FirestorePaths.streaksCollection(updatedHabit.id).get().await()
            fsStreaks.documents.forEach { doc ->
                fsBatch.delete(doc.reference)
                Analytics.recordWrites(1)
            }
            val fsLogs = FirestorePaths.logsByGoalType(updatedHabit)
                .orderBy("date", Query.Direction.ASCENDING)
                .get()
                .await()
            val logs = fsLogs.documents.map {
                Analytics.recordReads(1)
                it.toObject(MiveVel::class.java)!!
            }
            if (logs.isNotEmpty()) {
                val firstDate = logs.first().date
                val lastDate = logs.last().date
                // Aligns the first window to the period that holds the earliest log. Each
                // iteration covers the half-open range [startDate, endDate).
                var startDate = updatedHabit.getCalendar(context, firstDate).time
                var endDate = updatedHabit.getNextCalendar(context, startDate).time
                var currentStreak: Streak? = null
                // Walk through the habit periods and rebuild the streaks
                while (true) {
                    val logsInRange = logs.filter { it.date >= startDate && it.date < endDate }
                    val ratio = updatedHabit.getProgress(logsInRange)
                    // A build habit's period counts only at exactly full progress; a quit habit's
                    // period counts only at exactly zero.
                    val isAdded = (updatedHabit.buildOrQuit == Habit.BuildOrQuit.Build && ratio == 1f) ||
                            (updatedHabit.buildOrQuit == Habit.BuildOrQuit.Quit && ratio == 0f)
                    // An open streak is extended by moving endDay to this period's start. Example:
                    // days 5, 6 and 7 counted gives 5–5, then 5–6, then 5–7. If day 8 fails, 5–7
                    // is queued and the open streak resets to null.
                    currentStreak = if (isAdded) {
                        if (currentStreak == null) Streak.newInstance(CalendarUtil.getDaysSinceReference(startDate, context))
                        else currentStreak.copy(endDay = CalendarUtil.getDaysSinceReference(startDate, context))
                    } else {
                        currentStreak?.let { saveStreakToBatch(it, fsBatch, updatedHabit) }
                        null
                    }

                    val nextEndDate = updatedHabit.getNextCalendar(context, endDate).time
                    // The loop stops after the window containing the last log's date, so a streak
                    // still open at that point is saved before leaving.
                    if (endDate > lastDate) {
                        currentStreak?.let { saveStreakToBatch(it, fsBatch, updatedHabit) }
                        break
                    }
                    startDate = endDate
                    endDate = nextEndDate
                }
            }

            fsBatch.commit().await()
        }
    }

    /**
     * Only queues the write; the caller must commit the batch.
     */
    fun saveStreakToBatch(streak: Streak, fsBatch: WriteBatch, updatedHabit: Habit) {
        fsBatch.set(FirestorePaths.streakDocument(updatedHabit.id, streak.id), streak)
        Analytics.recordWrites(1)
    }

    /**
     * Compares the period's progress without and with the added log. The day joins a streak only
     * when the log makes it newly count. When logsDuringDate is given, logsBefore is that same
     * list, so removing addedLog also changes the caller's list.
     */
    suspend fun updateStreaksAfterLogAdded(context: Context, habitId: String, addedLog: MiveVel, logsDuringDate: java.util.ArrayList<MiveVel>?) {
        mutex.withLock {
            val habit = HabitRepository.getHabit(habitId) ?: return
            val logsBefore = logsDuringDate ?: LogRepository.getHabitLogsForPeriodCorrespondingToDate(context, habit, addedLog.date)
            logsBefore.remove(addedLog)
            val ratioBefore = habit.getProgress(java.util.ArrayList(logsBefore))
            val logsAfter = java.util.ArrayList(logsBefore)
            logsAfter.add(addedLog)
            val ratioAfter = habit.getProgress(logsAfter)
            // Example for a build habit needing 3 units: 2 of 3 before (about 0.67) and 3 of 3
            // after triggers addToStreak. A period already at 1 before the log changes nothing.
            val isAdded = (habit.buildOrQuit == Habit.BuildOrQuit.Build && ratioBefore < 1f && ratioAfter == 1f) ||
                    (habit.buildOrQuit == Habit.BuildOrQuit.Quit && ratioBefore > 0f && ratioAfter == 0f)
            if (isAdded) addToStreak(context, habit, habit.getCalendar(context, addedLog.date))
        }
    }

    /**
     * Mirrors the add case on copies of logsDuringDate. The day is removed from its streak only
     * when deleting the log makes a counted period stop counting.
     */
    suspend fun updateStreaksAfterLogDeleted(context: Context, habitId: String, deletedLog: MiveVel, logsDuringDate: java.util.ArrayList<MiveVel>) {
        mutex.withLock {
            val habit = HabitRepository.getHabit(habitId) ?: return

            val logsAfter = java.util.ArrayList(logsDuringDate)
            logsAfter.remove(deletedLog)
            val ratioAfter = habit.getProgress(logsAfter)
            val logsBefore = java.util.ArrayList(logsDuringDate)
            logsBefore.add(deletedLog)
            val ratioBefore = habit.getProgress(logsBefore)
            val isUndone = (habit.buildOrQuit == Habit.BuildOrQuit.Build && ratioBefore == 1f && ratioAfter < 1f) ||
                    (habit.buildOrQuit == Habit.BuildOrQuit.Quit && ratioBefore == 0f && ratioAfter > 0f)
            if (isUndone) removeFromStreak(context, habit, habit.getCalendar(context, deletedLog.date))
        }
    }

    /**
     * Treats the given logs as one whole period. If together they made it count, the day of the
     * first log is taken out of its streak.
     */
    suspend fun updateStreaksAfterLogsReset(context: Context, habitId: String, logs: List<MiveVel>) {
        // An empty list has no day to take, so nothing is removed.
        if (logs.isEmpty()) return
        mutex.withLock {
            val habit = HabitRepository.getHabit(habitId) ?: return
            val ratio = habit.getProgress(java.util.ArrayList(logs))
            val isRemoved = (habit.buildOrQuit == Habit.BuildOrQuit.Build && ratio == 1f) ||
                    (habit.buildOrQuit == Habit.BuildOrQuit.Quit && ratio == 0f)
            if (isRemoved) removeFromStreak(context, habit, habit.getCalendar(context, logs.first().date))
        }
    }
}
