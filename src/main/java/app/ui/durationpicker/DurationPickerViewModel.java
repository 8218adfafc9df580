package app.ui.durationpicker;

import androidx.lifecycle.ViewModel;

/**
 * Being a ViewModel, it survives configuration changes of the dialog and keeps the picked
 * duration.
 */
public final class DurationPickerViewModel extends ViewModel {
    // -1 until taken from the fragment arguments
    public long durationInMinutes = -1L;
}
