package com.zalririx.sdk.api.domains.journey.v3

/**
 * The kind of a journey leg, as the server tags it ("PT" or "NonPT").
 */
enum class JourneyLegType {
    PT,
    NON_PT,
}
