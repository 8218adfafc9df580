package habit.list;

import com.pritedor.time.tracker.data.Habit;

import java.util.Comparator;
import java.util.List;

import habit.summary.FullyLoadedHabit;

import app.util.UtilsKt;

public final class BuildQuitOrderComparator<T> implements Comparator {
    public final List habitOrder;

    public BuildQuitOrderComparator(List list) {
        this.habitOrder = list;
    }

    /**
     * Keys are compared second against first, so the order is descending; the other habits' keys
     * are their negated positions, so they keep the list's order. A completed Build habit gets
     * indexOf - (indexOf + 1073741823) = -1073741823, so all of them sort last and tie with one
     * another.
     */
    @Override
    public final int compare(Object first, Object second) {
        FullyLoadedHabit fullyLoadedHabit = (FullyLoadedHabit) second;
        int indexOf = this.habitOrder.indexOf(fullyLoadedHabit);
        Integer valueOf = Integer.valueOf(fullyLoadedHabit.habit.getBuildOrQuit() == Habit.BuildOrQuit.Build && fullyLoadedHabit.getProgress() == 1.0f ? indexOf - (indexOf + 1073741823) : -indexOf);
        FullyLoadedHabit otherHabit = (FullyLoadedHabit) first;
        int otherIndex = this.habitOrder.indexOf(otherHabit);
        return UtilsKt.compareNullable(valueOf, Integer.valueOf(otherHabit.habit.getBuildOrQuit() == Habit.BuildOrQuit.Build && otherHabit.getProgress() == 1.0f ? otherIndex - (1073741823 + otherIndex) : -otherIndex));
    }
}
