/*
 * Hides the keyboard from the clicked view, then hands navigation to the fragment's
 * navigateToQuestionEndFail. It keeps no state beyond the fragment it was built with.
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
 * Click handler for the none-of-that-is-helping answer. It leads to the fail end of the question flow.
 */
public final class NoneOfThatListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final FragmentMediatorQuestion3TooDifficult fragment;

    public NoneOfThatListener(FragmentMediatorQuestion3TooDifficult fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View view) {
        // A null view throws here, so neither the keyboard nor the navigation is touched.
        Intrinsics.checkNotNullParameter(view, "it");
        ViewUtils.hideKeyboard(view);
        this.fragment.navigateToQuestionEndFail();
        return Unit.INSTANCE;
    }
}
