/*
 * List adapter whose element at position i is a new IndexedEntry, bound to the source list and i,
 * created on each call.
 */
package ads.internal;

public final class ItemAdapter extends com.google.android.gms.internal.ads.n0_2 {
    public final IndexedList source;

    public ItemAdapter(IndexedList list) {
        super(list);
        this.source = list;
    }

    @Override
    public final Object a(int i) {
        return new IndexedEntry(this.source, i);
    }
}
