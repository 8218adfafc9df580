package habit.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.r0_2;

import app.ui.base.BaseFragment;

import components.ComponentProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import hilt.ActivityCheck;

import viewmodel.HiltViewModelFactory;

public abstract class HiltFragmentBase extends BaseFragment implements ComponentProvider {
    public volatile f_2 componentManager;
    public ContextWrapper contextWrapper;
    public boolean contextInjected;

    /**
     * Creates the wrapper only once. contextInjected records the ActivityCheck result for
     * super.C() at that moment.
     */
    public final void initContext() {
        if (this.contextWrapper == null) {
            Context context = super.C();
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            this.contextInjected = ActivityCheck.check(super.C());
        }
    }

    @Override
    public void Y(Activity activity) {
        Z = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // Attaching again to a different activity fails this check, because the wrapper from the
        // first attach is kept.
        com.google.android.play.core.assetpacks.a_2.d(contextWrapper == null || f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNecessary();
    }

    @Override
    public r0_2.b_2 r() {
        return HiltViewModelFactory.create(this, super.r());
    }

    @Override
    public LayoutInflater f0(Bundle bundle) {
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(super.f0(bundle), this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock allows only one to be created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.i();
    }

    public void injectIfNecessary() {
        // The flag is set before injecting, so repeated attach callbacks inject only once.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).inject((HabitOfTheDayFragment) this);
        }
    }

    @Override
    public Context C() {
        // With no host context, this returns null unless ActivityCheck passed at init.
        if (super.C() == null) {
            if (!this.contextInjected) {
                return null;
            }
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public void Z(Context context) {
        super.Z(context);
        initContext();
        injectIfNecessary();
    }

    /**
     * Declared after the methods but initialized at construction, before any of them can run.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;
}
