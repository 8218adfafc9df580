/*
 * Provides context wrapping and one-time injection for a fragment. The first getContext or
 * onAttach call wraps the host context with FragmentComponentManager, and layout inflaters are
 * built from a wrapped context too. Injection casts the generated component to Question4Listener
 * and passes this fragment as FragmentMediatorQuestion4, so a subclass of any other type fails
 * with a ClassCastException.
 */
package ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pritedor.time.tracker.presentation.feature.mediator.question_4_getting_easier.FragmentMediatorQuestion4;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import habit.mediator.question.ChildFragmentMediatorQuestion;

/**
 * Base Fragment class for fragments that use Hilt.
 */
public abstract class HiltFragment extends ChildFragmentMediatorQuestion {
    public ContextWrapper contextWrapper2;
    public boolean injected2 = false;
    public boolean parentContextFlag;

    private void initContextWrapper() {
        // The wrapper is made once and kept; the fix flag is read at the same time.
        if (contextWrapper2 == null) {
            Context parentContext = super.getContext();
            contextWrapper2 = FragmentComponentManager.createContextWrapper(parentContext, this);
            parentContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public Context getContext() {
        // With no host context, null is returned unless parentContextFlag is set, in which case
        // the wrapper made earlier is returned.
        if (super.getContext() == null && !parentContextFlag) {
            return null;
        }
        initContextWrapper();
        return contextWrapper2;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = contextWrapper2;
        // A repeated attach must come from the activity the stored wrapper belongs to, because the
        // wrapper is never rebuilt.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");

        initContextWrapper();
        inject();
    }

    @Override
    public void inject() {
        // The flag keeps injection to a single run even when both onAttach overloads fire.
        if (!injected2) {
            injected2 = true;

            Object temp = this.generatedComponent();
            Question4Listener questionListener = (Question4Listener) temp;
            FragmentMediatorQuestion4 fragmentMediatorQuestion4 = (FragmentMediatorQuestion4) this;
            questionListener.onQuestion4Ready(
                    fragmentMediatorQuestion4
            );
        }
    }
}
