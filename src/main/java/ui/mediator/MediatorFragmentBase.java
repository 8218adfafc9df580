package ui.mediator;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.r0_2;

import app.account.BaseDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

public abstract class MediatorFragmentBase extends BaseDialogFragment implements le.b_2 {

    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean hasBaseContext;
    public boolean injected = false;

    public final void ensureContextWrapper() {
        // Built only once; later calls reuse it even if super.C() returns another context.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.C(), this);
            this.hasBaseContext = he.a_2.a(super.C());
        }
    }

    @Override
    public Context C() {
        // Null only when there is no base context and the flag recorded with the wrapper is false.
        if (super.C() == null && !this.hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public void Z(Context context) {
        super.Z(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public void Y(Activity activity) {
        Z = true;

        ContextWrapper contextWrapper = this.contextWrapper;
        // Attaching again to a different activity fails this check; the wrapper from the first
        // attach is kept.
        com.google.android.play.core.assetpacks.a_2.d(contextWrapper == null || f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater f0(Bundle bundle) {
        LayoutInflater inflater = super.f0(bundle);
        // Views inflated here get a context wrapped around this fragment, not the plain inflater's
        // context.
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object i() {
        // Double-checked locking; the volatile field makes an instance built by one thread visible
        // to others.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.i();
    }

    /**
     Inject flag to prevent unnecessary calls.
     */
    public void inject() {
        // Both Z and Y reach here, so the flag turns the second call into a no-op.
        if (!injected) {
            injected = true;
            ((MediatorComponent) i()).inject((MediatorFragment) this);
        }
    }

    @Override
    public r0_2.b_2 r() {
        return je.a_2.a(this, super.r());
    }
}
