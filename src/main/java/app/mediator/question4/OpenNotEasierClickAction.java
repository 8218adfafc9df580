/*
 * Click handler on the mediator question screen: it hides the soft keyboard and sends the user to
 * the question's fail ending.
 */
package app.mediator.question4;

import android.view.View;

import com.pritedor.time.tracker.presentation.feature.mediator.question_4_getting_easier.not_getting_easier.FragmentMediatorQuestion4NotGettingEasier;

import habit.mediator.question.BaseMediatorQuestionFragment;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenNotEasierClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final FragmentMediatorQuestion4NotGettingEasier fragment;

    public OpenNotEasierClickAction(FragmentMediatorQuestion4NotGettingEasier
                                            fragmentMediatorQuestion4NotGettingEasier) {
        super(1);
        this.fragment = fragmentMediatorQuestion4NotGettingEasier;
    }

    @Override
    public Unit invoke(final View view) {
        // A null view throws here before anything else runs.
        Intrinsics.checkNotNullParameter(view, "it");
        // The keyboard is dismissed through the clicked view first, while that view is still on
        // screen.
        ViewUtils.hideKeyboard(view);
        BaseMediatorQuestionFragment base = this.fragment;
        // Fail ending here, while OpenEasierClickAction calls the success ending.
        base.navigateToQuestionEndFail();
        return Unit.INSTANCE;
    }
}
