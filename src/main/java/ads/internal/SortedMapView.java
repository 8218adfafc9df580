/*
 * Sorted map view layered on DelegatingMapView for a BackingMultimap. Order queries go to the
 * wrapped sorted map, range views are wrapped again with the same owner, and the key set is
 * created on first use and then cached.
 */
package ads.internal;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedMapView extends DelegatingMapView implements SortedMap {
    public SortedSet keySetCache;
    public final BackingMultimap owner;

    public SortedMapView(BackingMultimap backingMultimap, SortedMap sm) {
        super(backingMultimap, sm);
        this.owner = backingMultimap;
    }

    /**
     * Subclasses may override this to supply a different key set; getKeySetCached calls it on
     * first use and reuses the result after that.
     */
    public SortedSet createKeySet() {
        return new SortedKeySetView(this.owner, getSortedDelegate());
    }

    @Override
    public final Comparator comparator() {
        return getSortedDelegate().comparator();
    }

    public SortedSet getKeySetCached() {
        SortedSet sortedSet = this.keySetCache;
        if (sortedSet != null) {
            return sortedSet;
        }
        SortedSet createKeySet = createKeySet();
        this.keySetCache = createKeySet;
        return createKeySet;
    }

    public SortedMap getSortedDelegate() {
        return (SortedMap) this.delegate;
    }

    @Override
    public final Object firstKey() {
        // On an empty delegate this throws NoSuchElementException, as the SortedMap contract
        // requires.
        return getSortedDelegate().firstKey();
    }

    @Override
    public SortedMap headMap(Object obj) {
        // Range views are backed by the delegate, so a change made through either one shows in the
        // other.
        return new SortedMapView(this.owner, getSortedDelegate().headMap(obj));
    }

    @Override
    public Set keySet() {
        return getKeySetCached();
    }

    @Override
    public final Object lastKey() {
        return getSortedDelegate().lastKey();
    }

    @Override
    public SortedMap subMap(Object obj, Object obj2) {
        return new SortedMapView(this.owner, getSortedDelegate().subMap(obj, obj2));
    }

    @Override
    public SortedMap tailMap(Object obj) {
        return new SortedMapView(this.owner, getSortedDelegate().tailMap(obj));
    }
}
