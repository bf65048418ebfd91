package com.zalririx.common.domain.model

/**
 * Reasons for a checkout request.
 */
public enum class CheckoutReason {
    /**
     * Declaration order fixes ordinal values, so reordering changes ordinal() and compareTo
     * results.
     */
    BE_OUT,
    TRACKING_IDLE,
    USER_ACTION,
    BACKEND_AUTO_CLOSE,
    BACKEND_ZOMBIE_CLOSE,
    UNKNOWN,
}
