/*
 * No-argument callback that opens the order picker dialog. It reads the current order from the
 * list view model's search parameters and navigates from the fragment with
 * ActionGlobalDialogFragmentOrderPicker carrying that order, so the dialog opens on the order in
 * use. A null order makes the check throw before navigation.
 */
package habit.list;

import navigation.action.ActionGlobalDialogFragmentOrderPicker;

import com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.search_and_order.SearchOrder;

import kotlin.Unit;

import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.functions.Function0;

import androidx.navigation.NavController;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class OpenSearchOrderAction extends Lambda<Unit> implements Function0<Unit> {
    public final FragmentHabitOfTheDay fragment;

    public OpenSearchOrderAction(FragmentHabitOfTheDay habitOfTheDayFragment) {
        super(0);
        this.fragment = habitOfTheDayFragment;
    }

    @Override
    public Unit invoke() {
        NavController navigator = FragmentKt.findNavController(this.fragment);
        FragmentHabitOfTheDay habitOfTheDayFragment = this.fragment;
        SearchOrder searchOrder = habitOfTheDayFragment.getHabitListViewModel().search.order;
        Intrinsics.checkNotNullParameter(searchOrder, "searchOrder");
        navigator.navigate(new ActionGlobalDialogFragmentOrderPicker(searchOrder));
        return Unit.INSTANCE;
    }
}
