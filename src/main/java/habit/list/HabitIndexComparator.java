package habit.list;

import java.util.Comparator;

import habit.summary.FullyLoadedHabit;

import kotlin.comparisons.ComparisonsKt;

public final class HabitIndexComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Orders habits by stored index, ascending; both arguments must be FullyLoadedHabit.
        return ComparisonsKt.compareValues(((FullyLoadedHabit) first).habit.getIndex(), ((FullyLoadedHabit) second).habit.getIndex());
    }
}
