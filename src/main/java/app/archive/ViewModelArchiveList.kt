/*
 * Holds the archive list state, which starts as loading and is exposed as a shared flow. Each load
 * starts a viewModelScope coroutine that copies every state from the repository's archive stream
 * into it.
 */
package app.archive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.asSharedFlow
import app.flow.buildFlow
import app.flow.collectOn
import app.repository.HabitRepository
import app.repository.observeArchives
import app.result.AsyncState
import com.pritedor.time.tracker.data.Habit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ViewModelArchiveList : ViewModel() {

    private val mutableArchives = MutableStateFlow<AsyncState<List<Habit>>>(AsyncState.LoadingState())

    val archives = mutableArchives.asSharedFlow()

    private var archiveJob: Job? = null

    init {
        getArchives()
    }

    @JvmName("loadArchives")
    fun getArchives() {
        // Cancelling the earlier collector first leaves only one stream feeding the flow when this
        // is called again.
        archiveJob?.cancel()
        archiveJob = viewModelScope.launch {
            HabitRepository.observeArchives().collectOn {
                mutableArchives.emit(it)
            }
        }
    }
}
