package com.zalririx.sdk.internal.utils

/**
 * Suspending store of one named value (the tracking token): load saves it, loadAll reads it back
 * (null when none is stored).
 */
interface NamedStore {
    suspend fun load(namedObject: String)

    suspend fun loadAll(): String?
}
