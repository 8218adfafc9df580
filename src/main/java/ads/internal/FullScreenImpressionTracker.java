/*
 * Decides when a full-screen ad reports its impression, using two SDK flags and the ad's
 * impressionType. With the full-screen flag on, the first visible ad event of an ad whose type is
 * not 2 reports the impression once. With the delayed flag on, a type-2 ad reports at startTimer,
 * either at once or through a callback on result plus a timeout scheduled impressionDelayMs later.
 * onError and cancelTimer run only while result is not done, and each cancels that timeout first.
 * onPause reports for types 0 and 1 when the full-screen flag is off.
 */
package ads.internal;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import client.AdErrorInfo;
import client.AdSdkSettings;
import logging.AdLog2;

public final class FullScreenImpressionTracker implements AdLoadCallbacks, AdTimingCallbacks, AdFailureCallbacks, AdImpressionCallbacks, AdEventListener {
	public final ImpressionListener listener;
	public final AdConfig adInfo;
	public final com.google.android.gms.internal.ads.u1_2 result = new com.google.android.gms.internal.ads.u1_2();
	public final ScheduledExecutorService scheduler;
	public final Executor executor;
	/**
	 * Ensures the visibility path reports only once, even when events arrive on several threads.
	 */
	public final AtomicBoolean fired = new AtomicBoolean();
	/**
	 * Null until startTimer takes the delayed path.
	 */
	public ScheduledFuture timeoutTask;

	public FullScreenImpressionTracker(final ImpressionListener listener, final AdConfig adInfo, final ScheduledExecutorService scheduler, final Executor executor) {
		this.listener = listener;
		this.adInfo = adInfo;
		this.scheduler = scheduler;
		this.executor = executor;
	}

	@Override public final void onAdEvent(AdEvent event) {
		AdFlagKey key = AdConfigKeys.FULL_SCREEN_IMPRESSION;
		Object value = AdSdkSettings.INSTANCE.flags.get(key);
		boolean enabled = (Boolean)value;
		// compareAndSet comes last, so fired is set only when every other condition holds.
		if(enabled && adInfo.impressionType != 2 && event.visible && fired.compareAndSet(false, true)) {
			AdLog2.debug("Full screen 1px impression occurred");
			listener.onImpression();
		}
	}

	// Reports the impression right away, or after the configured delay unless cancelled first.
	@Override public final void startTimer() {
		AdFlagKey key = AdConfigKeys.DELAYED_IMPRESSION;
		Object value = AdSdkSettings.INSTANCE.flags.get(key);
		boolean enabled = (Boolean)value;
		if(enabled) {
			if(adInfo.impressionType == 2) {
				// A delay of 0 reports the impression synchronously on the calling thread.
				if(adInfo.impressionDelayMs == 0) {
					listener.onImpression();
				} else {
					com.google.android.gms.internal.ads.o1_2 future = result;
					// The timer callback runs on executor, while the timeout runs on scheduler.
					future.d(new CallbackRunnable(future, new TimerCallback(this)), executor);
					timeoutTask = scheduler.schedule(new TimeoutRunnable(this), adInfo.impressionDelayMs, TimeUnit.MILLISECONDS);
				}
			}
		}
	}

	@Override public final void onEvent(EventPayload payload, String type, String data) {
	}

	@Override public final void onAdClicked() {
	}

	@Override public final void onClosed() {
	}

	/**
	 * Shares the object's lock with cancelTimer, so only the first of the two acts while result is
	 * not done.
	 */
	@Override public final synchronized void onError(AdErrorInfo adError) {
		if(result.isDone()) {
			return;
		}

		if(timeoutTask != null) {
			// cancel(true) also interrupts the timeout if it is already running.
			timeoutTask.cancel(true);
		}

		result.i(new Exception());
	}

	@Override public final void onLeftApplication() {
	}

	@Override public final void onRewarded() {
	}

	@Override public final void onOpened() {
	}

	@Override public final void onPause() {
		int status = adInfo.impressionType;
		if(status == 0 || status == 1) {
			AdFlagKey key = AdConfigKeys.FULL_SCREEN_IMPRESSION;
			Object value = AdSdkSettings.INSTANCE.flags.get(key);
			boolean enabled = (Boolean)value;
			if(!enabled) {
				listener.onImpression();
			}
		}
	}

	@Override public final void onResume() {
	}

	@Override public final synchronized void cancelTimer() {
		if(result.isDone()) {
			return;
		}

		if(timeoutTask != null) {
			timeoutTask.cancel(true);
		}

		result.h(true);
	}
}
