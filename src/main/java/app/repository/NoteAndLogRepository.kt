/*
 * Loads a habit's notes and logs from the thirty days ending at a given date and groups them into
 * per-day lists. getNotesAndLogs fetches notes and then logs, buckets both by day number and sorts
 * each bucket newest first. It returns the day map, the window start and whether that start falls
 * after the habit's creation date, turning any exception into an error state.
 */
package app.repository

import android.content.Context
import android.os.Parcelable
import app.analytics.Analytics
import app.billing.FirestorePaths
import app.result.AsyncState
import app.util.compareNullable
import ads.internal.CalendarUtil
import com.google.firebase.firestore.Filter
import com.google.firebase.firestore.Query
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.MiveVel
import com.pritedor.time.tracker.data.Note
import habit.summary.NotesAndLogsResponse
import kotlinx.coroutines.tasks.await
import java.util.Date

object NoteAndLogRepository {

    /**
     * Returns logs in (date − 30 days, date], newest first, as a mutable list that getNotesAndLogs
     * consumes.
     */
    suspend fun getLogs(
        habit: Habit,
        date: Date
    ): MutableList<MiveVel> {
        // 2592000000 ms is 30 × 24 × 3600 × 1000; the lower bound is exclusive and the upper bound
        // inclusive.
        return FirestorePaths.logsByGoalType(habit).whereLessThanOrEqualTo("date", date)
            .where(
                Filter.greaterThan(
                    "date",
                    // 30 days before the given date
                    Date(date.time - 2592000000L)
                )
            )
            .orderBy("date", Query.Direction.DESCENDING).get().await().documents.mapNotNull { it.toObject(MiveVel::class.java) }
            .toMutableList().also {
                // Counts only the documents that mapped to a MiveVel, not every document fetched.
                Analytics.recordReads(it.size)
            }
    }

    /**
     * Same window and ordering as getLogs, applied to the habit's notes collection.
     */
    suspend fun getNotes(
        habit: Habit,
        date: Date
    ): MutableList<Note> {
        return FirestorePaths.notesCollection(habit).whereLessThanOrEqualTo("date", date)
            .where(
                Filter.greaterThan(
                    "date",
                    // 30 days before the given date
                    Date(date.time - 2592000000L)
                )
            )
            .orderBy("date", Query.Direction.DESCENDING).get().await()
            .documents
            .mapNotNull { it.toObject(Note::class.java) }
            .toMutableList().also {
                Analytics.recordReads(it.size)
            }
    }

    suspend fun getNotesAndLogs(
        context: Context,
        habit: Habit,
        date: Date
    ): AsyncState<NotesAndLogsResponse> {
        // Any exception from either fetch or from the grouping is caught below and returned as
        // ErrorState.
        return try {
            val notes = getNotes(
                habit = habit,
                date = date
            )
            val logs = getLogs(
                habit = habit,
                date = date
            )
            // Newest entries first
            val comparator: Comparator<Parcelable> =
                Comparator { p1: Parcelable, p2: Parcelable ->
                    fun Parcelable.getLogDate(): Date {
                        // Throws for anything other than a Note or a MiveVel. Only those two
                        // types are passed to this comparator.
                        return when (this) {
                            is Note -> this.date
                            is MiveVel -> this.date
                            else -> throw RuntimeException("Logic not implemented for $this")
                        }
                    }
                    // The arguments are passed as (p2, p1), so later times sort first: a 10:00
                    // note comes before a 09:00 log.
                    return@Comparator compareNullable(p2.getLogDate().time
                        , p1.getLogDate().time)
                }
            val map = hashMapOf<Long, List<Any>>()
            // Group notes and logs by day, consuming both lists
            while (notes.isNotEmpty() || logs.isNotEmpty()) {
                // The key is taken from the first remaining note, or from the first log once the
                // notes run out; the !! cannot throw because the loop condition keeps the chosen
                // list non-empty.
                val daysSinceReference = CalendarUtil.getDaysSinceReference(
                        if (notes.isNotEmpty()) {
                            notes.firstOrNull()!!.date
                        } else {
                            logs.firstOrNull()!!.date
                        }, context
                        )
                val itemsOfTheDay =
                    listOf(*(notes.filter { CalendarUtil.getDaysSinceReference(it.date, context) == daysSinceReference } + (logs.filter { CalendarUtil.getDaysSinceReference(it.date, context) == daysSinceReference })

                            ).toTypedArray<Parcelable>()).sortedWith(comparator)
                map[daysSinceReference] = itemsOfTheDay
                // Each pass removes at least the item whose day was picked, so both lists shrink,
                // the loop ends, and each day key is written once.
                notes.removeAll { CalendarUtil.getDaysSinceReference(it.date, context) == daysSinceReference }
                logs.removeAll { CalendarUtil.getDaysSinceReference(it.date, context) == daysSinceReference }

            }
            // 30 days before the given date
            val firstDate = Date(date.time - 2592000000L)
            // The flag is true when the window start is later than creation; for example, a habit
            // created 60 days ago gives true.
            AsyncState.SuccessState(
                NotesAndLogsResponse(
                    map,
                    firstDate,
                    firstDate.after(habit.creationDate)
                )
            )
        } catch (e: java.lang.Exception) {
            AsyncState.ErrorState(e)
        }
    }
}
