/*
 * Navigation directions to R.id.action_global_fragmentHabitCRUD with three arguments: a Habit, an
 * isEditing flag and a FragmentHabitCRUD.LaunchedFor value. getArguments writes them under the
 * keys "habit", "isEditing" and "launchedFor", choosing Parcelable or Serializable storage from
 * each declared type. equals, hashCode and toString cover all three.
 */
package navigation.action;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.Habit;
import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;

import java.io.Serializable;

public final class ActionGlobalFragmentHabitCRUD implements NavDirections {
  public final Habit habit;

  public final boolean isEditing;

  public final FragmentHabitCRUD.LaunchedFor launchedFor;

  public final int actionId;

  public ActionGlobalFragmentHabitCRUD(Habit habit, boolean isEditing,
      FragmentHabitCRUD.LaunchedFor launchedFor) {
    this.habit = habit;
    this.isEditing = isEditing;
    this.launchedFor = launchedFor;
    this.actionId = R.id.action_global_fragmentHabitCRUD;
  }

  @Override
  @SuppressWarnings("CheckResult")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (Parcelable.class.isAssignableFrom(Habit.class)) {
      // habit is put without a cast, which compiles only when Habit is Parcelable, so this branch
      // is the one taken.
      __result.putParcelable("habit", this.habit);
    } else if (Serializable.class.isAssignableFrom(Habit.class)) {
      __result.putSerializable("habit", (Serializable) (Object) this.habit);
    } else {
      throw new UnsupportedOperationException(Habit.class.getName().concat(
          " must implement Parcelable or Serializable or must be an Enum."));
    }
    __result.putBoolean("isEditing", this.isEditing);
    // The check uses the declared LaunchedFor class rather than the instance, so the same branch
    // is chosen on every call.
    if (Parcelable.class.isAssignableFrom(FragmentHabitCRUD.LaunchedFor.class)) {
      __result.putParcelable("launchedFor", (Parcelable) (Object) this.launchedFor);
    } else if (Serializable.class.isAssignableFrom(FragmentHabitCRUD.LaunchedFor.class)) {
      __result.putSerializable("launchedFor", (Serializable) this.launchedFor);
    }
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
    ActionGlobalFragmentHabitCRUD that = (ActionGlobalFragmentHabitCRUD) object;
    if (!Intrinsics.areEqual(habit, that.habit)) {
      return false;
    }
    if (isEditing != that.isEditing) {
      return false;
    }
    // launchedFor is compared by identity, while habit is compared with its equals method through
    // Intrinsics.areEqual.
    if (launchedFor != that.launchedFor) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the three values with multiplier 31: a habit hash of 2, isEditing true and a
    // launchedFor hash of 5 give (2*31+1)*31+5 = 1958.
    int result = habit.hashCode();
    result = 31 * result + (isEditing ? 1 : 0);
    result = 31 * result + launchedFor.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "ActionGlobalFragmentHabitCRUD(" + "habit=" + habit + ", "
 + "isEditing=" + isEditing + ", "
 + "launchedFor=" + launchedFor + ")";
  }
}
