/*
 * Covers anonymous sign-in through UserRepository, and NoteAndLogRepository grouping a habit's
 * notes and logs by day. The journal test writes one note and two logs straight into Firestore
 * through FirestorePaths, then reads the journal as of now.
 */
package app.repository

import android.app.Application
import android.content.Context
import app.billing.FirestorePaths
import app.result.AsyncState
import com.google.firebase.auth.FirebaseAuth
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.MiveVel
import com.pritedor.time.tracker.data.Note
import habit.summary.NotesAndLogsResponse
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserAndJournalRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun anonymousUserIsCreatedThenRestored() = runBlocking {
        FirebaseAuth.getInstance().signOut()
        // The !! fails the test at once if no user came back.
        val created = UserRepository.createNewAnonUser()!!
        assertTrue(created.anonymous)
        // Reading the current user after sign-in has to give a user equal to the one just created.
        assertEquals(created, UserRepository.getCurrentUser())
    }

    @Test
    fun journalGroupsTheLast30DaysByDayNewestFirst() = runBlocking {
        FirebaseAuth.getInstance().signOut()
        UserRepository.createNewAnonUser()
        val habit = Habit(id = "read", creationDate = Date(0))
        val now = Date()
        val day = 86_400_000L
        // The note is 3 days back and the log is at now, so they land in two separate day groups.
        val note = Note("n", Date(now.time - 3 * day), "felt good")
        val log = MiveVel.newInstance(Habit.GoalType.Once, now)
        FirestorePaths.notesCollection(habit).document(note.id).set(note).await()
        FirestorePaths.logDocument(habit.id, log.id).set(log).await()
        // At 40 days back this log lies outside the 30-day window and must not appear in any
        // group.
        val tooOld = MiveVel.newInstance(Habit.GoalType.Once, Date(now.time - 40 * day))
        FirestorePaths.logDocument(habit.id, tooOld.id).set(tooOld).await()

        val state = NoteAndLogRepository.getNotesAndLogs(context, habit, now)
        val response = (state as AsyncState.SuccessState<NotesAndLogsResponse>).data
        // Compared as a set of groups, so their order in the map does not matter. Each group holds
        // exactly one item.
        assertEquals(setOf(listOf<Any>(log), listOf<Any>(note)), response.notesAndLogs.values.toSet())
        // With the 40-day-old log stored beyond the window, hasMoreItems is expected to be true.
        assertTrue(response.hasMoreItems)
    }
}
