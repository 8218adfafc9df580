/*
 * Base for a Hilt-managed mediator question fragment: it wraps the fragment's context and layout
 * inflater in Hilt's fragment context wrapper. On the first attach it hands the fragment to the
 * generated component through MediatorQuestionListener. Either onAttach overload builds the
 * wrapper lazily and then injects, and a flag keeps injection to a single run.
 */
package app.mediator2;

import dagger.hilt.android.flags.FragmentGetContextFix;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pritedor.time.tracker.presentation.feature.mediator.question_2_do_you_struggle_to_motivate_yourself.FragmentMediatorQuestion2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import habit.mediator.question.ChildFragmentMediatorQuestion;

public abstract class BaseMediatorFragment extends ChildFragmentMediatorQuestion {
    public ContextWrapper contextWrapper8;
    public boolean componentReady;
    public boolean injectionStarted;

    public BaseMediatorFragment() {
        super();
        injectionStarted = false;
    }

    private void injectIfNeeded() {
        if (this.contextWrapper8 == null) {
            this.contextWrapper8 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // componentReady records whether Hilt's getContext fix is disabled; getContext checks
            // it when the base context is gone.
            this.componentReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public Context getContext() {
        // Before attach, or after detach with that flag false, there is no context to wrap, so
        // null is returned.
        if (super.getContext() == null && !this.componentReady) {
            return null;
        }
        this.injectIfNeeded();
        return this.contextWrapper8;
    }

    @Override
    public void inject() {
        if (!this.injectionStarted) {
            this.injectionStarted = true;
            // The component must implement MediatorQuestionListener and this object must be a
            // FragmentMediatorQuestion2, or the casts throw ClassCastException.
            final MediatorQuestionListener mediatorQuestionListener = (MediatorQuestionListener)this.generatedComponent();
            mediatorQuestionListener.onMediatorQuestionReady((FragmentMediatorQuestion2)this);
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper8 = this.contextWrapper8;
        // Attaching again to a different activity fails here, because the wrapper built on the
        // first attach is kept.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper8 == null || FragmentComponentManager.findActivity(contextWrapper8) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNeeded();
        this.inject();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.injectIfNeeded();
        this.inject();
    }
}
