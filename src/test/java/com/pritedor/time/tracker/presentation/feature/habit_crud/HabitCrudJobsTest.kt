package com.pritedor.time.tracker.presentation.feature.habit_crud

import android.app.AlarmManager
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.habit.crud.saveHabit
import app.repository.HabitRepository
import app.repository.UserRepository
import com.google.firebase.auth.FirebaseAuth
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.Habit.GoalType
import com.pritedor.time.tracker.data.Reminder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tag.TagService
import java.util.Calendar

/**
 * The rules under the habit form, as its view model runs them against the Firestore stand-in: a
 * new habit's index after the highest, and the alarm on the earliest reminder of all habits (the
 * taps themselves: HabitFormClicksTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HabitCrudJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val alarms by lazy { shadowOf(app.getSystemService(AlarmManager::class.java)) }

    @Before
    fun signIn() {
        FirebaseAuth.getInstance().signOut()
        runBlocking { UserRepository.createNewAnonUser() }
    }

    private fun form(habit: Habit, isEditing: Boolean) =
        ViewModelHabitCRUD(app, TagService(app), SavedStateHandle(mapOf("habit" to habit, "isEditing" to isEditing)))

    private fun ViewModelHabitCRUD.save(edit: Habit.() -> Habit = { this }) = runBlocking {
        currentHabit = currentHabit.edit()
        saveHabit {}
    }

    private fun stored(id: String) = runBlocking { HabitRepository.getHabit(id) }

    /** Create: each new habit lands with its fields, after the highest index; an edit changes it in place. */
    @Test
    fun aCreatedHabitLandsWithItsFieldsAndAnEditChangesIt() {
        form(Habit(id = "read", name = "read"), false).save()
        form(Habit(id = "water", name = "water"), false).save {
            copy(why = "health", goalType = GoalType.ReachValue, goalValue = 8, useCustomUnit = true, customUnit = "glasses")
        }
        val water = stored("water")!!
        assertEquals(listOf("health", GoalType.ReachValue, 8L, "glasses", 2), listOf(water.why, water.goalType, water.goalValue, water.customUnit, water.index))

        form(water, true).save { copy(name = "tea", goalValue = 4) }
        assertEquals(water.copy(name = "tea", goalValue = 4), stored("water"))
    }

    /**
     * Reminders: the one reminder alarm rings for the earliest reminder of all habits, whether a
     * habit with reminders is created or another habit's reminders are edited; a reminder switched
     * off in the form no longer rings.
     */
    @Test
    fun savedRemindersKeepTheAlarmOnTheEarliestReminderOfAllHabits() {
        fun alarmTime() = Calendar.getInstance().apply { timeInMillis = alarms.peekNextScheduledAlarm()!!.triggerAtMs }
            .let { it.get(Calendar.HOUR_OF_DAY) to it.get(Calendar.MINUTE) }
        form(Habit(id = "walk", name = "walk", reminders = listOf(Reminder(habitId = "walk", hour = 23, minute = 59))), false).save()
        assertEquals(23 to 59, alarmTime())

        form(Habit(id = "read", name = "read"), false).save()
        form(stored("read")!!, true).save { copy(reminders = listOf(Reminder(habitId = "read", hour = 0, minute = 0))) }
        assertEquals(23 to 59, alarmTime())

        val walk = form(stored("walk")!!, true)
        walk.updateReminder(walk.currentHabit.reminders.single().copy(active = false))
        walk.save()
        assertEquals(0 to 0, alarmTime())
    }
}
