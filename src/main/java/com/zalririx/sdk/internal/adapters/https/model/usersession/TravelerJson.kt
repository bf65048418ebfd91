/*
 * Models traveler entries as sealed kotlinx.serialization classes, one per kind, chosen by the
 * discriminator value in each SerialName. The file annotation gives every UUID a contextual
 * serializer, so the decoding Json instance must register one for UUID.
 */
@file:UseContextualSerialization(UUID::class)

package com.zalririx.sdk.internal.adapters.https.model.usersession

import com.zalririx.sdk.api.domains.ISO8601Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseContextualSerialization
import java.util.UUID

/**
 * Sealed, so polymorphic decoding knows every subclass; an unknown discriminator value fails to
 * decode.
 */
@Serializable
internal sealed interface TravelerJson {

  /**
   * Fields without defaults must be present in input; the nullable ones become null when absent.
   */
  @Serializable
  @SerialName("human")
  data class Human(
          val id: UUID,
          val relevantPasses: List<String>,
          val classLevel: ClassLevelJson,
          val dateOfBirth: ISO8601Date? = null,
          val fareType: FareTypeJson,
          val fareTypeDisplayName: String,
          val firstName: String? = null,
          val lastName: String? = null
  ) : TravelerJson

  @Serializable
  @SerialName("bike")
  data class Bike(
          val id: UUID,
          val relevantPasses: List<String>,
  ) : TravelerJson

  /**
   * Same fields as Human; only the "user" tag differs.
   */
  @Serializable
  @SerialName("user")
  data class User(
          val id: UUID,
          val relevantPasses: List<String>,
          val classLevel: ClassLevelJson,
          val dateOfBirth: ISO8601Date? = null,
          val fareType: FareTypeJson,
          val fareTypeDisplayName: String,
          val firstName: String? = null,
          val lastName: String? = null,
  ) : TravelerJson

  @Serializable
  @SerialName("dog")
  data class Dog(
          val id: UUID,
          val relevantPasses: List<String>,
          val petName: String? = null
  ) : TravelerJson

  /**
   * externalType has no default, so input lacking it fails to decode.
   */
  @Serializable
  @SerialName("one_time")
  data class OneTime(
          val id: UUID,
          val relevantPasses: List<String>,
          val externalType: String
  ) : TravelerJson
}
