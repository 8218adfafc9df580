/*
 * Collects the view model's habit flow, handing every emitted habit to a HabitFormBinder that
 * refills the form; suspends while collecting.
 */
package app.habit.crud

import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD
import kotlinx.coroutines.CoroutineScope

internal class HabitObserveCoroutine(private val fragment: FragmentHabitCRUD) {

    suspend operator fun invoke(scope: CoroutineScope) {
        scope.run {
            fragment.viewModel().habit.collect(HabitFormBinder(fragment))
        }
    }
}
