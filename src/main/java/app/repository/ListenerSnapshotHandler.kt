/*
 * Sends the current habit loading states to the channel through HabitRepository.emitLoadedHabits,
 * passing the index map and false.
 */
package app.repository

import app.tracking.state.HabitLoadingState
import habit.summary.FullyLoadedHabit
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.HashMap

class ListenerSnapshotHandler(
    private val mutex: Mutex,
    private val channel: ProducerScope<List<FullyLoadedHabit>>,
    private val habitUpdaters: HashMap<String, HabitLoadingState>,
    private val habitIndexes: HashMap<String, Int>
) {
    suspend fun handle() {
        // Holding the shared mutex keeps these maps from being changed by other lockers while they
        // are read.
        mutex.withLock {
            channel.let {
                HabitRepository.emitLoadedHabits(it, habitUpdaters, habitIndexes, false) }
        }
    }

}
