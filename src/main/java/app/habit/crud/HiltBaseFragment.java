/*
 * Gives the habit editor dialog fragment Hilt injection. On attach it wraps the host context in a
 * fragment-scoped wrapper and then injects once through a lazily built component. getContext and
 * the layout inflater hand out that wrapper, and view models come from Hilt's default factory.
 * Only FragmentHabitCRUD can use it, because injectOnce casts this to that type.
 */
package app.habit.crud;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.account.BaseDialogFragment;

import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment extends BaseDialogFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Built lazily in generatedComponent with double-checked locking. volatile makes the finished
     * object visible to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean isFragmentContextReady;
    public boolean injected = false;

    // Initializes the context and internal state
    public final void initContextWrapper() {
        // Builds the wrapper once per instance. Later calls, including those from getContext,
        // reuse the first wrapper.
        if (contextWrapper == null) {
            Context hardReferenceOfContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(hardReferenceOfContext, this);
            isFragmentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperContext = contextWrapper;
        // A second attach must come from the same activity the existing wrapper was made for;
        // otherwise the state check throws.
        Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        Context wrappedContext = FragmentComponentManager.createContextWrapper(inflater, this);
        return LayoutInflater.from(wrappedContext);
    }

    @Override
    public final Object generatedComponent() {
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
        // Before the first attach isFragmentContextReady is still false, so a detached fragment
        // reports null. After attach, the flag value decides whether the wrapper is still returned
        // once the base context is gone.
        if (super.getContext() == null && !isFragmentContextReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public void injectOnce() {
        // The flag is set before injecting, so a second onAttach does not inject again.
        if (!injected) {
            injected = true;
            ((HabitCrudInjector) generatedComponent()).inject((FragmentHabitCRUD) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
