/*
 * Models one-time traveler kinds as a closed set whose members each carry a raw type string; the
 * four known kinds default it to a companion constant.
 */
package com.zalririx.common.domain.model

sealed interface OneTimeTravelerType {
    val rawType: String

    data class Adult(
        override val rawType: String = ADULT_REJSEKORT
    ) : OneTimeTravelerType

    data class Child(
        override val rawType: String = CHILD_REJSEKORT
    ) : OneTimeTravelerType

    data class Bike(
        override val rawType: String = BIKE_REJSEKORT
    ) : OneTimeTravelerType

    data class Dog(
        override val rawType: String = DOG_REJSEKORT
    ) : OneTimeTravelerType

    /**
     * Has no default, so any raw type outside the four constants keeps its exact string here.
     */
    data class Unknown(override val rawType: String) : OneTimeTravelerType

    companion object {
        const val ADULT_REJSEKORT = "rkrpAdult"
        const val CHILD_REJSEKORT = "rkrpChild"
        const val BIKE_REJSEKORT = "rkrpBike"
        const val DOG_REJSEKORT = "rkrpDog"
    }
}
