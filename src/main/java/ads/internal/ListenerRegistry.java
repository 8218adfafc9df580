/*
 * Process-wide registry holding two public listener lists, exposed to readers as read-only views.
 */
package ads.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public final class ListenerRegistry {
    public static final ListenerRegistry instance = new ListenerRegistry();

    public final ArrayList listeners = new ArrayList<>();

    public final ArrayList activeListeners = new ArrayList<>();

    /**
     * Collections.unmodifiableCollection returns a live view: later changes to the public list
     * show through, but callers cannot modify it.
     */
    public final Collection getActiveListeners() {
        return Collections.unmodifiableCollection(this.activeListeners);
    }

    public final Collection getListeners() {
        return Collections.unmodifiableCollection(this.listeners);
    }

    public final boolean hasActiveListeners() {
        return this.activeListeners.size() > 0;
    }
}
