/*
 * Abstract source of an adapter cache, an observer set and per-request adapter signals.
 */
package ads.internal;

public abstract class AbstractAdConfig {
    public abstract AdapterCache getAdapterCache();

    public abstract ObserverSet getAdapterLookup();

    public abstract AdapterSignals getAdapterSignals(SignalRequest request, ScopedFactory factory);
}
