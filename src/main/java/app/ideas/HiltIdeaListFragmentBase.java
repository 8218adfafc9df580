package app.ideas;

import app.account.BaseDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.r0_2;

import com.pritedor.time.tracker.presentation.feature.idea_list.FragmentIdeaList;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Creates the Hilt component manager lazily and injects FragmentIdeaList once, from whichever
 * attach callback runs first.
 */
public abstract class HiltIdeaListFragmentBase extends BaseDialogFragment implements le.b_2 {
  public volatile dagger.hilt.android.internal.managers.f_2 componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper contextWrapper;

  public boolean hasBaseContext;

  public boolean injected = false;

  /**
   * The flag is set before injecting, so a second attach callback skips it; the component must
   * implement IdeaListFragmentInjector.
   */
  public void injectOnce() {
    if (!injected) {
      injected = true;
      ((IdeaListFragmentInjector) i())
           .inject((FragmentIdeaList) this);
    }
  }

  /**
   * The wrapper and hasBaseContext are computed once, on first call, and never refreshed.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.C(), this);
      hasBaseContext = he.a_2.a(super.C());
    }
  }

  @Override
  public Context C() {
    // Returns null only while super.C() is null and hasBaseContext is false, including before any
    // wrapper exists.
    if (super.C() == null && !hasBaseContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void Y(Activity activity) {
    Z = true;
    ContextWrapper contextWrapper = this.contextWrapper;
    com.google.android.play.core.assetpacks.a_2.d(contextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public void Z(Context context) {
    super.Z(context);
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public LayoutInflater f0(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.f0(savedInstanceState);
    return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(localInflater, this));
  }

  @Override
  public final Object i() {
    if (componentManager == null) {
      // Double-checked locking; componentManager is volatile so other threads see a fully built
      // manager.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.f_2(this);
        }
      }
    }
    return componentManager.i();
  }

  @Override
  public r0_2.b_2 r(){
    return je.a_2.a(
        this, super.r());
  }
}
