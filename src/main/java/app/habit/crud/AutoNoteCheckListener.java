/*
 * Reacts to one auto-note chip being checked in the habit editor. When the chip turns on, it gives
 * click feedback on that chip and stores the chip's own auto-note option in the fragment's habit
 * view model. Each chip gets its own instance, so the option it stores is fixed when the listener
 * is built.
 */
package app.habit.crud;

import app.util.ViewUtils;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.pritedor.time.tracker.data.Habit;
import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;

public final class AutoNoteCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chipAutoNote;
    public final FragmentHabitCRUD fragment;
    public final Habit.AutoNote autoNote;

    public AutoNoteCheckListener(Chip chipAutoNote, FragmentHabitCRUD fragment, Habit.AutoNote autoNote) {
        this.chipAutoNote = chipAutoNote;
        this.fragment = fragment;
        this.autoNote = autoNote;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Chip chipAutoNote = this.chipAutoNote;
        FragmentHabitCRUD fragment = this.fragment;
        Habit.AutoNote autoNote = this.autoNote;
        int defaultIndex = FragmentHabitCRUD.DEFAULT_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chipAutoNote, "$chipAutoNote");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(autoNote, "");
        // Only the checked transition acts and unchecking is ignored, so the view model keeps
        // whichever option was checked last.
        if (isChecked) {
            ViewUtils.performClickFeedback(chipAutoNote);
            fragment.getHabitViewModel().setAutoNote(autoNote);
        }
    }
}
