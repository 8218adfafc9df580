/*
 * Orders habits by a key that stays fixed for a given day. The key is the hash of the day count
 * since the reference date, built from the view model's date and application context, joined to
 * the habit's creation date and taken modulo the list size. Habits with equal keys compare as
 * equal.
 */
package habit.list;

import android.content.Context;

import ads.internal.CalendarUtil;

import com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.ViewModelHabitOfTheDay;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import habit.summary.FullyLoadedHabit;

import app.util.UtilsKt;

public final class DayHashComparator<T> implements Comparator {
    public final List habits;
    public final ViewModelHabitOfTheDay viewModel;

    public DayHashComparator(ViewModelHabitOfTheDay viewModelHabitOfTheDay, List list) {
        this.viewModel = viewModelHabitOfTheDay;
        this.habits = list;
    }

    @Override
    public final int compare(Object first, Object second) {
        FullyLoadedHabit firstHabit = (FullyLoadedHabit) first;
        ViewModelHabitOfTheDay firstViewModel = this.viewModel;
        Date date = firstViewModel.date;
        Context applicationContext = firstViewModel.application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
        // The key can be negative because the remainder keeps the sign of a negative hash, so keys
        // range from -(size-1) to size-1; with size 5, a hash of -12 gives -2. habits must be
        // non-empty, or the modulo throws ArithmeticException.
        Integer firstKey = Integer.valueOf(("" + CalendarUtil.getDaysSinceReference(date, applicationContext) + firstHabit.habit.getCreationDate()).hashCode() % this.habits.size());
        FullyLoadedHabit secondHabit = (FullyLoadedHabit) second;
        ViewModelHabitOfTheDay secondViewModel = this.viewModel;
        Date secondDate = secondViewModel.date;
        Context secondApplicationContext = secondViewModel.application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(secondApplicationContext, "application.applicationContext");
        return UtilsKt.compareNullable(firstKey, Integer.valueOf(("" + CalendarUtil.getDaysSinceReference(secondDate, secondApplicationContext) + secondHabit.habit.getCreationDate()).hashCode() % this.habits.size()));
    }
}
