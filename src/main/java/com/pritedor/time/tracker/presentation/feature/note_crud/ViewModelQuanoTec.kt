/*
 * Reads the note screen's navigation arguments from the SavedStateHandle and exposes the note's
 * date and text as read-only state flows seeded from that note. habit and note are required and
 * must be non-null, while isEditing and autoLaunch default to false when absent. The dirty flag is
 * mirrored to the inherited toggle event through updateDirty, and resetDirty clears the flag and
 * emits at once.
 */
package com.pritedor.time.tracker.presentation.feature.note_crud

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import app.viewmodel.ToggleEventViewModel
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.Note
import java.io.Serializable
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the note being created or edited (navigation arguments habit, note, isEditing,
 * autoLaunch); saveNote and deleteNote (app/quanotec) write it to the habit's notes.
 */
class ViewModelQuanoTec(
    val application: Application,
    state: SavedStateHandle
) : ToggleEventViewModel() {
    val habit: Habit
    var note: Note
    val isEditing: Boolean
    val autoLaunch: Boolean

    /**
     * True while a write is running; the event flow shows it.
     */
    var dirty = false

    val mutableDate: MutableStateFlow<Date>
    val date: StateFlow<Date>
    private val mutableText: MutableStateFlow<String>
    val text: StateFlow<String>

    /**
     * A missing or null required argument throws IllegalArgumentException while the view model is
     * being built, so a bad navigation call fails at creation rather than later.
     */
    init {
        // Navigation arguments read from the saved state
        if (!state.contains("habit")) {
            throw IllegalArgumentException("Required argument \"habit\" is missing and does not have an android:defaultValue")
        }
        // Checks that Habit can be stored in a SavedStateHandle, and throws
        // UnsupportedOperationException before the value is read if it can't.
        if (!Parcelable::class.java.isAssignableFrom(Habit::class.java) && !Serializable::class.java.isAssignableFrom(Habit::class.java)) {
            throw UnsupportedOperationException(Habit::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        habit = state.get<Habit>("habit")
            ?: throw IllegalArgumentException("Argument \"habit\" is marked as non-null but was passed a null value")
        if (!state.contains("note")) {
            throw IllegalArgumentException("Required argument \"note\" is missing and does not have an android:defaultValue")
        }
        note = state.get<Note>("note")
            ?: throw IllegalArgumentException("Argument \"note\" is marked as non-null but was passed a null value")
        isEditing = state.get<Boolean>("isEditing") ?: false
        autoLaunch = state.get<Boolean>("autoLaunch") ?: false

        // Both flows start from the note as it was passed in, so assigning a new note later does
        // not change them.
        mutableDate = MutableStateFlow(note.date)
        date = mutableDate.asStateFlow()
        mutableText = MutableStateFlow(note.text)
        text = mutableText.asStateFlow()
    }

    fun updateDirty() {
        // Emits true or false on the toggle event from the current flag, so a caller sets dirty
        // first and then calls this.
        if (dirty) emitTrue() else emitFalse()
    }

    fun resetDirty() {
        dirty = false
        updateDirty()
    }
}
