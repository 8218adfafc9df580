/*
 * Writes each duration the picker reports into the fragment's view model, where onCreateDialog
 * reads it back to set the picker's starting value when the dialog is built again.
 */
package duration.dialog;

import com.pritedor.time.tracker.presentation.common.duration_picker.DurationPicker;

public final class DurationChangeListener implements DurationPicker.OnDurationChangedListener {
    public final DurationPickerDialogFragment fragment;

    public DurationChangeListener(DurationPickerDialogFragment durationPickerDialogFragment) {
        this.fragment = durationPickerDialogFragment;
    }

    @Override
    public void onDurationChanged(long durationMinutes) {
        this.fragment.getViewModel().durationInMinutes = durationMinutes;
    }
}
