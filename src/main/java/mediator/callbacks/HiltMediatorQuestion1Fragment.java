/*
 * Hilt base class for FragmentMediatorQuestion1DidForgetAndDoNotHaveReminder, built on
 * ReminderEditorBase. It wraps the fragment's context and layout inflater in Hilt's context
 * wrapper. It injects the fragment once per instance on attach, using the component that
 * generatedComponent() supplies from ReminderEditorBase. Both onAttach overloads follow the same
 * order: build the wrapper, then inject.
 */
package mediator.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.reminder2.ReminderEditorBase;

import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_forget_and_does_not_have_reminder.FragmentMediatorQuestion1DidForgetAndDoNotHaveReminder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltMediatorQuestion1Fragment extends ReminderEditorBase {
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;

    /**
     * Checked and set in inject before the injector runs, so a second attach does not inject
     * again.
     */
    public boolean injected = false;

    /**
     * Does nothing once a wrapper exists, so the wrapper and the flag both reflect the first base
     * context seen.
     */
    private void initContextWrapper() {
        if (this.contextWrapper != null) {
            return;
        }
        this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // A detached fragment gets null unless the framework flag disabling the fix is set, in
        // which case the wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public void inject() {
        if (this.injected) {
            return;
        }
        // The component must implement MediatorFragmentInjector, and the cast of this requires the
        // instance to be that fragment class.
        this.injected = true;
        ((MediatorFragmentInjector) generatedComponent()).injectMediatorFragment((FragmentMediatorQuestion1DidForgetAndDoNotHaveReminder) this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Attaching to an activity other than the one behind the existing wrapper throws
        // IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }
}
