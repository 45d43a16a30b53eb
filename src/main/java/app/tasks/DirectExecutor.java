/*
 * Runs each submitted command immediately on the calling thread; the shared INSTANCE lets
 * completion listeners run inline.
 */
package app.tasks;

import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

public final class DirectExecutor implements Executor {

    @NotNull
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override // java.util.concurrent.Executor
    public void execute(@NotNull Runnable command) {
        command.run();
    }
}
