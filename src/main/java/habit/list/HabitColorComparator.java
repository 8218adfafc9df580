/*
 * Compares habits by their colour values, first against second, through compareNullable.
 */
package habit.list;

import java.util.Comparator;

import habit.summary.FullyLoadedHabit;

import app.util.UtilsKt;

public final class HabitColorComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return UtilsKt.compareNullable(((FullyLoadedHabit) first).habit.getColor(), ((FullyLoadedHabit) second).habit.getColor());
    }
}
