package renretix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import components.ComponentProvider;

import contextcheck.ActivityCheck;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import factories.HiltViewModelFactory;

/**
 * Base fragment that builds its component lazily and injects members once on attach.
 */
public abstract class BaseHiltFragment extends Fragment
    implements ComponentProvider {
  public ContextWrapper contextWrapper;
  public boolean isActivityContext;
  public final Object componentLock = new Object();
  public volatile FragmentComponentManager componentManager;
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking; the volatile field makes the manager built under the lock visible to
    // other threads.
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
    Z = true;
    ContextWrapper contextWrapper = this.contextWrapper;
    // Re-attaching is accepted only with the same activity the existing wrapper was built from.
    com.google.android.play.core.assetpacks.a_2.d(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
           + " retained.");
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
  public Context C() {
    // Returns null only when there is no base context and the wrapper was not built from an
    // activity.
    if (super.C() == null && !isActivityContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater f0(Bundle bundle) {
    LayoutInflater localInflater = super.f0(bundle);
    // Wraps the inflater so inflated views can reach this fragment's component.
    return LayoutInflater.from(
        new ViewComponentManager.FragmentContextWrapper(localInflater, this));
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.C(), this);
      // Whether the base was an activity is recorded once, together with the wrapper.
      isActivityContext = ActivityCheck.isActivity(super.C());
    }
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so both attach overloads inject at most once.
      injected = true;
      ((FragmentInjector) generatedComponent())
          .inject((RenreTixFragment) this);
    }
  }

  // Wraps the default view model factory of this fragment.
  @Override
  public ViewModelProvider.Factory r() {
    return HiltViewModelFactory.wrap(this, super.r());
  }
}
