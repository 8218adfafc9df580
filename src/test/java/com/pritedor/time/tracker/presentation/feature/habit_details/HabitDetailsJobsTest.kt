package com.pritedor.time.tracker.presentation.feature.habit_details

import android.app.Application
import android.os.Looper.getMainLooper
import androidx.lifecycle.SavedStateHandle
import app.billing.FirestorePaths
import app.quanotec.deleteNote
import app.quanotec.saveNote
import app.repository.HabitRepository
import app.repository.LogRepository
import app.repository.UserRepository
import app.result.AsyncState
import com.google.firebase.auth.FirebaseAuth
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.MiveVel
import com.pritedor.time.tracker.data.Note
import com.pritedor.time.tracker.presentation.feature.note_crud.ViewModelQuanoTec
import habit.summary.NotesAndLogsListItem
import habit.summary.NotesAndLogsListItem.LoadingItem
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.Calendar
import java.util.Date

/**
 * A habit's details as the details screen's view models run them against the Firestore stand-in:
 * statistics, the journal of notes and logs, and the note editor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HabitDetailsJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        FirebaseAuth.getInstance().signOut()
        runBlocking { UserRepository.createNewAnonUser() }
    }

    private fun day(offset: Int, hour: Int = 12) =
        Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offset); set(Calendar.HOUR_OF_DAY, hour) }.time

    private fun habit(created: Int) = Habit(id = "piano", name = "piano", creationDate = day(created, 0),
        goalType = Habit.GoalType.Duration, goalDurationInMinutes = 10).also { runBlocking { HabitRepository.createHabit(it) } }

    private fun log(habit: Habit, date: Date, seconds: Long = 600) = MiveVel.newInstance(Habit.GoalType.Duration, date, seconds)
        .also { runBlocking { LogRepository.addLog(app, habit.id, it, ArrayList()) } }

    private fun note(habit: Habit, date: Date, text: String) = Note(date = date, text = text)
        .also { runBlocking { FirestorePaths.notesCollection(habit).document(it.id).set(it).await() } }

    private fun details(habit: Habit) = ViewModelHabitDetails(app, SavedStateHandle(mapOf("habit" to habit, "displayedPage" to 0)))

    private fun settle() = repeat(20) { Thread.sleep(20); shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun ViewModelHabitDetails.journal(): List<NotesAndLogsListItem> {
        settle()
        return (result.replayCache.last() as AsyncState.SuccessState).data
    }

    /**
     * Statistics: logged 10 minutes on six of the last seven days (a gap three days ago), the
     * details show the current streak of 2, the best streak of 4, the year's logged seconds and
     * the week's chart bars ending today.
     */
    @Test
    fun statisticsShowStreaksTotalsAndTheWeeksBars() {
        val habit = habit(-20)
        val logged = listOf(-6, -5, -4, -3, -1, 0)
        logged.forEach { log(habit, day(it)) }
        val details = details(habit)
        settle()

        assertEquals(2f, details.streak.replayCache.last(), 0f)
        assertEquals(4f, details.average.replayCache.last(), 0f)
        val thisYear = logged.count { Calendar.getInstance().apply { time = day(it) }.get(Calendar.YEAR) == details.selectedDate.year }
        assertEquals(thisYear * 600f, details.percentage.replayCache.last(), 0f)
        val chart = details.summary.replayCache.last()
        assertEquals(listOf(600L, 600L, 600L, 600L, 0L, 600L, 600L), chart.value)
        assertEquals(listOf(1f, 1f, 1f, 1f, 0f, 1f, 1f), chart.ratio)
    }

    /**
     * A quit habit's streaks are its clean runs between the days over the limit: four days between
     * the overruns of eight and three days ago, three days since the latest.
     */
    @Test
    fun aQuitHabitsStreaksAreItsCleanRuns() {
        val habit = Habit(id = "games", name = "games", creationDate = day(-10, 0), goalType = Habit.GoalType.Duration,
            goalDurationInMinutes = 10, buildOrQuit = Habit.BuildOrQuit.Quit).also { runBlocking { HabitRepository.createHabit(it) } }
        log(habit, day(-8), 900)
        log(habit, day(-3), 900)
        val details = details(habit)
        settle()

        assertEquals(listOf(3f, 4f), listOf(details.streak, details.average).map { it.replayCache.last() })
    }

    /**
     * Picking a month of another year loads that year's logs and counts that month's completed
     * days and logged seconds; another month of the same year is recounted from them.
     */
    @Test
    fun anotherYearsMonthsAreCountedFromThatYearsLogs() {
        val lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1
        fun date(month: Int, day: Int) = Calendar.getInstance().apply { set(lastYear, month, day, 12, 0) }.time
        val habit = Habit(id = "piano", name = "piano", creationDate = date(Calendar.JANUARY, 1),
            goalType = Habit.GoalType.Duration, goalDurationInMinutes = 10).also { runBlocking { HabitRepository.createHabit(it) } }
        listOf(date(Calendar.MARCH, 3), date(Calendar.MARCH, 4)).forEach { log(habit, it) }
        log(habit, date(Calendar.APRIL, 1), 300)
        val details = details(habit)
        settle()

        details.setSelectedMonth(lastYear, 3)
        settle()
        assertEquals(listOf(2f, 1200f, 2f, 1500f), listOf(details.completedCount, details.totalDuration, details.progress, details.percentage).map { it.replayCache.last() })
        details.setSelectedMonth(lastYear, 4)
        assertEquals(listOf(0f, 300f), listOf(details.completedCount, details.totalDuration).map { it.replayCache.last() })
    }

    /**
     * Journal: notes and logs of the loaded 30-day pages come newest first under one header per
     * day, ended by the loading row while older entries may remain; scrolling loads older pages
     * until the habit's creation is reached.
     */
    @Test
    fun journalListsNotesAndLogsNewestFirstAndLoadsOlderOnScroll() {
        val habit = habit(-70)
        val old = log(habit, day(-65))
        val morning = log(habit, day(-1, 8))
        val evening = note(habit, day(-1, 20), "tired")
        val today = note(habit, day(0, 9), "good")
        val details = details(habit)
        val recent = listOf(NotesAndLogsListItem.NoteItem(today), NotesAndLogsListItem.NoteItem(evening), NotesAndLogsListItem.LogItem(morning))

        assertEquals(recent + LoadingItem, details.journal().filter { it !is NotesAndLogsListItem.DayChangeItem })
        while (details.journal().last() == LoadingItem) details.loadNextNotesAndLogsPage()
        val all = details.journal()
        assertEquals(recent + NotesAndLogsListItem.LogItem(old), all.filter { it !is NotesAndLogsListItem.DayChangeItem })
        assertEquals(3, all.count { it is NotesAndLogsListItem.DayChangeItem })
    }

    /** Notes: a new note is saved, its date, time and text edited and saved, then deleted. */
    @Test
    fun aNoteIsCreatedEditedAndDeleted() {
        val habit = habit(-5)
        fun editor(note: Note, editing: Boolean) =
            ViewModelQuanoTec(app, SavedStateHandle(mapOf("habit" to habit, "note" to note, "isEditing" to editing)))
        fun stored() = runBlocking { FirestorePaths.notesCollection(habit).get().await() }.documents.map { it.toObject(Note::class.java) }
        val saved = ArrayList<Note>()

        val created = editor(Note(date = day(0, 9), text = "first"), false)
        runBlocking { created.saveNote { saved.add(it) } }
        assertEquals(saved, stored())

        val edit = editor(saved.single(), true)
        val earlier = day(-2, 7)
        edit.note = edit.note.copy(date = earlier, text = "second")
        runBlocking { edit.saveNote { saved.add(it) } }
        assertEquals(listOf(Note(saved[0].id, earlier, "second")), stored())

        runBlocking { edit.deleteNote { } }
        assertEquals(emptyList<Note>(), stored())
    }
}
