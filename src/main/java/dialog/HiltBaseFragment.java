/*
 * Gives a dialog fragment Hilt injection. On attach it wraps the host context in a Hilt fragment
 * context, builds the fragment component on demand and injects the HabitLongPressDialog subclass
 * once. getContext and onGetLayoutInflater hand out wrapped contexts so lookups and inflated views
 * see the fragment's component. The default ViewModel factory is routed through Hilt. Both
 * onAttach overloads call initContext before injectOnce.
 */
package dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseDialogFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * volatile lets the double-checked creation in generatedComponent publish a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Set before inject runs, so an injection that throws is not retried on a later attach.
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
        // Fails when an earlier attach wrapped a different activity's context, that is, when the
        // same instance is attached to a new host.
        dagger.hilt.internal.Preconditions.checkState(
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
        // Before the first attach, hasHiltContext is still false, so null comes back. Once
        // initContext sets it true, the stored wrapper is returned even while the base context is
        // null.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    public void injectOnce() {
        if (!injected) {
            injected = true;
            // The cast ties this base class to HabitLongPressDialog, so any other subclass throws
            // ClassCastException here. The component is cast to HabitDialogInjector to reach
            // inject.
            final HabitLongPressDialog thiz = (HabitLongPressDialog) this;
            ((HabitDialogInjector) generatedComponent()).inject(thiz);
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
