/*
 * Attaches a DebouncedClickListener to a view, with the mask argument choosing between the given
 * interval and a 600 ms default.
 */
package app.ui.click;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ViewExtensionsKt {
    public static void setDebouncedClickListener(View view, long longValue, Function1 function1, int i) {
        // Bit 0 of the mask selects the default interval
        if ((i & 1) != 0) {
            // The passed interval is ignored when the bit is set; the adapter's call with 0L and
            // mask 1 debounces at 600 ms.
            longValue = 600L;
        }
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setOnClickListener(new DebouncedClickListener(longValue, function1));
    }
}
