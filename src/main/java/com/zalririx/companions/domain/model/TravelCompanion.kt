/*
 * Models a travel companion as a closed set of three kinds (a person, a bike or a dog), each with
 * an id, an optional display name and its passes; only the person adds first and last names and an
 * optional birth date.
 */
package com.zalririx.companions.domain.model

import com.zalririx.common.domain.model.CompanionId
import com.zalririx.common.domain.model.ISO8601Date
import com.zalririx.common.domain.model.Pass

/**
 * Because the interface is sealed, a when over its three kinds can be exhaustive without an else
 * branch.
 */
sealed interface TravelCompanion {
    val id: CompanionId
    val displayName: String?
    val passes: List<Pass>

    data class HumanCompanion(
        override val id: CompanionId,
        override val displayName: String?,
        override val passes: List<Pass>,
        val firstName: String,
        val lastName: String,
        val dateOfBirth: ISO8601Date?
    ) : TravelCompanion

    data class BikeCompanion(
        override val id: CompanionId,
        override val displayName: String?,
        override val passes: List<Pass>
    ) : TravelCompanion

    data class DogCompanion(
        override val id: CompanionId,
        override val displayName: String?,
        override val passes: List<Pass>
    ) : TravelCompanion
}
