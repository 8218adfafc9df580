/*
 * Injection entry point that HiltFragmentBase casts its generated component to.
 */
package app.habit.sorthabit;

import com.pritedor.time.tracker.presentation.feature.sort_habit.FragmentSortHabit;

public interface SortHabitInjector {
  void inject(FragmentSortHabit fragment);
}
