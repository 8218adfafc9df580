/*
 * Keeps two shared atomic references, adReference and cacheReference, which any caller can read or
 * replace atomically.
 */
package ads.internal;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class AdCacheHolder {
    public static final AtomicReference adReference = new AtomicReference();
    public static final AtomicReference cacheReference = new AtomicReference();

    static {
        new AtomicBoolean();
    }
}
