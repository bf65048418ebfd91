/*
 * Names the errors a journey state can report: no journey, generic, or timeout.
 */
package com.zalririx.androidkit.journey.domain.model

enum class JourneyStateError {
    NO_JOURNEY,
    GENERIC,
    TIMEOUT,
}
