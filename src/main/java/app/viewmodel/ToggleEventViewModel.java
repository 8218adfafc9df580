/*
 * Base view model that publishes boolean events through a read-only shared flow, which replays the
 * latest value to each new collector.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public abstract class ToggleEventViewModel extends ViewModel {
    /**
     * With replay 1 and one extra slot, tryEmit returns false instead of suspending once both
     * slots are held for a slow collector.
     */
    public final MutableSharedFlow<Boolean> events = SharedFlowKt.MutableSharedFlow(1, 1, BufferOverflow.SUSPEND);
    public final SharedFlow<Boolean> eventFlow = FlowKt.asSharedFlow(events);

    public final void emitTrue() {
        events.tryEmit(true);
    }

    public final void emitFalse() {
        events.tryEmit(false);
    }
}
