/*
 * Holds konfetti state for the UI: per-habit records of the last burst, and shared flows that
 * signal when to show one. popKonfetti checks the habit's last trigger source and time, stores the
 * new ones, then emits the current time on allHabitsFinishedFlow from viewModelScope.
 * updateLocationFromView writes into the single screenLocation array, which popHabitFinished later
 * emits as is.
 */
package app.konfetti

import android.util.LongSparseArray
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class KonfettiViewModel : ViewModel() {

    /**
     * Changed in place by updateLocationFromView, and collectors of screenLocationFlow receive
     * this same array.
     */
    val screenLocation = intArrayOf(0, 0)
    val screenLocationFlow = MutableSharedFlow<IntArray>()
    val screenLocationState = screenLocationFlow.asSharedFlow()

    val dayCompletedFlow = MutableSharedFlow<Long>()
    val dayCompletedState = dayCompletedFlow.asSharedFlow()

    val allHabitsFinishedFlow = MutableSharedFlow<Long>()
    val allHabitsFinishedState = allHabitsFinishedFlow.asSharedFlow()

    val habitFinishedFlow = MutableSharedFlow<Long>()
    val habitFinishedState = habitFinishedFlow.asSharedFlow()

    val reset = MutableSharedFlow<Long>()

    val lastShownTimes = LongSparseArray<Long>()
    val lastTriggerSources = LongSparseArray<TriggerSource>()

    fun popKonfetti(habitId: Long, triggerSource: TriggerSource) {
        val lastTriggerSource = lastTriggerSources[habitId]
        val lastShownTimeMs = lastShownTimes[habitId] ?: 0L
        // Example: with no earlier entry the last time is 0, so the gap is the whole epoch time
        // and never under 2000 ms.
        val timeSinceLastShowMs = System.currentTimeMillis() - lastShownTimeMs

        // Skip a repeated burst when the last habit was just finished less than two seconds ago
        if (triggerSource == TriggerSource.USER_JUST_FINISHED_LAST_HABIT &&
            lastTriggerSource == TriggerSource.USER_JUST_FINISHED_LAST_HABIT &&
            timeSinceLastShowMs < 2000
        ) {
            return
        }

        // Stored before the emit, so a second finish for this habit within 2000 ms sees these
        // values and returns early.
        lastTriggerSources.put(habitId, triggerSource)
        lastShownTimes.put(habitId, System.currentTimeMillis())

        viewModelScope.launch {
            allHabitsFinishedFlow.emit(System.currentTimeMillis())
        }
    }

    enum class TriggerSource {
        USER_SWITCHED_TO_THAT_SCREEN,
        USER_JUST_FINISHED_LAST_HABIT
    }

    // Stores the view's horizontal center and a point half its minimum height above its top
    fun updateLocationFromView(view: View) {
        view.getLocationOnScreen(screenLocation)
        screenLocation[0] += view.measuredWidth / 2
        screenLocation[1] -= view.minimumHeight / 2
    }
}
