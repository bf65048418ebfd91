package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A companion as the backend sends it. The JSON "type" picks the subclass (see JsonConfig); a
 * type the SDK does not know reads as UnknownType, which the adapter drops.
 */
internal sealed interface CompanionRest {

    @Serializable
    @SerialName("human")
    data class Human(
        val id: String,
        val displayName: String,
        val firstName: String? = null,
        val lastName: String? = null,
        val dateOfBirth: ISO8601Date? = null,
        val passes: List<PassRest> = emptyList(),
    ) : CompanionRest

    @Serializable
    @SerialName("dog")
    data class Dog(
        val id: String,
        val displayName: String,
        val passes: List<PassRest> = emptyList(),
    ) : CompanionRest

    @Serializable
    @SerialName("bike")
    data class Bike(
        val id: String,
        val displayName: String,
        val passes: List<PassRest> = emptyList(),
    ) : CompanionRest

    @Serializable
    object UnknownType : CompanionRest
}
