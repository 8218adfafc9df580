/*
 * Holds the navigation arguments of the habit details screen: the habit and the index of the page
 * to show. fromBundle rebuilds them from a Bundle and requires both keys and a non-null habit.
 * equals, hashCode and toString compare and print the object by these two fields.
 */
package app.chart2;

import android.os.Bundle;
import android.os.Parcelable;

import com.pritedor.time.tracker.data.Habit;

import java.io.Serializable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class HabitDetailsArgs implements NavArgs {

    public final Habit habit;

    public final int displayedPage;

    public static final HabitDetailsArgs fromBundle(Bundle bundle) {
        // The class loader is set first so the Habit stored under "habit" can be unmarshalled with
        // the app's classes.
        bundle.setClassLoader(HabitDetailsArgs.class.getClassLoader());
        if (!bundle.containsKey("habit")) {
            throw new IllegalArgumentException("Required argument \"habit\" is missing and does not have an android:defaultValue");
        } else {
            // This tests the Habit class itself, not the stored value. A type that is neither
            // Parcelable nor Serializable cannot come out of a Bundle, so the read is refused
            // before it is tried.
            if (!Parcelable.class.isAssignableFrom(Habit.class)) {
                if (!Serializable.class.isAssignableFrom(Habit.class)) {
                    throw new UnsupportedOperationException(Habit.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }

            // A key that is present but holds null passes the containsKey check above and is
            // rejected just below.
            Habit habit = (Habit) bundle.get("habit");
            if (habit == null) {
                throw new IllegalArgumentException("Argument \"habit\" is marked as non-null but was passed a null value.");
            } else if (!bundle.containsKey("displayedPage")) {
                throw new IllegalArgumentException("Required argument \"displayedPage\" is missing and does not have an android:defaultValue");
            } else {
                // displayedPage has no default, so a missing key throws instead of falling back to
                // 0.
                int displayedPage = bundle.getInt("displayedPage");
                return new HabitDetailsArgs(habit, displayedPage);
            }
        }
    }

    public HabitDetailsArgs(Habit habit, int displayedPage) {
        this.habit = habit;
        this.displayedPage = displayedPage;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HabitDetailsArgs)) {
            return false;
        } else {
            HabitDetailsArgs that = (HabitDetailsArgs) other;
            if (!Intrinsics.areEqual(this.habit, that.habit)) {
                return false;
            } else if (this.displayedPage != that.displayedPage) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the two fields with the usual 31 multiplier: a habit hash of 5 and page 1 give
        // 5 * 31 + 1 = 156. This needs a non-null habit, which fromBundle guarantees but the
        // constructor does not check.
        int result = this.habit.hashCode();
        return result * 31 + this.displayedPage;
    }

    @Override
    public String toString() {
        return new StringBuilder("FragmentHabitDetailsArgs(habit=").append(this.habit)
                .append(", displayedPage=").append(this.displayedPage).append(')').toString();
    }
}
