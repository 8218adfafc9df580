package alrenor

import com.pritedor.time.tracker.presentation.feature.idea_category_list.FragmentAlreNorList
import kotlinx.coroutines.CoroutineScope

/**
 * Started by FragmentAlreNorList once its view is started: every list of categories goes to the
 * adapter.
 */
class AlreNorStateCollector(private val fragment: FragmentAlreNorList) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.`viewModel$delegate`.value as AlreNorViewModel
        val adapter = fragment.`adapter$delegate`.value as AlreNorAdapter
        viewModel.alreNors.collect { adapter.submitList(it) }
    }
}
