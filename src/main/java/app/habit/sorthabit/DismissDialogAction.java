package app.habit.sorthabit;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ye.p_2;

/**
 * Click action for keep editing: closes the dialog and leaves the order untouched.
 */
public final class DismissDialogAction extends hf.i_2 implements gf.l_2 {

  public final BottomSheetDialog dialog;

  public DismissDialogAction(BottomSheetDialog dialog) {
    super(1);
    this.dialog = dialog;
  }

  @Override public Object m(Object view) {
    View it = (View) view;
    d3.b_2.k(it, "it");
    s7.d_2.s(it);
    dialog.dismiss();
    return p_2.a;
  }
}
