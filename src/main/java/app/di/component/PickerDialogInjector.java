package app.di.component;

import picker.PickerDialogFragment;

/**
 * Generated injector of PickerDialogFragment; its Hilt base casts the fragment component to it.
 */
public interface PickerDialogInjector {
    void injectPickerDialog(PickerDialogFragment pickerDialogFragment);
}
