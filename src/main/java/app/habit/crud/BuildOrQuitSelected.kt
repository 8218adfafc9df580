package app.habit.crud

import android.widget.CompoundButton
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD

internal class BuildOrQuitSelected(private val fragment: FragmentHabitCRUD, private val buildOrQuit: Habit.BuildOrQuit) : (CompoundButton?) -> Unit {
    override fun invoke(button: CompoundButton?) {
        button?.clearFocus()
        fragment.viewModel().currentHabit = fragment.viewModel().currentHabit.copy(buildOrQuit = buildOrQuit)
        fragment.updateQuitMessageVisibility()
        fragment.updateGoalTypeLabels()
        fragment.updateReminders(fragment.viewModel().currentHabit)
        // Only when editing an existing habit does switching to Quit with auto-note Never turn it
        // on at habit finish, and then its chip is checked.
        if (fragment.args.isEditing && (fragment.viewModel().currentHabit.buildOrQuit == Habit.BuildOrQuit.Quit) && (fragment.viewModel().currentHabit.autoNote == Habit.AutoNote.Never)) {
            fragment.viewModel().setAutoNote(Habit.AutoNote.WhenHabitFinished)
            fragment.updateAutoNoteChips(fragment.viewModel().currentHabit)
        }
        // The goal section is refreshed on every selection.
        fragment.bindGoalType(fragment.viewModel().currentHabit)
    }
}
