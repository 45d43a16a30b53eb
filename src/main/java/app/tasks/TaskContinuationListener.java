/*
 * Completion listener that hands a finished Task's outcome to a suspended coroutine. A failure
 * resumes it with a failure result, a cancellation without an exception cancels it, and otherwise
 * the task's result resumes it.
 */
package app.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.CancellableContinuation;

import org.jetbrains.annotations.NotNull;

import kotlin.ResultKt;

public final class TaskContinuationListener<TResult> implements OnCompleteListener {
    public final CancellableContinuation<Object> continuation;

    public TaskContinuationListener(CancellableContinuation<Object> continuation) {
        this.continuation = continuation;
    }

    // Passes the task's outcome to the waiting continuation.
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(@NotNull Task task) {
        Exception exception = task.getException();
        if (exception == null) {
            if (task.isCanceled()) {
                this.continuation.cancel(null);
                return;
            } else {
                this.continuation.resumeWith(task.getResult());
                return;
            }
        }
        // The exception is checked before the cancelled flag, so a task that carries an exception
        // never cancels the continuation.
        this.continuation.resumeWith(ResultKt.createFailure(exception));
    }
}
