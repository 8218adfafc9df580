/*
 * Gives the active-reminder question fragment Hilt context wrapping and one-time injection.
 * getContext and onGetLayoutInflater wrap the host context with FragmentComponentManager so
 * lookups see the fragment's component. Both onAttach overloads create the wrapper and then call
 * inject. The component comes from generatedComponent() in the superclass.
 */
package mediator.reminder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_forget_and_have_active_reminder.FragmentMediatorQuestion1DidForgetAndHaveActiveReminder;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import app.reminder2.ReminderEditorBase;

public abstract class ReminderFragmentBase
        extends ReminderEditorBase {

    public ContextWrapper contextWrapper;

    public boolean parentIsHilt;

    /**
     * Set before injecting so that repeated onAttach calls inject only once.
     */
    public boolean injected = false;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context parentContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(parentContext, this);
            parentIsHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater base = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(base, this));
    }

    @Override
    public Context getContext() {
        // Without a host context and with the flag false this returns null instead of wrapping a
        // null context.
        if (super.getContext() == null && !parentIsHilt) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;

            // Requires the component to implement ReminderInjector and this object to be the
            // question fragment subclass, otherwise a ClassCastException is thrown.
            ReminderInjector injector = (ReminderInjector) generatedComponent();
            injector.injectFragment((FragmentMediatorQuestion1DidForgetAndHaveActiveReminder) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if the wrapper was built for a different activity than the one now attaching.
        ContextWrapper cw = contextWrapper;
        dagger.hilt.internal.Preconditions.checkState(
                cw == null || FragmentComponentManager.findActivity(cw) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                + " be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }
}
