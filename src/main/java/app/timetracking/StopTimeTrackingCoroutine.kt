/*
 * Stops one running tracking under the service's lock: cancels its habit's notification, removes
 * it from the running list, then refreshes the remaining notifications.
 */
package app.timetracking

import com.pritedor.time.tracker.data.RunningTimeTracking
import com.pritedor.time.tracker.presentation.feature.habit_time_tracking.HabitTimeTrackingService
import kotlinx.coroutines.sync.withLock

suspend fun HabitTimeTrackingService.stopTimeTracking(
    runningTimeTracking: RunningTimeTracking
) {
    runningFlow.withLock {
        // With no list, nothing is cancelled or removed.
        val runningTrackings = this.runningTrackings ?: return

        val index = this.habitIndex[runningTimeTracking.habitId]
        if (index != null) notificationManager.cancel(index)

        runningTrackings.remove(runningTimeTracking)

        updateNotifications(runningTrackings)
    }
}
