/*
 * Immutable snapshot of what the habit list shows: the loaded habits plus three flags. The flags
 * mark an empty day, a search with no match, and whether the day's success should pop konfetti.
 * Equality, hashing and the string form cover all four fields, so states built from equal lists
 * and equal flags are equal.
 */
package habit.list;


import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import habit.summary.FullyLoadedHabit;

public final class HabitListState {
    public final boolean dayIsEmpty;
    public final List<FullyLoadedHabit> habits;
    public final boolean searchHasNoResult;
    public final boolean shouldPopKonfettiesForDayIsSuccessful;

    public HabitListState(List<FullyLoadedHabit> list, boolean dayIsEmpty, boolean searchHasNoResult, boolean shouldPopKonfettiesForDayIsSuccessful) {
        this.habits = list;
        this.dayIsEmpty = dayIsEmpty;
        this.searchHasNoResult = searchHasNoResult;
        this.shouldPopKonfettiesForDayIsSuccessful = shouldPopKonfettiesForDayIsSuccessful;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HabitListState)) return false;
        HabitListState habitListState = (HabitListState) o;
        if (!Intrinsics.areEqual(this.habits, habitListState.habits)) return false;
        if (this.dayIsEmpty != habitListState.dayIsEmpty) return false;
        if (this.searchHasNoResult != habitListState.searchHasNoResult) return false;
        if (this.shouldPopKonfettiesForDayIsSuccessful != habitListState.shouldPopKonfettiesForDayIsSuccessful) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Computes ((habits*31 + dayIsEmpty)*31 + searchHasNoResult)*31 + konfetti flag, with true
        // counting as 1. For example, an empty list has hash 1, and with all flags false this
        // gives 31, then 961, then 29791. habits must be non-null.
        int hashCode = this.habits.hashCode() * 31;
        int withDayIsEmpty = (hashCode + (this.dayIsEmpty ? 1 : 0)) * 31;
        int withSearchResult = (withDayIsEmpty + (this.searchHasNoResult ? 1 : 0)) * 31;
        return withSearchResult + (this.shouldPopKonfettiesForDayIsSuccessful ? 1 : 0);
    }

    @Override
    public String toString() {
        // The text names the type HabitListPresentationModel and the list fullyLoadedHabits, which
        // differ from this class's own names.
        StringBuilder builder = new StringBuilder("HabitListPresentationModel(fullyLoadedHabits=");
        builder.append(this.habits);
        builder.append(", dayIsEmpty=");
        builder.append(this.dayIsEmpty);
        builder.append(", searchHasNoResult=");
        builder.append(this.searchHasNoResult);
        builder.append(", shouldPopKonfettiesForDayIsSuccessful=");
        builder.append(this.shouldPopKonfettiesForDayIsSuccessful);
        builder.append(')');
        return builder.toString();
    }
}
