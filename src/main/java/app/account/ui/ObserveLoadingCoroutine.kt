/*
 * Collects the view model's boolean event flow until cancelled, showing or hiding the fragment's
 * whole root view.
 */
package app.account.ui

import androidx.core.view.isVisible
import com.pritedor.time.tracker.presentation.feature.user_account.FragmentUserAccount

internal suspend fun observeLoadingVisibility(fragment: FragmentUserAccount) {
    fragment.viewModel.eventFlow.collect { visible ->
        fragment.layout.root.isVisible = visible
    }
}
