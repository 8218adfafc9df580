/*
 * Holds audio settings behind synchronized getters. resolveFlag returns paused once ready is set,
 * otherwise the caller's default; for example, ready false with default true gives true.
 */
package ads.internal;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AudioState {
    public final AtomicBoolean ready = new AtomicBoolean(false);
    public boolean enabled = false;
    public float volume = 0.0F;
    public boolean paused = false;

    public final synchronized boolean resolveFlag(boolean defaultValue) {
        return this.ready.get() ? this.paused : defaultValue;
    }

    public final synchronized boolean isEnabled() {
        return this.enabled;
    }

    public final synchronized float getVolume() {
        return this.volume;
    }
}
