/*
 * A no-argument callback that, on each invoke, launches a coroutine in the producer's scope to run
 * ListenerSnapshotHandler.handle. The handler gets the shared lock, the habit loader map and the
 * index map. HabitSnapshotListener builds one of these for each new habit and passes it to
 * HabitLoadingState, so the handler works on the same map instances the listener mutates.
 */
package app.repository;

import java.util.HashMap;
import java.util.List;

import app.tracking.state.HabitLoadingState;
import habit.summary.FullyLoadedHabit;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.sync.Mutex;

public final class HabitRefreshTask extends Lambda<Unit> implements Function0<Unit> {
    public final ProducerScope<List<FullyLoadedHabit>> channel;
    public final Mutex lock;
    public final HashMap<String, HabitLoadingState> habitMap;
    public final HashMap<String, Integer> habitIndexMap;

    public HabitRefreshTask(ProducerScope<? super List<FullyLoadedHabit>> channel, Mutex lock, HashMap<String, HabitLoadingState> habitMap, HashMap<String, Integer> habitIndexMap) {
        super(0);
        this.channel = (ProducerScope<List<FullyLoadedHabit>>) (ProducerScope) channel;
        this.lock = lock;
        this.habitMap = habitMap;
        this.habitIndexMap = habitIndexMap;
    }

    @Override
    public Unit invoke() {
        ProducerScope<List<FullyLoadedHabit>> channel = this.channel;
        ListenerSnapshotHandler handler = new ListenerSnapshotHandler(lock, channel, habitMap, habitIndexMap);
        // launch returns without waiting, so invoke finishes before handle runs. The coroutine is
        // a child of the producer scope and is cancelled along with it.
        BuildersKt.launch(channel, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> handler.handle(continuation));
        return Unit.INSTANCE;
    }
}
