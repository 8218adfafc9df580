package app.tasks;

import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.CancellableContinuationImpl;

import kotlin.coroutines.Continuation;

import java.util.concurrent.CancellationException;

public final class TaskAwaiter {
	/**
	 * Waits for a Task. Returns the result right away if the task is already complete,
	 * otherwise suspends until it completes.
	 * @param <T> Result type of the task
	 * @return The task result, or throws if the task failed or was cancelled.
	 */
	public static final <T> Object await(Task<T> receiver, Continuation<? super T> continuation) {
		try {
			Object result;
			// Fast path with no suspension: a completed task's exception is rethrown, and
			// cancellation becomes a CancellationException.
			if (receiver.isComplete()) {
				final Exception exception = receiver.getException();
				if (exception != null) {
					throw exception;
				}
				if (receiver.isCanceled()) {
					throw new CancellationException("Task " + receiver + " was cancelled normally.");
				}
				result = receiver.getResult();
			} else {
				CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(
						kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation), 1);
				cancellable.initCancellability();
				// The direct executor resumes on whichever thread completes the task.
				receiver.addOnCompleteListener(DirectExecutor.DIRECT_INSTANCE, new TaskCompletionListener<>(cancellable));
				result = cancellable.getResult();
			}
			return result;
		} catch (Throwable thrown) {
			// Checked exceptions from the task propagate unwrapped.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked exceptions without declaring them.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
