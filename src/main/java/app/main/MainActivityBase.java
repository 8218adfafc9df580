/*
 * Hilt base for ActivityMain. It lazily creates the activity's component manager, and the
 * ActivityContextCallback registered in the constructor injects the activity once a context is
 * available.
 */
package app.main;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Activity base for {@code ActivityMain}.
 */
public abstract class MainActivityBase extends AppCompatActivity
        implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    public MainActivityBase() {
        addOnContextAvailableListener(new ActivityContextCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                // Checked again inside the lock so that two threads racing past the first check
                // still create only one manager.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory superProvider = super.getDefaultViewModelProviderFactory();
        // Hilt's activity factory receives the default factory along with the activity.
        return DefaultViewModelFactories.getActivityFactory(this, superProvider);
    }
}
