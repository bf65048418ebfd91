package com.zalririx.sdk.internal.domains

/**
 * A warning the tracker raises while a journey is tracked.
 */
enum class TrackerWarning {
    TIMEOUT,
    CHECKOUT_WARNING,
}
