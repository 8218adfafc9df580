/*
 * Component contract that injects the dependencies of a DialogFragmentOrderPicker instance.
 */
package app.search;

import com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.search_and_order.DialogFragmentOrderPicker;

public interface OrderPickerInjector {
    void inject(DialogFragmentOrderPicker fragment);
}
