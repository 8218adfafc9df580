/*
 * Injection entry point for FragmentMediatorQuestion1DidNotReceiveNotification;
 * MediatorQuestionFragmentBase casts its generated component to it and calls inject.
 */
package mediator.notification.callbacks;

import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_not_receive_notification.FragmentMediatorQuestion1DidNotReceiveNotification;

public interface MediatorQuestionInjector {
    void inject(FragmentMediatorQuestion1DidNotReceiveNotification notification);
}
