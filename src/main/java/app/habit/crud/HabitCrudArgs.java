/*
 * Carries the habit editor's navigation arguments: the habit, whether it is being edited, and why
 * the screen was opened. fromBundle rebuilds them from an argument Bundle. It requires habit and
 * isEditing and defaults launchedFor to NoReason. equals, hashCode and toString give the three
 * fields value semantics.
 */
package app.habit.crud;

import android.os.Bundle;
import android.os.Parcelable;

import com.pritedor.time.tracker.data.Habit;
import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;

import java.io.Serializable;

import androidx.navigation.NavArgs;

public final class HabitCrudArgs implements NavArgs {
    
    
    public final Habit habit;
    
    public final boolean isEditing;
    
    public final FragmentHabitCRUD.LaunchedFor launchedFor;
    
    
    public HabitCrudArgs(Habit habit, boolean isEditing,
            FragmentHabitCRUD.LaunchedFor launchedFor) {
        this.habit = habit;
        this.isEditing = isEditing;
        this.launchedFor = launchedFor;
    }
    
    public static final HabitCrudArgs fromBundle(Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The bundle needs this class's loader to unparcel the app's own Habit type. The framework
        // loader may not find that class.
        bundle.setClassLoader(HabitCrudArgs.class.getClassLoader());

        FragmentHabitCRUD.LaunchedFor launchedFor;
        Habit habit;
        if (bundle.containsKey("habit")) {
            // The branch depends only on Habit's declared type, so it is the same on every call.
            // Either way the value is read with get and cast, and a type that is neither
            // Parcelable nor Serializable is rejected.
            if (!Parcelable.class.isAssignableFrom(Habit.class)) {
                if (Serializable.class.isAssignableFrom(Habit.class)) {
                    habit = (Habit) bundle.get("habit");
                } else
                    throw new UnsupportedOperationException(
                            Habit.class.getName() + " must implement Parcelable or Serializable or must be an Enum."
                    );
            } else {
                habit = (Habit) bundle.get("habit");
            }

            // A key that is present but holds null is rejected just like a missing key, so
            // fromBundle never builds an instance with a null habit.
            if (habit == null) {
                throw new IllegalArgumentException(
                        "Argument \"habit\" is marked as non-null but was passed a null value."
                );
            }
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"habit\" is missing and does not have an android:defaultValue"
            );
        }

        boolean isEditing;
        if (bundle.containsKey("isEditing")) {
            // isEditing has no default. A bundle without the key throws, even though getBoolean
            // alone would return false.
            isEditing = bundle.getBoolean("isEditing");
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"isEditing\" is missing and does not have an android:defaultValue"
            );
        }
        if (bundle.containsKey("launchedFor")) {
            if (!Parcelable.class.isAssignableFrom(FragmentHabitCRUD.LaunchedFor.class)) {
                if (Serializable.class.isAssignableFrom(FragmentHabitCRUD.LaunchedFor.class)) {
                    launchedFor = (FragmentHabitCRUD.LaunchedFor) bundle.get("launchedFor");
                } else {
                    throw new UnsupportedOperationException(
                            FragmentHabitCRUD.LaunchedFor.class.getName() + " must implement Parcelable or Serializable or must be an Enum."
                    );
                }
            } else {
                launchedFor = (FragmentHabitCRUD.LaunchedFor) bundle.get("launchedFor");
            }
            if (launchedFor == null) {
                throw new IllegalArgumentException(
                        "Argument \"launchedFor\" is marked as non-null but was passed a null value."
                );
            }
        } else {
            // launchedFor is the only optional argument. An absent key yields NoReason, while a
            // key that is present but holds null still throws.
            launchedFor = FragmentHabitCRUD.LaunchedFor.NoReason;
        }

        return new HabitCrudArgs(habit, isEditing, launchedFor);
    }
    
    
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HabitCrudArgs)) return false;
        HabitCrudArgs otherArgs = (HabitCrudArgs) other;
        if(!kotlin.jvm.internal.Intrinsics.areEqual(habit, otherArgs.habit)) return false;
        if(isEditing != otherArgs.isEditing) return false;
        // launchedFor is compared by reference, while habit is compared with equals.
        if(launchedFor != otherArgs.launchedFor) return false;
        return true;
    }
    
    @Override
    public int hashCode() {
        // Example: habit hash h, isEditing true and launchedFor hash L give (h*31 + 1)*31 + L,
        // with int overflow wrapping. Both objects must be non-null, which fromBundle ensures.
        int res = habit.hashCode();
        res  = res * 31 + (isEditing ? 1 : 0);
        res = res * 31 + launchedFor.hashCode();
        return res;
    }
    
    @Override
    public String toString() {
        return new StringBuilder("FragmentHabitCRUDArgs(habit=").append(habit)
                .append(", isEditing=").append(isEditing).append(", launchedFor=")
                .append(launchedFor).append(')')
                .toString();
    }
}
