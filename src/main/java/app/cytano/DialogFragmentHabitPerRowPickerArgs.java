/*
 * Rebuilds the per-row picker's arguments from a navigation Bundle, checking that the launch mode
 * is there and non-null before the immutable holder is built.
 */
package app.cytano;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.pritedor.time.tracker.presentation.feature.habit_per_row_picker.DialogFragmentHabitPerRowPicker;

/**
 * Navigation arguments of the per-row picker: the launch mode stored under "launchMode", as
 * settings.PerRowPickerAction writes it.
 */
public final class DialogFragmentHabitPerRowPickerArgs implements NavArgs {
    public final DialogFragmentHabitPerRowPicker.LaunchMode launchMode;

    public DialogFragmentHabitPerRowPickerArgs(DialogFragmentHabitPerRowPicker.LaunchMode launchMode) {
        this.launchMode = launchMode;
    }

    public static final DialogFragmentHabitPerRowPickerArgs fromBundle(Bundle bundle) {
        // The launch mode is read as a Serializable, so the bundle needs this class loader to
        // resolve the enum type when it is unparcelled.
        bundle.setClassLoader(DialogFragmentHabitPerRowPickerArgs.class.getClassLoader());
        // No default value exists, so an absent key fails at once.
        if (!bundle.containsKey("launchMode")) {
            throw new IllegalArgumentException("Required argument \"launchMode\" is missing and does not have an android:defaultValue");
        }
        DialogFragmentHabitPerRowPicker.LaunchMode launchMode = (DialogFragmentHabitPerRowPicker.LaunchMode) bundle.getSerializable("launchMode");
        // A key that is present but holds null fails too, so fromBundle never returns args with a
        // null launch mode.
        if (launchMode == null) {
            throw new IllegalArgumentException("Argument \"launchMode\" is marked as non-null but was passed a null value.");
        }
        return new DialogFragmentHabitPerRowPickerArgs(launchMode);
    }
}
