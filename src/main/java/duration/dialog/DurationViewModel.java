/*
 * Date picker view model that also holds the picked duration, starting at 30 minutes until the
 * picker reports a change.
 */
package duration.dialog;

import androidx.lifecycle.SavedStateHandle;

import datepicker.DatePickerViewModel;

public final class DurationViewModel extends DatePickerViewModel {
    public long durationInMinutes = 30L;

    public DurationViewModel(SavedStateHandle stateHandle) {
        super(stateHandle);
    }
}
