package app.synovex

import com.pritedor.time.tracker.presentation.feature.tag_crud.ViewModelSynoVex
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Launched by the tag dialog's delete button: deletes the tag, then runs onDone.
 */
class TagDeleteTask(
    private val viewModel: ViewModelSynoVex,
    private val onDone: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.deleteTag(onDone)
    }
}
