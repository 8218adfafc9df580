/*
 * Streams archived habits as AsyncState values: a loading state is sent first, then a Firestore
 * snapshot listener on habits whose archivedAt is set, newest first, passes each snapshot to
 * HabitDocumentCallback with this producer scope.
 */
package app.repository

import app.billing.FirestorePaths
import app.result.AsyncState
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.Filter
import com.google.firebase.firestore.Query
import com.pritedor.time.tracker.data.Habit
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal fun HabitRepository.observeArchives(): Flow<AsyncState<List<Habit>>> =
    callbackFlow {
        send(AsyncState.LoadingState())
        val listener = FirestorePaths
            .habitsCollection()
            .orderBy("archivedAt", Query.Direction.DESCENDING)
            .where(Filter.notEqualTo(FieldPath.of("archivedAt"), null))
            .addSnapshotListener(HabitDocumentCallback(this))

        // Removing the listener when collection stops ends snapshot delivery.
        awaitClose { listener.remove() }
    }
