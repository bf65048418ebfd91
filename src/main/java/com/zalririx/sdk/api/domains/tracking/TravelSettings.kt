package com.zalririx.sdk.api.domains.tracking

/**
 * Defines the settings of the trip
 */
data class TravelSettings(
    /**
     * The class of service
     */
    val classLevel: ClassLevel,
    /**
     * The mode of the trip
     */
    val mode: TravelMode,
    /**
     * Identifiers of the companions (if any)
     */
    val companionIdentifiers: List<CompanionIdentifier>,
)
