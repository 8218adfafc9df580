/*
 * Hilt base of the first-day-of-week dialog: whichever onAttach overload runs wraps the host
 * context in a fragment-component wrapper and then injects the fragment through the component,
 * cast to FirstDayOfWeekInjector. The wrapper is built once and is handed out by getContext and
 * onGetLayoutInflater, so views and lookups see the component. The component manager is built
 * lazily under a lock, and view models come from Hilt's default factory.
 */
package weekstart;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseDialogFragment;

import com.pritedor.time.tracker.presentation.feature.first_day_of_week.DialogFragmentFirstDayOfWeek;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base for DialogFragmentFirstDayOfWeek. It wraps the context, builds the component lazily and injects the
 * fragment exactly once per instance.
 */
public abstract class HiltFirstDayOfWeekFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Read once in initContextWrapper; while false, getContext returns null whenever the fragment
     * has no base context.
     */
    public boolean disableGetContextFix;

    /**
     * Volatile so the unlocked first check in generatedComponent sees a manager fully built by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public boolean injected = false;
    /**
     * Null until the first attach or getContext, then kept for the fragment's life.
     */
    public ContextWrapper contextWrapper;

    public final Object componentManagerLock = new Object();

    /**
     * Returns early once a wrapper exists, so both onAttach overloads and getContext can call it
     * freely.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper != null) {
            return;
        }
        this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper from an earlier attach must belong to this same activity; a fragment
        // reattached to a different activity fails the check here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is built before injection.
        initContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a context wrapped around the fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // components.ComponentProvider
    public final Object generatedComponent() {
        // Double-checked locking: once the manager exists the lock is skipped, and the second
        // check inside it keeps two racing threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // With the fix disabled, a detached fragment still gets the wrapper from its earlier
        // attach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before the component call, so a nested call to inject returns at once.
        this.injected = true;
        ((FirstDayOfWeekInjector) generatedComponent()).injectFirstDayOfWeek((DialogFragmentFirstDayOfWeek) this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models can be created for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
