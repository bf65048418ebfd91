package app.api2;

import kotlin.coroutines.Continuation;

public interface RemoteClient {

    /**
     * The result is returned as Object, so callers must cast it.
     */
    Object sendRequest(String addr, String data, Continuation continuation);

    Object fetch(Continuation continuation);
}
