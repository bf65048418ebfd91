/*
 * Declares SQLDelight access to sync dates keyed by server timestamp: a lookup, an update by id
 * with an offset, and deletion of rows before a timestamp, all usable inside the inherited
 * transaction methods.
 */
package com.zalririx.sdk.internal.adapters.sqlite;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

public interface SyncQueries extends Transacter {
    void delete_sync_date_before(long serverTimestamp);

    Query get_sync_date(long serverTimestamp);

    void transaction(boolean noEnclosing, kotlin.jvm.functions.Function1 body);

    Object transactionWithResult(boolean noEnclosing, kotlin.jvm.functions.Function1 body);

    void update_sync_date(String id, long serverTimestampOffset, String serverTimestamp);
}
