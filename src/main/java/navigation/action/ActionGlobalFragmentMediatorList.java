/*
 * Navigation directions to R.id.action_global_fragmentMediatorList carrying an array of Habit,
 * which getArguments places under the key "habits" as a Parcelable array.
 */
package navigation.action;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.Habit;

import java.util.Arrays;

public final class ActionGlobalFragmentMediatorList implements NavDirections {
  public final Habit[] habits;

  public final int actionId;

  public ActionGlobalFragmentMediatorList(Habit[] habits) {
    this.habits = habits;
    this.actionId = R.id.action_global_fragmentMediatorList;
  }

  @Override
  @SuppressWarnings("CheckResult")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    __result.putParcelableArray("habits", this.habits);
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
    ActionGlobalFragmentMediatorList that = (ActionGlobalFragmentMediatorList) object;
    // Arrays.equals compares element by element, so two directions holding different arrays of
    // equal habits are equal, and so are two null arrays.
    if (!Arrays.equals(habits, that.habits)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Arrays.hashCode follows the same element-wise rule, and a null array hashes to 0.
    return Arrays.hashCode(habits);
  }

  @Override
  public String toString() {
    // Arrays.toString lists each habit, or prints null for a null array.
    return "ActionGlobalFragmentMediatorList(" + "habits=" + Arrays.toString(habits) + ")";
  }
}
