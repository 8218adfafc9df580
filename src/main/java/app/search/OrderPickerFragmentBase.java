package app.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.r0_2;

import app.components.ComponentProvider;
import app.hilt.ActivityCheck;
import app.ui.base.BaseDialogFragment;
import app.viewmodel.FactoryProvider;

import com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.search_and_order.DialogFragmentOrderPicker;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

public abstract class OrderPickerFragmentBase extends BaseDialogFragment implements ComponentProvider {
    public ContextWrapper contextWrapper;
    public boolean hasBaseContext;
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;


    /**
     * Creates the wrapper only once. Later calls keep the first wrapper and the first
     * hasBaseContext result.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.C();
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            this.hasBaseContext = ActivityCheck.check(super.C());
        }
    }

    @Override
    public void Y(Activity activity) {
        Z = true;
        ContextWrapper wrapper = this.contextWrapper;
        // A repeated attach must come from the same activity the existing wrapper was built on.
        // Otherwise the check fails with this message.
        com.google.android.play.core.assetpacks.a_2.d(wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater f0(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.f0(savedInstanceState);
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the lock ensures only one is created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return this.componentManager.i();
    }

    @Override
    public Context C() {
        // With no base context and none recorded at wrap time, callers get null instead of a
        // wrapper.
        if (super.C() == null && !this.hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }


    public void inject() {
        // The flag means repeated attach callbacks inject only once.
        if (!this.injected) {
            this.injected = true;
            ((OrderPickerInjector) generatedComponent()).inject((DialogFragmentOrderPicker) this);
        }
    }

    @Override
    public void Z(Context context) {
        super.Z(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public r0_2.b_2 r() {
        return FactoryProvider.create(this, super.r());
    }
}
