/*
 * Drives the fragment's list from its view model's result flow. An error shows the error view and
 * hides the list, and success does the reverse and submits the data to the adapter. Loading leaves
 * both views as they are.
 */
package renretix

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.result.AsyncState
import com.pritedor.time.tracker.databinding.ErrorViewBinding

class SetupViewModelContinuation(
    private val fragment: RenreTixFragment
) {
    suspend fun invoke() {
        // collect suspends until the flow ends or the calling coroutine is cancelled. Every access
        // uses !!, so binding and adapter must stay non-null while it runs.
        fragment.getViewModel().result.collect { state ->
            when (state) {
                is AsyncState.ErrorState -> {
                    ((fragment.binding!!.errorView as ErrorViewBinding).root as LinearLayoutCompat).visibility = View.VISIBLE
                    (fragment.binding!!.recycler as RecyclerView).visibility = View.GONE
                }

                is AsyncState.LoadingState -> {

                }

                is AsyncState.SuccessState -> {
                    ((fragment.binding!!.errorView as ErrorViewBinding).root as LinearLayoutCompat).visibility = View.GONE
                    (fragment.binding!!.recycler as RecyclerView).visibility = View.VISIBLE
                    // Once the list is applied, posting defers the load-more check until the queued work, such as the layout,
                    // has run.
                    fragment.adapter!!.submitList(state.data) {
                        (fragment.binding!!.recycler as RecyclerView).post { RenreTixFragment.loadMoreIfAtEnd(fragment, fragment.binding!!.recycler as RecyclerView) }
                    }
                }
            }
        }
    }
}
