/*
 * Hilt injector that fills in the dependencies of the habit time-tracking service.
 */
package app.timetracking;

import com.pritedor.time.tracker.presentation.feature.habit_time_tracking.HabitTimeTrackingService;

public interface TimeTrackingServiceInjector {
   void inject(HabitTimeTrackingService service);
}
