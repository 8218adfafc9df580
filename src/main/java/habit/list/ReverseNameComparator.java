/*
 * Uses the same lowercased, Locale.ROOT name comparison as HabitNameComparator but with the
 * arguments swapped, so the resulting order is reversed.
 */
package habit.list;

import java.util.Comparator;

import habit.summary.FullyLoadedHabit;

import app.util.UtilsKt;

public final class ReverseNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return UtilsKt.compareNullable(((FullyLoadedHabit) second).habit.getName().toLowerCase(java.util.Locale.ROOT),
                ((FullyLoadedHabit) first).habit.getName().toLowerCase(java.util.Locale.ROOT));
    }
}
