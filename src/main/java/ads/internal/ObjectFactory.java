/*
 * Provider that builds or fetches one object, chosen by the kind fixed at construction.
 */
package ads.internal;

import java.util.Objects;

public final class ObjectFactory implements InstanceProvider {
    public final int kind;

    public ObjectFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        // Kinds 0, 1, 3, 4, 6 and 7 create a new object on every call. Kind 2 returns a fixed
        // constant, and kind 5 returns the result of AdConfigKeys.all().
        switch (this.kind) {
            case 0:
                return new EventRecorder();
            case 1:
                return new CountingTracker(1);
            case 2:
                return com.google.android.gms.internal.ads.m_2.APP_OPEN;
            case 3:
                return new AdLoadState();
            case 4:
                return new VersionSpec(17, 18, 1006);
            case 5:
                return AdConfigKeys.all();
            case 6:
                return new SignalCollector();
            case 7:
                return new RequestQueue();
            default:
                // Any kind outside 0 to 7 returns the shared background executor, failing with
                // NullPointerException if that field is null.
                ListeningExecutor executor = AdExecutors.backgroundExecutor;
                Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
                return executor;
        }
    }
}
