package com.zalririx.sdk.api.domains.tracking

/**
 * Activator allows operations for starting the tracking.
 */
public interface Activator {

    /**
     * Activates the tracking.
     */
    public suspend fun activate(activationParameters: ActivationParameters): ActivationError?
}
