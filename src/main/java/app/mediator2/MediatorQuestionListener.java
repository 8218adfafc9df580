/*
 * Receives a FragmentMediatorQuestion2 once, when its base fragment first attaches, so it can be
 * injected.
 */
package app.mediator2;

import com.pritedor.time.tracker.presentation.feature.mediator.question_2_do_you_struggle_to_motivate_yourself.FragmentMediatorQuestion2;

public interface MediatorQuestionListener {
    void onMediatorQuestionReady(FragmentMediatorQuestion2 fragment);
}
