/*
 * Reads and writes habit documents in Firestore and counts reads and writes through Analytics.
 * Write counts are recorded only after the awaited task completes, so a failed write throws to the
 * caller without being counted. emitLoadedHabits is the only non-suspending method: it turns
 * per-habit loading states into FullyLoadedHabit lists, sorted by orderMap, for a producer
 * channel.
 */
package app.repository

import android.content.Context
import app.analytics.Analytics
import app.billing.FirestorePaths
import app.tracking.state.HabitLoadingState
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.Query
import com.pritedor.time.tracker.data.Habit
import habit.summary.FullyLoadedHabit
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.tasks.await
import java.util.Date

object HabitRepository {
    
    /**
     * Without force, a non-empty map is sent only when some state is not yet notified and every state
     * reports isReady(). An empty map always sends an empty list.
     */
    fun emitLoadedHabits(
        channel: ProducerScope<List<FullyLoadedHabit>>,
        loadingMap: HashMap<String, HabitLoadingState>,
        orderMap: HashMap<String, Int>,
        force: Boolean
    ) {
        val loadingStates = loadingMap.values
        if (loadingStates.isNotEmpty() && !force) {
            if (loadingStates.all { it.notified }) return
            if (loadingStates.any { !it.isReady() }) return
        }
        // Marking every state notified makes the next unforced call return early until a state
        // that is not yet notified is in the map.
        loadingStates.forEach { it.notified = true }
        channel.trySend(
            loadingMap.values.mapNotNull {
                // A state whose logs or streaks is still null throws on !! and is dropped, so a
                // forced emit can send a partial list.
                try {
                    FullyLoadedHabit(
                        it.date,
                        it.habit,
                        it.logs!!,
                        it.streaks!!,
                        it.runningTimeTracking,
                        it.tags
                    )
                } catch (e: Exception) {
                    null
                }
            }.sortedWith(HabitOrderComparator<FullyLoadedHabit>(orderMap))
        )
    }

    suspend fun createHabit(
        habit: Habit
    ) {
        val maxIndexHabit =
            FirestorePaths
                .habitsCollection()
                .orderBy(FieldPath.of("index"), Query.Direction.ASCENDING)
                .limitToLast(1)
                .get()
                .await()
        // The ascending order with limitToLast(1) yields the highest index. An empty collection
        // gives 0, so the first habit gets index 1; if the highest is 4, the new habit gets 5.
        val maxIndex = maxIndexHabit.documents.firstOrNull()?.toObject(Habit::class.java)?.index ?: 0
        Analytics.recordReads(1)
        // set replaces any existing document with this id.
        FirestorePaths
            .habitDocument(habit.id)
            .set(habit.copy(index = maxIndex + 1))
            .await()
        Analytics.recordWrites(1)
    }

    suspend fun getFirstCreatedHabit(): Habit? {
        Analytics.recordReads(1)
        // Returns the habit with the earliest creationDate, or null when there are no habits.
        return FirestorePaths
            .habitsCollection()
            .orderBy(FieldPath.of("creationDate"), Query.Direction.ASCENDING)
            .limit(1)
            .get()
            .await()
            .firstOrNull()
            ?.toObject(Habit::class.java)
    }

    suspend fun archiveHabit(habitId: String) {
        // archivedAt gets the device's current time, which is what observeArchives sorts by.
        FirestorePaths
            .habitDocument(habitId)
            .update("archivedAt", Date())
            .await()
        Analytics.recordWrites(1)
    }

    suspend fun deleteHabit(habitId: String) {
        // Deleting a document that does not exist still completes, and it is counted as a write.
        FirestorePaths
            .habitDocument(habitId)
            .delete()
            .await()
        Analytics.recordWrites(1)
    }

    suspend fun getHabit(habitId: String): Habit? {
        Analytics.recordReads(1)
        // Returns null when no document has this id.
        return FirestorePaths
            .habitDocument(habitId)
            .get()
            .await()
            .toObject(Habit::class.java)
    }

    suspend fun getHabits(): ArrayList<Habit> {
        val taskHabits = FirestorePaths
            .habitsCollection()
            .orderBy("index", Query.Direction.DESCENDING)
            .get()
            .await()
            .documents
            .map { it.toObject(Habit::class.java)!! }
        // Archived habits are fetched and counted as reads too, then dropped in memory, so the
        // result keeps descending index order with only unarchived habits.
        Analytics.recordReads(taskHabits.size)
        return ArrayList(taskHabits.filter { it.archivedAt == null })
    }

    suspend fun unarchiveHabit(habitId: String) {
        // Clearing archivedAt takes the habit out of observeArchives, which requires a non-null
        // archivedAt, and makes getHabits return it again.
        FirestorePaths
            .habitDocument(habitId)
            .update("archivedAt", null)
            .await()
        Analytics.recordWrites(1)
    }

    suspend fun updateHabit(context: Context, habit: Habit, updateStreak: Boolean) {
        // set overwrites the whole document, including index and archivedAt, with this habit's
        // values.
        FirestorePaths
            .habitDocument(habit.id)
            .set(habit)
            .await()
        Analytics.recordWrites(1)
        // Reached only after the write succeeded, because await throws on failure and skips
        // the streak rebuild.
        if (!updateStreak) return
        StreakRepository.updateStreaksAfterHabitUpdate(context, habit)
    }
}
