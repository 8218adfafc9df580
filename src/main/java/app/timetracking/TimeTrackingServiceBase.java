/*
 * Injects the habit time-tracking service from its Hilt service component in onCreate, before the
 * platform onCreate runs. The component manager is created lazily under double-checked locking and
 * then reused, and a flag limits injection to once.
 */
package app.timetracking;

import android.app.Service;

import com.pritedor.time.tracker.presentation.feature.habit_time_tracking.HabitTimeTrackingService;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class TimeTrackingServiceBase extends Service implements GeneratedComponentManager<Object> {
   public volatile ServiceComponentManager managedComponent;
   public final Object LOCK = new Object();
   public boolean injected = false;

   @Override
   public final Object generatedComponent() {
      // Double-checked locking on the volatile field: only the first callers take the lock, and
      // only one manager is ever created.
      if (this.managedComponent == null) {
         synchronized(this.LOCK) {
            if (this.managedComponent == null) {
               this.managedComponent = new ServiceComponentManager(this);
            }
         }
      }

      return this.managedComponent.generatedComponent();
   }

   @Override
   public void onCreate() {
      // Injection comes before super.onCreate, so fields are already set when a subclass's
      // onCreate continues after calling super.
      if (!this.injected) {
         this.injected = true;
         ((TimeTrackingServiceInjector)this.generatedComponent()).inject((HabitTimeTrackingService)this);
      }

      super.onCreate();
   }
}
