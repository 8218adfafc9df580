/*
 * Streams snapshots of the entire running-time collection into this producer, removing the
 * Firestore listener once the channel closes.
 */
package app.repository

import app.billing.FirestorePaths
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<Any?>.observeAllRunningTime() {
    val callback = FirestorePaths.runningTimeCollection()
        .addSnapshotListener(HabitDocumentCallback(this, 2))
    awaitClose { callback.remove() }
}
