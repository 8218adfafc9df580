/*
 * Runnable that passes two stored ints to onVideoSizeChanged on the size listener of the view held
 * by the host.
 */
package ads.internal;

public final class ProgressTask implements Runnable {
    public final int first;
    public final int second;
    public final VideoPlayerHost owner;

    /**
     * The third int and the float are accepted but not stored.
     */
    public ProgressTask(VideoPlayerHost videoPlayerHost, int i, int i2, int i3, float f) {
        this.owner = videoPlayerHost;
        this.first = i;
        this.second = i2;
    }

    @Override
    public final void run() {
        VideoRenderer renderer = (VideoRenderer) this.owner.value;
        int first = this.first;
        int second = this.second;
        // The renderer must be a VideoPlayerView; when no listener is set, the task does nothing.
        VideoSizeListener listener = ((VideoPlayerView) renderer).sizeListener;
        if (listener != null) {
            listener.onVideoSizeChanged(first, second);
        }
    }
}
