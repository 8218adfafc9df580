/*
 * Growable list of primitive longs that starts with capacity 32 and doubles its backing array when
 * full.
 */
package ads.internal;

import java.util.Arrays;

public final class LongArrayList {
    public long[] values;

    public int size;

    public LongArrayList() {
        this.values = new long[32];
    }

    public final long get(int i) {
        // Bounds are checked against size, not capacity, so slots past the last add are rejected.
        if (i >= 0 && i < this.size) {
            return this.values[i];
        }
        throw new IndexOutOfBoundsException("Invalid index " + i + ", size is " + this.size);
    }

    public final void add(long value) {
        int currentSize = this.size;
        long[] current = this.values;
        // For example, the 33rd add copies 32 slots into a new 64-slot array before storing the
        // value.
        if (currentSize == current.length) {
            this.values = Arrays.copyOf(current, currentSize + currentSize);
        }
        long[] target = this.values;
        int index = this.size;
        this.size = index + 1;
        target[index] = value;
    }
}
