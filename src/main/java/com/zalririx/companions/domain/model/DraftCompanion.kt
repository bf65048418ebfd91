package com.zalririx.companions.domain.model

import com.zalririx.common.domain.model.ISO8601Date

/**
 * Combines all the fields needed to build a draft companion of any type.
 */
sealed interface DraftCompanion {

    /**
     * dateOfBirth may be null, so a human draft can exist without a birth date.
     */
    data class Human(val firstName: String, val lastName: String, val dateOfBirth: ISO8601Date?) :
        DraftCompanion

    data class Dog(val displayName: String) : DraftCompanion

    data class Bike(val displayName: String) : DraftCompanion

}
