/*
 * Injects the reminder broadcast receiver from the application's Hilt component the first time it
 * receives a broadcast. A volatile flag checked under a lock makes injection happen once, even if
 * broadcasts arrive on several threads.
 */
package app.reminder;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pritedor.time.tracker.presentation.feature.reminder.BroadcastReceiverReminders;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ReminderReceiverBase extends BroadcastReceiver {

   public volatile boolean injected = false;
   public final Object LOCK = new Object();

   @Override
   public void onReceive(Context context, Intent intent) {
      if (!this.injected) {
         synchronized(this.LOCK) {
            if (!this.injected) {
               Application application = Contexts.getApplication(context.getApplicationContext());
               boolean isComponentProvider = application instanceof GeneratedComponentManager;
               Object[] formatArgs = {application.getClass()};
               // Fails fast when the application does not expose a generated component, and the
               // message names the application class found.
               if (!isComponentProvider) {
                  throw new IllegalArgumentException(String.format("Hilt BroadcastReceiver must be attached to an @AndroidEntryPoint Application. Found: %s",
                          formatArgs));
               }
               ((ReminderReceiverInjector) ((GeneratedComponentManager<?>) application).generatedComponent()).inject((BroadcastReceiverReminders)this);
               // Set only after inject returns, so a failed injection is tried again on the next
               // broadcast.
               this.injected = true;
            }
         }
      }
   }
}
