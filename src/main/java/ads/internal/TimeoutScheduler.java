/*
 * Relays load events to registered listeners and guards the load with a timeout. The constructor
 * registers one listener on an executor. scheduleTimeout queues a TimeoutRunnable on the scheduler
 * after a configured delay, and onCancel cancels that pending task before passing the reason on.
 * onCompleted and onError forward events without touching the timeout.
 */
package ads.internal;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import client.ConfigRegistry;
import client.ErrorInfo;

public final class TimeoutScheduler extends ListenerHub implements LoadEventListener {

    public final ScheduledExecutorService scheduler;

    public ScheduledFuture timeoutFuture;

    /**
     * Starts false; while it is true, onCancel drops its reason and leaves the timeout alone.
     */
    public boolean finished;

    @Override
    public final void onCompleted() {
        notifyListeners(listener -> ((LoadEventListener) listener).onCompleted());
    }

    @Override
    public final void onCancel(LoadResult reason) {
        if (this.finished) {
            return;
        }
        ScheduledFuture scheduledFuture = this.timeoutFuture;
        // If scheduleTimeout has not run yet, only the dispatch below happens.
        if (scheduledFuture != null) {
            // cancel(true) may interrupt the timeout task if it is already running.
            scheduledFuture.cancel(true);
        }
        notifyListeners(new ResultDispatch(reason, 0));
    }

    @Override
    public final void onError(ErrorInfo error) {
        notifyListeners(new ErrorDispatch(error, 0));
    }

    public TimeoutScheduler(ScheduledLoadListener listener, Set set, Executor executor, ScheduledExecutorService scheduledExecutorService) {
        super(set);
        this.finished = false;
        this.scheduler = scheduledExecutorService;
        addListener(listener, executor);
    }

    public final void scheduleTimeout() {
        // The delay is read in milliseconds from a config flag; a value of 5000 fires the runnable
        // after five seconds. A null flag value fails with NullPointerException when unboxed.
        int intValue = ((Integer) ConfigRegistry.instance.flags.get(AdConfigKeys.TIMEOUT_DELAY)).intValue();
        this.timeoutFuture = this.scheduler.schedule(new TimeoutRunnable(this), intValue, TimeUnit.MILLISECONDS);
    }
}
