package app.di.component;

import com.pritedor.time.tracker.presentation.feature.mediator.question_end.sucess.FragmentMediatorQuestionEndSuccess;

/**
 * Generated injector of FragmentMediatorQuestionEndSuccess; its Hilt base casts the fragment component to it.
 */
public interface MediatorQuestionEndSuccessInjector {
    void injectMediatorQuestionEndSuccess(FragmentMediatorQuestionEndSuccess fragmentMediatorQuestionEndSuccess);
}
