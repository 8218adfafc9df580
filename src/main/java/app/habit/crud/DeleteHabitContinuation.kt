package app.habit.crud

import app.repository.HabitRepository
import com.pritedor.time.tracker.presentation.feature.habit_crud.ViewModelHabitCRUD

/**
 * deletes the current habit and runs onDone
 */
internal suspend fun ViewModelHabitCRUD.deleteHabit(onDone: () -> Unit) {
    HabitRepository.deleteHabit(currentHabit.id)
    // Runs only after the repository call returns; if it throws, onDone never runs.
    onDone()
}
