package app.habit.crud

import app.repository.HabitRepository
import com.pritedor.time.tracker.presentation.feature.habit_crud.ViewModelHabitCRUD

/**
 * archives the current habit and runs onDone
 */
internal suspend fun ViewModelHabitCRUD.archiveHabit(onDone: () -> Unit) {
    HabitRepository.archiveHabit(currentHabit.id)
    // Runs only after the repository call returns; if it throws, onDone never runs.
    onDone()
}
