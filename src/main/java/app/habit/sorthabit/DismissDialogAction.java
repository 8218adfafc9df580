/*
 * Click handler for the keep-editing button of the unsaved-changes dialog. It hides the keyboard
 * and closes the bottom sheet, leaving the sort screen and its unsaved order in place.
 */
package app.habit.sorthabit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import android.view.View;
import app.util.ViewUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;

public final class DismissDialogAction extends Lambda implements Function1 {

  public final BottomSheetDialog dialog;

  public DismissDialogAction(BottomSheetDialog dialog) {
    super(1);
    this.dialog = dialog;
  }

  @Override public Object invoke(Object view) {
    View it = (View) view;
    Intrinsics.checkNotNullParameter(it, "it");
    ViewUtils.hideKeyboard(it);
    dialog.dismiss();
    return Unit.INSTANCE;
  }
}
