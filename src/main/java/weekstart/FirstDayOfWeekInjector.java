package weekstart;

import com.pritedor.time.tracker.presentation.feature.first_day_of_week.DialogFragmentFirstDayOfWeek;

/**
 * The generated component is cast to this interface in HiltFirstDayOfWeekFragment.inject.
 */
public interface FirstDayOfWeekInjector {
    void injectFirstDayOfWeek(DialogFragmentFirstDayOfWeek fragment);
}
