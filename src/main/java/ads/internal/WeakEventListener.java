/*
 * Event listener that holds its AdEventHub weakly and reacts according to its type. Types 0 and 1
 * dispatch to the hub's ad listeners, and also to its secondary listeners while a settings flag is
 * on. Any other type calls the hub's load callback.
 */
package ads.internal;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakEventListener implements GmsEventListener {
    public final int eventType;
    public final WeakReference ref;

    public WeakEventListener(AdEventHub hub, int i) {
        this.eventType = i;
        // Both branches hold the hub only weakly, so this listener never keeps the hub alive.
        if (i != 1 && i != 2) {
            this.ref = new WeakReference<>(hub);
        } else {
            this.ref = new WeakReference<>(hub);
        }
    }

    @Override
    public final void onEvent(Object obj, Map map) {
        switch (this.eventType) {
            case 0:
                // Once the hub has been collected, get returns null and the event is ignored.
                AdEventHub hub = (AdEventHub) this.ref.get();
                // Type 0 also needs the eventName entry to equal a fixed constant; a map without
                // that key fails this check.
                if (hub != null && "".equals((String) map.get("eventName"))) {
                    hub.adListeners.dispatch(listener -> ((client.AdEventCallback) listener).onAdEvent());
                    // The flag is read from the settings singleton on every event, so a change
                    // takes effect on the next call.
                    if (((Boolean) client.AdSdkSettings.instance.flags.get(AdConfigKeys.SECONDARY_EVENTS_ENABLED)).booleanValue()) {
                        hub.secondaryListeners.dispatch(listener -> ((SecondaryEventCallback) listener).onSecondaryEvent());
                        break;
                    }
                }
                break;
            case 1:
                AdEventHub hub2 = (AdEventHub) this.ref.get();
                if (hub2 != null) {
                    hub2.adListeners.dispatch(listener -> ((client.AdEventCallback) listener).onAdEvent());
                    if (((Boolean) client.AdSdkSettings.instance.flags.get(AdConfigKeys.SECONDARY_EVENTS_ENABLED)).booleanValue()) {
                        hub2.secondaryListeners.dispatch(listener -> ((SecondaryEventCallback) listener).onSecondaryEvent());
                        break;
                    }
                }
                break;
            default:
                AdEventHub hub3 = (AdEventHub) this.ref.get();
                if (hub3 != null) {
                    hub3.loadCallback.onLoaded();
                    break;
                }
                break;
        }
    }
}
