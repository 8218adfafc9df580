package connect.callbacks

import com.pritedor.time.tracker.presentation.feature.connect.FragmentConnect
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the connect and link buttons usable only while no sign-in is running (the view model
 * emits false when it stops observing the user for a sign-in, true when it is done).
 */
class UserStateCollector(
    private val fragment: FragmentConnect,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.eventFlow.collect { idle ->
            fragment.binding?.let { binding ->
                binding.buttonConnect.isEnabled = idle
                binding.buttonLink.isEnabled = idle
            }
        }
    }
}
