/*
 * Immutable copy of a TrackSnapshotBuilder's fields, taken at construction, that stores the
 * elapsed duration in place of start and end times.
 */
package ads.internal;

public final class TrackSnapshot {
    public final String source;
    public final String description;
    public final boolean complete;
    public final long duration;
    public final int status;
    public final int primaryCount;
    public final int secondaryCount;
    public final String name;
    public final int errorCode;
    public final String extra;

    public TrackSnapshot(TrackSnapshotBuilder trackFormat) {
        this.status = trackFormat.status;
        // Computed as endTime minus startTime in the builder's units: 1500 - 1200 gives 300, and
        // an end before the start gives a negative value.
        this.duration = trackFormat.endTime - trackFormat.startTime;
        this.complete = trackFormat.complete;
        this.primaryCount = trackFormat.primaryCount;
        this.secondaryCount = trackFormat.secondaryCount;
        this.errorCode = trackFormat.errorCode;
        this.name = trackFormat.name;
        this.description = trackFormat.description;
        this.source = trackFormat.source;
        this.extra = trackFormat.extra;
    }
}
