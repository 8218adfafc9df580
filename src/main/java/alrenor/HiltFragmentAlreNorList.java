package alrenor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritedor.time.tracker.presentation.feature.idea_category_list.FragmentAlreNorList;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import he.ActivityCheck;

import app.account.BaseDialogFragment;

import le.ComponentProvider;

/**
 * Base for FragmentAlreNorList that wraps the fragment's context and inflater and injects
 * dependencies once on attach. A subclass must be FragmentAlreNorList, because injectIfNeeded
 * casts this.
 */
public abstract class HiltFragmentAlreNorList extends BaseDialogFragment implements ComponentProvider {
    public ContextWrapper componentContextWrapper;
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean hasContext;
    public boolean injected = false;

    /**
     * Double-checked locking: componentManager is volatile, so other threads never see a partly
     * built instance, and at most one is created.
     */
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }

        return this.componentManager.i();
    }

    public final void initializeComponentContext() {
        // The wrapper is created only once; later calls keep the first context.
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            this.hasContext = ActivityCheck.check(super.getContext());
        }

    }

    public void injectIfNeeded() {
        // The flag is set before injecting, so the two onAttach overloads together inject only
        // once.
        if (!injected) {
            injected = true;
            ((FragmentAlreNorListInjector) generatedComponent()).inject((FragmentAlreNorList) this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only before attach, while no context is known; otherwise it returns the
        // wrapper.
        if (super.getContext() == null && !this.hasContext) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContextWrapper;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        this.Z = true;
        ContextWrapper wrapper = this.componentContextWrapper;
        // The condition holds on first attach, when no wrapper exists yet; otherwise the existing
        // wrapper is compared against this activity.
        com.google.android.play.core.assetpacks.a_2.d(wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        // super runs first so that super.getContext() is set before the wrapper is built from it.
        super.onAttach(context);

        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the fragment-scoped context wrapper.
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return je.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
