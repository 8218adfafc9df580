/*
 * Removes the matching note entry from the view model's list and publishes a copy of what remains
 * as a success state.
 */
package app.chart2

import app.result.AsyncState
import com.pritedor.time.tracker.data.Note
import com.pritedor.time.tracker.presentation.feature.habit_details.ViewModelHabitDetails

class NoteRemovalCoroutine(
    private val viewModel: ViewModelHabitDetails,
    private val note: Note,
) {

    suspend fun remove() {
        viewModel.notes.removeIf(NoteEntryPredicate(note, 1))
        // The emit happens even when nothing matched.
        viewModel.mutableResult.emit(AsyncState.SuccessState(viewModel.notes.toList()))
    }
}
