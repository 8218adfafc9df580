/*
 * Receives the year picker dialog once, on its first attach, for injection.
 */
package app.yearpicker;

public interface YearPickerListener {
    void onYearPickerReady(YearPickerDialogFragment fragment);
}
