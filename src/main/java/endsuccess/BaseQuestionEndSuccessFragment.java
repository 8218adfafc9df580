package endsuccess;

import app.di.component.MediatorQuestionEndSuccessInjector;

import com.pritedor.time.tracker.presentation.feature.mediator.question_end.sucess.FragmentMediatorQuestionEndSuccess;

import ui.mediator.MediatorFragment;

/**
 * Hilt base of the success end screen: injects it through its generated injector once it is
 * attached.
 */
public abstract class BaseQuestionEndSuccessFragment extends MediatorFragment {
    public boolean injected = false;

    @Override
    public void inject() {
        // Both onAttach overloads call this, so the flag keeps injection to a single run.
        if (!injected) {
            injected = true;
            ((MediatorQuestionEndSuccessInjector) generatedComponent()).injectMediatorQuestionEndSuccess((FragmentMediatorQuestionEndSuccess) this);
        }
    }
}
