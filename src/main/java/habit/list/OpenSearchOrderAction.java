package habit.list;

import navigation.action.ActionGlobalDialogFragmentOrderPicker;

import com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.search_and_order.SearchOrder;

import core.Unit;

import ext.ArgsFactory;

import functions.Function0;

import navigation.Navigator;

import runtime.Intrinsics;

import support.Lambda;

/**
 * Opens the order picker dialog through the fragment's nav controller.
 */
public final class OpenSearchOrderAction extends Lambda implements Function0 {
    public final HabitOfTheDayFragment fragment;

    public OpenSearchOrderAction(HabitOfTheDayFragment habitOfTheDayFragment) {
        super(0);
        this.fragment = habitOfTheDayFragment;
    }

    @Override
    public Object invoke() {
        Navigator navigator = ArgsFactory.findNavController(this.fragment);
        HabitOfTheDayFragment habitOfTheDayFragment = this.fragment;
        int requestCode = HabitOfTheDayFragment.DEFAULT_REQUEST_CODE;
        // The current order is passed so the picker opens on it. The picker's result is not
        // handled here.
        SearchOrder searchOrder = habitOfTheDayFragment.getHabitListViewModel().search.order;
        Intrinsics.checkNotNullParameter(searchOrder, "searchOrder");
        navigator.navigate(new ActionGlobalDialogFragmentOrderPicker(searchOrder));
        return Unit.INSTANCE;
    }
}
