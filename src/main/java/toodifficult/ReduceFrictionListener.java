/*
 * Hides the keyboard from the clicked view and delegates to the fragment's
 * navigateToQuestionEndSuccess, the same target that TrySplitListener uses for its answer.
 */
package toodifficult;

import android.view.View;

import com.pritedor.time.tracker.presentation.feature.mediator.question_3_too_hard.too_difficult.FragmentMediatorQuestion3TooDifficult;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler for the reduce-friction answer. It leads to the success end of the question flow.
 */
public final class ReduceFrictionListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final FragmentMediatorQuestion3TooDifficult fragment;

    public ReduceFrictionListener(FragmentMediatorQuestion3TooDifficult fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View view) {
        // Null check on the clicked view: a null argument throws before the keyboard is hidden or
        // any navigation runs.
        Intrinsics.checkNotNullParameter(view, "it");
        ViewUtils.hideKeyboard(view);
        this.fragment.navigateToQuestionEndSuccess();
        return Unit.INSTANCE;
    }
}
