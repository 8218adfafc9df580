/*
 * Observes the day's habit list the way the list screen does. HabitsForDateObserver runs inside a
 * callbackFlow collected on an unconfined scope, and every emitted list is kept. Tests change
 * habits and logs through the repositories, drain the main looper, then read the latest list. Each
 * test starts with a sign-out and a new anonymous user.
 */
package app.repository

import android.app.Application
import android.content.Context
import android.os.Looper
import app.tracking.state.HabitLoadingState
import com.google.firebase.auth.FirebaseAuth
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.MiveVel
import habit.summary.FullyLoadedHabit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Date

/** The day's habit list as the habit list screen observes it, fed by the repositories. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HabitDayRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Unconfined runs the collector inside launch on the calling thread until it first suspends,
     * so observation is already running before any test creates habits.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val lists = ArrayList<List<FullyLoadedHabit>>()
    private val today = Date()

    @Before
    fun observeToday() {
        FirebaseAuth.getInstance().signOut()
        runBlocking { UserRepository.createNewAnonUser() }
        val calendar = Calendar.getInstance().apply { time = today }
        scope.launch {
            callbackFlow<List<FullyLoadedHabit>> {
                // observe receives the callbackFlow's producer scope, and each list it sends
                // through that scope reaches collect.
                HabitsForDateObserver(calendar, HashMap<String, HabitLoadingState>(), HashMap<String, Int>(), context, today, Mutex()).observe(this)
            }.collect { lists.add(it) }
        }
    }

    @After
    fun stop() = scope.cancel()

    private fun latest(): List<FullyLoadedHabit> {
        // Idling the main looper runs whatever is queued there before the last list is read.
        // lists.last() throws if nothing has been emitted yet.
        shadowOf(Looper.getMainLooper()).idle()
        return lists.last()
    }

    private fun createHabit(id: String): Habit {
        val habit = Habit(id = id, name = id, creationDate = today)
        runBlocking { HabitRepository.createHabit(habit) }
        // Read back from the repository so the returned habit carries fields set when it was
        // stored, such as the index checked below.
        return HabitRepository.let { runBlocking { it.getHabit(id)!! } }
    }

    @Test
    fun createdHabitsAreListedNewestIndexFirst() {
        createHabit("read")
        val walk = createHabit("walk")
        // The second habit created gets index 2 and is listed before read, so the list puts the
        // higher index first.
        assertEquals(2, walk.index)
        assertEquals(listOf("walk", "read"), latest().map { it.habit.name })
    }

    @Test
    fun logCompletesTheDayAndResetRemovesIt() {
        val habit = createHabit("read")
        val log = MiveVel.newInstance(Habit.GoalType.Once, today)
        runBlocking { LogRepository.addLog(context, habit.id, log, ArrayList()) }
        val done = latest().single()
        assertEquals(listOf(log), done.logs)
        // A single Once-type log made today gives exactly one streak.
        assertEquals(1, done.streaks.size)

        runBlocking { LogRepository.removeLogs(context, habit, listOf(log)) }
        val reset = latest().single()
        // Removing the only log leaves the day with no logs and no streaks.
        assertEquals(emptyList<MiveVel>(), reset.logs)
        assertEquals(emptyList<Any>(), reset.streaks)
    }
}
