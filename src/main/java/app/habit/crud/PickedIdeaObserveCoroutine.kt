/*
 * Collects ideas with collectLatest, so a new emission cancels any unfinished PickedIdeaApplier
 * call for the previous idea before the new one is applied.
 */
package app.habit.crud

import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class PickedIdeaObserveCoroutine(private val fragment: FragmentHabitCRUD) {
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.run {
            fragment.ideaViewModel.ideas.collectLatest(PickedIdeaApplier(fragment)::emit)
        }
    }
}
