package app.mediator.question4;

import com.pritedor.time.tracker.presentation.feature.mediator.question_4_getting_easier.not_getting_easier.FragmentMediatorQuestion4NotGettingEasier;

/**
 * Injects the dependencies of the "not getting easier" mediator question fragment.
 */
public interface MediatorQuestionInjector {
    /**
     * Called at most once per fragment instance, from MediatorQuestionFragmentBase.inject,
     * on the inherited generated component.
     */
    void inject(FragmentMediatorQuestion4NotGettingEasier fragment);
}
