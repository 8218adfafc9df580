/*
 * Callback for search text changes. It replaces the list view model's search parameters with a
 * copy that holds the new text, then passes that copy to updateSearch.
 */
package habit.list;

import com.pritedor.time.tracker.presentation.feature.habit_list.ViewModelHabitList;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.search.SearchParams;

import kotlin.jvm.internal.Lambda;

public final class SearchTextListener extends Lambda<Unit> implements Function1<String, Unit> {
    public final FragmentHabitOfTheDay fragment;

    public SearchTextListener(FragmentHabitOfTheDay habitOfTheDayFragment) {
        super(1);
        this.fragment = habitOfTheDayFragment;
    }

    @Override
    public Unit invoke(String str) {
        Intrinsics.checkNotNullParameter(str, "it");
        FragmentHabitOfTheDay habitOfTheDayFragment = this.fragment;
        ViewModelHabitList habitListViewModel = habitOfTheDayFragment.getHabitListViewModel();
        habitListViewModel.getClass();
        Intrinsics.checkNotNullParameter(str, "searchText");
        // The view model's field is reassigned before updateSearch is called, so it already holds
        // the new text while the update runs.
        habitListViewModel.search = SearchParams.copy(habitListViewModel.search, str, null, 2);
        habitListViewModel.updateSearch(habitListViewModel.search);
        return Unit.INSTANCE;
    }
}
