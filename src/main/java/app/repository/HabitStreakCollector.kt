/*
 * Feeds streak snapshots for one habit into the calling producer through a Firestore snapshot
 * listener.
 */
package app.repository

import app.billing.FirestorePaths
import com.pritedor.time.tracker.data.Habit
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<Habit>.collectHabitStreaks(habit: Habit) {
    val streaksRegistration = FirestorePaths.streaksCollection(habit.id)
        .addSnapshotListener(HabitDocumentCallback(this, 4))
    // Suspends until the channel closes, then detaches the listener.
    awaitClose { streaksRegistration.remove() }
}
