package app.habitlist;

import com.pritedor.time.tracker.presentation.feature.habit_list.FragmentHabitList;

/**
 * Injects the dependencies of the habit list fragment.
 */
public interface HabitListInjector {
    /**
     * Called at most once per fragment instance, from HabitListFragmentBase.injectIfNeeded, on the
     * generated component.
     */
    void inject(FragmentHabitList fragment);
}
