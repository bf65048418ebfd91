package com.zalririx.sdk.api.domains.tracking

/**
 * Types of reasons for a not ready state.
 */
public enum class NotReadyReasonType {
    /**
     * The device is in airplane mode.
     */
    AIRPLANE_MODE_ON,

    /**
     * The device is in battery saver mode.
     */
    BATTERY_SAVER_MODE_ON,

    /**
     * A valid connection could not be established.
     */
    MISSING_CONNECTIVITY,

    /**
     * Global location setting is disabled.
     */
    GLOBAL_LOCATION_SETTING_DISABLED,

    /**
     * App location permission is disabled.
     */
    APP_LOCATION_PERMISSION_DISABLED,

    /**
     * App location accuracy is disabled.
     */
    APP_LOCATION_ACCURACY_DISABLED,

    /**
     * Improved location accuracy setting is disabled.
     */
    IMPROVED_LOCATION_ACCURACY_DISABLED,

    /**
     * User has been blocked.
     */
    USER_BLOCKED,

    /**
     * User is insolvent.
     */
    USER_INSOLVENT,

    /**
     * Fallback for unknown causes.
     */
    UNKNOWN,
}
