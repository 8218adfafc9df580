/*
 * Lets the fragment's component inject dependencies into the question-end fail fragment.
 */
package mediator.questionend;

import com.pritedor.time.tracker.presentation.feature.mediator.question_end.fail.FragmentMediatorQuestionEndFail;

public interface QuestionEndFailInjector {
    void inject(FragmentMediatorQuestionEndFail fragment);
}
