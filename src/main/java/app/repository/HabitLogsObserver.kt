/*
 * Streams snapshots of one habit's logs dated within a half-open range into this producer until
 * the channel closes.
 */
package app.repository

import app.billing.FirestorePaths
import com.google.firebase.firestore.Filter
import com.pritedor.time.tracker.data.Habit
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import java.util.Date

suspend fun ProducerScope<Any?>.observeHabitLogs(habit: Habit, startDate: Date, endDate: Date) {
    // The start is inclusive and the end exclusive, so adjacent ranges never share a log.
    val callback = FirestorePaths.logsByGoalType(habit)
        .where(Filter.greaterThanOrEqualTo("date", startDate))
        .where(Filter.lessThan("date", endDate))
        .addSnapshotListener(HabitDocumentCallback(this, 1))
    awaitClose { callback.remove() }
}
