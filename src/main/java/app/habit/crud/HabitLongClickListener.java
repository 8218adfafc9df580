/*
 * Handles long presses for two unrelated views through one class, chosen by which constructor
 * runs: a tag chip in the habit editor or a row in the habit list. kind records that choice.
 * target and payload hold that case's objects, which onLongClick casts back.
 */
package app.habit.crud;

import android.view.View;

import app.habit.list.HabitListHost;
import app.habit.list.RegularHabitViewHolder;

import com.pritedor.time.tracker.domain.tag.Tag;
import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;

import habit.summary.FullyLoadedHabit;

import navigation.action.ActionGlobalDialogFragmentSynoVex;

public final class HabitLongClickListener implements View.OnLongClickListener {
    public final int kind;
    /**
     * Holds the fragment for kind 0 and the view holder for kind 1. The casts in onLongClick rely
     * on kind matching the constructor used.
     */
    public final Object target;
    public final Object payload;
    
    public HabitLongClickListener(FragmentHabitCRUD fragment, Tag tag) {
        kind = 0;
        this.target = fragment;
        this.payload = tag;
    }

    public HabitLongClickListener(RegularHabitViewHolder holder, FullyLoadedHabit fullyLoadedHabit) {
        kind = 1;
        this.target = holder;
        this.payload = fullyLoadedHabit;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0: {
                FragmentHabitCRUD fragment = (FragmentHabitCRUD) this.target;
                Tag tag = (Tag) this.payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tag, "");
                int defaultIndex = FragmentHabitCRUD.DEFAULT_INDEX;
                // Registers for the dialog's result first and then opens the dialog with this
                // chip's tag, so the result is not missed.
                androidx.fragment.app.FragmentKt.setFragmentResultListener(fragment, "RequestKeyDialogFragmentSynoVex", new HabitCrudTagResultListener(fragment));
                androidx.navigation.fragment.FragmentKt.findNavController(fragment).navigate(new ActionGlobalDialogFragmentSynoVex(tag));
                return true;
            }
            default: {
                RegularHabitViewHolder holder = (RegularHabitViewHolder) this.target;
                FullyLoadedHabit fullyLoadedHabit = (FullyLoadedHabit) this.payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fullyLoadedHabit, "$fullyLoadedHabit");
                HabitListHost host = holder.getHost();
                if (host != null) {
                    // The adapter position is read at press time rather than bind time, so it
                    // reflects later inserts or removals.
                    int position = holder.getBindingAdapterPosition();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "");
                    host.onHabitLongClick(fullyLoadedHabit, position, view);
                }
                // The press is consumed even when no host is set, so no ordinary click follows it.
                return true;
            }
        }
    }
}
