/*
 * Base for Hilt-injected fragments. It wraps the fragment's context through
 * FragmentComponentManager and builds the component lazily with double-checked locking. It injects
 * once, on the first attach. On attach, initContext must run before injectIfNeeded so the wrapper
 * exists when injection starts. getContext, the layout inflater and the default ViewModel factory
 * are all routed through the Hilt wrapper or Hilt factories.
 */
package app.melvibex;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment extends BaseFragment
        implements GeneratedComponentManager<Object> {

    // Created lazily, guarded by componentManagerLock.
    public volatile FragmentComponentManager componentManagerDelegate;

    /**
     * Guards the one-time creation of componentManagerDelegate.
     */
    public final Object componentManagerLock = new Object();

    /**
     * Stays true after the first injection, so a later attach does not inject again.
     */
    public boolean injected = false;

    public ContextWrapper contextWrapper;
    /**
     * Set from isFragmentGetContextFixDisabled. When true, getContext keeps returning the wrapper
     * even after the fragment's own context is gone.
     */
    public boolean contextAttached;

    public final void initContext() {
        if (contextWrapper == null) {
            // The wrapper and flag are computed only once, on the first call that finds
            // contextWrapper null.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Once a wrapper exists, attaching to a different activity fails this check and throws
        // IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained."
        );
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context lets views inflated by this fragment see the Hilt
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field lets the unlocked first check skip locking after creation, and the
        // second check inside the lock stops two threads from both creating a manager.
        if (componentManagerDelegate == null) {
            synchronized (componentManagerLock) {
                if (componentManagerDelegate == null) {
                    componentManagerDelegate = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerDelegate.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null while detached, unless the context fix is disabled.
        if (super.getContext() == null && !contextAttached) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    /**
     * Injects this fragment through its generated component, once.
     */
    public void injectIfNeeded() {
        if (!injected) {
            // Ensure we don't inject multiple times when fragment is attached/detached
            injected = true;

            ComponentInjector componentInjector =
                    (ComponentInjector) generatedComponent();

            // The cast means only a subclass that is a MelviBexFragment can be injected, and any
            // other subclass throws ClassCastException here.
            componentInjector.inject((MelviBexFragment)
                    this
            );
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass default, so it can fall back to that
        // default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
