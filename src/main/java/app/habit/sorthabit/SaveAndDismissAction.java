package app.habit.sorthabit;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pritedor.time.tracker.presentation.feature.sort_habit.FragmentSortHabit;

import ye.p_2;

/**
 * Click action for save: the dialog is dismissed before saving starts, so it cannot be tapped
 * again during the save.
 */
public final class SaveAndDismissAction extends hf.i_2 implements gf.l_2 {

  public final BottomSheetDialog dialog;
  public final FragmentSortHabit fragment;

  public SaveAndDismissAction(BottomSheetDialog dialog,
      FragmentSortHabit fragment) {
    super(1);
    this.dialog = dialog;
    this.fragment = fragment;
  }

  @Override public Object m(Object view) {
    View it = (View) view;
    d3.b_2.k(it, "it");
    s7.d_2.s(it);
    dialog.dismiss();
    // Uses the adapter's current order, not the one captured when the dialog opened.
    FragmentSortHabit.saveHabitOrder(fragment);
    return p_2.a;
  }
}
