package com.zalririx.sdk.api.domains.tracking

/**
 * Types of hints which can affect the quality of tracking.
 */
public enum class HintType {
    /**
     * Bluetooth permission is missing.
     */
    BLUETOOTH_PERMISSION_MISSING,

    /**
     * The SDK will soon be deprecated.
     */
    SDK_SOON_DEPRECATED,
}
