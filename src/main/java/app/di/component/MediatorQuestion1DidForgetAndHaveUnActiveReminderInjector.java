package app.di.component;

import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_forget_and_have_unactive_reminder.FragmentMediatorQuestion1DidForgetAndHaveUnActiveReminder;

/**
 * Generated injector of FragmentMediatorQuestion1DidForgetAndHaveUnActiveReminder; its Hilt base casts the fragment component to it.
 */
public interface MediatorQuestion1DidForgetAndHaveUnActiveReminderInjector {
    void injectMediatorQuestion1DidForgetAndHaveUnActiveReminder(FragmentMediatorQuestion1DidForgetAndHaveUnActiveReminder fragment);
}
