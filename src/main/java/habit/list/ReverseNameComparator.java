package habit.list;

import java.util.Comparator;

import habit.summary.FullyLoadedHabit;

import app.util.UtilsKt;

public final class ReverseNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // The arguments are swapped compared with HabitNameComparator, which gives descending name
        // order.
        return UtilsKt.compareNullable(com.google.android.play.core.assetpacks.a_2.i(((FullyLoadedHabit) second).habit.getName()),
                com.google.android.play.core.assetpacks.a_2.i(((FullyLoadedHabit) first).habit.getName()));
    }
}
