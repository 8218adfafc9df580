/*
 * Navigation directions to R.id.action_global_dialogFragmentSynoVex carrying one Tag, which
 * getArguments stores under the key "tag"; equality and hashing follow the Tag's own equals and
 * hashCode.
 */
package navigation.action;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.domain.tag.Tag;

import java.io.Serializable;

public final class ActionGlobalDialogFragmentSynoVex implements NavDirections {
  public final Tag tag;

  public ActionGlobalDialogFragmentSynoVex(Tag tag) {
    this.tag = tag;
  }

  @Override
  @SuppressWarnings("CheckResult")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (Parcelable.class.isAssignableFrom(Tag.class)) {
      // tag is passed as a Parcelable without a cast, which compiles only when Tag is Parcelable,
      // so this first branch is the one taken.
      __result.putParcelable("tag", this.tag);
    } else if (Serializable.class.isAssignableFrom(Tag.class)) {
      __result.putSerializable("tag", (Serializable) (Object) this.tag);
    } else {
      throw new UnsupportedOperationException(Tag.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    return __result;
  }

  @Override
  public int getActionId() {
    // Read from R on each call; no field holds it.
    return R.id.action_global_dialogFragmentSynoVex;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ActionGlobalDialogFragmentSynoVex that = (ActionGlobalDialogFragmentSynoVex) object;
    if (!Intrinsics.areEqual(tag, that.tag)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // A null tag hashes to 0, which matches equals, where Intrinsics.areEqual counts two null tags
    // as equal.
    return tag != null ? tag.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "ActionGlobalDialogFragmentSynoVex(" + "tag=" + tag + ")";
  }
}
