/*
 * Injection entry point: the generated component is cast to this interface to fill a
 * FragmentHabitDetails.
 */
package app.chart2;

import com.pritedor.time.tracker.presentation.feature.habit_details.FragmentHabitDetails;

public interface HabitDetailsInjector {
    void inject(FragmentHabitDetails fragment);
}
