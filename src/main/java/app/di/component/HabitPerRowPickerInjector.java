package app.di.component;

import com.pritedor.time.tracker.presentation.feature.habit_per_row_picker.DialogFragmentHabitPerRowPicker;

/**
 * Generated injector of DialogFragmentHabitPerRowPicker; its Hilt base casts the fragment component to it.
 */
public interface HabitPerRowPickerInjector {
    void injectHabitPerRowPicker(DialogFragmentHabitPerRowPicker dialogFragmentHabitPerRowPicker);
}
