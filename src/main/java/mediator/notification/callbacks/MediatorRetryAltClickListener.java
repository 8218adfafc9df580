package mediator.notification.callbacks;

import android.view.View;

import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_not_receive_notification.FragmentMediatorQuestion1DidNotReceiveNotification;
import gf.l_2;
import habit.mediator.question.BaseMediatorQuestionFragment;
import hf.i_2;
import ye.p_2;

public final class MediatorRetryAltClickListener extends i_2 implements l_2 {
    public final FragmentMediatorQuestion1DidNotReceiveNotification notification;

    public MediatorRetryAltClickListener(FragmentMediatorQuestion1DidNotReceiveNotification notification) {
        super(1);
        this.notification = notification;
    }

    @Override
    public Object m(Object obj) {
        View view = (View) obj;
        s7.d_2.s(view);
        BaseMediatorQuestionFragment baseMediatorQuestionFragment = this.notification;
        int i = FragmentMediatorQuestion1DidNotReceiveNotification.INITIAL_STATE;
        // Same outcome as the main retry listener: this button also leads to the success end.
        baseMediatorQuestionFragment.navigateToQuestionEndSuccess();
        return p_2.a;
    }
}
