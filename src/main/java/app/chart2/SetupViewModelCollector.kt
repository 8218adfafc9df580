/*
 * Ties the visibility of the habit details screen's root view to the view model's boolean event
 * flow. Each emitted value shows or hides the whole layout.
 */
package app.chart2

import androidx.core.view.isVisible
import com.pritedor.time.tracker.presentation.feature.habit_details.FragmentHabitDetails
import kotlinx.coroutines.flow.FlowCollector

class SetupViewModelCollector(private val fragment: FragmentHabitDetails) {

    suspend fun collectEvents() {
        // collect suspends until the flow completes or the calling coroutine is cancelled.
        FragmentHabitDetails.getViewModel(fragment).eventFlow.collect(LayoutVisibilityCollector(fragment))
    }

    private class LayoutVisibilityCollector(private val fragment: FragmentHabitDetails) :
        FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // True makes the root visible, and false sets it to GONE.
            fragment.binding!!.root.isVisible = value
        }
    }
}
