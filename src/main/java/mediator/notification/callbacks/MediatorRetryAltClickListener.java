/*
 * Click handler that hides the keyboard for the clicked view, then has the question fragment
 * navigate to the question's success end. Its behaviour matches MediatorRetryClickListener.
 */
package mediator.notification.callbacks;

import app.util.ViewUtils;
import android.view.View;

import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_not_receive_notification.FragmentMediatorQuestion1DidNotReceiveNotification;
import kotlin.jvm.functions.Function1;
import habit.mediator.question.BaseMediatorQuestionFragment;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MediatorRetryAltClickListener extends Lambda<Unit> implements Function1<Object, Unit> {
    public final FragmentMediatorQuestion1DidNotReceiveNotification notification;

    public MediatorRetryAltClickListener(FragmentMediatorQuestion1DidNotReceiveNotification notification) {
        super(1);
        this.notification = notification;
    }

    @Override
    public Unit invoke(Object obj) {
        // The caller must pass a View; anything else makes this cast throw.
        View view = (View) obj;
        ViewUtils.hideKeyboard(view);
        // The assignment compiles only because the fragment class extends
        // BaseMediatorQuestionFragment, which supplies the navigation method.
        BaseMediatorQuestionFragment baseMediatorQuestionFragment = this.notification;
        int i = FragmentMediatorQuestion1DidNotReceiveNotification.INITIAL_STATE;
        // The keyboard is always hidden first and navigation follows.
        baseMediatorQuestionFragment.navigateToQuestionEndSuccess();
        return Unit.INSTANCE;
    }
}
