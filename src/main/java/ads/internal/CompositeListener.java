/*
 * Fans each onEvent call out through the inherited notifyListeners, casting every registered
 * listener to SimpleEventListener.
 */
package ads.internal;

import java.util.Set;

public final class CompositeListener extends ListenerHub implements SimpleEventListener {
    public CompositeListener(Set set) {
        super(set);
    }

    @Override
    public final void onEvent() {
        notifyListeners(listener -> ((SimpleEventListener) listener).onEvent());
    }
}
