/*
 * Models each traveller of a journey as one of four data-class variants that share an id, a pass
 * list and an extra-check flag. Because the interface is sealed, a `when` over `Traveler` can
 * cover every case without an `else` branch.
 */
package com.zalririx.common.domain.model

/**
 * A traveller of a journey: the user, a companion person, a dog or a bike, with the passes the
 * ticket shows for it.
 */
sealed interface Traveler {
    val id: TravelerId
    val passes: List<PassInfo>
    val requiresAdditionalCheck: Boolean

    data class Bike(
        override val id: TravelerId,
        override val passes: List<PassInfo>,
        override val requiresAdditionalCheck: Boolean,
    ) : Traveler

    /**
     * Dog adds only `petName` to the shared fields. Bike adds nothing.
     */
    data class Dog(
        override val id: TravelerId,
        override val passes: List<PassInfo>,
        override val requiresAdditionalCheck: Boolean,
        val petName: String,
    ) : Traveler

    /**
     * Human and User declare identical fields. Data-class equality also compares the class, so a
     * Human never equals a User with the same values, and only the variant type tells them apart.
     */
    data class Human(
        override val id: TravelerId,
        override val passes: List<PassInfo>,
        override val requiresAdditionalCheck: Boolean,
        val classLevel: UserClassLevel,
        val dateOfBirth: ISO8601Date?,
        val fareType: FareType,
        val fareTypeDisplayName: String,
        val firstName: String,
        val lastName: String,
    ) : Traveler

    data class User(
        override val id: TravelerId,
        override val passes: List<PassInfo>,
        override val requiresAdditionalCheck: Boolean,
        val classLevel: UserClassLevel,
        val dateOfBirth: ISO8601Date?,
        val fareType: FareType,
        val fareTypeDisplayName: String,
        val firstName: String,
        val lastName: String,
    ) : Traveler
}
