/*
 * Seeds an anonymous user, a duration habit and a running tracking that began 90 seconds ago. It
 * then hands the receiver a stop intent carrying that tracking, polls the log repository until a
 * log shows up, and checks the logged seconds and that no running tracking is left.
 */
package com.pritedor.time.tracker.presentation.feature.habit_time_tracking

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.billing.FirestorePaths
import app.repository.HabitRepository
import app.repository.LogRepository
import app.repository.UserRepository
import com.google.firebase.auth.FirebaseAuth
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.RunningTimeTracking
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

/** The Stop button of the time tracking notification ends the tracking and records its time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HabitTimeTrackingBroadcastReceiverTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun stopTurnsTheRunningTrackingIntoALog() {
        // Clears any earlier sign-in before the anonymous user is created below.
        FirebaseAuth.getInstance().signOut()
        val habit = Habit(id = "read", name = "read", goalType = Habit.GoalType.Duration)
        val running = RunningTimeTracking("run", "read", "read", Date(Date().time - 90_000))
        runBlocking {
            UserRepository.createNewAnonUser()
            HabitRepository.createHabit(habit)
            // Stored under the tracking's own id, so the final empty-collection check shows that
            // this exact document was removed.
            FirestorePaths.runningTimeCollection().document(running.id).set(running).await()
        }

        HabitTimeTrackingBroadcastReceiver().onReceive(
            context, Intent("ACTION_STOP").putExtra("EXTRA_RUNNING_TIME_TRACKING", running)
        )
        // Only runs queued main-thread work; the log write can land later, hence the polling
        // below.
        shadowOf(Looper.getMainLooper()).idle()

        // Tries up to 50 times, 20 ms apart; first throws NoSuchElementException if no log ever
        // appears.
        val logs = (1..50).asSequence().map {
            Thread.sleep(20)
            runBlocking { LogRepository.getHabitLogsForPeriodCorrespondingToDate(context, habit, running.startDate) }
        }.first { it.isNotEmpty() }
        // single also fails if the stop wrote more than one log.
        assertEquals(90L, logs.single().value)
        assertEquals(0, runBlocking { FirestorePaths.runningTimeCollection().get().await() }.size())
    }
}
