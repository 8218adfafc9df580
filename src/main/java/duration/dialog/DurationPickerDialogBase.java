/*
 * Wires Hilt into the duration picker dialog: it wraps the fragment's context, builds one
 * component manager on demand, and injects the fragment exactly once when it attaches. Both
 * onAttach overloads run ensureContextWrapper before injectComponent, so the wrapper exists before
 * the component is used. getContext and onGetLayoutInflater hand out wrapped contexts, so views
 * and lookups see the fragment's component. The default view model factory is routed through Hilt
 * as well.
 */
package duration.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import datepicker.ValuePickerFragment;

public abstract class DurationPickerDialogBase
        extends ValuePickerFragment
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile plus componentLock give double-checked creation in generatedComponent, so
     * concurrent first calls still build only one manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ContextWrapper contextWrapper;

    public boolean parentIsHilt;

    /**
     * Set before injecting so that a second onAttach call, or the other overload, skips injection.
     */
    public boolean injected = false;

    /**
     * Builds the wrapper and reads the flag only on the first call; later calls keep both.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context parentContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(parentContext, this);
            parentIsHilt = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper cw = contextWrapper;
        // Once a wrapper exists it is tied to the first activity, so attaching to a different
        // activity fails this check instead of reusing a stale context.
        dagger.hilt.internal.Preconditions.checkState(
                cw == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(cw) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContextWrapper();
        injectComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater base = super.onGetLayoutInflater(bundle);
        // Wrapping the base inflater's context means every view inflated through this fragment
        // sees the fragment-scoped context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(base, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no host context and the flag false this returns null rather than building a wrapper
        // from a null context.
        if (super.getContext() == null && !parentIsHilt) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public void injectComponent() {
        if (!injected) {
            injected = true;

            // Both casts must hold: the component implements DurationPickerInjector and this
            // object is a DurationPickerDialogFragment, otherwise a ClassCastException is thrown.
            DurationPickerInjector injector = (DurationPickerInjector) generatedComponent();
            injector.injectDialog((DurationPickerDialogFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, so view models obtained through the default factory are
        // created by Hilt.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
