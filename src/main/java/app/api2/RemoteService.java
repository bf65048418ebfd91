package app.api2;

import ji.d_2;

public interface RemoteService {

    /**
     * The result is returned as Object, so callers must cast it.
     */
    Object sendRequest(String method, String json, d_2 continuation);

    Object fetch(d_2 continuation);
}
