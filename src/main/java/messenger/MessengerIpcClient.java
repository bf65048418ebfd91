/*
 * Process-wide client that queues IPC requests and returns a value taken from each request's
 * completion source. getInstance lazily builds the singleton with a one-thread scheduled executor.
 * Each request gets an id from a synchronized counter and goes into the current RequestQueue; when
 * that queue refuses it, a fresh queue replaces the old one and takes the request.
 */
package messenger;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class MessengerIpcClient {

    private final Context appContext;
    private final ScheduledExecutorService scheduler;
    private RequestQueue queue = new RequestQueue(this, null);
    private int nextId = 1;

    private static MessengerIpcClient instance;

    MessengerIpcClient(Context context, ScheduledExecutorService scheduler) {
        this.scheduler = scheduler;
        // Keeps only the application context, so the singleton does not hold the activity or other
        // context that was passed in.
        this.appContext = context.getApplicationContext();
    }

    static Context getAppContext(MessengerIpcClient client) {
        return client.appContext;
    }

    public static synchronized MessengerIpcClient getInstance(Context context) {
        if (instance == null) {
            ef.e_2.a();
            instance = new MessengerIpcClient(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new Xe.b_2("MessengerIpcClient"))));
        }
        return instance;
    }

    static ScheduledExecutorService getScheduler(MessengerIpcClient client) {
        return client.scheduler;
    }

    /**
     * Ids start at 1 and rise by one per call; the method is synchronized so concurrent senders
     * never receive the same id.
     */
    private synchronized int allocateId() {
        return nextId++;
    }

    private synchronized rf.i_2 enqueue(IpcRequest request) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            Log.d("MessengerIpcClient", "Queueing ".concat(request.toString()));
        }
        if (!queue.add(request)) {
            queue = new RequestQueue(this, null);
            queue.add(request);
        }
        return request.completionSource.a();
    }

    public final rf.i_2 sendMessage(int messengerIpcClientId, Bundle data) {
        return enqueue(new MessageRequest(allocateId(), messengerIpcClientId, data));
    }

    public final rf.i_2 sendDataMessage(int messengerIpcClientId, Bundle data) {
        return enqueue(new DataRequest(allocateId(), messengerIpcClientId, data));
    }
}
