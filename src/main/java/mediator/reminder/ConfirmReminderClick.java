package mediator.reminder;

import android.view.View;

import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_forget_and_have_active_reminder.FragmentMediatorQuestion1DidForgetAndHaveActiveReminder;

import gf.l_2;
import hf.i_2;
import habit.mediator.question.BaseMediatorQuestionFragment;
import util.ViewUtils;
import ye.p_2;

/**
 * Click handler for the positive answer. It mirrors CancelReminderClick but ends the question flow
 * through the success path.
 */
public final class ConfirmReminderClick extends i_2 implements l_2 {

    public final FragmentMediatorQuestion1DidForgetAndHaveActiveReminder this$0;

    public ConfirmReminderClick(FragmentMediatorQuestion1DidForgetAndHaveActiveReminder owner) {
        super(1);
        this.this$0 = owner;
    }

    @Override
    public Object m(Object obj) {
        View view = (View) obj;
        d3.b_2.k(view, "it");
        ViewUtils.hideKeyboard(view);
        BaseMediatorQuestionFragment questionFragment = this.this$0;
        questionFragment.navigateToQuestionEndSuccess();
        return p_2.a;
    }
}
