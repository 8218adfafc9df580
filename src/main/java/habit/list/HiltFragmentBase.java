/*
 * Wires Hilt injection into the fragment lifecycle. On attach it wraps the host context in a Hilt
 * context wrapper, then injects the fragment once through a lazily built component. getContext and
 * the layout inflater both hand out the wrapped context, and the default view model factory is
 * Hilt's fragment factory. initContext must run before contextWrapper is read, which is why
 * getContext and both onAttach overloads call it first.
 */
package habit.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    public boolean contextInjected;

    public final void initContext() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // Records whether the fragment getContext fix is disabled. When it is, getContext
            // keeps returning the wrapper even after the fragment's own context has become null.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Catches a fragment re-attached to a different activity: an existing wrapper must belong
        // to this activity, or checkState throws with this message.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNecessary();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field, guarded by componentLock, means concurrent
        // callers share one FragmentComponentManager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public void injectIfNecessary() {
        // The flag is set before inject runs, so a later onAttach skips injection. The cast
        // requires this instance to be a FragmentHabitOfTheDay.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).inject((FragmentHabitOfTheDay) this);
        }
    }

    @Override
    public Context getContext() {
        // When the fragment has no context of its own, null is returned only if the fix is
        // enabled; otherwise the wrapper is built if needed and returned.
        if (super.getContext() == null) {
            if (!this.contextInjected) {
                return null;
            }
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNecessary();
    }

    public final Object componentLock = new Object();
    public boolean injected = false;
}
