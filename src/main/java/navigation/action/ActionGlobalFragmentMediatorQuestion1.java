/*
 * Navigation directions to R.id.action_global_fragmentMediatorQuestion1 carrying one Habit, which
 * getArguments stores under the key "habit"; equality, hashing and the text form all come from
 * that habit.
 */
package navigation.action;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.Habit;

import java.io.Serializable;

public final class ActionGlobalFragmentMediatorQuestion1 implements NavDirections {
  public final Habit habit;

  public final int actionId;

  public ActionGlobalFragmentMediatorQuestion1(Habit habit) {
    this.habit = habit;
    this.actionId = R.id.action_global_fragmentMediatorQuestion1;
  }

  @Override
  @SuppressWarnings("CheckResult")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // habit is put without a cast, which compiles only when Habit is Parcelable, so this first
    // branch is the one taken.
    if (Parcelable.class.isAssignableFrom(Habit.class)) {
      __result.putParcelable("habit", this.habit);
    } else if (Serializable.class.isAssignableFrom(Habit.class)) {
      __result.putSerializable("habit", (Serializable) (Object) this.habit);
    } else {
      throw new UnsupportedOperationException(Habit.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    return __result;
  }

  @Override
  public int getActionId() {
    // Fixed at construction to R.id.action_global_fragmentMediatorQuestion1.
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
    ActionGlobalFragmentMediatorQuestion1 that = (ActionGlobalFragmentMediatorQuestion1) object;
    // Intrinsics.areEqual is a null-safe equals, so two directions holding equal habits compare
    // equal.
    if (!Intrinsics.areEqual(habit, that.habit)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the habit's own hash, matching the equals test above.
    return habit.hashCode();
  }

  @Override
  public String toString() {
    return "ActionGlobalFragmentMediatorQuestion1(" + "habit=" + habit + ")";
  }
}
