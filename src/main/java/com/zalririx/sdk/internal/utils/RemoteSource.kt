package com.zalririx.sdk.internal.utils

/**
 * Suspending store of the check-in attempt: fetch saves one attempt, fetchAll reads it back (null
 * when none is stored), fetchLatest clears it.
 */
interface RemoteSource {
    suspend fun fetch(attempt: CheckInAttemptData)

    suspend fun fetchAll(): CheckInAttemptData?

    suspend fun fetchLatest()
}
