package app.di.component;

import com.pritedor.time.tracker.presentation.feature.first_day_of_week.DialogFragmentFirstDayOfWeek;

/**
 * Generated injector of DialogFragmentFirstDayOfWeek; its Hilt base casts the fragment component to it.
 */
public interface FirstDayOfWeekInjector {
    void injectFirstDayOfWeek(DialogFragmentFirstDayOfWeek dialogFragmentFirstDayOfWeek);
}
