/*
 * Hilt plumbing for the getting-easier question fragment. Both onAttach overloads create the
 * component context wrapper on first use and then inject. getContext and the layout inflater hand
 * out wrapped contexts instead of the raw host one. injectionDone makes sure injection runs once
 * per instance even if both attach paths fire.
 */
package mediator.easier;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pritedor.time.tracker.presentation.feature.mediator.question_4_getting_easier.getting_easier.FragmentMediatorQuestion4GettingEasier;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import habit.mediator.question.BaseMediatorQuestionFragment;

public abstract class HiltBaseFragment extends BaseMediatorQuestionFragment {
    public ContextWrapper contextWrapper3;
    public boolean hiltContext;
    public boolean injectionDone = false;

    /**
     * Builds the wrapper only once; hiltContext records the get-context fix flag for the same
     * context at that moment.
     */
    private void ensureContextWrapper2() {
        if (contextWrapper3 == null) {
            Context context = super.getContext();

            contextWrapper3 = FragmentComponentManager.createContextWrapper(context, this);
            hiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // The inflater's context is wrapped so that views inflated for this fragment see the
        // component context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // With no host context and hiltContext false, this returns null like a detached fragment;
        // otherwise it returns the wrapper.
        if (super.getContext() == null && !hiltContext) {
            return null;
        }
        ensureContextWrapper2();
        return contextWrapper3;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = contextWrapper3;
        // Fails if the fragment was already wrapped for a different activity, as the message
        // states.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper2();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper2();
        inject();
    }

    @Override
    public void inject() {
        // The flag is set before injecting, so a second attach callback skips it; the cast
        // requires this instance to be the getting-easier fragment.
        if (!injectionDone) {
            injectionDone = true;
            ((GettingEasierFragmentInjector) generatedComponent()).injectFragment((FragmentMediatorQuestion4GettingEasier) this);
        }
    }
}
