package com.zalririx.sdk.api.domains.tracking

import com.zalririx.sdk.api.domains.ISO8601Date
import java.util.UUID

/**
 * A traveler on a trip
 */
sealed interface Traveler {
    /**
     * Id of the traveler relative to the trip.
     */
    val id: UUID

    /**
     * Identifies the reference subscription pass (if any) relevant to the traveler.
     */
    val relevantPasses: List<String>

    /**
     * The human traveler
     */
    data class User(
        override val id: UUID,
        override val relevantPasses: List<String>,

        val classLevel: ClassLevel,
        val fareType: FareType,
        val fareTypeDisplayName: String,

        val firstName: String?,
        val lastName: String?,
        val dateOfBirth: ISO8601Date?,

        ) : Traveler

    /**
     * Other human traveling with the main traveler.
     */
    data class Human(
        override val id: UUID,
        override val relevantPasses: List<String>,
        val classLevel: ClassLevel,
        val fareType: FareType,
        val fareTypeDisplayName: String,

        val firstName: String?,
        val lastName: String?,
        val dateOfBirth: ISO8601Date?,

        ) : Traveler

    /**
     * The dog
     */
    data class Dog(
        override val id: UUID,
        override val relevantPasses: List<String>,
        val petName: String?,
    ) : Traveler

    /**
     * The bike
     */
    data class Bike(
        override val id: UUID,
        override val relevantPasses: List<String>,
    ) : Traveler

    /**
     * An external traveler identified by its external type.
     */
    data class OneTime(
        override val id: UUID,
        override val relevantPasses: List<String>,
        val externalType: String,
    ) : Traveler
}
