package toodifficult;

import app.di.component.MediatorQuestion3TooDifficultInjector;

import com.pritedor.time.tracker.presentation.feature.mediator.question_3_too_hard.too_difficult.FragmentMediatorQuestion3TooDifficult;

import habit.mediator.question.BaseMediatorQuestionFragment;

/**
 * Hilt base of the too-difficult screen: injects it through its generated injector once it is
 * attached.
 */
public abstract class QuestionMediatorFragment extends BaseMediatorQuestionFragment {
    public boolean injected = false;

    @Override
    public void inject() {
        // Both onAttach overloads call this, so the flag keeps injection to a single run.
        if (!injected) {
            injected = true;
            ((MediatorQuestion3TooDifficultInjector) generatedComponent()).injectMediatorQuestion3TooDifficult((FragmentMediatorQuestion3TooDifficult) this);
        }
    }
}
