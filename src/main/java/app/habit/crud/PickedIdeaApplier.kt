/*
 * Applies a picked idea to the habit being edited; a null emission does nothing. Otherwise the
 * idea state is cleared and saving is flagged. The idea's name, type, goal, period, unit and
 * auto-note are copied over the current habit, while fields the idea does not carry, such as color
 * and tags, stay. The result is stored, pushed through mutableHabit, and the idea button is set up
 * again.
 */
package app.habit.crud

import com.pritedor.time.tracker.data.Idea
import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD
import kotlinx.coroutines.flow.FlowCollector

internal class PickedIdeaApplier(private val fragment: FragmentHabitCRUD) : FlowCollector<Idea?> {
    override suspend fun emit(value: Idea?) {

        val idea = value
        if (idea != null) {
            fragment.ideaViewModel.ideaState.value = null
            fragment.viewModel().isSaving = true
            var updateHabit = fragment.viewModel().currentHabit.copy(
                name = idea.name,
                buildOrQuit = idea.buildOrQuit,
                goalType = idea.goalType,
                goalValue = idea.goalValue,
                goalDurationInMinutes = idea.goalDurationInMinutes,
                period = idea.period,
                useCustomUnit = idea.useCustomUnit,
                customUnit = idea.customUnit,
                autoNote = idea.autoNote
            )
            fragment.viewModel().currentHabit = updateHabit
            fragment.viewModel().mutableHabit.tryEmit(updateHabit)
            fragment.setupIdeaButton()
        }

    }
}
