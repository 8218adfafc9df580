/*
 * Injection entry point that ReminderFragmentBase casts its component to, so the question
 * fragment's dependencies can be supplied.
 */
package mediator.reminder;

import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_forget_and_have_active_reminder.FragmentMediatorQuestion1DidForgetAndHaveActiveReminder;

public interface ReminderInjector {
    void injectFragment(FragmentMediatorQuestion1DidForgetAndHaveActiveReminder fragmentMediatorQuestion1DidForgetAndHaveActiveReminder);
}
