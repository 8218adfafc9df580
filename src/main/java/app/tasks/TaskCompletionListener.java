/*
 * Completion callback registered by TaskAwaiter that resumes a suspended coroutine with a task's
 * outcome.
 */
package app.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.ResultKt;

/**
 * Resumes the awaiting continuation with the outcome of a completed task.
 * @param <TResult>
 */
public final class TaskCompletionListener<TResult> implements OnCompleteListener {
    public final CancellableContinuation<Object> continuation;

    public TaskCompletionListener(CancellableContinuation<Object> continuation) {
        this.continuation = continuation;
    }

    /**
     * @param task The completed task.
     */
    @Override
    public final void onComplete(Task task) {
        Exception exception = task.getException();
        // The exception is checked before cancellation, the same order TaskAwaiter uses for a task
        // that is already complete. An exception resumes with a failure, cancellation cancels with
        // a null cause, and otherwise the raw result resumes the continuation as its success
        // value.
        if (exception == null) {
            if (task.isCanceled()) {
                continuation.cancel(null);
            } else {
                continuation.resumeWith(task.getResult());
            }
        } else {
            continuation.resumeWith(ResultKt.createFailure(exception));
        }
    }
}
