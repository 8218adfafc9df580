/*
 * Serves as one check listener for three screens, and the constructor that is called fixes kind,
 * owner and item. Each branch casts owner and item back to the types its constructor took.
 * Reminder toggles give a haptic tap and go to the adapter's controller, habit-edit tags add or
 * drop the tag on the current habit, and habit-of-the-day tags set the selected tag and refilter.
 */
package app.habit.crud

import android.view.HapticFeedbackConstants
import android.widget.CompoundButton
import com.pritedor.time.tracker.domain.tag.Tag
import com.pritedor.time.tracker.data.Reminder
import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD
import habit.list.FragmentHabitOfTheDay
import habit.list.TagListItem

/**
 * shared check listener; [kind] selects the owner:
 * 0 = reminder list adapter, 1 = habit edit fragment tag, 2 = habit of the day tag
 */
class SwitchCheckListener private constructor(
    val kind: Int,
    val owner: Any,
    val item: Any
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Only these three constructors can reach the private one, so each kind comes with the owner
     * and item types that its branch casts to.
     */
    constructor(controller: ReminderAdapter, item: Reminder) : this(0, controller, item)

    constructor(fragment: FragmentHabitCRUD, tag: Tag) : this(1, fragment, tag)

    constructor(fragment: FragmentHabitOfTheDay, tag: TagListItem) : this(2, fragment, tag)

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val adapter = owner as ReminderAdapter
                val reminder = item as Reminder
                buttonView?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                adapter.controller.onActiveChanged(reminder, isChecked)
            }
            1 -> {
                val fragment = owner as FragmentHabitCRUD
                val tag = item as Tag
                if (isChecked) {
                    fragment.viewModel.addTag(tag)
                } else {
                    val viewModel = fragment.viewModel
                    val habit = viewModel.currentHabit
                    // Builds a new tagsId without the uuid, and an absent uuid gives a set equal
                    // to the old one.
                    viewModel.currentHabit = habit.copy(tagsId = habit.tagsId - tag.uuid)
                }
            }
            else -> {
                val fragment = owner as FragmentHabitOfTheDay
                val tag = item as TagListItem
                // Unchecking does nothing here; only a newly checked tag changes the selection.
                if (isChecked) {
                    val viewModel = fragment.habitOfTheDayViewModel
                    viewModel.selectedTag = tag
                    viewModel.emitFilteredHabits(true)
                }
            }
        }
    }
}
