/*
 * Navigation directions to the global action R.id.action_global_dialogFragmentOrderPicker carrying
 * one SearchOrder. getArguments puts it under the key "searchOrder" as a Parcelable or a
 * Serializable, whichever SearchOrder implements, and equals, hashCode and toString depend on that
 * single value.
 */
package navigation.action;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.search_and_order.SearchOrder;

import java.io.Serializable;

public final class ActionGlobalDialogFragmentOrderPicker implements NavDirections {
  public final SearchOrder searchOrder;

  public final int actionId;

  public ActionGlobalDialogFragmentOrderPicker(SearchOrder searchOrder) {
    this.searchOrder = searchOrder;
    this.actionId = R.id.action_global_dialogFragmentOrderPicker;
  }

  @Override
  @SuppressWarnings("CheckResult")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // The test is on the declared class, not the instance, so the same branch runs on every call,
    // and the exception is thrown only if SearchOrder implements neither interface.
    if (Parcelable.class.isAssignableFrom(SearchOrder.class)) {
      __result.putParcelable("searchOrder", (Parcelable) (Object) this.searchOrder);
    } else if (Serializable.class.isAssignableFrom(SearchOrder.class)) {
      __result.putSerializable("searchOrder", (Serializable) this.searchOrder);
    } else {
      throw new UnsupportedOperationException(SearchOrder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    ActionGlobalDialogFragmentOrderPicker that = (ActionGlobalDialogFragmentOrderPicker) object;
    // Compared with !=, so two directions are equal only when they hold the same SearchOrder
    // instance, or both hold null.
    if (searchOrder != that.searchOrder) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return searchOrder.hashCode();
  }

  @Override
  public String toString() {
    return "ActionGlobalDialogFragmentOrderPicker(" + "searchOrder=" + searchOrder + ")";
  }
}
