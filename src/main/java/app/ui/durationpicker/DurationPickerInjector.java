package app.ui.durationpicker;

/**
 * Hilt entry point that the fragment component is cast to in order to inject the duration picker.
 */
public interface DurationPickerInjector {
    void inject(DurationPickerDialogFragment fragment);
}
