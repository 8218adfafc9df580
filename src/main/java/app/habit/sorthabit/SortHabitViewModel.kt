package app.habit.sorthabit

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.HabitRepository
import com.pritedor.time.tracker.data.Habit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the habits in their saved order (lowest index first, as the day list shows them) and
 * saves a new order by rewriting each habit's index.
 */
class SortHabitViewModel : ViewModel() {

    /** The saved order; null until the habits are loaded. */
    @JvmField
    var habits: ArrayList<Habit>? = null

    /** True while a new order is being written. */
    @JvmField
    var saving = false

    private val mutableLoadedHabits = MutableStateFlow<ArrayList<Habit>?>(null)
    val loadedHabits = mutableLoadedHabits.asStateFlow()

    init {
        viewModelScope.launch {
            val loaded = ArrayList(HabitRepository.getHabits().reversed())
            habits = loaded
            mutableLoadedHabits.value = loaded
        }
    }

    fun saveHabitOrder(context: Context, habitsWithNewOrder: List<Habit>, onSaved: () -> Unit) {
        saving = true
        viewModelScope.launch {
            // The first row gets the lowest index, so the day list shows the same order.
            val saved = ArrayList<Habit>()
            habitsWithNewOrder.forEachIndexed { position, habit ->
                val reindexed = habit.copy(index = position + 1)
                if (reindexed.index != habit.index) {
                    HabitRepository.updateHabit(context, reindexed, false)
                }
                saved.add(reindexed)
            }
            habits = saved
            saving = false
            onSaved()
        }
    }
}
