package app.main;

import androidx.lifecycle.r0_2;

import app.util.EntryPointAccessor;

import compat.CompatActivity;

import components.ComponentProvider;

import viewmodel.HiltViewModelFactory;

/**
 * Activity base for {@code ActivityMain}.
 */
public abstract class MainActivityBase extends CompatActivity
        implements ComponentProvider {

    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    public MainActivityBase() {
        // Registered in the constructor, so injection runs as soon as a context exists.
        addOnContextAvailableListener(new ActivityContextCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field makes the built manager visible to other
        // threads without taking the lock.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.i();
    }

    @Override
    public r0_2.b_2 getDefaultViewModelProviderFactory() {
        r0_2.b_2 superProvider = super.getDefaultViewModelProviderFactory();
        HiltViewModelFactory.FactoryCreator creator =
                EntryPointAccessor.get(this, HiltViewModelFactory.FactoryEntryPoint.class).getFactoryCreator();
        return creator.create(
                this,
                getIntent() != null ? getIntent().getExtras() : null,
                superProvider);
    }
}
