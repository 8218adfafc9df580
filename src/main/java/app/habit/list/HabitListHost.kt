package app.habit.list

import android.view.View
import com.pritedor.time.tracker.data.Habit
import habit.summary.FullyLoadedHabit

/**
 * What a habit row asks of the screen that shows the list (FragmentHabitOfTheDay).
 */
interface HabitListHost {
    /**
     * True on today's page: only there a duration habit starts live time tracking.
     */
    val isDateToday: Boolean

    fun onHabitEdit(habit: Habit)

    fun onHabitLongPressed(habit: FullyLoadedHabit, position: Int)

    fun onHabitChecked(fullyLoadedHabit: FullyLoadedHabit)

    fun showResetConfirmation(fullyLoadedHabit: FullyLoadedHabit, onDone: () -> Unit)

    fun onHabitActionClicked(habit: FullyLoadedHabit, clickedIndex: Int, view: View)

    fun onHabitLongClick(habit: FullyLoadedHabit, clickedIndex: Int, view: View)
}
