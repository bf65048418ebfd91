/*
 * Models who or what travels with a passenger as a closed set of subtypes: a person with an
 * optional name and birth date, a bike, or a dog, each with an id, a display name and passes.
 */
package com.zalririx.sdk.api.domains.companion

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.pass.Pass

/**
 * Object which is accompanying the passenger in his travel
 */
sealed class Companion {
    abstract val id: String
    abstract val displayName: String
    abstract val passes: List<Pass>

    override fun equals(other: Any?): Boolean {
        return (other as? Companion)?.id === id
    }

    /**
     * The hash uses only id, in keeping with the equals above, which also looks only at id.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    data class Human(
        override val id: String,
        override val displayName: String,
        val firstName: String?,
        val lastName: String?,
        val dateOfBirth: ISO8601Date?,
        override val passes: List<Pass>
    ) : Companion()
    data class Bike(
        override val id: String,
        override val displayName: String,
        override val passes: List<Pass>
    ) : Companion()
    data class Dog(
        override val id: String,
        override val displayName: String,
        override val passes: List<Pass>
    ) : Companion()
}
