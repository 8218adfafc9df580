/*
 * Text view showing the time elapsed from base to a current time as [h:]mm:ss. base starts at
 * construction time, so the first text is 00:00. Ticking runs only while the window is visible,
 * the view is started and it is shown. updateTicking compares that condition with the last applied
 * state: on start it refreshes the text, notifies the listener and posts tickRunnable after one
 * second; on stop it removes the runnable. Setting base refreshes the text at once and also
 * notifies the listener.
 */
package com.pritedor.time.tracker.presentation.common.chronometer_current_time;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RemoteViews;

import androidx.appcompat.widget.AppCompatTextView;

import ui.timer.ChronometerTicker;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/**
 * @description
 * get the current time from this system and keep up to dating it
 */
@RemoteViews.RemoteView
public final class ChronometerCurrentTime extends AppCompatTextView {
    public interface OnChronometerTickListener {
        void onTick(ChronometerCurrentTime chronometer);
    }

    /**
     * Set only by the window visibility callbacks and cleared on detach; it starts false, so
     * ticking needs a window visibility callback first.
     */
    public boolean windowVisible;
    public boolean started;
    /**
     * The last state applied by updateTicking, so a repeated call with the same condition does
     * nothing.
     */
    public boolean ticking;

    /**
     * Initialise this to the device's system clock.
     */
    public long base;
    /**
     * The time last passed to updateCurrentTime; the text and the content description are both
     * derived from it.
     */
    public long currentTime;
    public OnChronometerTickListener onChronometerTickListener;

    public ChronometerCurrentTime(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        this.base = System.currentTimeMillis();
        this.updateCurrentTime(this.base);
    }

    public final Runnable tickRunnable = new ChronometerTicker(this);

    /**
     * The sign is dropped and the milliseconds are truncated. For example, 3723500 ms gives 3723
     * s, then 1 h, 2 min and 3 s, shown as "1:02:03". 65000 ms gives "01:05", and -5000 ms gives
     * "00:05".
     */
    public static String formatElapsed(long deltaMilliseconds) {
        final int hours;
        final int minutes;
        final int seconds;

        {
            int deltaSeconds = (int) (deltaMilliseconds / 1000L);

            if (deltaSeconds < 0) {
                deltaSeconds = (0 - deltaSeconds);
            }

            if (deltaSeconds >= 3600) {
                hours = deltaSeconds / 3600;
                deltaSeconds -= hours * 3600;
            } else {
                hours = 0;
            }

            if (deltaSeconds >= 60) {
                minutes = deltaSeconds / 60;
                deltaSeconds -= minutes * 60;
            } else {
                minutes = 0;
            }

            seconds = deltaSeconds;
        }

        final String returnedValue;
        {
            StringBuilder builder = new StringBuilder();

            // Hours appear only when non-zero and are not padded, while minutes and seconds are
            // always two digits.
            if (hours > 0) {
                builder.append(hours + ":");
            }

            final String zeroPaddingLength = "2";

            final String minutesString = StringsKt.padStart(String.valueOf(minutes), Integer.parseInt(zeroPaddingLength), '0');
            final String secondsString = StringsKt.padStart(String.valueOf(seconds), Integer.parseInt(zeroPaddingLength), '0');

            builder.append(minutesString + ":" + secondsString);

            returnedValue = builder.toString();
        }

        return returnedValue;
    }

    public final void notifyTick() {
        if (this.onChronometerTickListener != null) {
            this.onChronometerTickListener.onTick(ChronometerCurrentTime.this);
        }
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return ChronometerCurrentTime.class.getName();
    }

    public final long getBase() {
        return this.base;
    }

    @Override
    public CharSequence getContentDescription() {
        // Returns the same text as the display, so accessibility services read the elapsed time.
        return formatElapsed(this.currentTime - this.base);
    }

    public final OnChronometerTickListener getOnChronometerTickListener() {
        return this.onChronometerTickListener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        {
            this.windowVisible = false;
            // Clearing windowVisible makes updateTicking remove the posted runnable, so it does
            // not run after detach.
            updateTicking();
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        Intrinsics.checkNotNullParameter(changedView, "changedView");

        {
            super.onVisibilityChanged(changedView, visibility);
            {
                // isShown depends on the visibility of every ancestor, so a change anywhere up the
                // tree recomputes the condition.
                updateTicking();
            }
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        {
            this.windowVisible = (visibility == View.VISIBLE);
            updateTicking();
        }
    }

    public final void updateTicking() {
        boolean ticking$new = this.windowVisible
                && this.started
                && isShown();

        // Stops the runnable being posted a second time while it is already ticking.
        if (ticking$new == this.ticking) {
            return;
        }

        if (ticking$new) {

            // Refreshes the text at once, so it is not up to one second stale when ticking
            // resumes.
            updateCurrentTime(System.currentTimeMillis());
            notifyTick();
            postDelayed(this.tickRunnable, 1000L);

        } else {
            removeCallbacks(this.tickRunnable);
        }

        this.ticking = ticking$new;
    }

    public final void setBase(long base) {
        this.base = base;
        {
            // The listener sees the new base while currentTime still holds the previous time,
            // because the refresh comes after it.
            notifyTick();
        }
        updateCurrentTime(System.currentTimeMillis());
    }

    public final void setOnChronometerTickListener(OnChronometerTickListener listener) {
        this.onChronometerTickListener = listener;
    }

    public final void setStarted(boolean started) {
        this.started = started;
        updateTicking();
    }

    /**
     * Synchronized so that currentTime and the text it produces are written together.
     */
    public final synchronized void updateCurrentTime(long time) {
        this.currentTime = time;
        {
            setText(
                    formatElapsed(this.currentTime - this.base)
            );
        }
    }
}
