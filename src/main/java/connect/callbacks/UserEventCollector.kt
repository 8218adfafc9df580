package connect.callbacks

import com.pritedor.time.tracker.presentation.feature.connect.FragmentConnect
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Closes the connect dialog once a link or connect has finished (the view model stamps a time
 * event when it is done).
 */
class UserEventCollector(
    private val fragment: FragmentConnect,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.timeEvent.collect {
            fragment.dismissAllowingStateLoss()
        }
    }
}
