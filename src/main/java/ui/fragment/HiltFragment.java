package ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.play.core.assetpacks.a_2;

import com.pritedor.time.tracker.presentation.feature.mediator.question_4_getting_easier.FragmentMediatorQuestion4;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.f_2;

import flags.ActivityCheck;

import habit.mediator.question.ChildFragmentMediatorQuestion;

/**
 * Base Fragment class for fragments that use Hilt.
 */
public abstract class HiltFragment extends ChildFragmentMediatorQuestion {
    public ContextWrapper contextWrapper2;
    public boolean injected2 = false;
    public boolean parentContextFlag;

    private void initContextWrapper() {
        if (contextWrapper2 == null) {
            Context parentContext = super.C();
            contextWrapper2 = new ViewComponentManager.FragmentContextWrapper(parentContext, this);
            parentContextFlag = ActivityCheck.isActivityContext(super.C());
        }
    }

    @Override
    public LayoutInflater f0(Bundle savedInstanceState) {
        LayoutInflater original = super.f0(savedInstanceState);
        return original.from(new ViewComponentManager.FragmentContextWrapper(original, this));
    }

    @Override
    public Context C() {
        if (super.C() == null && !parentContextFlag) {
            return null;
        }
        initContextWrapper();
        return contextWrapper2;
    }

    @Override
    public void Z(Context context) {
        super.Z(context);
        initContextWrapper();
        inject();
    }

    @Override
    public void Y(Activity activity) {
        super.Y(activity);

        ContextWrapper wrapper = contextWrapper2;
        a_2.d(
                wrapper == null || f_2.b(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");

        initContextWrapper();
        inject();
    }

    @Override
    public void inject() {
        if (!injected2) {
            injected2 = true;

            Object temp = this.i();
            Question4Listener questionListener = (Question4Listener) temp;
            FragmentMediatorQuestion4 fragmentMediatorQuestion4 = (FragmentMediatorQuestion4) this;
            questionListener.onQuestion4Ready(
                    fragmentMediatorQuestion4
            );
        }
    }
}
