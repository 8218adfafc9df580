package navigation.action;

import android.os.Bundle;

import app.core.u_2;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.Habit;

import java.util.Arrays;

public final class ActionGlobalFragmentMediatorList implements u_2 {
  public final Habit[] habits;

  public final int actionId;

  public ActionGlobalFragmentMediatorList(Habit[] habits) {
    // The array is kept by reference, so later changes by the caller alter this action's hash.
    this.habits = habits;
    this.actionId = R.id.action_global_fragmentMediatorList;
  }

  @Override
  @SuppressWarnings("CheckResult")
  public Bundle a() {
    Bundle __result = new Bundle();
    // Habit[] is passed directly, so Habit is Parcelable; a null array is stored as null.
    __result.putParcelableArray("habits", this.habits);
    return __result;
  }

  @Override
  public int b() {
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
    if (!d3.b_2.f(habits, that.habits)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Hashes by element contents; a null array gives 0.
    return Arrays.hashCode(habits);
  }

  @Override
  public String toString() {
    return "ActionGlobalFragmentMediatorList(" + "habits=" + Arrays.toString(habits) + ")";
  }
}
