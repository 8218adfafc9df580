/*
 * Injection entry point through which the generated component fills the getting-easier question
 * fragment.
 */
package mediator.easier;

import com.pritedor.time.tracker.presentation.feature.mediator.question_4_getting_easier.getting_easier.FragmentMediatorQuestion4GettingEasier;

public interface GettingEasierFragmentInjector {
    void injectFragment(FragmentMediatorQuestion4GettingEasier fragmentMediatorQuestion4GettingEasier);
}
