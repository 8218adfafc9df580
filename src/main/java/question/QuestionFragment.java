package question;

import app.di.component.MediatorQuestion3Injector;

import com.pritedor.time.tracker.presentation.feature.mediator.question_3_too_hard.FragmentMediatorQuestion3;

import habit.mediator.question.ChildFragmentMediatorQuestion;

/**
 * Hilt base of the third mediator question: injects it through its generated injector once it
 * is attached.
 */
public abstract class QuestionFragment extends ChildFragmentMediatorQuestion {
    public boolean injected = false;

    @Override
    public void inject() {
        // Both onAttach overloads call this, so the flag keeps injection to a single run.
        if (!injected) {
            injected = true;
            ((MediatorQuestion3Injector) generatedComponent()).injectMediatorQuestion3((FragmentMediatorQuestion3) this);
        }
    }
}
