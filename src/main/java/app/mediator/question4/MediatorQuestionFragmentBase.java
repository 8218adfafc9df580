/*
 * Hilt wiring for the "not getting easier" mediator question fragment. It wraps the context and
 * inflater for Hilt and injects the fragment when it is attached. Both onAttach overloads set up
 * the context wrapper before injecting, so the wrapper is always in place by injection time.
 */
package app.mediator.question4;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pritedor.time.tracker.presentation.feature.mediator.question_4_getting_easier.not_getting_easier.FragmentMediatorQuestion4NotGettingEasier;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import habit.mediator.question.BaseMediatorQuestionFragment;

public abstract class MediatorQuestionFragmentBase
        extends BaseMediatorQuestionFragment {
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public boolean injected;

    public MediatorQuestionFragmentBase() {
        injected = false;
    }

    private void initContextWrapper() {
        // Built once and reused; onAttach(Activity) rejects a later attach to another activity,
        // because the wrapper would still point at the first one.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(
                    super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped for this fragment, so Hilt can find its component
        // from them.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null while detached instead of wrapping a null base context, unless Hilt's fix
        // flag is disabled.
        if ((super.getContext() == null) && (!disableGetContextFix)) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public void inject() {
        // The flag turns the second onAttach overload, or any repeat attach, into a no-op; the
        // cast requires the concrete instance to be FragmentMediatorQuestion4NotGettingEasier.
        if (!injected) {
            injected = true;
            FragmentMediatorQuestion4NotGettingEasier target =
                    (FragmentMediatorQuestion4NotGettingEasier) this;
            ((MediatorQuestionInjector) generatedComponent()).inject(target);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.internal.Preconditions.checkState(
                (contextWrapper == null)
                        || (FragmentComponentManager.findActivity(contextWrapper) == activity),
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }
}
