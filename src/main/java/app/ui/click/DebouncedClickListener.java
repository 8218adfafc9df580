package app.ui.click;

import android.os.SystemClock;
import android.view.View;

import gf.l_2;
import ye.p_2;

/**
 * Drops any click that arrives less than intervalMillis after the last accepted one.
 */
public final class DebouncedClickListener implements View.OnClickListener {
    /**
     * Starts at 0, so the first click passes once the device has been up longer than the interval.
     */
    public long lastClickTime;
    public final long intervalMillis;
    public final l_2<View, p_2> action;

    public DebouncedClickListener(long intervalMillis, l_2<? super View, p_2> action) {
        this.intervalMillis = intervalMillis;
        this.action = (l_2<View, p_2>) action;
    }

    @Override
    public void onClick(View v) {
        d3.b_2.k(v, "v");
        // Ignore clicks that arrive within the interval of the previous one
        long currentTime = SystemClock.elapsedRealtime();
        // elapsedRealtime is used because it is monotonic, so changing the wall clock cannot block
        // or release clicks.
        if (currentTime - lastClickTime < intervalMillis) return;
        lastClickTime = SystemClock.elapsedRealtime();
        action.m(v);
    }
}
