package app.melvibex

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Observes the current month list from the ViewModel and updates the calendar decorators accordingly.
 *
 * For each emitted month list, this function starts a coroutine in the view lifecycle scope
 * to update the calendar decorators, ensuring the UI reflects the latest data.
 */
internal suspend fun MelviBexFragment.observeMonthList() {
    // The update is handed to the view lifecycle scope and is not run inside this collector.
    viewModel.notesAndLogs.collect { months ->
        // Update calendar decorators for the emitted month list
        viewLifecycleOwner.lifecycleScope.launch(
            block = UpdateCalendarDecoratorsContinuation(this@observeMonthList, months, null) as suspend CoroutineScope.() -> Unit
        )
    }
}
