package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the request that changes a companion; it names the companion by id, and the JSON "type"
 * names its kind.
 */
internal sealed interface UpdateCompanionRest {

    @Serializable
    @SerialName("human")
    data class Human(
        val id: String,
        val firstName: String?,
        val lastName: String?,
        val dateOfBirth: String?,
    ) : UpdateCompanionRest

    @Serializable
    @SerialName("dog")
    data class Dog(val id: String, val displayName: String) : UpdateCompanionRest

    @Serializable
    @SerialName("bike")
    data class Bike(val id: String, val displayName: String) : UpdateCompanionRest
}
