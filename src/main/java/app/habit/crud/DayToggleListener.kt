/*
 * Keeps the current habit's days in step with one day toggle: checking adds the day if it is
 * absent, and unchecking removes it, each with a haptic tap.
 */
package app.habit.crud

import android.widget.CompoundButton
import android.view.HapticFeedbackConstants
import com.pritedor.time.tracker.presentation.feature.habit_crud.ViewModelHabitCRUD

class DayToggleListener(val viewModel: ViewModelHabitCRUD, val day: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        buttonView?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        if (isChecked) {
            // The check stops a day from being added twice when a toggle is checked for a day the
            // habit already has.
            if (day !in viewModel.currentHabit.days)
                viewModel.currentHabit = viewModel.currentHabit.copy(days = viewModel.currentHabit.days.apply {
                    add(day)
                })
        } else {
            // Removal has no guard, so an absent day leaves days unchanged, but currentHabit is
            // still reassigned.
            viewModel.currentHabit = viewModel.currentHabit.copy(days = viewModel.currentHabit.days.apply {
                remove(day)
            })
        }
    }
}
