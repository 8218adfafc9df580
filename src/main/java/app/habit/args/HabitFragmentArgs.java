/*
 * Navigation argument holder that carries one habit to a destination. fromBundle reads the habit
 * under the key habit and rejects a missing key, a null value, or a Habit type that is neither
 * Parcelable nor Serializable. Equality and hashing go through the habit alone.
 */
package app.habit.args;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.pritedor.time.tracker.data.Habit;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class HabitFragmentArgs implements NavArgs {
    public final Habit habit;

    public HabitFragmentArgs(Habit habit) {
        this.habit = habit;
    }

    public static final HabitFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The app's class loader must be set before reading, or unparceling the app-defined Habit
        // class can fail.
        bundle.setClassLoader(HabitFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("habit")) {
            throw new IllegalArgumentException("Required argument \"habit\" is missing and does not have an android:defaultValue");
        }
        // This is a runtime type check; when Habit is neither type, the method ends in the
        // UnsupportedOperationException below.
        if (Parcelable.class.isAssignableFrom(Habit.class) || Serializable.class.isAssignableFrom(Habit.class)) {
            Habit habit = (Habit) bundle.get("habit");
            if (habit == null) {
                throw new IllegalArgumentException("Argument \"habit\" is marked as non-null but was passed a null value.");
            }
            return new HabitFragmentArgs(habit);
        }
        throw new UnsupportedOperationException(Habit.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HabitFragmentArgs)) {
            return false;
        }
        HabitFragmentArgs otherArgs = (HabitFragmentArgs) other;
        return Intrinsics.areEqual(this.habit, otherArgs.habit);
    }

    @Override
    public int hashCode() {
        // Assumes a non-null habit, which fromBundle guarantees but the public constructor does
        // not check.
        return this.habit.hashCode();
    }

    @Override
    public String toString() {
        return "FragmentMediatorQuestion1Args(habit=" + this.habit + ')';
    }
}
