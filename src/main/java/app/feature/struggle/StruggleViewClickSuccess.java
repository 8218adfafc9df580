/*
 * The success counterpart of StruggleViewClickFail. It casts the argument to a View, calls
 * ViewUtils.hideKeyboard on it, then navigates the fragment to the success end of the question
 * flow.
 */
package app.feature.struggle;

import android.view.View;

import com.pritedor.time.tracker.presentation.feature.mediator.question_2_do_you_struggle_to_motivate_yourself.do_struggle.FragmentMediatorQuestion2Struggle;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import habit.mediator.question.BaseMediatorQuestionFragment;

import kotlin.jvm.internal.Lambda;

import app.util.ViewUtils;

public final class StruggleViewClickSuccess extends Lambda implements Function1 {
    public final FragmentMediatorQuestion2Struggle fragment;

    public StruggleViewClickSuccess(FragmentMediatorQuestion2Struggle fragment) {
        // The 1 passed up is the arity, matching Function1.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        ViewUtils.hideKeyboard(it);
        BaseMediatorQuestionFragment f = fragment;
        f.navigateToQuestionEndSuccess();
        return Unit.INSTANCE;
    }
}
