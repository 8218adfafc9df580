package renretix

import android.view.View
import androidx.activity.c_2
import app.result.AsyncState

class SetupViewModelContinuation(
    private val fragment: RenreTixFragment
) {
    /**
     * Suspends for as long as collection runs. binding!! and adapter!! throw if the view is gone
     * when a state arrives.
     */
    suspend fun invoke() {
        fragment.getViewModel().result.collect { state ->
            when (state) {
                is AsyncState.ErrorState -> {
                    fragment.binding!!.errorView.root.visibility = View.VISIBLE
                    fragment.binding!!.recycler.visibility = View.GONE
                }

                is AsyncState.LoadingState -> {

                }

                is AsyncState.SuccessState -> {
                    fragment.binding!!.errorView.root.visibility = View.GONE
                    fragment.binding!!.recycler.visibility = View.VISIBLE
                    // Posting defers c_2 until the RecyclerView's queued work, such as the layout,
                    // has run.
                    fragment.adapter!!.submitList(state.data)
                    fragment.binding!!.recycler.post(c_2(fragment))
                }
            }
        }
    }
}
