package com.zalririx.common.domain.model

/**
 * A traveller of a check-in before the SDK knows it: the user, or one of the user's companions by
 * id (with the companion's Swiss entity id where there is one).
 */
sealed interface TravelerDraft {
    data object User : TravelerDraft

    data class Bike(val id: String, val swissEntityId: String?) : TravelerDraft

    data class Dog(val id: String, val swissEntityId: String?) : TravelerDraft

    data class Human(val id: String, val swissEntityId: String?) : TravelerDraft
}
