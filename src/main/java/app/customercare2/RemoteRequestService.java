package app.customercare2;

import Oj.M_2;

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
            M_2 scope,
            l_2 callback,
            Continuation continuation
    );
}
