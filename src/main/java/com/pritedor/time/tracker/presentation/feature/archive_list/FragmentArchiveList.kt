/*
 * Builds the view in two steps: onCreateView inflates the binding, and onViewCreated attaches the
 * list, the retry button and the view model coroutine to it. The adapter and the view model belong
 * to the fragment and outlive any one view, while the binding lives only from onCreateView to
 * onDestroyView. bindViews sets up the app bar, with a back button at the start.
 */
package com.pritedor.time.tracker.presentation.feature.archive_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.BaseDialogFragment
import app.archive.ArchiveListLambda
import app.archive.HabitArchiveAdapter
import app.archive.ViewModelArchiveList
import app.archive.setupViewModel
import app.ui.click.setDebouncedClickListener
import appbar.ButtonLocation
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.databinding.FragmentArchiveListBinding
import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD
import kotlinx.coroutines.launch
import navigation.action.ActionGlobalFragmentHabitCRUD

/**
 * Archived habits, newest archive first. Tapping one opens it in the habit form, where it can be
 * unarchived or deleted.
 */
class FragmentArchiveList : BaseDialogFragment() {

    val viewModel: ViewModelArchiveList by viewModels()

    /**
     * Null outside the view's lifetime, so the !! in onViewCreated relies on onCreateView having
     * just set it.
     */
    var _binding: FragmentArchiveListBinding? = null

    /**
     * Each tap navigates to the habit form with the tapped habit and LaunchedFor.NoReason.
     */
    val adapter = HabitArchiveAdapter { habit ->
        findNavController().navigate(ActionGlobalFragmentHabitCRUD(habit, true, FragmentHabitCRUD.LaunchedFor.NoReason))
    }

    override fun getScreenName() = "FragmentArchiveList"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return FragmentArchiveListBinding.inflate(inflater, container, false).also { _binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding!!
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
        // Retry reloads the archives after an error.
        val retry = ArchiveListLambda(this)
        binding.errorView.button.setDebouncedClickListener { retry.invoke() }
        // Tied to the view lifecycle, so the coroutine is cancelled when the view is destroyed and
        // started again with the next view.
        viewLifecycleOwner.lifecycleScope.launch { setupViewModel() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed views so the fragment does not keep them reachable.
        _binding = null
    }

    override fun bindViews() {
        showBannerWithAction(ButtonLocation.Start, R.drawable.ic_back, getString(R.string.app_bar_button_back_content_description), false) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        showLocationBanner(ButtonLocation.End)
        setToolbarTitle(getString(R.string.fragment_archive_list_title))
    }

    override fun observeState() {
        hideAllBanners()
    }
}
