/*
 * Saves the habit being edited or created, reschedules reminders for every stored habit, clears
 * the unsaved-changes flag and then calls onDone, in that order.
 */
package app.habit.crud

import app.alarm.ReminderScheduler
import app.repository.HabitRepository
import com.pritedor.time.tracker.presentation.feature.habit_crud.ViewModelHabitCRUD

/**
 * updates or creates the current habit in [HabitRepository], then runs [onDone]
 */
internal suspend fun ViewModelHabitCRUD.saveHabit(onDone: () -> Unit) {
    if(isEditing) {
        // Only the edit path asks the original habit whether this change should update the streak.
        val updateStreak = originalHabit.shouldUpdateStreakWhenUpdatedTo(currentHabit)
        HabitRepository.updateHabit(application.applicationContext, currentHabit, updateStreak)
    } else {
        HabitRepository.createHabit(currentHabit)
    }
    // Habits are read after the write, so the new reminders of the saved habit are scheduled.
    ReminderScheduler.rescheduleReminders(application.applicationContext, HabitRepository.getHabits())
    hasUnsavedChanges = false
    onDone()
}
