/*
 * Copies each duration the picker reports into the fragment's view model, so a rebuilt dialog
 * restores the value the user last picked.
 */
package app.ui.durationpicker;

import com.pritedor.time.tracker.presentation.common.duration_picker.DurationPicker;

public final class DurationListener implements DurationPicker.OnDurationChangedListener {
    public final DurationPickerDialogFragment fragment;

    @Override
    public void onDurationChanged(long updatedDuration) {
        this.fragment.getDurationViewModel().durationInMinutes = updatedDuration;
    }

    public DurationListener(DurationPickerDialogFragment fragment) {
        this.fragment = fragment;
    }
}
