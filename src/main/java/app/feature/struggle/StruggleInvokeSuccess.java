/*
 * A zero-argument callback bound to one struggle fragment. When invoked, it sends that fragment to
 * the success end of the question flow and returns Unit.
 */
package app.feature.struggle;

import com.pritedor.time.tracker.presentation.feature.mediator.question_2_do_you_struggle_to_motivate_yourself.do_struggle.FragmentMediatorQuestion2Struggle;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import habit.mediator.question.BaseMediatorQuestionFragment;

import kotlin.jvm.internal.Lambda;

public final class StruggleInvokeSuccess extends Lambda implements Function0 {
    public final FragmentMediatorQuestion2Struggle fragment;

    public StruggleInvokeSuccess(FragmentMediatorQuestion2Struggle fragment) {
        // The 0 passed up is the function's arity, matching Function0.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        final BaseMediatorQuestionFragment f = fragment;
        f.navigateToQuestionEndSuccess();
        return Unit.INSTANCE;
    }
}
