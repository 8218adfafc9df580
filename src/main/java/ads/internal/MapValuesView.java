/*
 * Live collection over a map's values. Reads, clear and size go straight to the map, and iteration
 * wraps the entry-set iterator in a ValueIterator. Removals try AbstractCollection's
 * iterator-based path first. When that path throws UnsupportedOperationException, they fall back
 * to finding keys by value and deleting those keys from the map.
 */
package ads.internal;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import common.ViewBindings;

public final class MapValuesView extends AbstractCollection {
    public final Map map;

    public MapValuesView(Map map) {
        this.map = map;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsValue(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        Iterator it = this.map.entrySet().iterator();
        ValueIterator valueIterator = new ValueIterator(it);
        return valueIterator;
    }

    @Override
    public final boolean remove(Object obj) {
        try {
            return super.remove(obj);
        } catch (UnsupportedOperationException e) {
            for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                if (ViewBindings.equal(obj, entry.getValue())) {
                    // Only the first entry with an equal value is removed. Returning at once ends
                    // the loop before the changed entry set is iterated again.
                    this.map.remove(entry.getKey());
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        Objects.requireNonNull(collection);
        try {
            return super.removeAll(collection);
        } catch (UnsupportedOperationException e) {
            // Keys are gathered first and removed afterwards through keySet, so the map is not
            // changed while its entries are being iterated. For example, {a=1, b=2, c=1} with
            // collection [1] removes a and c.
            HashSet hashSet = new HashSet<>();
            for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    hashSet.add(entry.getKey());
                }
            }
            return this.map.keySet().removeAll(hashSet);
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        Objects.requireNonNull(collection);
        try {
            return super.retainAll(collection);
        } catch (UnsupportedOperationException e) {
            // Gathers the keys whose value is in the collection; keySet.retainAll then drops every
            // key not gathered.
            HashSet hashSet = new HashSet<>();
            for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    hashSet.add(entry.getKey());
                }
            }
            return this.map.keySet().retainAll(hashSet);
        }
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
