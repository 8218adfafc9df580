/*
 * Hilt injection base for FragmentMediatorQuestion1DidNotReceiveNotification, built on
 * ReminderEditorBase. On attach it creates a Hilt fragment context wrapper around the host context
 * once, records whether the getContext fix is disabled, and injects once through
 * MediatorQuestionInjector. getContext and onGetLayoutInflater then return that wrapped context,
 * so lookups and inflated views see the fragment's component.
 */
package mediator.notification.callbacks;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.reminder2.ReminderEditorBase;
import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_not_receive_notification.FragmentMediatorQuestion1DidNotReceiveNotification;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class MediatorQuestionFragmentBase extends ReminderEditorBase {
    /**
     * Created lazily by initContextWrapper and then reused; onAttach(Activity) compares its
     * activity with the new one.
     */
    public ContextWrapper contextWrapper7;
    /**
     * Result of isFragmentGetContextFixDisabled; getContext uses it to decide whether to return
     * null when there is no base context.
     */
    public boolean componentContextReady;
    /**
     * Guard so injection runs once, even though both onAttach overloads call inject.
     */
    public boolean injected6 = false;

    private void initContextWrapper() {
        // Only the first call builds the wrapper, so later attaches keep the context from the
        // first one.
        if (contextWrapper7 == null) {
            Context context = super.getContext();
            contextWrapper7 = FragmentComponentManager.createContextWrapper(context, this);
            componentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void inject() {
        if (injected6) {
            return;
        }
        injected6 = true;
        ((MediatorQuestionInjector) generatedComponent()).inject((FragmentMediatorQuestion1DidNotReceiveNotification) this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper7;
        // A null wrapper means first attach and passes; re-attaching to a different activity than
        // the wrapper's fails with IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
    @Override
    public Context getContext() {
        // null is returned only when there is no base context and the flag is false; otherwise the
        // cached wrapper is returned, built on demand.
        if (super.getContext() == null && !componentContextReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper7;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Wrapping the inflater's context binds views inflated by this fragment to its Hilt
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
    @Override
    public void onAttach(Context context) {
        // Runs the same set-up as the Activity overload; the injected6 guard stops a second
        // injection.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }
}
