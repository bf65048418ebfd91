/*
 * Models which kind of traveller something is, serialized polymorphically so each JSON object is
 * tagged with its SerialName value.
 */
package com.zalririx.sdk.api.services.tracking.domain

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class TravellerDraft {
    /**
     * User carries no id, so it is encoded as the tag alone; the other three variants add a string
     * id.
     */
    @Serializable
    @SerialName("user")
    object User : TravellerDraft()

    @Serializable
    @SerialName("bike")
    data class Bike(@Keep val id: String) : TravellerDraft()

    @Serializable
    @SerialName("dog")
    data class Dog(@Keep val id: String) : TravellerDraft()

    @Serializable
    @SerialName("human")
    data class Human(@Keep val id: String) : TravellerDraft()
}
