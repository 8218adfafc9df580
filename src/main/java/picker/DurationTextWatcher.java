package picker;

import com.pritedor.time.tracker.presentation.common.duration_picker.DurationPicker;

import com.google.android.material.internal.TextWatcherAdapter;

/**
 * Refreshes the {@link DurationPicker} whenever the text of one of its fields changes.
 */
public final class DurationTextWatcher extends TextWatcherAdapter {

    public final DurationPicker picker;

    public DurationTextWatcher(final DurationPicker picker) {
        this.picker = picker;
    }

    /**
     * Runs on every text change. The value is read from the text first, so updateSlider then shows
     * the new value.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        DurationPicker.updateFromTextFields(picker);
        picker.updateSlider();
    }
}
