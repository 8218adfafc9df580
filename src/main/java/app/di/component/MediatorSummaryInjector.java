package app.di.component;

import com.pritedor.time.tracker.presentation.feature.mediator.summary.FragmentMediatorSummary;

/**
 * Generated injector of FragmentMediatorSummary; its Hilt base casts the fragment component to it.
 */
public interface MediatorSummaryInjector {
    void injectMediatorSummary(FragmentMediatorSummary fragmentMediatorSummary);
}
