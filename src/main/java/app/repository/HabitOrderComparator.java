/*
 * Orders FullyLoadedHabit items by the position stored for their habit id in orderIndex, using
 * Kotlin's compareValues. An id with no entry gives null, which compareValues places before any
 * index, so with {a=0, b=2} an unknown habit sorts first, then a, then b.
 */
package app.repository;

import java.util.Comparator;
import java.util.HashMap;

import habit.summary.FullyLoadedHabit;
import kotlin.comparisons.ComparisonsKt;

public final class HabitOrderComparator<T> implements Comparator {
    public final HashMap orderIndex;

    public HabitOrderComparator(HashMap orderIndex) {
        this.orderIndex = orderIndex;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        HashMap orderIndex = this.orderIndex;
        FullyLoadedHabit first = (FullyLoadedHabit) obj1;
        Integer firstIndex = (Integer) orderIndex.get(first.habit.getId());
        FullyLoadedHabit second = (FullyLoadedHabit) obj2;
        Integer secondIndex = (Integer) orderIndex.get(second.habit.getId());
        return ComparisonsKt.compareValues(firstIndex, secondIndex);
    }
}
