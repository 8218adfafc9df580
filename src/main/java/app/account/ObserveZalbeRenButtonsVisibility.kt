/*
 * Reserves room in the host activity for the floating button bar while the view model reports any
 * button visible, and none otherwise.
 */
package app.account

import app.account.BaseDialogFragment as ChildFragment
import app.main.ContentViewHost
import com.pritedor.time.tracker.R
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ChildFragment.observeZalbeRenButtonsVisibility(): Unit {
  // collectLatest drops an unfinished update when a newer value arrives.
  viewModel.anyVisible.collectLatest { isFabVisible ->
    (requireActivity() as ContentViewHost).apply {
      setContentVisibility(
        if (isFabVisible) resources.getDimensionPixelSize(R.dimen.fab_bar_height)
          else 0
      )
    }
  }
}
