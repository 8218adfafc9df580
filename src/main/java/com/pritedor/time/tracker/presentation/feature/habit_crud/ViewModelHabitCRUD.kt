/*
 * Holds the state of a screen that creates or edits one habit. The init block reads the required
 * "habit" and "isEditing" arguments and the optional "launchedFor" argument from the
 * SavedStateHandle. It keeps the passed habit untouched as originalHabit and works on a copy in
 * currentHabit, which it publishes through the habit flow. It also starts loading all tags into
 * the tags flow. The setters swap currentHabit for modified copies. Only updateReminder pushes the
 * new value to collectors.
 */
package com.pritedor.time.tracker.presentation.feature.habit_crud

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.Reminder
import com.pritedor.time.tracker.domain.tag.Tag
import java.io.Serializable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tag.TagService
import app.viewmodel.ToggleEventViewModel
import app.habit.crud.HabitCrudArgs

class ViewModelHabitCRUD(
    val application: Application,
    val tagService: TagService,
    state: SavedStateHandle
): ToggleEventViewModel() {
    /**
     * Stays exactly as passed in, while currentHabit is replaced by every setter, so the two can
     * be compared later.
     */
    val originalHabit: Habit
    @JvmField
    var currentHabit: Habit
    val isEditing: Boolean

    /**
     * One replay slot plus one buffer slot lets tryEmit succeed without suspending, and gives late
     * collectors the newest habit.
     */
    val mutableHabit: MutableSharedFlow<Habit> = MutableSharedFlow(1, 1)
    val habit: SharedFlow<Habit> = mutableHabit.asSharedFlow()

    /**
     * Starts empty and stays empty until the tag load launched in init returns.
     */
    val mutableTags: MutableStateFlow<List<Tag>> = MutableStateFlow(listOf())
    val tags: StateFlow<List<Tag>> = mutableTags.asStateFlow()
    var isSaving = false
    var hasUnsavedChanges = false

    init {
        // Navigation arguments read from the saved state
        if (!state.contains("habit")) {
            throw IllegalArgumentException("Required argument \"habit\" is missing and does not have an android:defaultValue")
        }
        // This runs before the value is read and throws if Habit is neither Parcelable nor
        // Serializable.
        if (!Parcelable::class.java.isAssignableFrom(Habit::class.java) && !Serializable::class.java.isAssignableFrom(Habit::class.java)) {
            throw UnsupportedOperationException(Habit::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        val habitArg = state.get<Habit>("habit")
            ?: throw IllegalArgumentException("Argument \"habit\" is marked as non-null but was passed a null value")
        if (!state.contains("isEditing")) {
            throw IllegalArgumentException("Required argument \"isEditing\" is missing and does not have an android:defaultValue")
        }
        val isEditingArg = state.get<Boolean>("isEditing")
            ?: throw IllegalArgumentException("Argument \"isEditing\" of type boolean does not support null values")
        // This argument is optional: a missing key falls back to NoReason, but a key stored with a
        // null value throws.
        val launchedFor: FragmentHabitCRUD.LaunchedFor
        if (state.contains("launchedFor")) {
            if (!Parcelable::class.java.isAssignableFrom(FragmentHabitCRUD.LaunchedFor::class.java)
                && !Serializable::class.java.isAssignableFrom(FragmentHabitCRUD.LaunchedFor::class.java)) {
                throw UnsupportedOperationException(FragmentHabitCRUD.LaunchedFor::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            launchedFor = state.get<FragmentHabitCRUD.LaunchedFor>("launchedFor")
                ?: throw IllegalArgumentException("Argument \"launchedFor\" is marked as non-null but was passed a null value")
        } else {
            launchedFor = FragmentHabitCRUD.LaunchedFor.NoReason
        }
        // Only habit and isEditing are read back from args; launchedFor is not kept in any field.
        val args = HabitCrudArgs(habitArg, isEditingArg, launchedFor)
        originalHabit = args.habit
        // Edited copy with its own list of days
        currentHabit = originalHabit.copy(
            days = ArrayList(originalHabit.days)
        )
        isEditing = args.isEditing
        // The replay slot is still empty here, so this emit succeeds and collectors get the
        // starting habit at once.
        mutableHabit.tryEmit(currentHabit)
        // Tags arrive asynchronously, so tags may still be an empty list when the screen first
        // collects it.
        viewModelScope.launch {
            mutableTags.emit(tagService.getTags())
        }
    }

    /**
     * This setter and the ones below change only currentHabit and do not emit, so the habit flow
     * keeps its last value until updateReminder runs.
     */
    fun setGoalType(type: Habit.GoalType) {
        currentHabit = currentHabit.copy(
            goalType = type
        )
    }
    fun setAutoNote(autoNote: Habit.AutoNote) {
        currentHabit = currentHabit.copy(
            autoNote = autoNote
        )
    }
    fun setGoalValue(value: Long) {
        currentHabit = currentHabit.copy(goalValue = value)
    }

    /**
     * The enabled flag is stored as useCustomUnit.
     */
    fun setEnabled(enabled: Boolean) {
        currentHabit = currentHabit.copy(useCustomUnit = enabled)
    }

    /**
     * Replaces the [Reminder] with the same id as [newReminder] in [currentHabit] and emits the result through [mutableHabit].
     */
    fun updateReminder(newReminder: Reminder) {
        // A new mutable list is built, so the list held by earlier Habit values is left as it was.
        val reminders = currentHabit.reminders.toMutableList()
        // If no reminder has the same id, this returns -1 and the assignment below throws
        // IndexOutOfBoundsException.
        val indexOfReminderToUpdate = reminders.indexOfFirst {
            it.id == newReminder.id
        }
        reminders[indexOfReminderToUpdate] = newReminder
        // This also stores the result in currentHabit, so later setters build on the updated
        // reminders.
        val newHabit = copyHabitWithReminders(reminders)
        mutableHabit.tryEmit(newHabit)
    }

    fun addTag(tag: Tag) {
        // The tag's uuid is appended to the existing ids. The Tag object itself is not stored.
        currentHabit = currentHabit.copy(
            tagsId = currentHabit.tagsId + tag.uuid
        )
    }
    private fun copyHabitWithReminders(reminders: MutableList<Reminder>): Habit {
        currentHabit = currentHabit.copy(reminders = reminders)
        return currentHabit
    }

    /**
     * These are the reasons a habit can fail validation. This class does not produce any of them.
     */
    enum class ValidationError {
        NoName,
        NoGoalValue,
        NoDuration,
        NoDays
    }
}
