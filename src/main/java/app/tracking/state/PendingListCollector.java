package app.tracking.state;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public final class PendingListCollector<T> implements FlowCollector {
    public final HabitLoadingState owner;

    public PendingListCollector(HabitLoadingState habitLoadingState) {
        this.owner = habitLoadingState;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        List list = (List) value;
        HabitLoadingState habitLoadingState = this.owner;
        habitLoadingState.isLoading = false;
        habitLoadingState.setStreaks(new ArrayList(list));
        HabitLoadingState habitLoadingState2 = this.owner;
        habitLoadingState2.isPendingLoading = false;
        HabitLoadingState.updateState(habitLoadingState2);
        return Unit.INSTANCE;
    }
}
