package app.di.component;

import com.pritedor.time.tracker.presentation.feature.mediator.question_3_too_hard.too_difficult.FragmentMediatorQuestion3TooDifficult;

/**
 * Generated injector of FragmentMediatorQuestion3TooDifficult; its Hilt base casts the fragment component to it.
 */
public interface MediatorQuestion3TooDifficultInjector {
    void injectMediatorQuestion3TooDifficult(FragmentMediatorQuestion3TooDifficult fragmentMediatorQuestion3TooDifficult);
}
