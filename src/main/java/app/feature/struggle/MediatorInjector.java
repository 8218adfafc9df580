/*
 * Declares the injection call that StruggleFragmentBase casts its generated component to, so it
 * can inject the struggle fragment.
 */
package app.feature.struggle;

import com.pritedor.time.tracker.presentation.feature.mediator.question_2_do_you_struggle_to_motivate_yourself.do_struggle.FragmentMediatorQuestion2Struggle;

public interface MediatorInjector {
    void injectFragmentMediatorQuestion2Struggle(FragmentMediatorQuestion2Struggle fragment);
}
