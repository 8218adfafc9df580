/*
 * Deletes the given logs of a habit through LogRepository using the application context, then
 * calls onDone.
 */
package app.habitlist

import com.pritedor.time.tracker.data.MiveVel
import com.pritedor.time.tracker.presentation.feature.habit_list.ViewModelHabitList
import app.repository.LogRepository
import habit.summary.FullyLoadedHabit

suspend fun resetProgress(viewModel: ViewModelHabitList, habit: FullyLoadedHabit, habitLogs: List<MiveVel>, onDone: () -> Unit) {
    val context = viewModel.application.applicationContext

    LogRepository.removeLogs(context, habit.habit, habitLogs)

    // Skipped if removeLogs throws.
    onDone()
}
