/*
 * Saves a running time tracking as a log by passing its habitId and the given log to
 * LogRepository.addLog, with null as the last argument. It is a suspend function, so it needs a
 * coroutine.
 */
@file:JvmName("ConvertRunningTimeTrackingToLog")

package app.result

import android.content.Context
import app.repository.LogRepository
import com.pritedor.time.tracker.data.MiveVel
import com.pritedor.time.tracker.data.RunningTimeTracking

suspend fun convertRunningTimeTrackingToLog(
    context: Context,
    runningTimeTracking: RunningTimeTracking,
    log: MiveVel
) {
    LogRepository.addLog(
        context,
        runningTimeTracking.habitId,
        log,
        null
    )
}
