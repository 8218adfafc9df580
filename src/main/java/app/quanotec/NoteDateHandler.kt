package app.quanotec

import app.util.getCalendar
import com.pritedor.time.tracker.presentation.feature.note_crud.FragmentQuanoTec
import java.util.Calendar
import java.util.Date

class NoteDateHandler(val fragment : FragmentQuanoTec) : ((Date)->Unit) {
    override fun invoke(date: Date) {
        fragment.viewModel.let {
            val noteCalendar = it.application.applicationContext.getCalendar()
            // replayCache.first() throws if date has not emitted yet.
            noteCalendar.time = it.date.replayCache.first()

            val newDateCalendar = it.application.applicationContext.getCalendar()
            newDateCalendar.time = date

            // Keep the current time of day on the picked date
            newDateCalendar.set(Calendar.HOUR_OF_DAY, noteCalendar.get(Calendar.HOUR_OF_DAY))
            newDateCalendar.set(Calendar.MINUTE, noteCalendar.get(Calendar.MINUTE))

            // The note and mutableDate both get the merged date.
            it.note = it.note.copy(date = newDateCalendar.time)
            it.mutableDate.value = newDateCalendar.time
        }
    }
}
