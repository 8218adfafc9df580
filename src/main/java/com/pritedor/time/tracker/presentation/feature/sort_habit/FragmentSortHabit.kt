/*
 * Shows the habits in a drag-sortable list and saves their new order. onViewCreated wires up the
 * recycler, the save button, the back-press guard and a collector that copies each non-null list
 * from the view model into the adapter. saveHabitOrder shows the progress spinner, passes the
 * adapter's current order to the view model and leaves through ReloadHabitsAction when the save
 * completes. The binding exists only between onCreateView and onDestroyView.
 */
package com.pritedor.time.tracker.presentation.feature.sort_habit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.habit.sorthabit.HabitSortAdapter
import app.habit.sorthabit.HiltFragmentBase
import app.habit.sorthabit.ReloadHabitsAction
import app.habit.sorthabit.SortHabitViewModel
import app.habit.sorthabit.UnsavedChangesCallback
import app.ui.click.setDebouncedClickListener
import appbar.ButtonLocation
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.databinding.FragmentSortHabitBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Lists the habits to be reordered by dragging their handle. Save writes the new order; back with
 * an unsaved order asks first (UnsavedChangesCallback).
 */
class FragmentSortHabit : HiltFragmentBase() {

    /**
     * Scoped to this fragment, so the loaded list survives configuration changes but is dropped
     * along with the fragment.
     */
    private val sortViewModel: SortHabitViewModel by viewModels()

    @JvmField
    val habitAdapter = HabitSortAdapter()

    private var binding: FragmentSortHabitBinding? = null

    override fun getScreenName() = "FragmentSortHabit"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return FragmentSortHabitBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = habitAdapter
        binding.buttonSave.setDebouncedClickListener { saveHabitOrder(this) }
        // Bound to the view lifecycle, so the callback is removed when the view is destroyed and
        // is not registered twice after the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, UnsavedChangesCallback(this))
        viewLifecycleOwner.lifecycleScope.launch {
            // filterNotNull skips the state before any habits are loaded, and each list is copied
            // so drags reorder the adapter's own list rather than the one the view model emitted.
            sortViewModel.loadedHabits.filterNotNull().collect { habits ->
                habitAdapter.habits = ArrayList(habits)
                // A new list can differ anywhere, so the adapter is told that everything changed.
                habitAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun bindViews() {
        showBannerWithAction(ButtonLocation.Start, R.drawable.ic_back, getString(R.string.app_bar_button_back_content_description), false) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        showLocationBanner(ButtonLocation.End)
        setToolbarTitle(getString(R.string.fragment_sort_habit_title))
    }

    override fun observeState() {
        hideAllBanners()
    }

    companion object {
        @JvmStatic
        fun getViewModel(fragment: FragmentSortHabit): SortHabitViewModel = fragment.sortViewModel

        /** Saves the adapter's current order, then leaves the screen. */
        @JvmStatic
        fun saveHabitOrder(fragment: FragmentSortHabit) {
            // The binding is null after onDestroyView, and in that case the spinner step is
            // skipped.
            fragment.binding?.progressCircular?.visibility = View.VISIBLE
            val leave = ReloadHabitsAction(fragment)
            fragment.sortViewModel.saveHabitOrder(fragment.requireContext().applicationContext, fragment.habitAdapter.habits) {
                // The save callback can run after the fragment has been removed, so the screen is
                // left only while the fragment is still added.
                if (fragment.isAdded) leave.invoke()
            }
        }
    }
}
