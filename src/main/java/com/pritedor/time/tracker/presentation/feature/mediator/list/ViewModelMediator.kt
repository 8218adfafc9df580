/*
 * Holds the habit being edited in the mediator screens and a list of habit rows with a status
 * each. habit is the working copy and originalHabit the state before edits. Both are lateinit and
 * must be assigned before updateReminder or saveHabit runs. updateReminder edits one reminder in
 * habit and republishes it through habitFlow. saveHabit persists habit, reschedules reminders and
 * then runs a callback.
 */
package com.pritedor.time.tracker.presentation.feature.mediator.list

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.alarm.ReminderScheduler
import app.repository.HabitRepository
import app.viewmodel.ToggleEventViewModel
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.Reminder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ui.mediator.MediatorHabit

class ViewModelMediator(private val application: Application) : ToggleEventViewModel() {

    lateinit var originalHabit: Habit
    lateinit var habit: Habit

    /**
     * replay = 1 hands the latest habit to collectors that subscribe late. The extra buffer slot
     * gives tryEmit in updateReminder room to succeed without suspending while a collector is
     * still handling an earlier value.
     */
    val mutableHabit = MutableSharedFlow<Habit>(
        replay = 1,
        extraBufferCapacity = 1
    )
    val habitFlow: SharedFlow<Habit> = mutableHabit.asSharedFlow()

    val mutableReminders = MutableStateFlow<List<MediatorHabit>>(emptyList())
    val reminders: StateFlow<List<MediatorHabit>> = mutableReminders.asStateFlow()

    fun updateHabitItem(habit: Habit, status: MediatorHabit.Status) {
        val newList = mutableReminders.value.toMutableList()
        // The habit must already be in the list. Otherwise indexOfFirst gives -1 and the indexing
        // below throws. The row keeps its stored habit, and only its status is replaced.
        val itemIndex = newList.indexOfFirst { it.habit.id == habit.id }
        val newItem = MediatorHabit(newList[itemIndex].habit, status)
        newList[itemIndex] = newItem
        mutableReminders.value = newList
    }

    fun saveHabit(function: () -> Unit) {
        viewModelScope.launch {
            // emitFalse runs before any saving, and emitTrue runs only after both the update and
            // the rescheduling have returned, so the pair brackets the whole save.
            emitFalse()
            HabitRepository.updateHabit(
                application.applicationContext,
                habit,
                originalHabit.shouldUpdateStreakWhenUpdatedTo(habit)
            )
            // Runs after updateHabit returns and reschedules reminders for every habit the
            // repository gives back, not only the edited one.
            ReminderScheduler.rescheduleReminders(application.applicationContext, HabitRepository.getHabits())
            emitTrue()
            // The callback runs last on viewModelScope, so it is skipped if the scope is cancelled
            // before the save finishes.
            function()
        }
    }

    fun updateReminder(reminder: Reminder) {
        val newReminders = habit.reminders.toMutableList()
        // The reminder's id must already exist in habit.reminders, or the indexing throws. habit
        // is replaced by a copy, and the copy is emitted so collectors of habitFlow see the
        // change.
        val itemIndex = newReminders.indexOfFirst { it.id == reminder.id }
        newReminders[itemIndex] = reminder
        habit = habit.copy(reminders = newReminders)
        mutableHabit.tryEmit(habit)
    }
}
