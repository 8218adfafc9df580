/*
 * Dialog fragment base that plugs into Hilt: it wraps the context and layout inflater in Hilt's
 * fragment context wrapper and creates the fragment component manager lazily. On the first attach
 * it passes itself to YearPickerListener. Its default view model factory also goes through Hilt's
 * fragment factory.
 */
package app.yearpicker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseInjectedDialogFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean componentReady;
    /**
     * componentManager is volatile and created under this lock, so concurrent first calls to
     * generatedComponent share one manager.
     */
    public final Object componentLock;
    public volatile FragmentComponentManager componentManager;
    public boolean injectionStarted;

    public BaseInjectedDialogFragment() {
        super();
        this.componentLock = new Object();
        injectionStarted = false;
    }

    /**
     * Builds the context wrapper once from the base context; later calls keep that first wrapper
     * even if the base context changes.
     */
    public final void injectIfNeeded() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNeeded();
        this.injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked test skips the lock once a manager exists; the second test, inside the
        // lock, stops two threads that both saw null from creating two managers.
        if (this.componentManager == null) {
            final Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null when the base fragment has no context and the getContext fix flag is false.
        if (super.getContext() == null && !this.componentReady) {
            return null;
        }
        this.injectIfNeeded();
        return this.contextWrapper;
    }

    public void injectOnce() {
        if (!this.injectionStarted) {
            this.injectionStarted = true;
            // The cast assumes the concrete instance is a YearPickerDialogFragment and the
            // component implements YearPickerListener; injectionStarted keeps the two onAttach
            // overloads from injecting twice.
            final YearPickerListener yearPickerListener = (YearPickerListener)this.generatedComponent();
            yearPickerListener.onYearPickerReady((YearPickerDialogFragment)this);
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.injectIfNeeded();
        this.injectOnce();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
