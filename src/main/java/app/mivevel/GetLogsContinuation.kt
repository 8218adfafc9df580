/*
 * Fetches a habit's day logs between two dates into the loader and passes them to onLoaded.
 */
package app.mivevel

import app.repository.LogRepository
import com.pritedor.time.tracker.data.Habit
import java.util.Date

suspend fun MiveVelLoader.getLogs(habit: Habit, startDate: Date, endDate: Date) {
    logs = ArrayList(LogRepository.getDayLogs(context, habit, startDate, endDate))

    isLoading = false

    onLoaded(logs)
}
