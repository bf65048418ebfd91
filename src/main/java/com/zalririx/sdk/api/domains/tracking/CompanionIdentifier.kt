package com.zalririx.sdk.api.domains.tracking

import java.util.UUID

/**
 * Represents the identifier of a companion.
 */
public sealed interface CompanionIdentifier {
    /**
     * Bike as companion.
     */
    public data class Bike(val id: UUID) : CompanionIdentifier

    /**
     * Dog as companion.
     */
    public data class Dog(val id: UUID) : CompanionIdentifier

    /**
     * Human as companion.
     */
    public data class Human(val id: UUID) : CompanionIdentifier

    /**
     * One-time companion of an external type.
     *
     * @property externalType The external type.
     */
    public data class OneTime(val externalType: String) : CompanionIdentifier
}
