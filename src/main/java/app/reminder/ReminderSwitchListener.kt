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
            // When the switch is checked, type 0 enables the reminder and any other type disables
            // it. Unchecking changes nothing.
            when (type) {
                0 -> {
                    // Actualiza el modelo de datos 'reminder' para reflejar que el recordatorio ahora está habilitado.
                    val originalReminder = fragment.reminder
                    fragment.reminder = originalReminder.copy(enabled = true)
                }

                else -> {
                    // Actualiza el modelo de datos 'reminder' para marcarlo como no habilitado.
                    val originalReminder = fragment.reminder
                    fragment.reminder = originalReminder.copy(
                        enabled = false
                    )
                }
            }
        }
    }
}
