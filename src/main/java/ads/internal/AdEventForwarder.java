/*
 * Adapts ad events to a visibility listener, passing on only the visible flag of each event it
 * receives.
 */
package ads.internal;

public final class AdEventForwarder implements AdEventListener {
	public final VisibilityListener listener;

	public AdEventForwarder(VisibilityListener listener) {
		this.listener = listener;
	}

	@Override public final void onAdEvent(AdEvent event) {
		this.listener.onVisibilityChanged(event.visible);
	}
}
