/*
 * Reads and writes a habit's log entries in Firestore and keeps analytics counters and streaks in
 * step. Every read goes through queryLogs. Each write or delete awaits the Firestore task, records
 * one write per document, and only then hands the changed logs to StreakRepository.
 */
package app.repository

import android.content.Context
import app.analytics.Analytics
import app.billing.FirestorePaths
import ads.internal.CalendarUtil
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.Filter
import com.google.firebase.firestore.Query
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.MiveVel
import com.pritedor.time.tracker.data.getCalendar
import com.pritedor.time.tracker.data.getNextCalendar
import kotlinx.coroutines.tasks.await
import java.util.ArrayList
import java.util.Date

object LogRepository {

    /**
     * The date range is half-open, including the start and excluding the end. Back-to-back ranges
     * therefore never return the same log twice.
     */
    fun queryLogs(habit: Habit, startDate: Date?, endDate: Date?): Query {
        return FirestorePaths.logsByGoalType(habit)
            .where(Filter.greaterThanOrEqualTo(FieldPath.of("date"), startDate))
            .where(Filter.lessThan(FieldPath.of("date"), endDate))
    }

    suspend fun addLog(context: Context, habitId: String, log: MiveVel, logs: ArrayList<MiveVel>?) {
        FirestorePaths.logDocument(habitId, log.id).set(log).await()
        Analytics.recordWrites(1)
        StreakRepository.updateStreaksAfterLogAdded(context, habitId, log, logs)
    }

    suspend fun getDayLogs(context: Context, habit: Habit, start: Date?, end: Date?): List<MiveVel> {
        // Widens the range to the start of start's day and the end of end's day. Because the upper
        // bound is exclusive, a log stamped exactly at getEndOfDay's value is left out.
        val startDate = CalendarUtil.getStartOfDayOf(context, start)
        val endDate = CalendarUtil.getEndOfDay(context, end)
        val snap = queryLogs(habit, startDate, endDate).get().await()
        val list: List<MiveVel> = snap.documents.map { it.toObject(MiveVel::class.java)!! }
        Analytics.recordReads(list.size)
        return list
    }

    suspend fun getHabitLogsForPeriodCorrespondingToDate(
        context: Context,
        habit: Habit,
        date: Date?
    ): ArrayList<MiveVel> {
        // The range runs from getCalendar's time up to, but not including, getNextCalendar's time,
        // both taken for the same habit and date.
        val start = getCalendar(habit, context, date).time
        val end = getNextCalendar(habit, context, date).time
        val snap = queryLogs(habit, start, end).get().await()
        val logs = ArrayList(snap.documents.map { it.toObject(MiveVel::class.java)!! })
        Analytics.recordReads(logs.size)
        return logs
    }

    suspend fun removeLog(context: Context, habit: Habit, log: MiveVel, logs: ArrayList<MiveVel>) {
        FirestorePaths.logDocument(habit.id, log.id).delete().await()
        Analytics.recordWrites(1)
        StreakRepository.updateStreaksAfterLogDeleted(context, habit.id, log, logs)
    }

    suspend fun removeLogs(context: Context, habit: Habit, logsToDelete: List<MiveVel>) {
        // All deletes share one batch, so they commit together or not at all. Analytics counts one
        // write per log before the commit runs.
        val batch = FirestorePaths.newBatch()
        logsToDelete.forEach {
            batch.delete(FirestorePaths.logDocument(habit.id, it.id))
            Analytics.recordWrites(1)
        }
        batch.commit().await()
        StreakRepository.updateStreaksAfterLogsReset(context, habit.id, logsToDelete)
    }
}
