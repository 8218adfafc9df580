package habit.list;

import java.util.Comparator;

import habit.summary.FullyLoadedHabit;

import kotlin.comparisons.ComparisonsKt;

public final class HabitColorComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Orders habits by color value, ascending; both arguments must be FullyLoadedHabit.
        return ComparisonsKt.compareValues(((FullyLoadedHabit) first).habit.getColor(), ((FullyLoadedHabit) second).habit.getColor());
    }
}
