/*
 * Refreshes one note in the habit details view model's note list. The matching entry is removed,
 * the note is fetched again from the repository and added back, and the list is resorted. A copy
 * of the list is then emitted as a success state.
 */
package app.chart2

import app.repository.NoteRepository
import com.pritedor.time.tracker.data.Note
import com.pritedor.time.tracker.presentation.feature.habit_details.ViewModelHabitDetails
import app.result.AsyncState
import habit.summary.NotesAndLogsListItem as HabitListItem

class NoteReloader(
    private val viewModel: ViewModelHabitDetails,
    private val note: Note,
) {

    suspend fun reload() {
        viewModel.notes.removeIf(NoteEntryPredicate(note, 0))

        // If the repository returns null, the note stays removed and nothing is emitted, so
        // observers keep the previous state.
        val reloadedNote = NoteRepository.getNote(viewModel.habit, note.id) ?: return
        viewModel.notes.add(HabitListItem.NoteItem(reloadedNote))
        // The comparator only runs when there are at least two entries to order.
        if (viewModel.notes.size > 1) viewModel.notes.sortWith(DatedItemComparator())
        viewModel.mutableResult.emit(AsyncState.SuccessState(viewModel.notes.toList()))
    }
}
