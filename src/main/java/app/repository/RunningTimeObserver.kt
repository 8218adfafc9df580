/*
 * Streams snapshots of one habit's running-time entries whose start falls within an inclusive date
 * range into this producer until the channel closes.
 */
package app.repository

import app.billing.FirestorePaths
import com.google.firebase.firestore.Filter
import com.pritedor.time.tracker.data.Habit
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import java.util.Date

suspend fun ProducerScope<Any?>.observeRunningTime(habit: Habit, startDate: Date, endDate: Date) {
    // Both start bounds are inclusive, unlike the log observer's exclusive end.
    val callback = FirestorePaths.runningTimeCollection()
        .where(Filter.equalTo("habitId", habit.id))
        .where(Filter.greaterThanOrEqualTo("startDate", startDate))
        .whereLessThanOrEqualTo("startDate", endDate)
        .addSnapshotListener(HabitDocumentCallback(this, 3))
    awaitClose { callback.remove() }
}
