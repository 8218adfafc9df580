/*
 * Under the service's mutex, brings habitMap in line with the running trackings and cancels alarms
 * of habits no longer running, then reschedules each running habit's alarm. The remaining time is
 * the goal minus the seconds logged in the start date's period and the seconds elapsed since
 * start. Build habits get an alarm when that reaches zero. Quit habits get one a warning interval
 * earlier, or an immediate notification if less time is left.
 */
package app.timetracking

import android.content.Context
import app.repository.HabitRepository
import app.repository.LogRepository
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.RunningTimeTracking
import com.pritedor.time.tracker.presentation.feature.habit_time_tracking.HabitTimeTrackingService
import java.util.Date
import kotlinx.coroutines.sync.withLock

suspend fun updateSoonNotificationTimeCoroutine(
    service: HabitTimeTrackingService,
    runningTimeTrackingList: List<RunningTimeTracking>,
    context: Context
) {
    service.runningFlow.withLock {
        val runningHabitIds = arrayListOf<String>()

        for (running in runningTimeTrackingList) {
            // Trackings whose habit the repository doesn't return are skipped, so any earlier
            // habitMap entry for them is removed and its alarm cancelled below.
            val habit = HabitRepository.getHabit(running.habitId) ?: continue
            runningHabitIds.add(habit.id)
            service.habitMap[habit.id] = habit
        }

        // Cancel alarms for not running
        service.habitMap.entries.toList().forEach { (habitId, habit) ->
            if (!runningHabitIds.contains(habitId)) {
                // Iterating over a toList copy allows removing from habitMap inside the loop.
                service.habitMap.remove(habitId)
                HabitAlarmScheduler.cancel(service.applicationContext, habit)
            }
        }

        for (running in runningTimeTrackingList) {
            val habit = service.habitMap[running.habitId] ?: continue
            val logs = LogRepository.getHabitLogsForPeriodCorrespondingToDate(context, habit, running.startDate)
            val nowSeconds = (Date().time - running.startDate.time) / 1000
            val goalSeconds = habit.goalDurationInMinutes * 60

            if (habit.buildOrQuit == Habit.BuildOrQuit.Build) {
                // Build habit: Alarm rings when goal is completed
                HabitAlarmScheduler.cancel(service.applicationContext, habit)

                var totalPreviousSeconds: Long = 0

                for (log in logs) {
                    totalPreviousSeconds += log.value
                }

                // Example: a 30-minute goal gives 1800; 600 logged plus 300 elapsed leaves 900, so
                // the alarm fires in 900 seconds. Zero or less means no alarm is set after the
                // cancel above.
                val endSeconds = goalSeconds - (totalPreviousSeconds + nowSeconds)

                if (endSeconds > 0) {
                    HabitAlarmScheduler.schedule(
                        service.applicationContext,
                        habit,
                        endSeconds
                    )
                }
            } else {
                // Quit habit: warn shortly before the goal time runs out
                HabitAlarmScheduler.cancel(service.applicationContext, habit)

                var totalPreviousSeconds: Long = 0

                for (log in logs) {
                    totalPreviousSeconds += log.value
                }

                val endSeconds = goalSeconds - (totalPreviousSeconds + nowSeconds)

                // if ends later than the warning time set an alarm that long before end, otherwise notify that it fails soon
                val warningSeconds = 60L * habit.goalDurationInMinutes * 0.2F // 20% of time, minimum 30 seconds, maximum 5 minutes
                val warningSecondsInt = if (warningSeconds.toInt() > 5*60) (5*60) else warningSeconds.toInt()
                // Example: a 30-minute goal gives 360, cut to 300; a 1-minute goal gives 12,
                // raised to 30.
                val warningSecondsCapped = if (warningSecondsInt < 30) 30 else warningSecondsInt
                if (endSeconds > warningSecondsCapped) {
                    HabitAlarmScheduler.schedule(
                        service.applicationContext,
                        habit,
                        endSeconds - warningSecondsCapped
                    )
                } else if (endSeconds > 0) {
                    // Time is left, but less than the warning interval, so the notification is
                    // shown now instead of scheduled.
                    FailureNotifier.showFailingSoonNotification(service.applicationContext, habit)
                }
            }
        }
    }
}
