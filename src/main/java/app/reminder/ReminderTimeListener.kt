/*
 * Receives the time chosen in a time picker, stores a copy of the fragment's reminder with that
 * hour and minute, then refreshes the fragment's time button.
 */
package app.reminder

import android.app.TimePickerDialog
import android.widget.TimePicker
import com.pritedor.time.tracker.presentation.feature.reminder.ReminderCrudDialogFragment

class ReminderTimeListener(private val fragment: ReminderCrudDialogFragment) :
    TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker, hour: Int, minute: Int) {
        val originalReminder = fragment.reminder
        fragment.setReminder(originalReminder.copy(hour = hour, minute = minute))
        fragment.updateTimeButton()
    }
}
