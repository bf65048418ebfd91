package app.network;

import coroutines.Continuation;

/**
 * Both calls take a Continuation as the last argument and return Object.
 */
public interface NetworkService {
    Object requestData(String url, Continuation continuation);

    Object sendData(String url, String data, boolean includeSessionToken, Continuation continuation);
}
