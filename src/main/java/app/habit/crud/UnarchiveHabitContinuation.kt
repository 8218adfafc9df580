/*
 * Unarchives the current habit in the repository, clears archivedAt on the in-memory copy to
 * match, then runs onDone.
 */
package app.habit.crud

import app.repository.HabitRepository
import com.pritedor.time.tracker.presentation.feature.habit_crud.ViewModelHabitCRUD

/**
 * unarchive the current habit and runs onDone
 */
internal suspend fun ViewModelHabitCRUD.unarchiveHabit(onDone: () -> Unit) {
    HabitRepository.unarchiveHabit(habitId = currentHabit.id)
    currentHabit = currentHabit.copy(archivedAt = null)
    onDone()
}
