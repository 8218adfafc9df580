/*
 * Reacts to content changes by reading the media stream's volume as a fraction of its maximum.
 * When that fraction differs from the last one seen, it stores the fraction on the listener and
 * pushes it to the publisher of each session in the registry. The settings argument is not kept.
 */
package ads.internal;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import java.util.Collection;

import session.SessionSettings;

public final class VolumeObserver extends ContentObserver {
	public final AudioManager audioManager;
	public final Context context;
	/**
	 * Starts at 0, so the first change is pushed only if the ratio is nonzero.
	 */
	public float volume;
	public final VolumeListener listener;

	public VolumeObserver(final Handler handler, final Context context, final SessionSettings settings, final VolumeListener listener) {
		super(handler);
		this.context = context;
		this.audioManager = (AudioManager)context.getSystemService("audio");
		this.listener = listener;
	}

	@Override public final void onChange(final boolean selfChange) {
		super.onChange(selfChange);
		float v = this.getVolumeRatio();
		// Exact float comparison; repeated callbacks at the same volume push nothing.
		if(v != this.volume) {
			this.volume = v;
			this.notifyVolumeChanged();
		}
	}

	public final void notifyVolumeChanged() {
		VolumeListener state = this.listener;
		float v = this.volume;
		state.volume = v;
		SessionRegistry registry = state.registry;
		// Falls back to the shared registry on first use and stores it on the listener for later
		// calls.
		if(state.registry == null) {
			registry = SessionRegistry.INSTANCE;
			state.registry = registry;
		}

		for(AdSession session : (Collection<AdSession>)registry.getSessions()) {
			session.publisher.setVolume(v);
		}
	}

	// Volume of stream 3 as a fraction of its maximum, 0 when either is not positive.
	public final float getVolumeRatio() {
		// Stream 3 is the media stream constant of AudioManager.
		int current = this.audioManager.getStreamVolume(3);
		int max = this.audioManager.getStreamMaxVolume(3);
		// For example, volume 7 of 15 gives about 0.467, and 20 of 15 is clamped to 1.0.
		return max <= 0 | current <= 0 ? 0.0F : (current > max ? 1.0F : (float)current / (float)max);
	}
}
