/*
 * Exposes a task dispatcher, a main executor and a busy-aware task executor; executeOnTaskExecutor
 * just forwards a runnable to the task executor.
 */
package app.dispatch3;

import taskdispatch.TaskDispatcher;

import java.util.concurrent.Executor;

public interface DispatcherProvider {
    TaskDispatcher getDispatcher();

    Executor getMainExecutor();

    BusyAwareExecutor getTaskExecutor();

    default void executeOnTaskExecutor(Runnable runnable) {
        getTaskExecutor().execute(runnable);
    }
}
