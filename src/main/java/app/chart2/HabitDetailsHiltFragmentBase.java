package app.chart2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.r0_2;

import com.pritedor.time.tracker.presentation.feature.habit_details.FragmentHabitDetails;

import components.ComponentProvider;
import contexts.ActivityCheck;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import screens.BaseScreenFragment;
import viewmodels.ViewModelFactories;

public abstract class HabitDetailsHiltFragmentBase extends BaseScreenFragment
        implements ComponentProvider {
    public ContextWrapper contextWrapper;
    public boolean disableGetContext;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;

    @Override
    public Context C() {
        if (super.C() == null && !this.disableGetContext) {
            return null;
        }
        this.initComponentContext();
        return this.contextWrapper;
    }

    public final void initComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.C(), this);
            this.disableGetContext = ActivityCheck.disablesGetContext(super.C());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // marks the callback as called, as the superclass implementation would
        Z = true;
        ContextWrapper wrapper = this.contextWrapper;
        com.google.android.play.core.assetpacks.a_2.d(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        this.injectOnce();
    }

    @Override
    public LayoutInflater f0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.f0(savedInstanceState);
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.i();
    }

    public void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((HabitDetailsInjector) this.generatedComponent()).inject((FragmentHabitDetails) this);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        this.injectOnce();
    }

    @Override
    public r0_2.b_2 r() {
        return ViewModelFactories.forFragment(this, super.r());
    }
}
