/*
 * Lets the dependency graph fill the injected fields of the habit editor fragment.
 */
package app.habit.crud;

import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;

public interface HabitCrudInjector {
    void inject(FragmentHabitCRUD fragment);
}
