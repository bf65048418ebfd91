/*
 * Serializable pair of required strings, written to and read from the JSON keys "name" and
 * "value".
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class ServerSuppliedFieldRest(
  @SerialName(value = "name")
  public val name: kotlin.String,
  @SerialName(value = "value")
  public val value: kotlin.String,
)
