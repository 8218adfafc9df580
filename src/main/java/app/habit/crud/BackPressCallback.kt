package app.habit.crud

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD

/**
 * Enabled from creation, so it takes back presses before the default handling.
 */
class BackPressCallback(val fragment: FragmentHabitCRUD) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        with(fragment) {

            // ignore back presses while the flag is set
            if (viewModel.hasUnsavedChanges) return@with

            // ask the user before leaving with changes (the archive state is not compared)
            if (viewModel.run {
                    // archivedAt is copied from the original so archiving or unarchiving alone
                    // never opens the dialog.
                    currentHabit.copy(archivedAt = originalHabit.archivedAt) != originalHabit
                }) {
                showUnsavedChangesDialog(
                    getString(R.string.habit_crud_dialog_has_unsaved_changes_title),
                    HabitCrudBackAction(this)
                )

                // Stays on screen; what happens next is up to the dialog's HabitCrudBackAction.
                return@with
            }

            // navigate back
            findNavController().navigateUp()
        }
    }
}
