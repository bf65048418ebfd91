package com.zalririx.sdk.api.domains.journey.v3

/**
 * The community a journey was made in.
 */
interface JourneyV3Community {
    val id: String
    val name: String
}
