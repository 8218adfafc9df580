package mediator.reminder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_forget_and_have_active_reminder.FragmentMediatorQuestion1DidForgetAndHaveActiveReminder;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import app.reminder2.ReminderEditorBase;

/**
 * Hilt base for the reminder question fragment. It supplies a wrapped context and injects once on
 * attach.
 */
public abstract class ReminderFragmentBase
        extends ReminderEditorBase {

    public ContextWrapper contextWrapper;

    public boolean parentIsHilt;

    public boolean injected = false;

    /**
     * Builds the wrapper only once. parentIsHilt stays false until this first runs.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context parentContext = super.C();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(parentContext, this);
            parentIsHilt = he.a_2.a(super.C());
        }
    }

    @Override
    public LayoutInflater f0(Bundle bundle) {
        LayoutInflater base = super.f0(bundle);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(base, this));
    }

    @Override
    public Context C() {
        // With no base context and a non-Hilt parent there is nothing to wrap, so null is returned
        // rather than a wrapper around null.
        if (super.C() == null && !parentIsHilt) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public void inject() {
        if (!injected) {
            // The flag is set before injecting. Both attach callbacks call this, and injection
            // still runs only once.
            injected = true;

            ReminderInjector injector = (ReminderInjector) i();
            // This cast fails for any subclass other than
            // FragmentMediatorQuestion1DidForgetAndHaveActiveReminder.
            injector.injectFragment((FragmentMediatorQuestion1DidForgetAndHaveActiveReminder) this);
        }
    }

    @Override
    public void Y(Activity activity) {
        super.Y(activity);
        ContextWrapper cw = contextWrapper;
        // A second attach to a different activity than the cached wrapper's fails here, as the
        // message says.
        com.google.android.play.core.assetpacks.a_2.d(
                cw == null || dagger.hilt.android.internal.managers.f_2.b(cw) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                + " be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void Z(Context context) {
        super.Z(context);
        ensureContextWrapper();
        inject();
    }
}
