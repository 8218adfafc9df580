/*
 * Collects the view model's event flow, passing each Boolean to a LoadingVisibilityCollector; the
 * call suspends for as long as collection runs.
 */
package app.habit.crud

import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD
import kotlinx.coroutines.CoroutineScope

internal class LoadingObserveCoroutine(private val fragment: FragmentHabitCRUD) {
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.run {
            fragment.viewModel().eventFlow.collect(LoadingVisibilityCollector(fragment));
        }
    }
}
