/*
 * Drives the mediator list screen from the view model's reminders. It seeds one unanswered entry
 * per habit, then handles each emission by showing the list, opening a question, or leaving once
 * all are answered.
 */
package app.ui.mediator

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.flow.collectOn
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.presentation.feature.mediator.list.FragmentMediatorList
import navigation.action.ActionGlobalFragmentMediatorQuestion1
import ui.mediator.MediatorHabit

object MediatorListSetup {
    suspend fun setup(fragment: FragmentMediatorList) {
        val habits = fragment.args.habits
        // Every habit starts unanswered, so the first emission shows the full list.
        // Coming back to the list for the same habits keeps the answers already given.
        if (fragment.viewModel2.reminders.value.map { it.habit } != habits.toList())
            fragment.viewModel2.mutableReminders.value =
                habits.map { MediatorHabit(it, MediatorHabit.Status.None) }
        fragment.viewModel2.reminders.collectOn { reminders ->
            if (reminders.any { it.status == MediatorHabit.Status.None }) {
                // Size counts answered entries too. Two habits with one answered still show the
                // list, but a single pending habit goes straight to its question.
                if (reminders.size == 1) {
                    fragment.findNavController().navigate(
                        ActionGlobalFragmentMediatorQuestion1(
                            reminders.first().habit
                        )
                    )
                } else {
                    (fragment.adapter.value as HabitMediatorAdapter).submitList(reminders)
                }
            } else {
                // When everything is answered, a single habit returns to the previous screen, and
                // several pop the list and open the summary.
                if (reminders.size == 1) {
                    fragment.findNavController().popBackStack()
                } else {
                    val navController = fragment.findNavController()
                    // Popping first takes the list off the back stack, so leaving the summary does
                    // not return to it.
                    navController.popBackStack()
                    navController.navigate(ActionOnlyNavDirections(R.id.action_global_fragmentMediatorSummary))
                }
            }
        }
    }
}
