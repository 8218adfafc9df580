package duration.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.r0_2;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import datepicker.ValuePickerFragment;

/**
 * Hilt base for the duration dialog. It lazily creates its component manager, wraps the context,
 * and injects once.
 */
public abstract class DurationPickerDialogBase
        extends ValuePickerFragment
        implements le.b_2 {

    /**
     * volatile is required so the double-checked creation in i() publishes a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;

    public final Object componentLock = new Object();

    public ContextWrapper contextWrapper;

    public boolean parentIsHilt;

    public boolean injected = false;

    /**
     * Runs once. parentIsHilt stays false until then, and C() relies on that.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context parentContext = super.C();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(parentContext, this);
            parentIsHilt = he.a_2.a(super.C());
        }
    }

    @Override
    public void Y(Activity activity) {
        Z = true;
        ContextWrapper cw = contextWrapper;
        // Fails if attached again to a different activity than the cached wrapper's, per the
        // message.
        com.google.android.play.core.assetpacks.a_2.d(
                cw == null || dagger.hilt.android.internal.managers.f_2.b(cw) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContextWrapper();
        injectComponent();
    }

    @Override
    public LayoutInflater f0(Bundle bundle) {
        LayoutInflater base = super.f0(bundle);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(base, this));
    }

    @Override
    public final Object i() {
        // Double-checked locking. The unlocked read skips the lock once the manager exists, and
        // the locked recheck stops two threads from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentManager.i();
    }

    @Override
    public Context C() {
        // Returns null when there is no base context and the parent is not Hilt.
        if (super.C() == null && !parentIsHilt) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public void injectComponent() {
        if (!injected) {
            // The flag is set first, so repeated attach callbacks inject only once.
            injected = true;

            // This cast fails unless the component implements DurationPickerInjector.
            DurationPickerInjector injector = (DurationPickerInjector) i();
            injector.injectDialog((DurationPickerDialogFragment) this);
        }
    }

    @Override
    public void Z(Context context) {
        super.Z(context);
        ensureContextWrapper();
        injectComponent();
    }

    @Override
    public r0_2.b_2 r() {
        // The factory from r() is wrapped, and the subclass's view model lookup uses this wrapped
        // factory as its fallback.
        return je.a_2.a(this, super.r());
    }
}
