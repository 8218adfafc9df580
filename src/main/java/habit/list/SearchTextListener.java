package habit.list;

import com.pritedor.time.tracker.presentation.feature.habit_list.ViewModelHabitList;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.search.SearchParams;

import kotlin.jvm.internal.Lambda;

public final class SearchTextListener extends Lambda implements Function1 {
    public final FragmentHabitOfTheDay fragment;

    public SearchTextListener(FragmentHabitOfTheDay fragmentHabitOfTheDay) {
        super(1);
        this.fragment = fragmentHabitOfTheDay;
    }

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "it");
        FragmentHabitOfTheDay fragmentHabitOfTheDay = this.fragment;
        int requestCode = FragmentHabitOfTheDay.DEFAULT_REQUEST_CODE;
        ViewModelHabitList habitListViewModel = fragmentHabitOfTheDay.getHabitListViewModel();
        habitListViewModel.getClass();
        Intrinsics.checkNotNullParameter(str, "searchText");
        // Makes a copy of the params with the new text. Default mask 2 keeps the second field at
        // its current value. The copy is stored before updateSearch receives it.
        habitListViewModel.search = SearchParams.copyDefault(habitListViewModel.search, str, null, 2);
        habitListViewModel.updateSearch(habitListViewModel.search);
        return Unit.INSTANCE;
    }
}
