/*
 * Collects the view model's tags flow into a TagChipsRenderer, redrawing the tag chips for every
 * list; suspends while collecting.
 */
package app.habit.crud

import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD
import kotlinx.coroutines.CoroutineScope

internal class TagsObserveCoroutine(private val fragment: FragmentHabitCRUD) {
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.run {
            fragment.viewModel().tags.collect(TagChipsRenderer(fragment))
        }
    }
}
