/*
 * Supplies three execution targets. One is a main executor that posts runnables to a Handler on
 * the main Looper. Another is a SerialTaskExecutor wrapping the executor given to the constructor.
 * The third is a TaskDispatcher built from that same SerialTaskExecutor instance, so dispatched
 * work and runnables sent through getTaskExecutor pass through one shared wrapper.
 */
package app.dispatch3;

import taskdispatch.TaskDispatcher;
import taskdispatch.TaskDispatchers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import taskqueue.SerialTaskExecutor;

public class DefaultDispatcherProvider implements DispatcherProvider {
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            // post returns at once and the runnable runs later on the main thread, even when
            // execute is called from the main thread itself.
            mainHandler.post(runnable);
        }
    };
    private final SerialTaskExecutor taskExecutor;
    private final TaskDispatcher dispatcher;

    public DefaultDispatcherProvider(Executor executor) {
        taskExecutor = new SerialTaskExecutor(executor);
        dispatcher = TaskDispatchers.fromExecutor(taskExecutor);
    }

    @Override
    public TaskDispatcher getDispatcher() {
        return dispatcher;
    }

    @Override
    public Executor getMainExecutor() {
        return mainExecutor;
    }

    @Override
    public SerialTaskExecutor getTaskExecutor() {
        return taskExecutor;
    }
}
