package app.customercare2;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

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
            Function1 callback,
            Continuation continuation
    );
}
