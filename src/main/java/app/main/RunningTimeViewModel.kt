package app.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.observeAllRunningTime
import com.pritedor.time.tracker.data.RunningTimeTracking
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for managing and observing running time tracking in the app.
 *
 * Responsible for exposing a shared flow of running time records for other components to consume.
 */
class RunningTimeViewModel : ViewModel() {

    private var runningTimeJob: Job? = null

    // Shared flow emitting a list of RunningTimeTracking records to observers.
    private val mutableRunningTimes = MutableSharedFlow<List<RunningTimeTracking>>(replay = 1, extraBufferCapacity = 1)
    /**
     * replay = 1 gives a late subscriber the latest list at once. tryEmit drops a list when a slow
     * collector leaves both buffer slots full.
     */
    val runningTimes: SharedFlow<List<RunningTimeTracking>> = mutableRunningTimes.asSharedFlow()

    /**
     * Starts observing running time tracking data.
     *
     * This method ensures only one observer job runs at a time, cancels the existing one if present,
     * and launches a new coroutine to collect updates.
     */
    fun observeRunningTimeTracking() {
        // Cancelling first stops an older collector from emitting into the same shared flow
        // alongside the new one.
        runningTimeJob?.cancel()
        runningTimeJob = viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            val resultFlow = callbackFlow<Any?> { observeAllRunningTime() } as Flow<List<RunningTimeTracking>>
            resultFlow.collect { tracking ->
                mutableRunningTimes.tryEmit(tracking)
            }
        }
    }

    /**
     * Collection starts here, so the replay slot can fill before the first subscriber.
     * viewModelScope cancels the job when the ViewModel is cleared.
     */
    init {
        observeRunningTimeTracking()
    }
}
