/*
 * Click handler that hides the soft keyboard and opens the fragment's reminder editor with a new
 * reminder for the current habit. The reminder's id is a random UUID, and its habit id is read
 * from the fragment's view model when the click runs.
 */
package mediator.reminder;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import java.util.UUID;

import com.pritedor.time.tracker.data.Reminder;
import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_forget_and_have_active_reminder.FragmentMediatorQuestion1DidForgetAndHaveActiveReminder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.reminder2.ReminderEditorBase;
import ui.mediator.MediatorFragment;
import app.util.ViewUtils;
import kotlin.Unit;

public final class SaveReminderClick extends Lambda implements Function1 {

    public final FragmentMediatorQuestion1DidForgetAndHaveActiveReminder this$0;

    public SaveReminderClick(FragmentMediatorQuestion1DidForgetAndHaveActiveReminder owner) {
        super(1);
        this.this$0 = owner;
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        ViewUtils.hideKeyboard(view);
        ReminderEditorBase editor = this.this$0;
        MediatorFragment mediatorFragment = this.this$0;
        String habitId = mediatorFragment.getViewModel2().getHabit().getId();
        // false is passed as the dialog's first argument, and a fresh UUID string gives the new
        // reminder its own id.
        editor.showEditReminderDialog(false, new Reminder(UUID.randomUUID().toString(), habitId, true, true, 12, 0));
        return Unit.INSTANCE;
    }
}
