package app.ui.click;

import android.view.View;

import gf.l_2;

public final class ViewExtensionsKt {
    /**
     * The passed interval is replaced by 600 ms whenever the mask has bit 0 set.
     */
    public static void setDebouncedClickListener(View view, long longValue, l_2 function1, int i) {
        // Bit 0 of the mask selects the default interval
        if ((i & 1) != 0) {
            longValue = 600L;
        }
        d3.b_2.k(view, "<this>");
        view.setOnClickListener(new DebouncedClickListener(longValue, function1));
    }
}
