/*
 * When the overlay reports it is ready, hands the owner's impression tracker a callback that calls
 * onImpression on a listener.
 */
package ads.internal;

public final class ReadyListener implements overlay.OverlayListener {
    public final AdViewBinder owner;

    public ReadyListener(AdViewBinder adViewBinder) {
        this.owner = adViewBinder;
    }

    @Override
    public final void onReady() {
        this.owner.impressionTracker.dispatch(listener -> ((ImpressionListener) listener).onImpression());
    }
}
