/*
 * Suspends a Kotlin coroutine until a Play services Task completes, then returns its result or
 * throws its failure. A task that has already finished is handled synchronously. Otherwise a
 * cancellable continuation is registered through TaskContinuationListener, which resumes it on the
 * completing thread by way of DirectExecutor.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CancellableContinuationImpl;

import java.util.concurrent.CancellationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaskAwaiter {
    // Returns the result of a finished task, otherwise waits for the task to complete.
    @Nullable
    public static final <T> Object await(@NotNull Task<T> task, @NotNull Continuation<? super T> continuation) {
        if (task.isComplete()) {
            Exception exception = task.getException();
            if (exception != null) {
                // A checked failure is thrown unwrapped, because the generic rethrow lets it pass
                // without a throws clause.
                throw TaskAwaiter.<RuntimeException>rethrow(exception);
            }
            if (!task.isCanceled()) {
                return task.getResult();
            }
            // A cancelled task with no exception ends the caller with a CancellationException
            // instead of a result.
            throw new CancellationException("Task " + task + " was cancelled normally.");
        }
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuation.initCancellability();
        task.addOnCompleteListener(DirectExecutor.INSTANCE, new TaskContinuationListener(cancellableContinuation));
        // Returns the suspension marker while the task is still running, or the value if the
        // continuation was already resumed.
        return cancellableContinuation.getResult();
    }

    // Throws the given exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
