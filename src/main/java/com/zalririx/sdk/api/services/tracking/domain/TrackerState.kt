package com.zalririx.sdk.api.services.tracking.domain

/**
 * Tracker State
 */
enum class TrackerState {
    /** Tracker Uninitialised */
    NOT_LOADED,

    /** Tracker Check-In In Progress */
    CHECK_IN,

    /** Tracker Tracking In Progress */
    TRACKING,

    /** Tracker Check-Out In Progress */
    CHECKOUT,

    /** Tracker Shutting Down - current Journey still closing */
    CLOSING,

    /** Tracker Closed - no active Journey running */
    CLOSED,
}
