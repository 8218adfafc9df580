package ui.fragment;

import com.pritedor.time.tracker.presentation.feature.mediator.question_4_getting_easier.FragmentMediatorQuestion4;

/**
 * Injector that receives a FragmentMediatorQuestion4 instance.
 */
public interface Question4Listener {
    void onQuestion4Ready(FragmentMediatorQuestion4 fragment);
}
