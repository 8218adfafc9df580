package duration.dialog;

import androidx.lifecycle.i0_2;

import datepicker.DatePickerViewModel;

public final class DurationViewModel extends DatePickerViewModel {
    /**
     * Defaults to 30 minutes until the picker reports a change.
     */
    public long durationMinutes = 30L;

    public DurationViewModel(i0_2 stateHandle) {
        super(stateHandle);
    }
}
