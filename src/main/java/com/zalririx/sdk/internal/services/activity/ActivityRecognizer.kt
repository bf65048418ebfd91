package com.zalririx.sdk.internal.services.activity

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.CheckoutWarningListener

/**
 * Watches the recognised activities and warns when the user seems to have left the vehicle.
 */
internal interface ActivityRecognizer {
    fun start(checkoutWarningInterval: Duration, checkoutWarningListener: CheckoutWarningListener)

    fun stop()

    companion object {
        /**
         * Shortest time between two checkout warnings.
         */
        fun defaultCheckoutWarningInterval(): Duration = Duration.ofMillis(10 * 60 * 1000L)

        /**
         * Only the activity events of this recent window are evaluated.
         */
        fun defaultWindow(): Duration = Duration.ofMillis(3 * 60 * 1000L)
    }
}
