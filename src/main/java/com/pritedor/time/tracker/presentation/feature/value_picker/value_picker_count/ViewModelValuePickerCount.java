package com.pritedor.time.tracker.presentation.feature.value_picker.value_picker_count;

import androidx.lifecycle.SavedStateHandle;

import datepicker.DatePickerViewModel;

/**
 * The count picker's state: the date and time of the log, from ARG_DATE.
 */
public final class ViewModelValuePickerCount extends DatePickerViewModel {
    public ViewModelValuePickerCount(SavedStateHandle stateHandle) {
        super(stateHandle);
    }
}
