/*
 * Receives a broadcast that carries a running tracking and stops it through the time-tracking
 * service. The stop runs in a GlobalScope coroutine. Right after launching it, the receiver reads
 * the service's running trackings and stops the service's tracking when that collection is null or
 * empty. A null intent, or one without the extra, does nothing.
 */
package app.timetracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.pritedor.time.tracker.data.RunningTimeTracking;
import com.pritedor.time.tracker.presentation.feature.habit_time_tracking.HabitTimeTrackingService;

import kotlinx.coroutines.GlobalScope;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.Collection;

public final class TimeTrackingBroadcastReceiver extends BroadcastReceiver {

    public final HabitTimeTrackingService service;

    public TimeTrackingBroadcastReceiver(HabitTimeTrackingService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            RunningTimeTracking runningTimeTracking = intent.getParcelableExtra("EXTRA_RUNNING_TIME_TRACKING");
            if (runningTimeTracking != null) {
                // onReceive does not wait for this coroutine; the check below runs as soon as the
                // coroutine is launched.
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> StopTimeTrackingCoroutineKt.stopTimeTracking(this.service, runningTimeTracking, completion));
                Collection collection = this.service.runningTrackings;
                boolean z = false;
                // A null collection counts as empty, so it also stops tracking.
                if ((collection == null) || (collection.isEmpty())) {
                    z = true;
                }
                if (z != false) {
                    this.service.stopTracking();
                }
            }
        }
    }
}
