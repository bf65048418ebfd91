package com.zalririx.common.domain.model

/**
 * Identifier of a tracker.
 *
 * @property value String representation of the tracker ID
 */
@JvmInline
value class TrackerId(val value: String)
