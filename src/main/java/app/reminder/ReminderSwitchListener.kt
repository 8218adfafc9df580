package app.reminder

import android.widget.CompoundButton
import com.pritedor.time.tracker.presentation.feature.reminder.ReminderCrudDialogFragment

class ReminderSwitchListener(
    private val fragment: ReminderCrudDialogFragment,
    private val type: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Si el interruptor se activa.
        if (isChecked) {
            // When the chip is checked, type 0 sets "only if not done" and any other type clears
            // it. Unchecking changes nothing.
            when (type) {
                0 -> {
                    val originalReminder = fragment.reminder
                    fragment.setReminder(originalReminder.copy(notifyOnlyIfUndone = true))
                }

                else -> {
                    val originalReminder = fragment.reminder
                    fragment.setReminder(originalReminder.copy(
                        notifyOnlyIfUndone = false
                    )
                    )
                }
            }
        }
    }
}
