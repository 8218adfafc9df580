package weekstart;

import com.pritedor.time.tracker.presentation.feature.first_day_of_week.DialogFragmentFirstDayOfWeek;

/**
 * The generated Hilt component is cast to this type to inject DialogFragmentFirstDayOfWeek.
 */
public interface FirstDayOfWeekInjector {
    void injectFirstDayOfWeek(DialogFragmentFirstDayOfWeek fragment);
}
