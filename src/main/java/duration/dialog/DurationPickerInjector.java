/*
 * Injection entry point that DurationPickerDialogBase casts its component to.
 */
package duration.dialog;

public interface DurationPickerInjector {
    void injectDialog(DurationPickerDialogFragment durationPickerDialogFragment);
}
