/*
 * Creates the application-level component the first time it is asked for and uses it to inject the
 * application in onCreate.
 */
package app.di.component;

import android.app.Application;

import com.pritedor.time.tracker.presentation.application.ApplicationHabiTime;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltApplicationBase extends Application implements GeneratedComponentManager<Object> {
    /**
     * The manager calls this supplier when the component is first requested and returns that same
     * AppComponentImpl on every later generatedComponent() call.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            new ComponentSupplier() {
                @Override
                public Object get() {
                    return new AppComponentImpl(new ApplicationContextModule(HiltApplicationBase.this));
                }
            });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((ApplicationHabiTimeInjector) this.generatedComponent()).injectApplication(
                ((ApplicationHabiTime) (Object) this)
        );
        // Injection runs before super.onCreate(), so a subclass that calls super first already has
        // its fields set when its own code continues.
        super.onCreate();
    }
}
