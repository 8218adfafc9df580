/*
 * Click handler for the discard button of the unsaved-changes dialog. It hides the keyboard from
 * the clicked view, closes the bottom sheet, then pops the sort screen off the navigation back
 * stack.
 */
package app.habit.sorthabit;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import android.view.View;
import app.util.ViewUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pritedor.time.tracker.presentation.feature.sort_habit.FragmentSortHabit;

import kotlin.Unit;

public final class DismissAndResetAction extends Lambda implements Function1 {

  public final BottomSheetDialog dialog;
  public final FragmentSortHabit fragment;

  public DismissAndResetAction(BottomSheetDialog dialog,
      FragmentSortHabit fragment) {
    super(1);
    this.dialog = dialog;
    this.fragment = fragment;
  }

  @Override public Object invoke(Object view) {
    View it = (View) view;
    Intrinsics.checkNotNullParameter(it, "it");
    ViewUtils.hideKeyboard(it);
    dialog.dismiss();
    // Popping happens after the dismiss and without any save, so the reordered list is dropped
    // along with the screen.
    NavHostFragment.findNavController(fragment).popBackStack();
    return Unit.INSTANCE;
  }
}
