/*
 * Makes the fragment's whole root view visible on true and gone on false, once for each value the
 * flow emits.
 */
package app.habit.crud

import androidx.core.view.isVisible
import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingVisibilityCollector(private val fragment: FragmentHabitCRUD) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.root.isVisible = value
    }
}
