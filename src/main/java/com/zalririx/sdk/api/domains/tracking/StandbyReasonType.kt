package com.zalririx.sdk.api.domains.tracking

/**
 * Types of reasons for a standby state.
 */
public enum class StandbyReasonType {

    /**
     * A valid connection could not be established.
     */
    MISSING_CONNECTIVITY,

    /**
     * SDK is initializing.
     */
    INITIALIZING,

    /**
     * Travel settings are missing.
     */
    MISSING_TRAVEL_SETTINGS,

    /**
     * The tracking is active elsewhere.
     */
    ACTIVE_ELSEWHERE,

    /**
     * The end-user's age is out of range.
     */
    AGE_OUT_OF_RANGE,

    /**
     * The app's location accuracy setting is disabled.
     */
    APP_LOCATION_ACCURACY_DISABLED,

    /**
     * The app's location permission is disabled.
     */
    APP_LOCATION_PERMISSION_DISABLED,

    /**
     * The app's version is not supported.
     */
    APP_VERSION_NOT_SUPPORTED,

    /**
     * The background usage is restricted.
     */
    BACKGROUND_USAGE_RESTRICTED,

    /**
     * The battery saver mode is on.
     */
    BATTERY_SAVER_MODE_ON,

    /**
     * The global bluetooth setting is disabled.
     */
    BLUETOOTH_DISABLED,

    /**
     * The global location service setting is disabled.
     */
    GLOBAL_LOCATION_SETTING_DISABLED,

    /**
     * The improved location accuracy setting is disabled.
     */
    IMPROVED_LOCATION_ACCURACY_DISABLED,

    /**
     * The end-user's companions are incompatible.
     */
    INCOMPATIBLE_COMPANIONS,

    /**
     * The device is running low on disk space.
     */
    LOW_DISK_SPACE,

    /**
     * The payment method for the region is missing or invalid.
     */
    MISSING_OR_INVALID_PAYMENT_METHOD_FOR_REGION,

    /**
     * User details required for the region are missing.
     */
    MISSING_USER_DETAILS_FOR_REGION,

    /**
     * Tracking events are missing.
     */
    MISSING_TRACKING_EVENTS,

    /**
     * The region was not found.
     */
    REGION_NOT_FOUND,

    /**
     * The station was not found.
     */
    STATION_NOT_FOUND,

    /**
     * The SDK's version is not supported.
     */
    SDK_VERSION_NOT_SUPPORTED,

    /**
     * The traveler is too young for the region.
     */
    TRAVELER_TOO_YOUNG_FOR_REGION,

    /**
     * The end-user has been blocked.
     */
    USER_BLOCKED,

    /**
     * The end-user has no payment method for the region.
     */
    USER_HAS_NO_PAYMENT_METHOD_FOR_REGION,

    /**
     * The end-user is insolvent.
     */
    USER_INSOLVENT,

    /**
     * Fallback for unknown causes.
     */
    UNKNOWN,
}
