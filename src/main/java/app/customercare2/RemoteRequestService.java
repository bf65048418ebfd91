package app.customercare2;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import kotlin.coroutines.Continuation;

import si.l_2;

public interface RemoteRequestService {

    /**
     * Kotlin suspend-style call that returns a result or suspends and resumes through the
     * continuation.
     */
    Object sendRequest(
            String action,
            String url,
            Context context,
            CoroutineScope scope,
            l_2 callback,
            Continuation continuation
    );
}
