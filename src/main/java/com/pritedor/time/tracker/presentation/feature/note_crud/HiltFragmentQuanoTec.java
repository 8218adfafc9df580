/*
 * Supplies the note screen's fragment with a lazily built Hilt component, a context wrapper bound
 * to the fragment, and Hilt's view model factory. Either onAttach overload first wraps the base
 * context through ensureContextWrapper and then calls inject. inject casts the component to
 * FragmentQuanoTecInjector and injects the concrete FragmentQuanoTec, and the injected flag turns
 * the second overload's call into a no-op. generatedComponent can be called from any thread,
 * because componentManager is volatile and is built under componentLock.
 */
package com.pritedor.time.tracker.presentation.feature.note_crud;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.account.BaseDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base fragment of the note screen: builds its component lazily, injects members once on attach
 * and hands out Hilt's view model factory.
 */
public abstract class HiltFragmentQuanoTec extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by ensureContextWrapper and then kept, and getContext returns it in place of the
     * raw base context.
     */
    public ContextWrapper contextWrapper;
    public boolean isActivityContext;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while no manager exists, and the inner
        // null check stops two threads that both passed the outer check from building two
        // managers.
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
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A re-attach must target the Activity found behind the existing wrapper, so a retained
        // fragment moved to a new Activity fails here.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // With no base context and the flag false, this behaves like a plain Fragment and returns
        // null rather than building a wrapper.
        if (super.getContext() == null && !isActivityContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context wrapper bound to this fragment, so
        // view-level injection can reach its component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read in the same step that builds the wrapper, so the flag and the wrapper both come
            // from the same base context.
            isActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!injected) {
            // The flag is set before injecting, so the second onAttach overload or a re-entrant
            // call never injects twice.
            injected = true;
            ((FragmentQuanoTecInjector) generatedComponent()).injectQuanoTec((FragmentQuanoTec) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory creates its own view models and falls back to the framework default
        // factory for all others.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
