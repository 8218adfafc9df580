package summaryscreen;

import app.di.component.MediatorSummaryInjector;

import com.pritedor.time.tracker.presentation.feature.mediator.summary.FragmentMediatorSummary;

import ui.mediator.MediatorFragment;

/**
 * Hilt base of the mediator summary: injects it through its generated injector once it is
 * attached.
 */
public abstract class MediatorSummaryFragmentBase extends MediatorFragment {
    public boolean injected = false;

    @Override
    public void inject() {
        // Both onAttach overloads call this, so the flag keeps injection to a single run.
        if (!injected) {
            injected = true;
            ((MediatorSummaryInjector) generatedComponent()).injectMediatorSummary((FragmentMediatorSummary) this);
        }
    }
}
