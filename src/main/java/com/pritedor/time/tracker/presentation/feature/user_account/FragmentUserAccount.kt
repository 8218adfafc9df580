/*
 * Account screen fragment that inflates its layout, gives each button a click action and starts
 * two collectors, one for the user and one for the loading indicator. Each click action is built
 * around this fragment and invoked with the tapped view. billingHelper is injected by the base
 * class during onAttach, before any view is created. The user view model comes from the activity,
 * so its state outlives this fragment.
 */
package com.pritedor.time.tracker.presentation.feature.user_account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.account.ui.BillingPurchaseClick
import app.account.ui.NavigateArchiveListClick
import app.account.ui.NavigateMyOtherAppsClick
import app.account.ui.NavigateSettingsClick
import app.account.ui.NavigateSortHabitClick
import app.account.ui.OpenPlayStoreClick
import app.account.ui.OpenTwitterClick
import app.account.ui.SendFeedbackEmailClick
import app.account.ui.ShareAppClick
import app.account.ui.observeLoadingVisibility
import app.account.ui.observeUser
import app.billing.BillingHelper
import app.ui.click.setDebouncedClickListener
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.databinding.FragmentUserAccountBinding
import com.pritedor.time.tracker.presentation.common.view_model.ViewModelUser
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The account hub opened from the app-bar avatar: the user's photo, name and e-mail (or the
 * connect button for an anonymous user), the remove-ads purchase, the archive, sort, settings and
 * other-apps screens, and the rate, share, feedback and link intents. The user view model is the
 * activity's, shared with the app bar.
 */
class FragmentUserAccount : HiltFragmentUserAccount() {

    /**
     * Filled in by inject in HiltFragmentUserAccount, and reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var billingHelper: BillingHelper

    val viewModel: ViewModelUser by activityViewModels()

    /**
     * lateinit, so it must not be read before onCreateView has run.
     */
    lateinit var layout: FragmentUserAccountBinding

    override fun getScreenName() = "FragmentUserAccount"

    override fun getTheme() = R.style.Theme_HabiTime_Dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentUserAccountBinding.inflate(inflater, container, false).also { layout = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each tap builds a fresh action object around this fragment and passes it the tapped
        // view.
        layout.buttonRemoveAds.setDebouncedClickListener { BillingPurchaseClick(this).invoke(it) }
        layout.buttonArchive.setDebouncedClickListener { NavigateArchiveListClick(this).invoke(it) }
        layout.buttonSortHabit.setDebouncedClickListener { NavigateSortHabitClick(this).invoke(it) }
        layout.buttonSettings.setDebouncedClickListener { NavigateSettingsClick(this).invoke(it) }
        layout.buttonMyOtherApps.setDebouncedClickListener { NavigateMyOtherAppsClick(this).invoke(it) }
        layout.buttonRate.setDebouncedClickListener { OpenPlayStoreClick(this).invoke(it) }
        layout.buttonShare.setDebouncedClickListener { ShareAppClick(this).invoke(it) }
        layout.buttonFeedback.setDebouncedClickListener { SendFeedbackEmailClick(this).invoke(it) }
        layout.buttonTwitter.setDebouncedClickListener { OpenTwitterClick(this).invoke(it) }
        // Both collectors run in the view's lifecycle scope, so they stop when the view is
        // destroyed and start again with the next view.
        viewLifecycleOwner.lifecycleScope.launch { observeUser(this@FragmentUserAccount) }
        viewLifecycleOwner.lifecycleScope.launch { observeLoadingVisibility(this@FragmentUserAccount) }
    }
}
