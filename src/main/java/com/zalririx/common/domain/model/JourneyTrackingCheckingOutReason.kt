/*
 * Lists a single checkout reason: no checkout location was available.
 */
package com.zalririx.common.domain.model

enum class JourneyTrackingCheckingOutReason {
    NO_CHECKOUT_LOCATION
}
