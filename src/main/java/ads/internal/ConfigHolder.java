/*
 * Exposes a shared EMPTY instance created once in the static initializer; the constructor only
 * passes its list to an external helper and stores nothing.
 */
package ads.internal;

import java.util.List;

public final class ConfigHolder {
    public static final ConfigHolder EMPTY;

    public ConfigHolder(List list) {
        com.google.android.gms.internal.ads.r0_2.v(list);
    }

    static {
        ReadOnlyIterator iterator = com.google.android.gms.internal.ads.r0_2.x;
        EMPTY = new ConfigHolder(com.google.android.gms.internal.ads.u0_2.A);
    }
}
