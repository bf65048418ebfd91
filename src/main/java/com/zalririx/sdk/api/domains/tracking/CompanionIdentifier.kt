package com.zalririx.sdk.api.domains.tracking

import unnamed.BeaconId

/**
 * Represents the identifier of a companion.
 */
public sealed interface CompanionIdentifier {
    /**
     * Bike as companion.
     */
    public data class Bike(val id: BeaconId) : CompanionIdentifier

    /**
     * Dog as companion.
     */
    public data class Dog(val id: BeaconId) : CompanionIdentifier

    /**
     * Human as companion.
     */
    public data class Human(val id: BeaconId) : CompanionIdentifier

    /**
     * One-time companion of an external type.
     *
     * @property externalType The external type.
     */
    public data class OneTime(val externalType: String) : CompanionIdentifier
}
