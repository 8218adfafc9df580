package mediator.notification.callbacks;

import android.view.View;

import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_not_receive_notification.FragmentMediatorQuestion1DidNotReceiveNotification;
import gf.l_2;
import habit.mediator.question.BaseMediatorQuestionFragment;
import hf.i_2;
import ye.p_2;

public final class MediatorSkipClickListener extends i_2 implements l_2 {
    public final FragmentMediatorQuestion1DidNotReceiveNotification notification;

    public MediatorSkipClickListener(FragmentMediatorQuestion1DidNotReceiveNotification notification) {
        super(1);
        this.notification = notification;
    }

    @Override
    public Object m(Object obj) {
        View view = (View) obj;
        s7.d_2.s(view);
        BaseMediatorQuestionFragment baseMediatorQuestionFragment = this.notification;
        int i = FragmentMediatorQuestion1DidNotReceiveNotification.INITIAL_STATE;
        // The only handler here that ends the question as failed; both retry handlers lead to the
        // success end.
        baseMediatorQuestionFragment.navigateToQuestionEndFail();
        return p_2.a;
    }
}
