package ui.timer;

import com.pritedor.time.tracker.presentation.common.chronometer_current_time.ChronometerCurrentTime;

/**
 * Runnable that updates the ChronometerCurrentTime widget's time every second while it is ticking.
 */
public final class ChronometerTicker implements Runnable {
    public final ChronometerCurrentTime chronometer;

    public ChronometerTicker(ChronometerCurrentTime chronometer) {
        this.chronometer = chronometer;
    }

    @Override
    public void run() {
        if (chronometer.ticking) {
            // Update current time
            chronometer.updateCurrentTime(System.currentTimeMillis());

            chronometer.notifyTick();

            // Schedule next tick after 1 second
            chronometer.postDelayed(this, 1000L);
        }
    }
}
