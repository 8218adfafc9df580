package app.tracking.state;

import com.pritedor.time.tracker.data.RunningTimeTracking;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class RunningTrackingCollector<T> implements FlowCollector {
    public final HabitLoadingState owner;

    public RunningTrackingCollector(HabitLoadingState habitLoadingState) {
        this.owner = habitLoadingState;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        RunningTimeTracking runningTimeTracking = (RunningTimeTracking) value;
        HabitLoadingState habitLoadingState = this.owner;
        habitLoadingState.isLoading = false;
        habitLoadingState.setRunningTimeTracking(runningTimeTracking);
        habitLoadingState.isRunningLoading = false;
        HabitLoadingState.updateState(habitLoadingState);
        return Unit.INSTANCE;
    }
}
