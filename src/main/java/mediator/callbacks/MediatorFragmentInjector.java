/*
 * Hilt entry point through which FragmentMediatorQuestion1DidForgetAndDoNotHaveReminder gets its
 * members injected; HiltMediatorQuestion1Fragment calls it once per fragment instance.
 */
package mediator.callbacks;

import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_forget_and_does_not_have_reminder.FragmentMediatorQuestion1DidForgetAndDoNotHaveReminder;

public interface MediatorFragmentInjector {
    void injectMediatorFragment(FragmentMediatorQuestion1DidForgetAndDoNotHaveReminder fragmentMediatorQuestion1DidForgetAndDoNotHaveReminder);
}
