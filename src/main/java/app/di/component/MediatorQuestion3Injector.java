package app.di.component;

import com.pritedor.time.tracker.presentation.feature.mediator.question_3_too_hard.FragmentMediatorQuestion3;

/**
 * Generated injector of FragmentMediatorQuestion3; its Hilt base casts the fragment component to it.
 */
public interface MediatorQuestion3Injector {
    void injectMediatorQuestion3(FragmentMediatorQuestion3 fragmentMediatorQuestion3);
}
