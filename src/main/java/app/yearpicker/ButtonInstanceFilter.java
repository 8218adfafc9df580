/*
 * Stateless predicate that answers Boolean TRUE only for Button instances; one shared INSTANCE
 * serves every caller, such as the year picker's child filter.
 */
package app.yearpicker;

import android.widget.Button;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ButtonInstanceFilter extends Lambda implements Function1 {
   public static final ButtonInstanceFilter INSTANCE = new ButtonInstanceFilter();

   @Override
   public Object invoke(Object p) {
      return p instanceof Button ? Boolean.TRUE : Boolean.FALSE;
   }

   public ButtonInstanceFilter() {
      super(1);
   }
}
