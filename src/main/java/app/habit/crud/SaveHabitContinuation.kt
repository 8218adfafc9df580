package app.habit.crud

import app.alarm.ReminderScheduler
import app.repository.HabitRepository
import com.pritedor.time.tracker.presentation.feature.habit_crud.ViewModelHabitCRUD

/**
 * updates or creates the current habit in [HabitRepository], then runs [onDone]
 */
internal suspend fun ViewModelHabitCRUD.saveHabit(onDone: () -> Unit) {
    if(isEditing) {
        // The reminders are compared against originalHabit; when they changed, the alarms are set
        // again.
        HabitRepository.updateHabit(application.applicationContext, currentHabit, originalHabit.reminders != currentHabit.reminders)
    } else {
        HabitRepository.createHabit(currentHabit)
        ReminderScheduler.rescheduleReminders(application.applicationContext, HabitRepository.getHabits())
    }
    // Cleared only after the repository call returns, so a failed save keeps the flag set.
    hasUnsavedChanges = false
    onDone()
}
