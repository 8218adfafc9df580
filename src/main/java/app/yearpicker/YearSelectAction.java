/*
 * Click action bound to one year button of the picker; it reports that year back as a fragment
 * result and closes the dialog.
 */
package app.yearpicker;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class YearSelectAction extends Lambda implements Function1 {
   public final YearPickerDialogFragment fragment;
   public final int year;

   public YearSelectAction(YearPickerDialogFragment fragment, int year) {
      super(1);
      this.fragment = fragment;
      this.year = year;
   }

   @Override
   public Object invoke(Object p1) {
      // Bridges the untyped Function1 call to the View overload and returns Unit.
      this.invoke((View)p1);
      return Unit.INSTANCE;
   }

   /**
    * Sends the chosen year, under the request key from the arguments, to setFragmentResult, then closes the
    * dialog.
    */
   public final void invoke(View it) {
      Intrinsics.checkNotNull(it);
      Fragment target = this.fragment;
      // A listener must be registered under this same key, read from the dialog's arguments, to
      // receive the result.
      String requestKey = target.requireArguments().getString("ARG_REQUEST_CODE");
      Bundle result = new Bundle();
      result.putInt("BUNDLE_KEY_YEAR", this.year);
      FragmentKt.setFragmentResult(target, requestKey, result);
      this.fragment.dismiss();
   }
}
