/*
 * Wraps handlers, providers and request listeners in ExecutorBinding instances tied to the shared
 * background executor.
 */
package ads.internal;

import java.util.Collections;
import java.util.Set;

public class ScopedFactory {
    public final ListenerStore store;
    public final AdWebView scheduler;

    public ScopedFactory(ListenerStore listenerStore, AdWebView adWebView) {
        this.store = listenerStore;
        this.scheduler = adWebView;
    }

    /**
     * The static helpers return a bare binding, not a set.
     */
    public static final ExecutorBinding ofQuery(ValueProvider provider) {
        return new ExecutorBinding(provider, AdExecutors.background);
    }

    public static final ExecutorBinding ofRequest(AdRequestListener listener) {
        return new ExecutorBinding(listener, AdExecutors.background);
    }

    /**
     * wrapForSchedule and wrapForStore build the same kind of binding, and each returns an
     * immutable one-element set.
     */
    public Set wrapForSchedule(AdEventHandler handler) {
        TaskExecutor taskExecutor = AdExecutors.background;
        return Collections.singleton(new ExecutorBinding(handler, taskExecutor));
    }

    public Set wrapForStore(AdEventHandler handler) {
        TaskExecutor taskExecutor = AdExecutors.background;
        return Collections.singleton(new ExecutorBinding(handler, taskExecutor));
    }
}
