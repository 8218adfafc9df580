/*
 * Writes each Habit emitted to it into the edit form, field by field, then has the fragment redraw
 * reminders, auto-note chips, goal type, weekday boxes and the selected color. Around the name and
 * custom-unit fills, the text watcher is removed before setText and attached again afterwards, so
 * these programmatic fills are never passed to the watchers.
 */
package app.habit.crud

import android.view.View
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD
import kotlinx.coroutines.flow.FlowCollector

internal class HabitFormBinder(private val fragment: FragmentHabitCRUD) : FlowCollector<Habit> {
    override suspend fun emit(value: Habit) {
        val habit = value

        fragment.binding.editTextName.removeTextChangedListener(fragment.nameWatcher)
        // This is read before setText. Only a first fill into an empty field places the cursor
        // after the new text; a refill of a non-empty field sets no selection here.
        val needReselect = fragment.binding.editTextName.text.isNullOrEmpty()
        fragment.binding.editTextName.setText(habit.name)
        if (needReselect) {
            fragment.binding.editTextName.setSelection(fragment.binding.editTextName.text?.length ?: 0)
        }
        fragment.attachNameWatcher()

        // Any value other than Build or Quit leaves both chips as they are.
        when (habit.buildOrQuit) {
            Habit.BuildOrQuit.Build -> fragment.binding.chipBuild.isChecked = true
            Habit.BuildOrQuit.Quit -> fragment.binding.chipQuit.isChecked = true
            else -> Unit
        }

        // The hint depends on the original habit's why, not the emitted one, so typing a reason
        // does not hide it.
        fragment.binding.textWhyHint.visibility = if (fragment.viewModel().originalHabit.why.isEmpty()) View.VISIBLE else View.GONE
        // The watcher is detached for the fill and reattached after it.
        fragment.binding.editTextWhy.removeTextChangedListener(fragment.whyWatcher)
        fragment.binding.editTextWhy.setText(habit.why)
        fragment.binding.editTextWhy.addTextChangedListener(fragment.whyWatcher)

        when (habit.period) {
            Habit.Period.Daily -> fragment.binding.chipDaily.isChecked = true
            Habit.Period.Weekly -> fragment.binding.chipWeekly.isChecked = true
            Habit.Period.Monthly -> fragment.binding.chipMonthly.isChecked = true
            Habit.Period.Yearly -> fragment.binding.chipYearly.isChecked = true
            else -> Unit
        }

        if (habit.useCustomUnit) {
            fragment.binding.chipUnitCustom.isChecked = true
            fragment.binding.editTextCustomUnit.visibility = View.VISIBLE
        } else {
            fragment.binding.chipUnitNone.isChecked = true
            fragment.binding.editTextCustomUnit.visibility = View.GONE
        }
        fragment.binding.editTextCustomUnit.removeTextChangedListener(fragment.customUnitWatcher)
        fragment.binding.editTextCustomUnit.setText(habit.customUnit)
        fragment.attachCustomUnitWatcher()

        fragment.updateReminders(habit)
        fragment.updateAutoNoteChips(habit)
        fragment.bindGoalType(habit)
        // Sunday is bound with 1 and Monday to Saturday with 2 to 7, so the numbers count from
        // Sunday even though the boxes are bound starting from Monday.
        fragment.bindDayCheckbox(fragment.binding.checkboxMonday, habit, 2)
        fragment.bindDayCheckbox(fragment.binding.checkboxTuesday, habit, 3)
        fragment.bindDayCheckbox(fragment.binding.checkboxWednesday, habit, 4)
        fragment.bindDayCheckbox(fragment.binding.checkboxThursday, habit, 5)
        fragment.bindDayCheckbox(fragment.binding.checkboxFriday, habit, 6)
        fragment.bindDayCheckbox(fragment.binding.checkboxSaturday, habit, 7)
        fragment.bindDayCheckbox(fragment.binding.checkboxSunday, habit, 1)

        fragment.colorAdapter.selectColor(habit.color)
    }
}
