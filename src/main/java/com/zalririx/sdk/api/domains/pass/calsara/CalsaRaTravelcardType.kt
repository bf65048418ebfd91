package com.zalririx.sdk.api.domains.pass.calsara

/**
 * The kind of a CalsaRa travelcard, as the server tags it.
 */
enum class CalsaRaTravelcardType {
    ZONES,
    HALF_FARE,
    TARIFF,
    UNKNOWN,
}
