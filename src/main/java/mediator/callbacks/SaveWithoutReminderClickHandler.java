/*
 * Click handler that opens the reminder editor dialog of the mediator question fragment with a
 * new, unsaved Reminder tied to the fragment's current habit. The same fragment serves both as
 * ReminderEditorBase, for the dialog, and as MediatorFragment, for the habit lookup.
 */
package mediator.callbacks;

import android.view.View;

import java.util.UUID;

import app.reminder2.ReminderEditorBase;

import com.pritedor.time.tracker.data.Reminder;
import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_forget_and_does_not_have_reminder.FragmentMediatorQuestion1DidForgetAndDoNotHaveReminder;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ui.mediator.MediatorFragment;

import kotlin.Unit;

public final class SaveWithoutReminderClickHandler extends Lambda implements Function1 {
    public final FragmentMediatorQuestion1DidForgetAndDoNotHaveReminder fragment;

    public SaveWithoutReminderClickHandler(FragmentMediatorQuestion1DidForgetAndDoNotHaveReminder fragmentMediatorQuestion1DidForgetAndDoNotHaveReminder) {
        super(1);
        this.fragment = fragmentMediatorQuestion1DidForgetAndDoNotHaveReminder;
    }

    /**
     * Casts the argument to View and returns Unit; a non-View argument throws ClassCastException.
     */
    @Override // functions.Function1
    public Object invoke(Object obj) {
        invoke((View) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        ViewUtils.hideKeyboard(view);
        // Both locals are the same object seen through two supertypes; the habit must already be
        // available from getViewModel2(), since its id is read directly.
        ReminderEditorBase reminderEditorBase = this.fragment;
        MediatorFragment mediatorFragment = this.fragment;
        int i = FragmentMediatorQuestion1DidForgetAndDoNotHaveReminder.DEFAULT_FLAGS;
        // The current habit's id becomes the owner of the new reminder.
        String id = mediatorFragment.getViewModel2().getHabit().getId();
        // A fresh Reminder with a new id is passed, so the dialog edits a reminder
        // that does not exist yet.
        reminderEditorBase.showEditReminderDialog(false, new Reminder(UUID.randomUUID().toString(), id, true, true, 12, 0));
    }
}
