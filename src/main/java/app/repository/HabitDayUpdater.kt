/*
 * Runs the loading-state update for one habit while holding the shared mutex, so it never overlaps
 * other holders of that mutex.
 */
package app.repository

import android.content.Context
import app.tracking.state.HabitLoadingState
import com.pritedor.time.tracker.data.Habit
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.HashMap

class HabitDayUpdater(
    private val mutex: Mutex,
    private val habitUpdaters: HashMap<String, HabitLoadingState>,
    private val habit: Habit,
    private val context: Context
) {
    suspend fun update() {
        mutex.withLock {
            // Looks up the state by the habit's id; the !! throws if none is registered.
            habitUpdaters[habit.id]!!.update(context, habit)
        }
    }
}
