/*
 * Holds the currently chosen idea, starting as null, in a mutable flow and exposes it to observers
 * as a read-only StateFlow.
 */
package app.habit.crud;

import androidx.lifecycle.ViewModel;

import com.pritedor.time.tracker.data.Idea;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class IdeaViewModel extends ViewModel {
    public final MutableStateFlow<Idea> ideaState = StateFlowKt.MutableStateFlow(null);
    public final StateFlow<Idea> ideas = FlowKt.asStateFlow(ideaState);
}
