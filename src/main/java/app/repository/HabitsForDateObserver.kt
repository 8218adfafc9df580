/*
 * Streams the habits scheduled on the calendar's weekday into a producer channel. observe builds
 * the Firestore query and attaches a HabitSnapshotListener that shares the placeholder map, update
 * queue and mutex. It then suspends until the channel closes, when RemoveListenerAction detaches
 * the listener.
 */
package app.repository

import android.content.Context
import app.billing.FirestorePaths
import app.tracking.state.HabitLoadingState
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.Filter
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import habit.summary.FullyLoadedHabit
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.sync.Mutex
import java.util.Calendar
import java.util.Date
import java.util.HashMap

class HabitsForDateObserver(
    private val calendar: Calendar,
    private val placeHolders: HashMap<String, HabitLoadingState>,
    private val updateQueue: HashMap<String, Int>,
    private val context: Context,
    private val date: Date,
    private val mutex: Mutex
) {

    suspend fun observe(channel: ProducerScope<List<FullyLoadedHabit>>) {
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). A habit matches when its days
        // array contains this number.
        val weekday = calendar[Calendar.DAY_OF_WEEK]
        val query = FirestorePaths.habitsCollection()
            .where(Filter.arrayContains(FieldPath.of("days"), weekday))
            .orderBy("index", Query.Direction.DESCENDING)

        val firestoreListener = query.addSnapshotListener(
            HabitSnapshotListener(placeHolders, channel, updateQueue, context, date, mutex)
        )

        // Suspends until the channel is closed or cancelled. Only then does the listener get
        // removed, so snapshots keep arriving for the channel's whole life.
        channel.awaitClose(RemoveListenerAction(firestoreListener))
    }

    private class RemoveListenerAction(private val firestoreListener: ListenerRegistration) :
        Function0<Unit> {
        override fun invoke() {
            firestoreListener.remove()
        }
    }

}
