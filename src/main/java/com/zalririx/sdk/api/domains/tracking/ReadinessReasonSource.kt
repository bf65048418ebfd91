package com.zalririx.sdk.api.domains.tracking

/**
 * Source of a readiness reason.
 */
public enum class ReadinessReasonSource {
    /**
     * The reason relates to the device.
     */
    DEVICE,

    /**
     * The reason relates to the user.
     */
    USER,

    /**
     * The reason relates to the system.
     */
    SYSTEM,

    /**
     * The source is unknown.
     */
    UNKNOWN,
}
