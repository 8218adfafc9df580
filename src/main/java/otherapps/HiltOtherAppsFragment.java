/*
 * Gives a dialog fragment Hilt injection for FragmentMyOtherApps. On attach it wraps the host
 * context in a Hilt fragment context, builds the fragment component on demand and injects once
 * through OtherAppsInjector. getContext and onGetLayoutInflater hand out wrapped contexts so
 * lookups and inflated views see the component. The default ViewModel factory is routed through
 * Hilt. Both onAttach overloads call initContext before injectOnce.
 */
package otherapps;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseDialogFragment;

import com.pritedor.time.tracker.presentation.feature.my_other_apps.FragmentMyOtherApps;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltOtherAppsFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * volatile makes the double-checked creation in generatedComponent safe to read from other
     * threads without taking the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Flipped before inject runs, so a failed injection is not attempted again.
     */
    public boolean injected = false;

    public ContextWrapper contextWrapper;
    public boolean hasHiltContext;

    // wraps the base context only once
    public final void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final var contextWrapper = this.contextWrapper;
        // Throws IllegalStateException when a previous attach wrapped a different activity, that
        // is, when the instance moves to a new host.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
        );
        initContext();
        injectOnce();
    }

    @CallSuper
    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final var superInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(superInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // created lazily, at most once
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach, hasHiltContext is false, so null is returned. After initContext
        // sets it true, the stored wrapper is returned even with no base context.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    public void injectOnce() {
        if (!injected) {
            injected = true;
            // Only a FragmentMyOtherApps subclass passes this cast; the component must implement
            // OtherAppsInjector.
            final FragmentMyOtherApps thiz = (FragmentMyOtherApps) this;
            ((OtherAppsInjector) generatedComponent()).inject(thiz);
        }
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        initContext();
        injectOnce();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
