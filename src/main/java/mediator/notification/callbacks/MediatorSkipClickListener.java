/*
 * Click handler that hides the keyboard for the clicked view and then navigates the question
 * fragment to the fail end, the counterpart of the two retry listeners that go to the success end.
 */
package mediator.notification.callbacks;

import app.util.ViewUtils;
import android.view.View;

import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_not_receive_notification.FragmentMediatorQuestion1DidNotReceiveNotification;
import kotlin.jvm.functions.Function1;
import habit.mediator.question.BaseMediatorQuestionFragment;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MediatorSkipClickListener extends Lambda<Unit> implements Function1<Object, Unit> {
    public final FragmentMediatorQuestion1DidNotReceiveNotification notification;

    public MediatorSkipClickListener(FragmentMediatorQuestion1DidNotReceiveNotification notification) {
        super(1);
        this.notification = notification;
    }

    @Override
    public Unit invoke(Object obj) {
        // The Object argument must be a View; other types make the cast throw ClassCastException.
        View view = (View) obj;
        ViewUtils.hideKeyboard(view);
        // The fragment is used through its BaseMediatorQuestionFragment type, where
        // navigateToQuestionEndFail is declared.
        BaseMediatorQuestionFragment baseMediatorQuestionFragment = this.notification;
        int i = FragmentMediatorQuestion1DidNotReceiveNotification.INITIAL_STATE;
        // Fail end rather than success end is the only difference from the retry listeners' steps.
        baseMediatorQuestionFragment.navigateToQuestionEndFail();
        return Unit.INSTANCE;
    }
}
