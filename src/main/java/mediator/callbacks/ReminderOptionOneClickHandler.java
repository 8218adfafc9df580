/*
 * Click handler that hides the keyboard and sends the mediator question fragment to its success
 * end screen through navigateToQuestionEndSuccess. It is a Kotlin one-argument function over the
 * clicked View and holds the fragment it navigates from.
 */
package mediator.callbacks;

import android.view.View;

import habit.mediator.question.BaseMediatorQuestionFragment;

import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_forget_and_does_not_have_reminder.FragmentMediatorQuestion1DidForgetAndDoNotHaveReminder;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ReminderOptionOneClickHandler extends Lambda implements Function1 {
    public final FragmentMediatorQuestion1DidForgetAndDoNotHaveReminder fragment;

    public ReminderOptionOneClickHandler(FragmentMediatorQuestion1DidForgetAndDoNotHaveReminder fragmentMediatorQuestion1DidForgetAndDoNotHaveReminder) {
        super(1);
        this.fragment = fragmentMediatorQuestion1DidForgetAndDoNotHaveReminder;
    }

    /**
     * Casts the argument to View, so another type throws ClassCastException, and returns Unit.
     */
    @Override // functions.Function1
    public Object invoke(Object obj) {
        invoke((View) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // The keyboard is hidden before navigating so it does not stay open over the next
        // destination.
        ViewUtils.hideKeyboard(view);
        BaseMediatorQuestionFragment baseMediatorQuestionFragment = this.fragment;
        int i = FragmentMediatorQuestion1DidForgetAndDoNotHaveReminder.DEFAULT_FLAGS;
        baseMediatorQuestionFragment.navigateToQuestionEndSuccess();
    }
}
