/*
 * Navigation action from settings to the habit-per-row picker that carries one launch mode under
 * the key "launchMode"; the picker must read that same key. Equality and the hash depend only on
 * the launch mode.
 */
package settings;

import android.os.Bundle;
import android.os.Parcelable;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.presentation.feature.habit_per_row_picker.DialogFragmentHabitPerRowPicker;

import androidx.navigation.NavDirections;

import java.io.Serializable;


public final class PerRowPickerAction implements NavDirections {
    public final DialogFragmentHabitPerRowPicker.LaunchMode launchMode;
    public final int actionId;

    public PerRowPickerAction(DialogFragmentHabitPerRowPicker.LaunchMode launchMode) {
        this.launchMode = launchMode;
        this.actionId = R.id.action_fragmentSettings_to_habitPerRowPicker;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The LaunchMode class decides the branch, so every call takes the same one, and
        // Parcelable wins if the type is both.
        if (Parcelable.class.isAssignableFrom(DialogFragmentHabitPerRowPicker.LaunchMode.class)) {
            result.putParcelable("launchMode", (Parcelable) (Object) this.launchMode);
        } else {
            // When LaunchMode is neither Parcelable nor Serializable, this fails on every
            // getArguments call.
            if (!Serializable.class.isAssignableFrom(DialogFragmentHabitPerRowPicker.LaunchMode.class))
                throw new UnsupportedOperationException(DialogFragmentHabitPerRowPicker.LaunchMode.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            result.putSerializable("launchMode", this.launchMode);
        }

        return result;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PerRowPickerAction)) {
            return false;
        } else {
            PerRowPickerAction other = (PerRowPickerAction)o;
            // The modes are compared by reference, so two actions are equal only when they hold
            // the same LaunchMode object.
            if (this.launchMode != other.launchMode) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // A null launchMode makes this throw NullPointerException.
        return this.launchMode.hashCode();
    }

    @Override
    public String toString() {
        // The result is the prefix, then launchMode's toString, then a closing parenthesis.
        StringBuilder builder = new StringBuilder("ActionFragmentSettingsToHabitPerRowPicker(launchMode=");
        builder.append(this.launchMode).append(')');
        return builder.toString();
    }
}
