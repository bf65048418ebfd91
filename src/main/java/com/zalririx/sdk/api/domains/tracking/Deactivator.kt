package com.zalririx.sdk.api.domains.tracking

/**
 * Deactivator allows operations for stopping the tracking.
 */
public interface Deactivator {

    /**
     * Deactivates the tracking.
     */
    public suspend fun deactivate()
}
