/*
 * Hilt base for the struggle question fragment. It wraps the fragment's context and layout
 * inflater with a component-aware wrapper and injects the fragment through MediatorInjector. Both
 * onAttach overloads build the wrapper lazily and then inject, and the fragmentInjected flag keeps
 * injection to one call. getContext returns that wrapper. onAttach(Activity) rejects a second
 * attach to a different activity.
 */
package app.feature.struggle;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pritedor.time.tracker.presentation.feature.mediator.question_2_do_you_struggle_to_motivate_yourself.do_struggle.FragmentMediatorQuestion2Struggle;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import habit.mediator.question.BaseMediatorQuestionFragment;

public abstract class StruggleFragmentBase extends BaseMediatorQuestionFragment {
    /**
     * Built on first use from the superclass context and reused after that.
     */
    public ContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix when the wrapper is built. When true, getContext keeps
     * returning the wrapper even after the superclass context becomes null.
     */
    public boolean contextInjected;
    public boolean fragmentInjected = false;


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the component wrapper as their context instead
        // of the plain one.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public void inject() {
        if (!fragmentInjected) {
            fragmentInjected = true;
            ((MediatorInjector) generatedComponent()).injectFragmentMediatorQuestion2Struggle(
                    (FragmentMediatorQuestion2Struggle) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity, or checkState
        // throws with the message below.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
