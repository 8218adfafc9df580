/*
 * Applies a picked hour and minute to a shared calendar, then pushes the resulting date into the
 * view model's note and its mutableDate.
 */
package app.quanotec

import android.app.TimePickerDialog
import android.widget.TimePicker
import com.pritedor.time.tracker.presentation.feature.note_crud.FragmentQuanoTec
import java.util.Calendar

class NoteTimeSetListener(val calendar : Calendar, val fragment : FragmentQuanoTec) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // The calendar's day and other fields stay as they were, so only the time of day changes.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)

        fragment.viewModel.let {
            val date = calendar.time
            it.note = it.note.copy(date = date)
            it.mutableDate.value = date
        }
    }
}
