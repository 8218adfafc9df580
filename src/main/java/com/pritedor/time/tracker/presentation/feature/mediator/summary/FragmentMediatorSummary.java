/*
 * Shows the results of the mediator flow as two lists: habits whose status is Solved and habits
 * whose status is FailedToSolve, both taken from the reminders value of the view model. Each list
 * gets its own HabitMediatorAdapter with this fragment as the click listener. A section is hidden
 * when its list is empty. Habit clicks do nothing here, and the close button runs a
 * CloseSummaryClickAction built around this fragment.
 */
package com.pritedor.time.tracker.presentation.feature.mediator.summary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.google.android.material.button.MaterialButton;

import com.pritedor.time.tracker.R;

import androidx.viewbinding.ViewBindings;

import app.ui.click.ViewExtensionsKt;

import com.pritedor.time.tracker.databinding.FragmentMediatorSummaryBinding;

import summaryscreen.MediatorSummaryFragmentBase;
import summaryscreen.CloseSummaryClickAction;

import app.ui.mediator.HabitMediatorAdapter;

import ui.mediator.MediatorHabit;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Passed as the click listener to both adapters; see onHabitSelected for what a click does.
 */
public final class FragmentMediatorSummary extends MediatorSummaryFragmentBase implements HabitMediatorAdapter.OnMediatorHabitClickListener {

    public FragmentMediatorSummaryBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View inflate = inflater.inflate(R.layout.fragment_mediator_summary, null, false);
        // Five views are checked in order, with i holding the current ID, so the exception names
        // the first one missing. For example, with button_close and container_fail present but
        // container_success absent, it names container_success and the recyclers are never
        // checked.
        int i = R.id.button_close;
        final MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, i);
        if (materialButton != null) {
            i = R.id.container_fail;
            final LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, i);
            if (linearLayoutCompat != null) {
                i = R.id.container_success;
                final LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, i);
                if (linearLayoutCompat2 != null) {
                    i = R.id.recycler_fail;
                    final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, i);
                    if (recyclerView != null) {
                        i = R.id.recycler_success;
                        final RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(inflate, i);
                        if (recyclerView2 != null) {
                            this.binding = FragmentMediatorSummaryBinding.bind(inflate);
                            // Solved habits go to the success section, hidden when there are none
                            final Iterable iterable = getViewModel2().getReminders().getValue();
                            // The lists are filtered once, when the view is created, so which
                            // habits each section shows is fixed at that moment.
                            final ArrayList list = new ArrayList<>();
                            // Calling iterator() requires the reminders value to be non-null when
                            // the view is created.
                            final Iterator iterator = iterable.iterator();
                            while (iterator.hasNext()) {
                                final Object next = iterator.next();
                                // Only exact status matches are kept. For reminders A Solved, B
                                // FailedToSolve and C with any other status, this pass keeps A,
                                // the second pass keeps B, and C appears in neither section.
                                if (((MediatorHabit) next).status == MediatorHabit.Status.Solved) {
                                    list.add(next);
                                }
                            }
                            // 8 is View.GONE, so an empty section takes no space; the 0 in the
                            // else branch is View.VISIBLE.
                            if (list.isEmpty()) {
                                final FragmentMediatorSummaryBinding binding = this.binding;
                                ((LinearLayoutCompat) binding.containerSuccess).setVisibility(8);
                            } else {
                                final FragmentMediatorSummaryBinding binding2 = this.binding;
                                ((LinearLayoutCompat) binding2.containerSuccess).setVisibility(0);
                                final FragmentMediatorSummaryBinding binding3 = this.binding;
                                final RecyclerView successRecycler = (RecyclerView) binding3.recyclerSuccess;
                                // Each section gets a new adapter, which receives its filtered
                                // list through submitList with no commit callback.
                                final ListAdapter adapter = new HabitMediatorAdapter(this);
                                adapter.submitList(list, null);
                                successRecycler.setAdapter(adapter);
                            }
                            // Habits that failed to be solved go to the fail section, hidden when there are none
                            final Iterable iterable2 = getViewModel2().getReminders().getValue();
                            // This pass reads the reminders value again instead of reusing the
                            // first result, so it sees whatever the value is at this call.
                            final ArrayList list2 = new ArrayList<>();
                            final Iterator iterator2 = iterable2.iterator();
                            while (iterator2.hasNext()) {
                                final Object next2 = iterator2.next();
                                if (((MediatorHabit) next2).status == MediatorHabit.Status.FailedToSolve) {
                                    list2.add(next2);
                                }
                            }
                            // Same hiding rule as the success section: an empty list sets GONE;
                            // otherwise the section is made VISIBLE and given its own adapter.
                            if (list2.isEmpty()) {
                                final FragmentMediatorSummaryBinding binding4 = this.binding;
                                ((LinearLayoutCompat) binding4.containerFail).setVisibility(8);
                            } else {
                                final FragmentMediatorSummaryBinding binding5 = this.binding;
                                ((LinearLayoutCompat) binding5.containerFail).setVisibility(0);
                                final FragmentMediatorSummaryBinding binding6 = this.binding;
                                final RecyclerView failRecycler = (RecyclerView) binding6.recyclerFail;
                                final ListAdapter adapter2 = new HabitMediatorAdapter(this);
                                adapter2.submitList(list2, null);
                                failRecycler.setAdapter(adapter2);
                            }
                            final FragmentMediatorSummaryBinding binding7 = this.binding;
                            ViewExtensionsKt.setDebouncedClickListener((MaterialButton) binding7.buttonClose, 0L, new CloseSummaryClickAction(this), 1);
                            final FragmentMediatorSummaryBinding binding8 = this.binding;
                            final ConstraintLayout root = binding8.getRoot();
                            return root;
                        }
                    }
                }
            }
        }
        // A required child view is missing from the inflated layout
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding once the view is destroyed, so nothing holds the old views; it is set
        // again on the next onCreateView.
        this.binding = null;
    }

    // Clicks on habits in the summary are ignored
    @Override
    public void onHabitSelected(final MediatorHabit mediatorHabit) {}
}
