/*
 * Navigation directions to R.id.action_global_fragmentHabitDetails carrying a Habit and an int
 * displayedPage, which getArguments writes under the keys "habit" and "displayedPage"; equals,
 * hashCode and toString use both values.
 */
package navigation.action;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.Habit;

import java.io.Serializable;

public final class ActionGlobalFragmentHabitDetails implements NavDirections {
  public final Habit habit;

  /**
   * Passed through as given; no range is checked anywhere in this class.
   */
  public final int displayedPage;

  public final int actionId;

  public ActionGlobalFragmentHabitDetails(Habit habit, int displayedPage) {
    this.habit = habit;
    this.displayedPage = displayedPage;
    this.actionId = R.id.action_global_fragmentHabitDetails;
  }

  @Override
  @SuppressWarnings("CheckResult")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (Parcelable.class.isAssignableFrom(Habit.class)) {
      // habit is put without a cast, which compiles only when Habit is Parcelable, so this branch
      // is taken and the others are not reached.
      __result.putParcelable("habit", this.habit);
    } else if (Serializable.class.isAssignableFrom(Habit.class)) {
      __result.putSerializable("habit", (Serializable) (Object) this.habit);
    } else {
      throw new UnsupportedOperationException(Habit.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    __result.putInt("displayedPage", this.displayedPage);
    return __result;
  }

  @Override
  public int getActionId() {
    return actionId;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ActionGlobalFragmentHabitDetails that = (ActionGlobalFragmentHabitDetails) object;
    // Habits are compared with their equals method, null-safely, through Intrinsics.areEqual.
    if (!Intrinsics.areEqual(habit, that.habit)) {
      return false;
    }
    if (displayedPage != that.displayedPage) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // A habit hash of 2 and a displayedPage of 3 give 2*31+3 = 65, so equal habits on the same
    // page hash alike.
    int result = habit.hashCode();
    result = 31 * result + displayedPage;
    return result;
  }

  @Override
  public String toString() {
    return "ActionGlobalFragmentHabitDetails(" + "habit=" + habit + ", "
 + "displayedPage=" + displayedPage + ")";
  }
}
