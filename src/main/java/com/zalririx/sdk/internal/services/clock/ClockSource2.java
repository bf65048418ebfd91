package com.zalririx.sdk.internal.services.clock;

/**
 * Represents the source of the current time.
 */
public enum ClockSource2 {

    /**
     * Renaming or reordering constants changes name() and ordinal() results.
     */
    SERVER_CLOCK,

    DEVICE_TIME,

    OFFSET_SERVER_CLOCK,

    SERVER,
}
