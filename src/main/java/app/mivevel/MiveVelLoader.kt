package app.mivevel

import android.content.Context
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.MiveVel
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Loads a habit's logs between two dates in the given scope (getLogs) and hands them to onLoaded.
 */
class MiveVelLoader(
    val context: Context,
    scope: CoroutineScope,
    habit: Habit,
    startDate: Date,
    endDate: Date,
    val onLoaded: (ArrayList<MiveVel>) -> Unit
) {
    var logs = ArrayList<MiveVel>()
    var isLoading = true

    init {
        scope.launch {
            getLogs(habit, startDate, endDate)
        }
    }
}
