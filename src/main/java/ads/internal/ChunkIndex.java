/*
 * Seek map built from parallel per-chunk arrays: a time lookup picks a chunk index, and the byte
 * offset at that same index is returned.
 */
package ads.internal;

public final class ChunkIndex implements SeekMap {

    public final long[] offsets;

    public final long[] timesUs;

    public final long durationUs;

    /**
     * Only the length of sizes is used, to tell whether any chunks exist.
     */
    public ChunkIndex(int[] sizes, long[] offsets, long[] durations, long[] timesUs) {
        this.offsets = offsets;
        this.timesUs = timesUs;
        int length = sizes.length;
        if (length > 0) {
            int i = length - 1;
            // Total duration is the last chunk's start time plus its duration. For example,
            // timesUs ending in 2000000 and durations ending in 1500000 give 3500000; with no
            // chunks the duration is 0.
            this.durationUs = durations[i] + timesUs[i];
        } else {
            this.durationUs = 0L;
        }
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final long getOffset(long timeUs) {
        // The index found in timesUs is used directly on offsets, so both arrays must line up
        // entry for entry.
        return this.offsets[ArrayUtil.binarySearchFloor(this.timesUs, timeUs, true, true)];
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }
}
