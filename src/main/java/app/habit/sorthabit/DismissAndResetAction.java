package app.habit.sorthabit;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pritedor.time.tracker.presentation.feature.sort_habit.FragmentSortHabit;

import ye.p_2;

/**
 * Click action for discard: closes the dialog, then runs the same call as back with no unsaved
 * changes, dropping the new order.
 */
public final class DismissAndResetAction extends hf.i_2 implements gf.l_2 {

  public final BottomSheetDialog dialog;
  public final FragmentSortHabit fragment;

  public DismissAndResetAction(BottomSheetDialog dialog,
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
    g5.a_2.d(fragment).n();
    return p_2.a;
  }
}
