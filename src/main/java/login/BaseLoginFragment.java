/*
 * Gives the login dialog a Hilt context and its dependencies. Each onAttach overload builds the
 * context wrapper through initComponentContext and then calls injectOnce, which fetches the
 * fragment component from generatedComponent and injects the fragment. getContext and
 * onGetLayoutInflater hand out wrapped contexts, and the default view model factory is wrapped for
 * Hilt.
 */
package login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.account.BaseDialogFragment;

import com.pritedor.time.tracker.presentation.feature.login.FragmentLogin;
import com.pritedor.time.tracker.presentation.feature.login.FragmentLoginInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of {@link FragmentLogin}: wraps its context and injects it through the fragment
 * component.
 */
public abstract class BaseLoginFragment extends BaseDialogFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Built once from the base context and reused after that; it stays null until the first attach
     * or context request.
     */
    public ContextWrapper contextWrapper;
    public boolean disableGetContext;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;

    @Override
    public Context getContext() {
        // disableGetContext is only set together with the wrapper. So with no base context, the
        // stored wrapper is returned only when that flag is set, and null otherwise.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        this.initComponentContext();
        return this.contextWrapper;
    }

    public final void initComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A repeated attach must come from the activity the wrapper was made for; reattaching a
        // retained fragment to a new activity fails this check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        this.injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check inside the lock keeps two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    public void injectOnce() {
        // The flag is set before injecting, so attaching again through either overload does not
        // inject twice.
        if (!this.injected) {
            this.injected = true;
            ((FragmentLoginInjector) this.generatedComponent()).injectLogin((FragmentLogin) this);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        this.injectOnce();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
