package app.habit.crud

import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD

internal class HabitIntFieldSetter(private val fragment: FragmentHabitCRUD) : (Int) -> Unit {
    override fun invoke(value: Int) {
        // Only color changes, and copy keeps every other field of the habit.
        fragment.viewModel().currentHabit = fragment.viewModel().currentHabit.copy(color = value)
    }
}
