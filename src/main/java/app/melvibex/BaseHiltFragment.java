package app.melvibex;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.r0_2;

import app.ui.base.BaseFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BaseHiltFragment extends BaseFragment
        implements le.b_2 {

    // Created lazily, guarded by componentManagerLock.
    public volatile FragmentComponentManager componentManagerDelegate;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public ContextWrapper contextWrapper;
    public boolean contextAttached;

    public final void initContext() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.C(), this);
            contextAttached = he.a_2.a(super.C());
        }
    }

    @Override
    public void Y(Activity activity) {
        Z = true;
        com.google.android.play.core.assetpacks.a_2.d(
                contextWrapper == null || FragmentComponentManager.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained."
        );
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater f0(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.f0(savedInstanceState);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object i() {
        if (componentManagerDelegate == null) {
            synchronized (componentManagerLock) {
                if (componentManagerDelegate == null) {
                    componentManagerDelegate = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerDelegate.i();
    }

    @Override
    public Context C() {
        if (super.C() == null && !contextAttached) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    /**
     * Injects this fragment through its generated component, once.
     */
    public void injectIfNeeded() {
        if (!injected) {
            // Ensure we don't inject multiple times when fragment is attached/detached
            injected = true;

            ComponentInjector componentInjector =
                    (ComponentInjector) i();

            componentInjector.inject((MelviBexFragment)
                    this
            );
        }
    }

    @Override
    public void Z(Context context) {
        super.Z(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public r0_2.b_2 r() {
        return je.a_2.a(this, super.r());
    }
}
