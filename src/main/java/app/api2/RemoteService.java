package app.api2;

import kotlin.coroutines.Continuation;

public interface RemoteService {

    /**
     * The result is returned as Object, so callers must cast it.
     */
    Object sendRequest(String method, String json, Continuation continuation);

    Object fetch(Continuation continuation);
}
