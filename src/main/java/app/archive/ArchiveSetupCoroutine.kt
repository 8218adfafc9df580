/*
 * Drives the archive list screen from the view model's archive stream. Each emitted state sets the
 * visibility of the error view, progress spinner, recycler and empty-list text, and a success
 * state also passes its data to the adapter.
 */
package app.archive

import android.view.View
import app.flow.collectOn
import app.result.AsyncState
import com.pritedor.time.tracker.presentation.feature.archive_list.FragmentArchiveList

suspend fun FragmentArchiveList.setupViewModel() {
    viewModel.archives.collectOn { asyncArchivesState ->
        val binding = _binding!!
        when (asyncArchivesState) {
            is AsyncState.ErrorState -> {
                binding.errorView.root.visibility = View.VISIBLE
                binding.progressCircular.visibility = View.GONE
            }

            is AsyncState.LoadingState -> {
                binding.errorView.root.visibility = View.GONE
                binding.progressCircular.visibility = View.VISIBLE
            }

            is AsyncState.SuccessState -> {
                binding.errorView.root.visibility = View.GONE
                binding.progressCircular.visibility = View.GONE
                binding.recycler.visibility = View.VISIBLE
                adapter.submitList(asyncArchivesState.data)
                // The empty-list text shows only for an empty success list, so an empty result
                // shows the text above a visible but blank recycler.
                binding.textViewNoArchive.visibility =
                    if (asyncArchivesState.data.isEmpty()) View.VISIBLE else View.GONE
                // Success returns early, so the shared lines below, which hide the recycler and
                // empty text, run only for the error and loading states.
                return@collectOn
            }
        }
        binding.recycler.visibility = View.GONE
        binding.textViewNoArchive.visibility = View.GONE
    }
}
