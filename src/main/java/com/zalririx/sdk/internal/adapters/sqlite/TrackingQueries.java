/*
 * Declares SQLDelight queries for tracked sessions: find new or not terminated ones, list all,
 * update a session's state and delete one by id. The inherited transaction methods can group these
 * calls.
 */
package com.zalririx.sdk.internal.adapters.sqlite;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

public interface TrackingQueries extends Transacter {
    void delete_session(String sessionId);

    Query find_new_sessions();

    Query find_not_terminated_sessions();

    Query get_all_sessions_query();

    void transaction(boolean noEnclosing, kotlin.jvm.functions.Function1 body);

    Object transactionWithResult(boolean noEnclosing, kotlin.jvm.functions.Function1 body);

    void update_session_fields(String sessionId, String state);
}
