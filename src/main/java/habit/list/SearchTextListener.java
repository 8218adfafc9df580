package habit.list;

import com.pritedor.time.tracker.presentation.feature.habit_list.ViewModelHabitList;

import core.Unit;

import functions.Function1;

import runtime.Intrinsics;

import app.search.SearchParams;

import support.Lambda;

public final class SearchTextListener extends Lambda implements Function1 {
    public final HabitOfTheDayFragment fragment;

    public SearchTextListener(HabitOfTheDayFragment habitOfTheDayFragment) {
        super(1);
        this.fragment = habitOfTheDayFragment;
    }

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "it");
        HabitOfTheDayFragment habitOfTheDayFragment = this.fragment;
        int requestCode = HabitOfTheDayFragment.DEFAULT_REQUEST_CODE;
        ViewModelHabitList habitListViewModel = habitOfTheDayFragment.getHabitListViewModel();
        habitListViewModel.getClass();
        Intrinsics.checkNotNullParameter(str, "searchText");
        // Makes a copy of the params with the new text. Default mask 2 keeps the second field at
        // its current value. The copy is stored before updateSearch receives it.
        habitListViewModel.search = SearchParams.copyDefault(habitListViewModel.search, str, null, 2);
        habitListViewModel.updateSearch(habitListViewModel.search);
        return Unit.INSTANCE;
    }
}
