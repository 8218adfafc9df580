/*
 * Gives the category-list fragment Hilt injection. On attach it wraps the fragment's context,
 * builds the fragment component lazily and injects through FragmentAlreNorListInjector once.
 * getContext and onGetLayoutInflater hand out wrappers that can reach that component, so views and
 * view models made by the fragment resolve Hilt bindings.
 */
package alrenor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritedor.time.tracker.presentation.feature.idea_category_list.FragmentAlreNorList;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.account.BaseDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base for FragmentAlreNorList that wraps the fragment's context and inflater and injects
 * dependencies once on attach. A subclass must be FragmentAlreNorList, because injectIfNeeded
 * casts this.
 */
public abstract class HiltFragmentAlreNorList extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * initializeComponentContext creates this once, and getContext returns it from then on.
     */
    public ContextWrapper componentContextWrapper;
    /**
     * It is volatile so that the double-checked creation in generatedComponent publishes a fully
     * built manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * It is set from the fix flag when the wrapper is made. When true, getContext keeps returning
     * the wrapper after super.getContext() becomes null.
     */
    public boolean hasContext;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before inject runs, so a repeat attach does not inject again, and an
            // inject that throws is not retried.
            injected = true;
            ((FragmentAlreNorListInjector) generatedComponent()).inject((FragmentAlreNorList) this);
        }
    }

    @Override
    public Context getContext() {
        // Before attach, and after detach unless hasContext is true, there is no context and null
        // is returned.
        if (super.getContext() == null && !this.hasContext) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContextWrapper;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContextWrapper;
        // A second attach must come from the activity the wrapper was built for; otherwise
        // checkState throws IllegalStateException with this message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
