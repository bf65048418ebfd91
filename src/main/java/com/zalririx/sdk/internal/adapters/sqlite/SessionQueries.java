/*
 * Declares the SQLDelight queries over stored sessions. Reads come back as Query objects and
 * writes are void updates keyed on session id or state. Extending Transacter lets callers group
 * them inside transaction or transactionWithResult.
 */
package com.zalririx.sdk.internal.adapters.sqlite;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

public interface SessionQueries extends Transacter {
    Query get_all_sessions_query();

    Query get_oldest_local_time_session_greater_than(String stoppedState, long implicitEndOffsetMillis);

    void set_last_updated_time_for_all_sessions_greater_than(long newLastUpdatedTimeMillis, String stoppedState);

    void set_session_state(String sessionId, String state, String journeyJson);

    Query get_session(String sessionId);

    Query get_all_stopped_sessions();

    void delete_session_with_state(String state);

    /**
     * The body is a raw Function1, so its argument type is not checked at compile time.
     */
    void transaction(boolean noEnclosing, kotlin.jvm.functions.Function1 body);

    Object transactionWithResult(boolean noEnclosing, kotlin.jvm.functions.Function1 body);
}
