package app.repository;

import java.util.HashMap;
import java.util.List;

import app.tracking.state.HabitLoadingState;
import habit.summary.FullyLoadedHabit;
import w5.x3_2;

/**
 * Callback given to each HabitLoadingState. When invoked, it starts a ListenerSnapshotHandler over
 * the same channel, lock and maps the snapshot listener holds.
 */
public final class HabitRefreshTask extends hf.i_2 implements gf.a_2 {
    public final rf.p_2<List<FullyLoadedHabit>> channel;
    public final wf.b_2 lock;
    public final HashMap<String, HabitLoadingState> habitMap;
    public final HashMap<String, Integer> habitIndexMap;

    public HabitRefreshTask(rf.p_2<? super List<FullyLoadedHabit>> channel, wf.b_2 lock, HashMap<String, HabitLoadingState> habitMap, HashMap<String, Integer> habitIndexMap) {
        super(0);
        this.channel = (rf.p_2<List<FullyLoadedHabit>>) (rf.p_2) channel;
        this.lock = lock;
        this.habitMap = habitMap;
        this.habitIndexMap = habitIndexMap;
    }

    @Override
    public Object a() {
        rf.p_2<List<FullyLoadedHabit>> channel = this.channel;
        // The maps are shared instances, so the handler sees loaders added or removed by later
        // snapshots.
        x3_2.i(channel, null, 0, new ListenerSnapshotHandler(lock, channel, habitMap, habitIndexMap, null), 3, null);
        return ye.p_2.a;
    }
}
