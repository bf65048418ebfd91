package app.api2;

import ji.d_2;

public interface RemoteClient {

    /**
     * The result is returned as Object, so callers must cast it.
     */
    Object sendRequest(String addr, String data, d_2 continuation);

    Object fetch(d_2 continuation);
}
