/*
 * Holds a URI string, its event source and its placement in final fields that the constructor sets
 * once.
 */
package ads.internal;

public final class FetchResult extends AdBinderStub {
    public final String uri;
    public final AdEventSource source;
    public final AdPlacement handler;

    public FetchResult(String str, AdEventSource adEventSource, AdPlacement adPlacement) {
        this.uri = str;
        this.source = adEventSource;
        this.handler = adPlacement;
    }
}
