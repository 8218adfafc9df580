/*
 * Click action for the alphabetical option. invoke ignores its argument and calls
 * DialogFragmentOrderPicker.applyOrder with the captured picker and SearchOrder.ALPHABETICAL, then
 * returns Unit.
 */
package app.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.search_and_order.DialogFragmentOrderPicker;
import com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.search_and_order.SearchOrder;

public final class OrderAlphabeticalClick extends Lambda implements Function1 {
    public final DialogFragmentOrderPicker picker;

    public OrderAlphabeticalClick(DialogFragmentOrderPicker picker) {
        // super(1) records an arity of one, matching Function1.
        super(1);
        this.picker = picker;
    }


    @Override
    public Object invoke(Object obj) {
        DialogFragmentOrderPicker.applyOrder(picker, SearchOrder.ALPHABETICAL);
        return Unit.INSTANCE;
    }
}
