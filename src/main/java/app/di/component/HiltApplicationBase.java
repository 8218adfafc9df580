package app.di.component;

import base.BaseApplication;
import com.pritedor.time.tracker.presentation.application.ApplicationHabiTime;
import generated.GeneratedComponentManager;

public abstract class HiltApplicationBase extends BaseApplication implements GeneratedComponentManager {
    public final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(
            new dagger.hilt.android.internal.managers.e_2() {
            });

    @Override
    public final Object generatedComponent() {
        return componentManager.i();
    }

    /**
     * Injection runs before super.onCreate(), so anything injectApplication sets is in place by
     * the time BaseApplication's onCreate runs.
     */
    @Override
    public void onCreate() {
        ((ApplicationHabiTimeInjector) this.generatedComponent()).injectApplication(
                ((ApplicationHabiTime) (Object) this)
        );
        super.onCreate();
    }
}
