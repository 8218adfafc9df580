/*
 * Runnable posted for a LoadTask, doing one of two jobs chosen by kind. Kind 0 tries to finish
 * preparing the task once its seek map and every track format are known. Preparation builds track
 * groups, audio/video flags and the duration, then notifies the source listener and the callback.
 * Any other kind asks the callback to continue loading unless the task is released.
 */
package ads.internal;

public final class PreparationTask implements Runnable {
    public final int kind;
    public final LoadTask task;

    public PreparationTask(LoadTask loadTask, int i) {
        this.kind = i;
        this.task = loadTask;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            LoadTask loadTask = this.task;
            // Any unmet precondition makes this run a no-op; checking prepared here also keeps a
            // second run from redoing the work.
            if (loadTask.released || loadTask.prepared || loadTask.seekMap == null || !loadTask.tracksBuilt) {
                return;
            }
            int size = loadTask.sampleQueues.size();
            // A single queue without an upstream format stops preparation, even when all the
            // others are ready.
            for (int i2 = 0; i2 < size; i2++) {
                if (((SampleQueue) loadTask.sampleQueues.valueAt(i2)).getUpstreamFormat() == null) {
                    return;
                }
            }
            SimpleCondition condition = loadTask.loadCondition;
            synchronized (condition) {
                condition.isOpen = false;
            }
            TrackGroup[] trackGroups = new TrackGroup[size];
            // Both per-track arrays are sized to the queue count, with one slot per track in
            // valueAt order.
            loadTask.audioVideoFlags = new boolean[size];
            loadTask.trackEnabledStates = new boolean[size];
            loadTask.durationUs = loadTask.seekMap.getDurationUs();
            for (int i3 = 0; i3 < size; i3++) {
                Format format = ((SampleQueue) loadTask.sampleQueues.valueAt(i3)).getUpstreamFormat();
                trackGroups[i3] = new TrackGroup(format);
                String str = format.sampleMimeType;
                // A track counts as audio/video when either MimeTypes check accepts its sample
                // MIME type. For example, flags {true, false} leave hasAudioVideoTracks true,
                // because the flag accumulates with OR.
                boolean isAudioVideo = true;
                boolean isVideo = MimeTypes.isVideo(str);
                if (!isVideo && !MimeTypes.isAudio(str)) {
                    isAudioVideo = false;
                }
                loadTask.audioVideoFlags[i3] = isAudioVideo;
                loadTask.hasAudioVideoTracks = isAudioVideo | loadTask.hasAudioVideoTracks;
            }
            loadTask.trackGroups = new TrackGroupArray(trackGroups);
            // prepared is set before the listener and callback run, so a re-entrant run returns at
            // the check above.
            loadTask.prepared = true;
            SourceInfoListener listener = loadTask.listener;
            Object uid = SinglePeriodTimeline.UID;
            long durationUs = loadTask.durationUs;
            loadTask.seekMap.isSeekable();
            listener.onSourceInfoRefreshed(new SinglePeriodTimeline(durationUs), null);
            loadTask.callback.onPrepared(loadTask);
            return;
        }
        // Every non-zero kind takes this path.
        LoadTask loadTask2 = this.task;
        if (loadTask2.released) {
            return;
        }
        loadTask2.callback.onContinueLoadingRequested(loadTask2);
    }
}
