/*
 * Runs each submitted command at once on the calling thread; TaskAwaiter uses it for task
 * completion listeners.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

    public static final DirectExecutor DIRECT_INSTANCE = new DirectExecutor();

    @Override
    public void execute(Runnable command) {
        command.run();
    }

}
