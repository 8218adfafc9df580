/*
 * Navigation directions to R.id.action_global_fragmentQuanoTec carrying a Habit, a Note and the
 * flags isEditing and autoLaunch. getArguments writes all four under keys of the same names,
 * storing the Habit and the Note as Parcelable or Serializable according to their declared types.
 * equals, hashCode and toString cover every field.
 */
package navigation.action;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.Habit;
import com.pritedor.time.tracker.data.Note;

import java.io.Serializable;

public final class ActionGlobalFragmentQuanoTec implements NavDirections {
  public final Habit habit;

  public final Note note;

  public final boolean isEditing;

  public final boolean autoLaunch;

  public final int actionId;

  public ActionGlobalFragmentQuanoTec(Habit habit, Note note, boolean isEditing,
      boolean autoLaunch) {
    this.habit = habit;
    this.note = note;
    this.isEditing = isEditing;
    this.autoLaunch = autoLaunch;
    this.actionId = R.id.action_global_fragmentQuanoTec;
  }

  @Override
  @SuppressWarnings("CheckResult")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (Parcelable.class.isAssignableFrom(Habit.class)) {
      // Both habit and note go in without a cast, which compiles only when Habit and Note are
      // Parcelable, so the first branch of each test is taken.
      __result.putParcelable("habit", this.habit);
    } else if (Serializable.class.isAssignableFrom(Habit.class)) {
      __result.putSerializable("habit", (Serializable) (Object) this.habit);
    } else {
      throw new UnsupportedOperationException(Habit.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    if (Parcelable.class.isAssignableFrom(Note.class)) {
      __result.putParcelable("note", this.note);
    } else if (Serializable.class.isAssignableFrom(Note.class)) {
      __result.putSerializable("note", (Serializable) (Object) this.note);
    } else {
      throw new UnsupportedOperationException(Note.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    // The two flags are stored as plain booleans, so they need no type test.
    __result.putBoolean("isEditing", this.isEditing);
    __result.putBoolean("autoLaunch", this.autoLaunch);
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
    ActionGlobalFragmentQuanoTec that = (ActionGlobalFragmentQuanoTec) object;
    if (!Intrinsics.areEqual(habit, that.habit)) {
      return false;
    }
    // Notes, like habits, are compared with their equals method, null-safely, through
    // Intrinsics.areEqual.
    if (!Intrinsics.areEqual(note, that.note)) {
      return false;
    }
    if (isEditing != that.isEditing) {
      return false;
    }
    if (autoLaunch != that.autoLaunch) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the four values with multiplier 31: a habit hash of 2, a note hash of 3, isEditing
    // true and autoLaunch false give ((2*31+3)*31+1)*31+0 = 62496.
    int result = habit.hashCode();
    result = 31 * result + note.hashCode();
    result = 31 * result + (isEditing ? 1 : 0);
    result = 31 * result + (autoLaunch ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ActionGlobalFragmentQuanoTec(" + "habit=" + habit + ", "
 + "note=" + note + ", "
 + "isEditing=" + isEditing + ", "
 + "autoLaunch=" + autoLaunch + ")";
  }
}
