/*
 * Listener collection over the given set; each event is dispatched as an ObserverCall that wraps
 * the event info with argument 0.
 */
package ads.internal;

import java.util.Set;

public final class ObserverSet extends ListenerCollection implements EventObserver {
    public ObserverSet(Set set) {
        super(set);
    }

    @Override
    public final void dispatchEvent(client.AdEventInfo info) {
        dispatch(new ObserverCall(info, 0));
    }
}
