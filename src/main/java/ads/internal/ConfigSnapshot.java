/*
 * Snapshot of a builder's listener sets and event reporter, with one Set for each kind of ad
 * event. The constructor copies the builder's references, not the sets' contents, so the snapshot
 * and the builder share the same Set objects. The fields observers and tracker are not set by the
 * constructor and start null.
 */
package ads.internal;

import java.util.Set;

public final class ConfigSnapshot {
    public final Set clickListeners;

    public final Set impressionListeners;

    public final Set openListeners;

    public final Set loadListeners;

    public final Set failureListeners;

    public final Set closeListeners;

    public final Set eventListeners;

    public final Set rewardListeners;
    public final Set metadataListeners;
    public final Set appEventListeners;
    public final Set videoListeners;
    public final Set revenueListeners;
    public final Set visibilityListeners;
    public final Set activityListeners;
    public final EventReporter reporter;
    public ObserverSet observers;
    public SessionTracker tracker;

    /**
     * Each set is taken as given, so a null set in the builder stays null here, and later changes
     * to a set show through both objects.
     */
    public ConfigSnapshot(ConfigSnapshotBuilder builder) {
        this.clickListeners = builder.clickListeners;
        this.impressionListeners = builder.impressionListeners;
        this.loadListeners = builder.loadListeners;
        this.failureListeners = builder.failureListeners;
        this.openListeners = builder.openListeners;
        this.closeListeners = builder.closeListeners;
        this.eventListeners = builder.eventListeners;
        this.rewardListeners = builder.rewardListeners;
        this.metadataListeners = builder.metadataListeners;
        this.appEventListeners = builder.appEventListeners;
        this.videoListeners = builder.videoListeners;
        this.revenueListeners = builder.revenueListeners;
        this.reporter = builder.reporter;
        this.visibilityListeners = builder.visibilityListeners;
        this.activityListeners = builder.activityListeners;
    }
}
