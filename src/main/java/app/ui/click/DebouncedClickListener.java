/*
 * Wraps a click action so that it runs only when at least intervalMillis have passed since the
 * last accepted click, timed with SystemClock.elapsedRealtime.
 */
package app.ui.click;

import android.os.SystemClock;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DebouncedClickListener implements View.OnClickListener {
    /**
     * Starts at 0 and is updated only for clicks that pass the check, so dropped clicks do not
     * extend the waiting window.
     */
    public long lastClickTime;
    public final long intervalMillis;
    public final Function1<View, Unit> action;

    public DebouncedClickListener(long intervalMillis, Function1<? super View, Unit> action) {
        this.intervalMillis = intervalMillis;
        this.action = (Function1<View, Unit>) action;
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Ignore clicks that arrive within the interval of the previous one
        long currentTime = SystemClock.elapsedRealtime();
        // With a 600 ms interval, clicks at 1000 and 1400 ms run the action once, and a click at
        // 1700 ms runs it again.
        if (currentTime - lastClickTime < intervalMillis) return;
        lastClickTime = SystemClock.elapsedRealtime();
        action.invoke(v);
    }
}
