/*
 * Compares habit names through compareNullable after lowercasing both with Locale.ROOT, so the
 * result does not depend on the device locale and names that differ only in letter case tie.
 */
package habit.list;

import java.util.Comparator;

import habit.summary.FullyLoadedHabit;

import app.util.UtilsKt;

public final class HabitNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return UtilsKt.compareNullable(((FullyLoadedHabit) first).habit.getName().toLowerCase(java.util.Locale.ROOT),
                ((FullyLoadedHabit) second).habit.getName().toLowerCase(java.util.Locale.ROOT));
    }
}
