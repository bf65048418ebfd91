/*
 * Six tracker states, NOT_LOADED through CLOSED, whose declaration order fixes their ordinals.
 */
package com.zalririx.common.domain.model

enum class TrackerState {
    NOT_LOADED,

    CHECK_IN,

    TRACKING,

    CHECKOUT,

    CLOSING,

    CLOSED
}
