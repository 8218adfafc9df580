/*
 * Supplies the Hilt fragment context and field injection for the question-end fail screen. Each
 * onAttach overload lazily wraps the host context once, then injects once, casting the component
 * to QuestionEndFailInjector and itself to FragmentMediatorQuestionEndFail, so the concrete
 * instance must be that type. getContext hands out the same wrapper, and the layout inflater is
 * rebuilt from a wrapper so inflated views see this fragment's component.
 */
package mediator.questionend;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pritedor.time.tracker.presentation.feature.mediator.question_end.fail.FragmentMediatorQuestionEndFail;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import ui.mediator.MediatorFragment;

public abstract class BaseQuestionEndFailFragment extends MediatorFragment {
    /**
     * Context wrapper for Hilt to use
     */
    public ContextWrapper contextWrapper;
    /**
     * Read from the FragmentGetContextFix flag; when true, getContext keeps returning the wrapper
     * even after the host context has gone null.
     */
    public boolean hasHostContext;
    /**
     * Set before injecting so repeated attach calls inject only once.
     */
    public boolean injected = false;

    /**
     * Builds the wrapper only on first need; later calls keep it, which lets onAttach compare it
     * against a new activity.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            final Context superContext = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(superContext,
                    this);
            this.hasHostContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Wraps the inflater so inflated views get the Hilt fragment context
     */
    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(superInflater,
                this));
    }

    @Override
    public Context getContext() {
        // Before attach, and without the flag, this returns null just as the plain fragment would.
        if ((super.getContext() != null) || hasHostContext) {
            this.ensureContextWrapper();
            return this.contextWrapper;
        }
        return null;
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            final QuestionEndFailInjector entryPoint =
                    (QuestionEndFailInjector) generatedComponent();
            entryPoint.inject((FragmentMediatorQuestionEndFail) this);
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        final ContextWrapper contextExtra = this.contextWrapper;
        // Throws IllegalStateException if re-attached to another activity, since the kept wrapper
        // would still point at the old one.
        dagger.hilt.internal.Preconditions.checkState(contextExtra == null
                        || FragmentComponentManager.findActivity(contextExtra) == activity,
                "onAttach called multiple times with different Context! Hilt " +
                        "Fragments should not be retained.");
        this.ensureContextWrapper();
        this.inject();
    }

    @Override
    public void onAttach(final Context contextParam) {
        super.onAttach(contextParam);
        this.ensureContextWrapper();
        this.inject();
    }
}
