/*
 * Runs a delayed task on a scheduled executor and freezes its countdown while the app is inactive.
 * schedule records the task, its due time and its future. setActive(false) cancels a pending task
 * and saves the time left, and setActive(true) schedules the same task again with that remainder.
 * The constructor registers the instance with the runtime's foreground tracker.
 */
package ads.internal;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import runtime.AdRuntime;
import util.TimeSource;

public final class PausableScheduler implements ForegroundListener {
	public final ScheduledExecutorService executor;
	public final TimeSource clock;
	public ScheduledFuture pendingTask;
	/**
	 * Due time in clock milliseconds; -1 until schedule runs.
	 */
	public long scheduledTime = -1L;
	/**
	 * Delay still owed when paused; -1 when nothing was pending at pause time.
	 */
	public long remainingDelay = -1L;
	public Runnable task = null;
	public boolean paused = false;

	public PausableScheduler(final ScheduledExecutorService executor, final TimeSource clock) {
		this.executor = executor;
		this.clock = clock;
		AdRuntime.INSTANCE.foregroundTracker.register(this);
	}

	// Cancels the pending task while inactive and schedules the remaining delay once active again.
	@Override public final void setActive(final boolean active) {
		if(active) {
			synchronized(this) {
				if(this.paused) {
					// Reschedules only a task that the pause itself cancelled and that still has
					// time left. For example, a task scheduled at 1000 with delay 5000 is due at
					// 6000; pausing at 4000 leaves 2000, so on resume it runs 2000 ms later.
					if(this.remainingDelay > 0L && this.pendingTask != null && this.pendingTask.isCancelled()) {
						this.pendingTask = this.executor.schedule(this.task, this.remainingDelay, TimeUnit.MILLISECONDS);
					}

					this.paused = false;
				}
			}
		} else {
			synchronized(this) {
				if(!this.paused) {
					if(this.pendingTask != null && !this.pendingTask.isDone()) {
						this.pendingTask.cancel(true);
						// Can be zero or negative if the task was already overdue, in which case
						// resume does not reschedule it.
						this.remainingDelay = this.scheduledTime - this.clock.now();
					} else {
						this.remainingDelay = -1L;
					}

					this.paused = true;
				}
			}
		}
	}

	public final synchronized void schedule(final int delayMs, final Runnable task) {
		this.task = task;
		this.scheduledTime = this.clock.now() + (long)delayMs;
		this.pendingTask = this.executor.schedule(task, (long)delayMs, TimeUnit.MILLISECONDS);
	}
}
