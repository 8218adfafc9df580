/*
 * Click handler for the save-changes button of the unsaved-changes dialog. It hides the keyboard,
 * closes the bottom sheet, then hands the held fragment to FragmentSortHabit.saveHabitOrder.
 */
package app.habit.sorthabit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import android.view.View;
import app.util.ViewUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pritedor.time.tracker.presentation.feature.sort_habit.FragmentSortHabit;

import kotlin.Unit;

public final class SaveAndDismissAction extends Lambda implements Function1 {

  public final BottomSheetDialog dialog;
  public final FragmentSortHabit fragment;

  public SaveAndDismissAction(BottomSheetDialog dialog,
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
    // Saving starts only after the dialog is gone; any navigation that follows is left to
    // saveHabitOrder.
    FragmentSortHabit.saveHabitOrder(fragment);
    return Unit.INSTANCE;
  }
}
