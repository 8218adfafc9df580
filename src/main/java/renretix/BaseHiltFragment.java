/*
 * Base fragment that wires a Hilt fragment component into its lifecycle. On attach it creates a
 * context wrapper bound to the component and then injects the fragment, once. getContext, the
 * layout inflater and the default view model factory all go through that component, so subclasses
 * see injected dependencies. The component manager itself is created lazily under double-checked
 * locking on componentLock.
 */
package renretix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment extends Fragment
    implements GeneratedComponentManager<Object> {
  public ContextWrapper contextWrapper;
  public boolean isActivityContext;
  public final Object componentLock = new Object();
  public volatile FragmentComponentManager componentManager;
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // The volatile field plus the second null check inside the lock ensure that at most one
    // FragmentComponentManager is built, even when threads race here.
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
    ContextWrapper contextWrapper = this.contextWrapper;
    // Re-attaching to an activity other than the one the stored wrapper belongs to fails this
    // check.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
           + " retained.");
    // Runs after super.onAttach, so super.getContext() is non-null when the wrapper is built.
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  // Hands out the component context wrapper instead of the plain fragment context.
  @Override
  public Context getContext() {
    // Before attach this returns null. After detach it returns null when isActivityContext is
    // false; otherwise it returns the stored wrapper, creating it if needed.
    if (super.getContext() == null && !isActivityContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    // Wraps the inflater's context in a component context, so views inflated through it can reach
    // this fragment's component.
    LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  public final void ensureContextWrapper() {
    // Runs its body only once per instance. Later attaches reuse the first wrapper, and the
    // onAttach(Activity) check guards that reuse.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    // The flag stops a second attach from injecting again. The cast means injection works only on
    // a RenreTixFragment, the one type FragmentInjector accepts.
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent())
          .inject((RenreTixFragment) this);
    }
  }

  // Wraps the default view model factory of this fragment.
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
