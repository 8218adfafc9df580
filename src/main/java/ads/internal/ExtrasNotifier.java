/*
 * Merges each incoming bundle into one accumulated bundle under the object's lock, then dispatches
 * an update notice to the listener set. Later values replace earlier ones with the same key, and
 * the key argument is not used.
 */
package ads.internal;

import android.os.Bundle;

import java.util.Set;

public final class ExtrasNotifier extends ListenerCollection implements ExtrasReceiver {
	public final Bundle extras = new Bundle();

	public ExtrasNotifier(Set eventListeners) {
		super(eventListeners);
	}

	@Override public final synchronized void onExtrasChanged(String key, Bundle extras) {
		this.extras.putAll(extras);
		this.dispatch(listener -> ((ExtrasListener)listener).onExtrasUpdated());
	}
}
