/*
 * Click handler for the reminder question screen: it hides the soft keyboard from the clicked
 * view, then sends the owning fragment to its successful end of the question flow. The owner is
 * held as a field for the handler's lifetime, and Unit is returned as Function1 requires.
 */
package mediator.reminder;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_forget_and_have_active_reminder.FragmentMediatorQuestion1DidForgetAndHaveActiveReminder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import habit.mediator.question.BaseMediatorQuestionFragment;
import app.util.ViewUtils;
import kotlin.Unit;

public final class ConfirmReminderClick extends Lambda implements Function1 {

    public final FragmentMediatorQuestion1DidForgetAndHaveActiveReminder this$0;

    public ConfirmReminderClick(FragmentMediatorQuestion1DidForgetAndHaveActiveReminder owner) {
        super(1);
        this.this$0 = owner;
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        // Throws on a null view before any keyboard or navigation work happens.
        Intrinsics.checkNotNullParameter(view, "it");
        ViewUtils.hideKeyboard(view);
        BaseMediatorQuestionFragment questionFragment = this.this$0;
        questionFragment.navigateToQuestionEndSuccess();
        return Unit.INSTANCE;
    }
}
